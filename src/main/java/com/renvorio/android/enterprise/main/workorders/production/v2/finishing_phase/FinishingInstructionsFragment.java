/*
 * Shows the first finishing screen: a fixed list of instructions, the counts of good scans and
 * issues, and a button that leads on to scanning. onAttach takes the host activity as a
 * FinishingFragmentsUpdateListener. onCreateView passes the host's work order and state machine to
 * a new presenter and asks it for the finishing status. The presenter answers through this
 * fragment's View methods: they fill the two counters, store the FinishingPhase on the host and in
 * the activity result, and show progress, error, logout or network dialogs.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.FinishingInstructionsBinding;
import com.renvorio.android.enterprise.dialog.MelletraAlertDialog;
import com.renvorio.android.enterprise.dialog.MelletraLoadingDialog;
import com.renvorio.android.enterprise.mvp.model.FinishingInstructionsModel;
import com.renvorio.android.enterprise.mvp.presenter.FinishingInstructionsContract;
import com.renvorio.android.enterprise.mvp.presenter.FinishingInstructionsPresenter;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.ErrorConverterUtil;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;

public class FinishingInstructionsFragment
          extends Fragment
          implements FinishingInstructionsContract.View {

   /**
    * Equal to the name FinishingController switches on to build this fragment.
    */
   public static final String TAG = "Finishing Instructions";

   private FinishingInstructionsBinding binding;
   FinishingInstructionsPresenter presenter;
   FinishingFragmentsUpdateListener mCallback;
   private MelletraAlertDialog commonErrorDialog;
   private Dialog loadingDialog;

   public static FinishingInstructionsFragment newInstance() {
      return new FinishingInstructionsFragment();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

      binding = DataBindingUtil.inflate(inflater, R.layout.finishing_instructions, container, false);

      // A new presenter is built on every onCreateView. It depends on mCallback, which onAttach
      // sets because it runs earlier in the lifecycle.
      presenter = new FinishingInstructionsPresenter(new FinishingInstructionsModel(getActivity()), this);

      presenter.initSessionInfo(mCallback.getWorkOrder(), mCallback.getStateMachine());
      presenter.fetchFinishingStatus();

      AnalyticsHelper.reportScreenView(getActivity(), "finishing_instructions");

      return binding.getRoot();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Only an Activity host is cast; an activity that does not implement the listener produces
      // the ClassCastException below, with the activity's name in its message.
      if (context instanceof Activity) {

         Activity activity = (Activity) context;

         try {
            this.mCallback = (FinishingFragmentsUpdateListener) activity;
         } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                      + " must implement POWOUpdateListener");
         }
      }

   }

   @Override
   public void updateFinishingResults(FinishingPhase finishingPhase) {
      // The phase goes under the key ProductionNavFragment into the result the host activity
      // returns once it finishes. This works because FinishingPhase is Serializable.
      Intent returnIntent = new Intent();
      Bundle mBundle = new Bundle();
      mBundle.putSerializable("ProductionNavFragment", finishingPhase);
      returnIntent.putExtras(mBundle);
      getActivity().setResult(Activity.RESULT_OK, returnIntent);
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // The rows are read-only, and each string in the product_finish_1st_page array becomes one
      // row, with its text placed in tv_instruction_text of the row layout.
      binding.lvInstructionTextList.setClickable(false);
      String[] items = getResources().getStringArray(R.array.product_finish_1st_page);
      ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.layout_instruction_list_item_finishing, R.id.tv_instruction_text, items);
      binding.lvInstructionTextList.setAdapter(adapter);

      binding.scanBt.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Asks the host to show the scanning screen with animation, adding the change to the
            // back stack so Back returns here.
            mCallback.switchFragment("Finishing Scanning Fragment", true, true);
         }
      });

   }

   @Override
   public void showProgress() {
      // A dialog kept from an earlier call is reused; hideProgress nulls it, so the next
      // showProgress builds a fresh one.
      if (loadingDialog == null)
         loadingDialog = MelletraLoadingDialog.getDialog(getActivity(), getString(R.string.string_loading));
      loadingDialog.show();
   }

   @Override
   public void hideProgress() {
      if (loadingDialog != null) {
         loadingDialog.dismiss();
         loadingDialog = null;
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // The view is handed to the presenter on each resume, and onDestroy releases it with
      // dropView.
      presenter.takeView(this);
   }


   @Override
   public void onDestroy() {
      super.onDestroy();
      presenter.dropView();
   }

   @Override
   public void showLogoutDialog() {
      MelletraSystemUtils.logoutPopup(getActivity());
   }

   @Override
   public void showCommonError(int errorCode, String title, String errMsg) {
      // Any dialog still held is dismissed and dropped first, so each error builds a new dialog
      // with the latest title and message.
      if (this.commonErrorDialog != null) {
         this.commonErrorDialog.dismiss();
         this.commonErrorDialog = null;
      }
      if (this.commonErrorDialog == null){

         errMsg = ErrorConverterUtil.refineErrorMessage(errMsg);
         MelletraAlertDialog.MyBuilder builder = new MelletraAlertDialog.MyBuilder(getActivity())
                   .setTitle(title)
                   .setSubMessage(errMsg)
                   .setRightButtonTxt(getString(R.string.continue_msg))
                   .setRightButtonOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                         // Continue closes the dialog and finishes the host activity, which ends
                         // this finishing flow on any error shown here.
                         commonErrorDialog.dismiss();
                         getActivity().finish();
                      }
                   });

         commonErrorDialog = builder.show();
      } else {
         commonErrorDialog.show();
      }
   }

   @Override
   public void updateFinishingPhase(FinishingPhase finishingPhase) {
      // Stores the presenter's phase on the host so the other finishing fragments see the same
      // object.
      mCallback.setFinishingPhase(finishingPhase);
   }

   @Override
   public void setIssuesTv(String errors) {
      binding.issuesTv.setText(errors);
   }

   @Override
   public void setGoodScansTv(String goodScans) {
      binding.goodScansTv.setText(goodScans);
   }

   @Override
   public void showNetworkIssuePopup() {
      MelletraSystemUtils.networkIssuePopup(getActivity(), null);
   }

   @Override
   public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb cb) {
      MelletraSystemUtils.networkIssuePopup(getActivity(), cb);
   }
}
