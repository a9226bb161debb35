/*
 * Turns a step tag into a fresh fragment; the activity calls it only when no fragment with that
 * tag is registered yet.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.investigate;

import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.room.WorkOrder;

public class InvestigateController {
    public static final String FRAGMENT_INTRO = "Finishing Instructions";
    public static final String FRAGMENT_SCANQR = InvestigateScanningFragment.TAG;

    /**
     * Only the scanning step receives the work order; any tag other than the two constants yields
     * null.
     */
    public static Fragment getNewFragment(String tag, WorkOrder workOrder) {
        switch (tag) {
            case FRAGMENT_INTRO:
                return InvestigateInstructionsFragment.newInstance();
            case FRAGMENT_SCANQR:
                return InvestigateScanningFragment.newInstance(workOrder);
        }
        return null;
    }


}
