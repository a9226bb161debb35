/*
 * Pairs the finishing instructions screen with its presenter. The presenter is set up with a work
 * order and a state machine, fetches the finishing status, and turns the returned codes status
 * into counts and a finishing phase. The view shows the good-scan and issue counts and the phase,
 * and gets its loading and error display from LoadingView and ErrorView.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase.FinishingPhase;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.melletra.mobile.android_api.model.QA.CodesStatus;

public interface FinishingInstructionsContract {
    interface Presenter extends BaseFragmentPresenter<View> {
        void initSessionInfo(WorkOrder workOrder, StateMachine stateMachine);
        void fetchFinishingStatus();
        void initUi(CodesStatus codesStatus);
        void defineFinishingPhase(CodesStatus codesStatus);
    }

    interface View extends BaseFragmentView<Presenter>, LoadingView, ErrorView {
        void setGoodScansTv(String totalGoodScans);
        void setIssuesTv(String totalIssuesScans);
        void updateFinishingPhase(FinishingPhase finishingPhase);
        void updateFinishingResults(FinishingPhase finishingPhase);
    }
}
