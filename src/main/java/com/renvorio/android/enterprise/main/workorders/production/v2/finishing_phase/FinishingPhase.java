/*
 * Serializable record of finishing results: a completion flag and counts of OK codes, detected
 * issues and OK scans, starting at false and zero. It travels in an Intent extra and through the
 * host activity.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase;

import java.io.Serializable;

public class FinishingPhase implements Serializable {

   private static FinishingPhase finishingPhase;

   /**
    * A boxed Boolean, so setComplete accepts null, and getComplete then returns null.
    */
   private Boolean isComplete;
   private int totalOkCodes = 0;
   private int issuesDetected = 0;
   private int totalOkScans = 0;

   public FinishingPhase() {
      this.isComplete = false;
   }

   /**
    * Returns the static instance if one is set; otherwise it returns a new object that is not
    * stored, so separate calls give separate instances.
    */
   public static FinishingPhase getInstance() {
      if (finishingPhase == null) {
         return new FinishingPhase();
      } else {
         return finishingPhase;
      }
   }

   public int getTotalOkScans() {
      return totalOkScans;
   }

   public void setTotalOkScans(int totalOkScans) {
      this.totalOkScans = totalOkScans;
   }

   public Boolean getComplete() {
      return isComplete;
   }

   public void setComplete(Boolean complete) {
      isComplete = complete;
   }

   public int getTotalOkCodes() {
      return totalOkCodes;
   }

   public void setTotalOkCodes(int totalOkCodes) {
      this.totalOkCodes = totalOkCodes;
   }

   public int getIssuesDetected() {
      return issuesDetected;
   }

   public void setIssuesDetected(int issuesDetected) {
      this.issuesDetected = issuesDetected;
   }
}
