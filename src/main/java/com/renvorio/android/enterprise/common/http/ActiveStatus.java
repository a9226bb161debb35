package com.renvorio.android.enterprise.common.http;

/**
 * 0:inactive, 1:active, 2:blacklisted
 */
public enum  ActiveStatus {

    Inactive(0,"CONSTANT.activation_status.inactive"),
    Active(1,"CONSTANT.activation_status.active"),
    Blacklisted(2,"CONSTANT.activation_status.blacklisted"),
    ERROR(99,"index error");

    int index=0;
    String translationStr="";

    ActiveStatus(int index,String k) {
         this.index =index;
         this.translationStr=k;
    }

    /**
     * Getter method for property <tt>index</tt>.
     *
     * @return property value of index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Setter method for property <tt>index</tt>.
     *
     * @param index value to be assigned to property index
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Getter method for property <tt>translationStr</tt>.
     *
     * @return property value of translationStr
     */
    public String getTranslationStrKey() {
        return this.translationStr;
    }

    /**
     * Setter method for property <tt>translationStr</tt>.
     *
     * @param translationStr value to be assigned to property translationStr
     */
    public void setTranslationStrKey(String translationStr) {
        this.translationStr = translationStr;
    }
    /**
     * This indexes by declaration order, not by the index field. 0 to 2 map directly, 3 returns
     * ERROR by position, and higher values return ERROR. i must not be negative.
     */
    public static ActiveStatus getTxKeyByIndex(int i){
        if (i>ActiveStatus.values().length-1)
            return ERROR;
        return ActiveStatus.values()[i];
    }
}
