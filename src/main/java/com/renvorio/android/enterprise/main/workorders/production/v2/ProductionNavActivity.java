package com.renvorio.android.enterprise.main.workorders.production.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.databinding.FragmentProductionNavBinding;
import com.renvorio.android.enterprise.defs.ProductionState;
import com.renvorio.android.enterprise.main.workorders.production.ProductionScanningActivity;
import com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase.FinishingPhase;
import com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase.FinishingPhaseActivity;
import com.renvorio.android.enterprise.main.workorders.production.v2.investigate.InvestigateActivity;
import com.renvorio.android.enterprise.mvp.model.ProductionNavModelImpl;
import com.renvorio.android.enterprise.mvp.presenter.ProductionNavContract;
import com.renvorio.android.enterprise.mvp.presenter.ProductionNavPresenter;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;

import java.util.List;

/**
 * The production QA of a work order (extra "workorder"): its steps make ready, referencing,
 * press run (or investigate) and finishing, and the submit of the completed work order.
 */
public class ProductionNavActivity extends BaseActivity implements ProductionNavContract.View,
        ProductionProcessRecyclerViewAdapter.NavListener {

    private static final int REQUEST_SCANNING = 1;
    private static final int REQUEST_FINISHING = 2;

    FragmentProductionNavBinding binding;
    ProductionNavPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_production_nav);
        binding.prViews.setLayoutManager(new LinearLayoutManager(this));
        binding.completeQa.setOnClickListener(v -> presenter.completeQa());
        hideProgress();

        WorkOrder workOrder = (WorkOrder) getIntent().getSerializableExtra("workorder");
        ProductionState state = workOrder.getQaState() == null ? null : ProductionState.getFromServerId(workOrder.getQaState());
        presenter = new ProductionNavPresenter(this, new ProductionNavModelImpl(this));
        presenter.initSessionData(workOrder, new StateMachine(state == null ? ProductionState.NONE : state));
        presenter.initSessionUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.takeView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCANNING) {
            if (data.getBooleanExtra(ProductionScanningActivity.BACK_TO_WO_LIST, false)) {
                finish();
                return;
            }
            presenter.nbOfImpositions = data.getIntExtra(ProductionNavPresenter.NUMBER_OF_IMPOSITION_TAG, presenter.nbOfImpositions);
            StateMachine stateMachine = (StateMachine) data.getSerializableExtra("state_machine");
            if (stateMachine != null) {
                presenter.reflectScanResults(stateMachine);
            }
        } else if (requestCode == REQUEST_FINISHING) {
            FinishingPhase finishingPhase = (FinishingPhase) data.getSerializableExtra("ProductionNavFragment");
            if (finishingPhase != null) {
                presenter.setFinishingPhase(finishingPhase);
            }
            presenter.initSessionUi();
        }
    }

    @Override
    public void onItemClicked(ProductionState pState, int position) {
        presenter.handleNavigationClick(pState, position);
    }

    @Override
    public void setWorkOrderInfo(WorkOrder workOrder) {
        binding.labelReference.setText(workOrder.getReferenceNumber());
        binding.externalLabel.setText(workOrder.getExternalID());
    }

    @Override
    public void setupUI(List<PrUiModel> listUiModel, ProductionState productionState, StateMachine sm) {
        binding.prViews.setAdapter(new ProductionProcessRecyclerViewAdapter(this, listUiModel, productionState, sm, getResources()));
    }

    @Override
    public void disableSubmit() {
        binding.completeQa.setEnabled(false);
    }

    @Override
    public void enableSubmit() {
        binding.completeQa.setEnabled(true);
    }

    @Override
    public void startScanningActivityForResult(WorkOrder wo, StateMachine stateMachine, int impositions) {
        Intent intent = new Intent(this, ProductionScanningActivity.class);
        intent.putExtra("workorder", wo);
        intent.putExtra("state_machine", stateMachine);
        intent.putExtra(ProductionNavPresenter.NUMBER_OF_IMPOSITION_TAG, impositions);
        startActivityForResult(intent, REQUEST_SCANNING);
    }

    @Override
    public void startInvestigationFlow(Bundle extras) {
        Intent intent = new Intent(this, InvestigateActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void startFinishingFlow(Bundle extras) {
        Intent intent = new Intent(this, FinishingPhaseActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, REQUEST_FINISHING);
    }

    @Override
    public void showRefPopup(MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(this)
                .title(R.string.production_referencing)
                .content(R.string.ref_popup_content)
                .positiveText(R.string.string_next)
                .negativeText(R.string.string_cancel)
                .onPositive(callback)
                .show();
    }

    @Override
    public void redoMRConfirmationPopup() {
        new MaterialDialog.Builder(this)
                .title(R.string.redo_mr)
                .content(R.string.redo_mr_confirm)
                .positiveText(R.string.yes)
                .negativeText(R.string.string_cancel)
                .onPositive((dialog, which) -> presenter.resetToMr())
                .show();
    }

    @Override
    public void confirmComplete() {
        Integer requested = presenter.getWorkOrder().getRequestedQuantity();
        new MaterialDialog.Builder(this)
                .title(R.string.btn_confirm)
                .content(R.string.printed_quantity_input)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(null, requested == null ? null : String.valueOf(requested), false, (dialog, input) -> {
                    try {
                        presenter.submitWorkOrder(Integer.parseInt(input.toString()));
                    } catch (NumberFormatException e) {
                        dialog.dismiss();
                    }
                })
                .positiveText(R.string.string_submit)
                .negativeText(R.string.string_cancel)
                .show();
    }

    @Override
    public void showLPRIssueDialog(@NonNull int title, @NonNull int content) {
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText(R.string.ok)
                .show();
    }

    @Override
    public void showProductionComplete() {
        new MaterialDialog.Builder(this)
                .title(R.string.production_completed)
                .positiveText(R.string.ok)
                .cancelable(false)
                .onPositive((dialog, which) -> finish())
                .show();
    }

    @Override
    public void showTryAgain() {
        PopDialog.showDialog(this, getString(R.string.feedback_type_message_error));
    }

    @Override
    public void showCommonError(int errorCode, String errorTitle, String errorMessage) {
        PopDialog.showDialog(this, errorTitle, errorMessage);
    }

    @Override
    public void showProgress() {
        binding.componentLoading.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.componentLoading.loading.setVisibility(View.GONE);
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(this);
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(this, null);
    }

    @Override
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb cb) {
        MelletraSystemUtils.networkIssuePopup(this, cb);
    }
}
