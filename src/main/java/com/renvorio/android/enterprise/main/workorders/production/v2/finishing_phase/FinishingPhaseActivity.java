/*
 * Runs the finishing step of a production work order. onCreate reads the work order and state
 * machine from the launching intent and sets up the toolbar. If camera access is in place, with
 * GPS either granted or recorded as denied, it shows the first fragment; otherwise it shows the
 * permission dialog, whose callbacks either load that fragment or close the activity. Hosted
 * fragments share the FinishingPhase, work order and state machine through the
 * FinishingFragmentsUpdateListener getters and setters, and change the visible screen through
 * switchFragment.
 */
package com.renvorio.android.enterprise.main.workorders.production.v2.finishing_phase;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment;
import com.renvorio.android.enterprise.controller.StateMachine;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;

public class FinishingPhaseActivity extends BaseActivity implements CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback, FinishingFragmentsUpdateListener {

    private static final String TAG = "Finishing activity";
    /**
     * Shared by the hosted fragments through getFinishingPhase; it starts as a fresh instance and
     * setFinishingPhase can replace it.
     */
    FinishingPhase finishingPhase = new FinishingPhase();
    @BindView(R.id.common_toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    public WorkOrder workOrder;
    StateMachine stateMachine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_scanner_activity);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The title is blanked on both the action bar and the toolbar so only the custom title
        // TextView shows text.
        getSupportActionBar().setTitle("");
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        title.setText(getString(R.string.production_finishing));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These keys must match the extras the launcher used; getSerializableExtra gives null for
        // an absent extra, and that null then reaches the first fragment.
        workOrder = (WorkOrder) getIntent().getSerializableExtra("workorder");
        stateMachine = (StateMachine) getIntent().getSerializableExtra("state_machine");

        // The first fragment is animated but kept off the back stack, so pressing back from it
        // leaves the activity.
        if (isPermissionGranted())
            switchFragment("Finishing Instructions", false, true);
        else {
            CameraPermissionsDialogFragment cameraPermissionsDialogFragment = CameraPermissionsDialogFragment.newInstance();
            cameraPermissionsDialogFragment.show(getSupportFragmentManager(), CameraPermissionsDialogFragment.class.getName());
        }
    }

    private boolean isPermissionGranted() {
        // Camera permission is needed in every case. Location must be granted or its denial
        // stored: camera yes, GPS no, denial stored gives true; camera yes, GPS no, nothing stored
        // gives false, and the dialog appears.
        return (PermissionCheckUtils.hasCameraPermission() && PermissionCheckUtils.hasGPSPermission())
                || (PermissionCheckUtils.hasCameraPermission() && !PermissionCheckUtils.hasGPSPermission() && SharedPreferencesHelper.isLocationPermissionDenied());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void navigateToCaptureFragment() {
        switchFragment("Finishing Instructions", false, true);
    }

    @Override
    public void permissionsDeclined() {
        finish();
    }

    public void setCustomTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void switchFragment(String tag, boolean addToBackStack, boolean animate) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (animate)
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

        if (addToBackStack)
            ft.addToBackStack(tag);

        if (fragmentManager.findFragmentByTag(tag) != null)
            ft.replace(R.id.content, fragmentManager.findFragmentByTag(tag), tag);
        else
            ft.replace(R.id.content, FinishingController.getNewFragment(tag, workOrder), tag);

        ft.commit();
        // commit only schedules the transaction, so this count may not yet include it.
        Log.d(TAG, "how many fragments in backstack:" + fragmentManager.getBackStackEntryCount());
    }

    @Override
    public FinishingPhase getFinishingPhase() {
        return finishingPhase;
    }

    @Override
    public void setFinishingPhase(FinishingPhase finishingPhase) {
        this.finishingPhase = finishingPhase;
    }

    @Override
    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    @Override
    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }

    @Override
    public StateMachine getStateMachine() {
        return stateMachine;
    }

    @Override
    public void setStateMachine(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

}
