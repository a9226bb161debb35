/*
 * Contract for the activity hosting the finishing fragments: it keeps the shared work order, state
 * machine and FinishingPhase that the fragments read and write, and it swaps fragments by tag.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase;

import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.room.WorkOrder;

public interface FinishingFragmentsUpdateListener {
   WorkOrder getWorkOrder();

   void setWorkOrder(WorkOrder wo);

   StateMachine getStateMachine();

   void setStateMachine(StateMachine stateMachine);

   FinishingPhase getFinishingPhase();

   void setFinishingPhase(FinishingPhase finishingPhase);

   /**
    * The tag is a name that FinishingController accepts, such as "Finishing Scanning Fragment".
    */
   void switchFragment(String tag, boolean backstack, boolean animate);
}
