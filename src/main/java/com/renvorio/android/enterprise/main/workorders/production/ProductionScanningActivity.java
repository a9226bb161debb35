package com.renvorio.android.enterprise.main.workorders.production;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding;
import com.renvorio.android.enterprise.mvp.presenter.ProductionNavPresenter;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;

/**
 * Hosts the production scanning fragment of the work order's state (make ready and referencing,
 * or press run) and hands the state machine, the impositions and whether to go back to the
 * work-order list back to the production navigation as its result.
 */
public class ProductionScanningActivity extends BaseActivity implements POWOUpdateListener,
        CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback {

    public static final String BACK_TO_WO_LIST = "back_to_wo_list";

    GeneralScannerActivityBinding binding;
    WorkOrder workOrder;
    StateMachine stateMachine;
    int impositions;
    boolean backToWoList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity);
        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar);
        setTitle("");
        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener(v -> onBackPressed());

        workOrder = (WorkOrder) getIntent().getSerializableExtra("workorder");
        if (savedInstanceState != null) {
            stateMachine = (StateMachine) savedInstanceState.getSerializable("state_machine");
            impositions = savedInstanceState.getInt(ProductionNavPresenter.NUMBER_OF_IMPOSITION_TAG, 0);
            backToWoList = savedInstanceState.getBoolean(BACK_TO_WO_LIST, false);
        } else {
            stateMachine = (StateMachine) getIntent().getSerializableExtra("state_machine");
            impositions = getIntent().getIntExtra(ProductionNavPresenter.NUMBER_OF_IMPOSITION_TAG, 0);
        }

        switch (stateMachine.getCurrentState()) {
            case MR:
            case SMR:
                binding.toolbarHomeContainer.title.setText(R.string.production_state_make_ready);
                break;
            case REF:
                binding.toolbarHomeContainer.title.setText(R.string.production_referencing);
                break;
            default:
                binding.toolbarHomeContainer.title.setText(R.string.production_state_press_run);
        }

        if (savedInstanceState == null) {
            if (PermissionCheckUtils.hasCameraPermission()) {
                navigateToCaptureFragment();
            } else {
                CameraPermissionsDialogFragment.newInstance().show(getSupportFragmentManager(), CameraPermissionsDialogFragment.class.getName());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("state_machine", stateMachine);
        outState.putInt(ProductionNavPresenter.NUMBER_OF_IMPOSITION_TAG, impositions);
        outState.putBoolean(BACK_TO_WO_LIST, backToWoList);
    }

    @Override
    public void navigateToCaptureFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, returnNextFragment(stateMachine))
                .commit();
    }

    @Override
    public void permissionsDeclined() {
        finish();
    }

    @Override
    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    @Override
    public Fragment returnNextFragment(StateMachine stateMachine) {
        switch (stateMachine.getCurrentState()) {
            case MR:
            case SMR:
            case REF:
                return ProductionScanningFragment4MRandR.newInstance(workOrder);
            default:
                return ProductionScanningFragment4PR.newInstance(workOrder);
        }
    }

    @Override
    public StateMachine getStateMachine() {
        return stateMachine;
    }

    @Override
    public void setStateMachine(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void passOnResult() {
        Intent data = new Intent();
        data.putExtra("state_machine", stateMachine);
        data.putExtra(ProductionNavPresenter.NUMBER_OF_IMPOSITION_TAG, impositions);
        data.putExtra(BACK_TO_WO_LIST, backToWoList);
        setResult(RESULT_OK, data);
    }

    @Override
    public void setBackToWoList(Boolean b) {
        backToWoList = b;
    }

    @Override
    public int getImpositions() {
        return impositions;
    }

    @Override
    public void setImpositions(int i) {
        impositions = i;
    }
}
