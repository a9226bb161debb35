/*
 * Declares the view and presenter pair for the item screen of SCM management. The presenter builds
 * a tag list, starting with status and product tags and followed by the campaign's SCM tags sorted
 * by position. It passes that list to the model and sends the resulting spinner entries and data
 * to the view. Session setup, restoring old associations and per-field UI updates are also part of
 * this contract.
 */
package com.renvorio.android.enterprise.mvp.presenter;

import com.renvorio.android.enterprise.model.ScmDbResult;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentPresenter;
import com.renvorio.android.enterprise.mvp.fragments.BaseFragmentView;
import com.renvorio.android.enterprise.mvp.view.ErrorView;
import com.renvorio.android.enterprise.mvp.view.LoadingView;
import com.renvorio.android.enterprise.room.ScmAssociation;
import com.melletra.mobile.android_api.model.QA.ScmTag;

import java.util.List;

public interface ScmManagementItemContract {

    interface View extends BaseFragmentView<Presenter>, LoadingView, ErrorView {

        /**
         * Keys and names are the model's lists for the associate-to spinner.
         */
        void updateSpinnerInfo(List<String> associateToSpinnerKeysList,
                               List<String> associateToSpinnerNamesList);

        void displayData(ScmDbResult scmDbResult);

        void updateCurrentQty(int qtyPerUnit);

        void setAssociateToLuKey(String associateToLuKey);

        /**
         * The presenter calls this for fetch errors other than status -2 and 401.
         */
        void handleCampignError(int statusCode,String errorMessageTitle, String errorMessage);

    }

    interface Presenter extends BaseFragmentPresenter<View>{

        void checkOldData(List<ScmAssociation> checkData);

        /**
         * The text arguments become the labels of the status and product tags; string_none is
         * passed on to the model.
         */
        void initialiseSessionData(ScmSession scmSession, String text_activation, String activation_unchanged, String text_production, String string_none);

        void initialiseData();

        List<ScmTag> fetchBasicData();

        void sortData(List<ScmTag> allData);

        List<ScmTag> sortAccordingly(List<ScmTag> controlList);

        void updateScmFieldUi(int position, ScmField scmFieldData, int uiHints);

        void resetAssociationStatus();
    }
}
