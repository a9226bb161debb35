/*
 * Callback contract that the host activity of the production scanning screens implements, giving
 * them the work order, shared state machine and imposition count, and taking their results back.
 */
package com.renvorio.android.enterprise.main.workorders.production;

import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.room.WorkOrder;

public interface POWOUpdateListener {

    WorkOrder getWorkOrder();

    Fragment returnNextFragment(StateMachine stateMachine);

    StateMachine getStateMachine();

    void setStateMachine(StateMachine stateMachine);

    void passOnResult();

    void setBackToWoList(Boolean b);

    int getImpositions();

    void setImpositions(int i);
}
