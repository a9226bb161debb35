package com.renvorio.android.enterprise.main.workorders.production.v2.investigate;

import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.room.WorkOrder;

/**
 * Contract the host activity must implement. Fragments cast their context to it in onAttach and
 * share session state through it.
 */
public interface InvestigateFragmentsUpdateListener {

    WorkOrder getWorkOrder();

    void setWorkOrder(WorkOrder workOrder);

    StateMachine getStateMachine();

    void setStateMachine(StateMachine stateMachine);

    /**
     * The activity returns -1 when the launching intent carried no id.
     */
    int getServerStateId();
    /**
     * SwitchFragments - main method to switch fragments.
     * @param tag String. Fragment tag.
     * @param animate boolean. Should we animate the switch.
     * @param addToBackStack - boolean. Should we have the ability to go back to this fragment
     */
    void switchFragment(String tag, boolean addToBackStack, boolean animate);

}
