package com.renvorio.android.enterprise.main.calibration;

import com.renvorio.android.enterprise.model.GridItem;
import com.melletra.mobile.android_api.model.QA.CalibEquipment;
import com.melletra.mobile.android_api.model.QA.CodeInfoPS;
import com.melletra.mobile.android_api.model.QA.Substrate;

import java.util.List;

/**
 * Implemented by the activity that holds the calibration fragments (select substrate, new or restored session,
 * the proofsheet's status): the calibration session they share, kept by the activity.
 */
public interface CalibFragmentUpdateListener {

    CodeInfoPS getCodeInfoPS();

    Substrate getSelectedSubstrate();

    void setSelectedSubstrate(Substrate substrate);

    CalibEquipment getSelectedCalibEquipment();

    int getCurrentSessionId();

    void setCurrentSessionId(int sessionId);

    String getCurrentNotes();

    void setCurrentNotes(String notes);

    int getCurrentScansCount();

    void setScan_count(int scanCount);

    List<GridItem> getCurrentPsScanStatus();

    void setCurrentPsScanStatus(List<GridItem> currentPsScanStatus);

    void resetCurrentPsScans();

    void resetSessionInfo();

    void setCustomTitle(String title);
}
