/*
 * Typeface choices, each pairing an integer index from 0 to 4 with a font name string that
 * getTypeString returns.
 */
package com.renvorio.android.enterprise.model;

public enum MelletraTypeFaceType {

    Roboto_Regular(0,"Roboto-Regular"),
    Roboto_Thin(1,"Roboto-Thin"),
    Roboto_Light(2,"Roboto-Light"),
    Roboto_Medium(3, "Roboto-Medium"),
    CarroisGothic_Regular(4, "CarroisGothic-Regular")
    ;

    private int type;
    private String typeString;

    /**
     * A constant built with this constructor would have a null typeString, but all five constants
     * shown use the two-argument constructor.
     */
    MelletraTypeFaceType(int type){
        this.type = type;
    }

    MelletraTypeFaceType(int type, String typeString){
        this.type = type;
        this.typeString = typeString;
    }


    public int getType(){
        return type;
    }
    public String getTypeString(){
        return typeString;
    }
}
