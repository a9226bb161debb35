/*
 * Maps a finishing sub-screen name to a new fragment, building the scanning one for the given work
 * order and returning null for any unknown name.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase;

import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.room.WorkOrder;

public class FinishingController {
   public static Fragment getNewFragment(String finishingSubFragName, WorkOrder wo) {
      Fragment nextFragment;
      // A String switch calls hashCode on the name, so null throws instead of reaching default.
      switch (finishingSubFragName) {
         case "Finishing Instructions":
            nextFragment = FinishingInstructionsFragment.newInstance();
            break;
         case "Finishing Scanning Fragment":
            nextFragment = FinishingScanningFragment.newInstance(wo);
            break;
         default:
            nextFragment = null;
      }

      return nextFragment;
   }

}
