/*
 * Builds ScmField objects from ScmTag records. It copies tag properties, takes a regex from the
 * matching task field, sets the type from uiType through updateFieldType, and copies unarchived
 * options for list fields. Archived fields are dropped, and isLu keeps either the lu-flagged
 * fields or the rest.
 */
package com.renvorio.android.enterprise.util

import com.renvorio.android.enterprise.model.ScmField
import com.renvorio.android.enterprise.model.ScmFieldOption
import com.renvorio.android.enterprise.model.ScmFieldType
import com.renvorio.android.enterprise.model.Taskv1
import com.melletra.mobile.android_api.model.QA.ScmTag
import kotlin.jvm.JvmStatic

object TempConvertResponseToScmFieldUtil{
    @JvmStatic
    fun convertToScmFieldList(taskv1: Taskv1?, isLu: Boolean, scmTagList: List<ScmTag>): MutableList<ScmField> {
        var list : MutableList<ScmField> = mutableListOf()
        // Each tag yields at most one field, in tag order. The result can be empty when every tag
        // is archived or falls on the other side of the isLu split.
        for(scm in scmTagList){
            var scmField = ScmField()
            scmField.id = scm.id
            scmField.isArchived = scm.isArchived
            scmField.setLu(scm.isLu)
            scmField.luPosition = scm.luPosition
            scmField.required = scm.isRequired
            scmField.setPublic(scm.isPublic)
            scmField.position = scm.position
            scmField.key = scm.key
            scmField.name = scm.name
            // take the regex of the first task field whose key matches the tag
            taskv1?.let{
                for((mkey, value) in taskv1.fields){
                    if(mkey == scm.key){
                        scmField.regex = value
                        break
                    }
                }
            }

            scmField = updateFieldType(scm.uiType,scmField)
            // This test compares the enum name against mType ignoring case, unlike
            // updateFieldType, which compares getFieldName().
            if (ScmFieldType.List.name.equals(scmField.mType, ignoreCase = true)) {
                val scmFieldOptions : MutableList<ScmFieldOption> = mutableListOf()
                for (o in scm.options) {
                    // Archived options are dropped, so every copied option has isArchived false.
                    if (!o.isArchived) {
                        var scmFieldOption = ScmFieldOption()
                        scmFieldOption.id = (o.id)
                        scmFieldOption.description = (o.description)
                        scmFieldOption.isArchived = (o.isArchived)
                        scmFieldOption.position = (o.position)
                        scmFieldOption.value = (o.value)
                        scmFieldOption.sku = (o.sku)
                        scmFieldOptions.add(scmFieldOption)
                    }
                }
                scmField.options = (scmFieldOptions)
            }


            if (!scmField.isArchived) {
                // Example: tags A (lu), B (not lu) and C (lu, archived) give [A] when isLu is true
                // and [B] when it is false.
                if (isLu) {
                    if (scmField.getLu()) {
                        list.add(scmField)
                    }
                } else {
                    if (!scmField.getLu()) {
                        list.add(scmField)
                    }
                }
            }
        }
        return list
    }

    private fun updateFieldType(type:String,scmField:ScmField):ScmField{
        scmField.mType = type

        // A type that matches none of the branches leaves scmFieldType as it was on the new field;
        // "bool" is accepted as a second spelling for Boolean.
        if(ScmFieldType.Date.getFieldName() == type){
            scmField.scmFieldType = ScmFieldType.Date
        }else if(ScmFieldType.Boolean.getFieldName() == type || "bool" == type){
            scmField.scmFieldType = ScmFieldType.Boolean
        }else if(ScmFieldType.Text.getFieldName() == type){
            scmField.scmFieldType = ScmFieldType.Text
        }else if(ScmFieldType.List.getFieldName() == type){
            scmField.scmFieldType = ScmFieldType.List
        }
        return  scmField
    }
}
