/*
 * Lists production states, each carrying an app-side id, a server-side id, a display name and a
 * stage label. Static maps look a state up by either id. In every constant the server id is one
 * more than the app id, so NONE is -1/0 and END is 8/9.
 */
package com.renvorio.android.enterprise.defs;

import java.util.HashMap;
import java.util.Map;

/**
 * Production states, each with an app state id, a server state id, a display name and a stage label.
 */
public enum ProductionState {
    NONE(-1, 0, "None", "NA"),
    MR(0, 1, "Make Ready", "MR"),
    REF(1, 2, "Referencing", "R"),
    @Deprecated
    PR(2, 3, "Press Run", "PR"),
    LPR(3, 4, "Limited Press Run", "PR"),
    SMR(4, 5, "Strict Make Ready", "MR"),
    CPR(5, 6, "Completed Press Run", "CPR"),
    FINISHING(6, 7, "Finishing", "Finishing"),
    FINISHING_INVESTIGATING(7, 8, "Finishing Investigation", "Finishing Investigation"),
    END(8, 9, "End", "");
    // Reverse lookups by app state id and by server state id
    private static final Map<Integer, ProductionState> lookup = new HashMap<>();
    private static final Map<Integer, ProductionState> lookupServerId = new HashMap<>();

    static {
        // Enum constants are built before this static block runs, so values() is complete here;
        // the ids are distinct across constants, so no entry overwrites another.
        for (ProductionState s : ProductionState.values()) {
            lookup.put(s.getStateId(), s);
            lookupServerId.put(s.getServerStateId(), s);
        }
    }

    private int stateId;
    private int serverStateId;
    private String name;
    /**
     * Several constants share a stage label: MR and SMR both give "MR", and PR and LPR both give
     * "PR".
     */
    private String stage;

    ProductionState(int stateId, int serverStateId, String name, String stage) {
        this.stateId = stateId;
        this.serverStateId = serverStateId;
        this.name = name;
        this.stage = stage;
    }

    /**
     * Returns null for an id with no constant; for example get(9) is null and get(3) is LPR.
     */
    public static ProductionState get(int i) {
        return lookup.get(i);
    }

    /**
     * Works like get but by server id: getFromServerId(4) gives LPR, and getFromServerId(-1) gives
     * null.
     */
    public static ProductionState getFromServerId(int i) {
        return lookupServerId.get(i);
    }

    public int getStateId() {
        return stateId;
    }

    public int getServerStateId() {
        return serverStateId;
    }

    /**
     * Returns the display text such as "Make Ready", not the constant's name() such as MR.
     */
    public String getName() {
        return name;
    }

    public String getStage() {
        return stage;
    }
}
