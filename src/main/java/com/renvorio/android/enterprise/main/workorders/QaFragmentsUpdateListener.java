package com.renvorio.android.enterprise.main.workorders;

import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.room.WorkOrder;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */

public interface QaFragmentsUpdateListener {
    /**
     * The host activity holds the current work order and state machine, so all fragments in it
     * share one copy through these accessors.
     */
    WorkOrder getWorkOrder();

    /**
     * Set workorder value to Fragment
     *
     * @param mWorkOrder represents current workorder value
     */
    void setWorkOrder(WorkOrder mWorkOrder);

    /**
     * Returns the state machine held by the host, shared by its fragments like the work order.
     */
    StateMachine getStateMachine();

    /**
     * Set Statemachine value to Fragment
     *
     * @param mStateMachine current state machine value
     */
    void setStateMachine(StateMachine mStateMachine);

}
