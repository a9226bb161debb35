/*
 * Training states, each with a numeric value and a label, plus a lookup by position.
 */
package com.renvorio.android.enterprise.defs;

public enum  TrainingStatus {
    UNTRAINED(0,"Untrained"),
    IN_PROGRESS(1,"In Progress"),
    TRAINED(2,"Trained"),
    SKIPPED(3,"Skipped"),
    ERROR(99,"Error index");

    private int value;
    private String description;

    private TrainingStatus(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }


    /**
     * Indexes by declaration position: 3 gives SKIPPED, 4 gives ERROR as the fifth constant, and 5
     * or more also gives ERROR. The value field plays no part in the lookup.
     */
    public static TrainingStatus getDesByIndex(int index){
        if(index > TrainingStatus.values().length-1) return TrainingStatus.ERROR ;
        return TrainingStatus.values()[index];
    }

}
