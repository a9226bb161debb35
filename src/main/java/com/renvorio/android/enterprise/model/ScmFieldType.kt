package com.renvorio.android.enterprise.model

enum class ScmFieldType( val type: Int, private val mName: String) {
    Text (0, "text"),
    Date (1, "date"),
    Boolean (2, "boolean"),
    List (3, "list");

    /**
     * Matches the constant name, such as "Text", not mName; an unknown name throws
     * IllegalArgumentException.
     */
    fun getType (type: String) = valueOf(type);

    /**
     * To get the field name of the scmFields object.
     * @return the field name
     */
    fun getFieldName() = mName;

}
