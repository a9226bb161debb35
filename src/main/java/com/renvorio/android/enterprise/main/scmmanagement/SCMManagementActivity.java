/*
 * Hosts the SCM session screens. On creation it reads a session id from the launching intent,
 * loads that session through ScmRepo and copies its fields into shared state. Once camera
 * permission is held or granted through CameraPermissionsDialogFragment, it places one fragment,
 * chosen by the session's mode, into the content area. The fragments call back through
 * ScmUpdateListener to read and update the association state, show or dismiss a loading dialog and
 * finish the screen. Back presses go to whichever BackPressListener a fragment registered, and a
 * field's barcode scan runs in a separate scanner activity whose result goes to the
 * FillInDataFragment in the content area.
 */
package com.renvorio.android.enterprise.main.scmmanagement;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment;
import com.renvorio.android.enterprise.controller.BackPressListener;
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding;
import com.renvorio.android.enterprise.dialog.MelletraLoadingDialog;
import com.renvorio.android.enterprise.main.rangescanning.FillInDataFragment;
import com.renvorio.android.enterprise.main.rangescanning.ManageItemFragment;
import com.renvorio.android.enterprise.main.rangescanning.NonRangeScanSummaryFragment;
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmMode;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.ScmRepo;
import com.renvorio.android.enterprise.util.BackButtonInterface;
import com.renvorio.android.enterprise.util.PermissionCheckUtils;
import com.renvorio.android.enterprise.view.ScmFieldView;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCMManagementActivity extends BaseActivity
    implements CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback,
    ScmUpdateListener, ScmFieldView.ScannerCb {

    /**
     * Intent extra key under which the caller passes the session id read in onCreate.
     */
    public static final String INTENT_SESSION_ID = "SESSION_ID";

    private static final String TAG = "SCMManagementActivity";
    BackButtonInterface backButtonInterface;
    GeneralScannerActivityBinding binding;
    ScmField field;
    ScmFieldView scmFieldView;
    /**
     * Filled by retrieveSession's callback and handed to whichever fragment startFragments
     * creates.
     */
    ScmSession scmSession = null;
    /**
     * At most one loading dialog is referenced at a time, because showLoadingDialog dismisses and
     * drops the previous one before building another.
     */
    Dialog loadingDialog = null;

    public String sessionId = "";
    public String associateFromLuName = "";
    public String associateFromLuKey = "";
    public String associateToLuName = "";
    public String associateToLuKey = "";
    public String associateToNumber = "";
    public boolean parentAssociation = true;
    public String associateToUrl = "";
    /**
     * Stays -1 until a session has been loaded.
     */
    public int associateFromLuPosition = -1;
    public List<String> associateToSpinnerNamesList = new ArrayList<>();
    public List<String> associateToSpinnerKeysList = new ArrayList<>();
    public List<CampaignProduct> allProducts = new ArrayList<>();
    /**
     * Kept as a long but read and written as an int through getAssociateToId and setAssociateToId;
     * getAssociateToLuKey also uses it as an index into associateToSpinnerKeysList.
     */
    public long associateToId = 0;
    /**
     * Ordinal of the session's ScmMode, compared against ScmMode ordinals in startFragments.
     */
    public int scmMode;
    /**
     * Boxed and null until a session is loaded, so isScmEnabled can return null before then.
     */
    public Boolean isScmEnabled;
    public Map<String, String> scmFields = new HashMap<>();
    /**
     * Set by a fragment through setBackPresslistener; the back key, onBackPressed and the toolbar
     * arrow with an empty back stack all end up calling it.
     */
    private BackPressListener backPresslistener;


    @Override
    public String getAssociateToNumber() {
        return associateToNumber;
    }

    @Override
    public void setAssociateToNumber(String val) {
        associateToNumber = val;
    }

    @Override
    public String getAssociateToLuKey() {
        // With no explicit key set, falls back to the spinner key at the selected index:
        // associateToId 2 with keys [a, b, c] returns c. If the spinner list is empty, the
        // explicit key is returned even when it is empty.
        if (TextUtils.isEmpty(associateToLuKey) && !associateToSpinnerKeysList.isEmpty()) {
            return associateToSpinnerKeysList.get((int) associateToId);
        } else {
            return associateToLuKey;
        }
    }

    @Override
    public void setAssociateToLuKey(String val) {
        associateToLuKey = val;
    }

    @Override
    public int getAssociateToId() {
        return (int) associateToId;
    }

    @Override
    public void setAssociateToId(int val) {
        associateToId = val;
    }

    @Override
    public Boolean isScmEnabled() {
        return isScmEnabled;
    }

    @Override
    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    public String getAssociateFromLuKey() {
        return this.associateFromLuKey;
    }

    @Override
    public String getAssociateFromLuName() {
        return this.associateFromLuName;
    }

    @Override
    public int getAssociateFromLuPosition() {
        return this.associateFromLuPosition;
    }

    @Override
    public List<CampaignProduct> getAllProducts() {
        return this.allProducts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sessionId = intent.getStringExtra(INTENT_SESSION_ID);
        // The session is fetched before the layout is set; the fragments are only started from the
        // fetch callback.
        retrieveSession(sessionId);
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity);
        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar);
        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        // The toolbar arrow first pops the fragment back stack, and only with an empty stack falls
        // through to onBackPressed and the registered listener.
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener(
            view -> {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                int backStackEntryCount = fragmentManager.getBackStackEntryCount();
                if (backStackEntryCount > 0) {
                    fragmentManager.popBackStack();
                } else {
                    onBackPressed();
                }
            });

        // The title starts blank; fragments set their own through setToolbarTitle.
        setTitle("");
    }

    public void retrieveSession(String sessionId) {
        ScmRepo scmRepo = new ScmRepo(SCMManagementActivity.this);

        // Only onExistingSession acts. It copies the session into this activity's fields before
        // starting fragments, because startFragments reads scmMode and scmSession.
        scmRepo.fetchSessionBySessionId(sessionId, new ScmRepo.ScmSessionsCallback() {
            @Override
            public void onExistingSession(ScmSession session) {
                scmSession = session;
                associateFromLuPosition = session.getAssociateFromLuPosition();
                associateFromLuName = session.getAssociateFromLuName();
                associateToLuName = session.getAssociateToLuName();
                associateToLuKey = session.getAssociateToLuKey();
                associateFromLuKey = session.getAssociateFromLuKey();
                isScmEnabled = session.getScmEnabled();
                allProducts = session.getCampaignProducts();
                scmMode = session.getScmMode().ordinal();

                // Without permission, the dialog's callbacks decide: navigateToCaptureFragment
                // starts the fragments and permissionsDeclined closes the activity.
                if (isPermissionGranted()) {
                    startFragments();
                } else {
                    CameraPermissionsDialogFragment.newInstance()
                        .show(getSupportFragmentManager(),
                            CameraPermissionsDialogFragment.class.getName());
                }
            }

            @Override
            public void onNewSession(ScmSession session) {

            }
        });
    }

    private boolean isPermissionGranted() {
        // The two branches differ only in the GPS check, so the result is true exactly when camera
        // permission is held.
        return (PermissionCheckUtils.hasCameraPermission()
            && PermissionCheckUtils.hasGPSPermission())
            || (PermissionCheckUtils.hasCameraPermission()
            && !PermissionCheckUtils.hasGPSPermission());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void navigateToCaptureFragment() {
        startFragments();
    }

    @Override
    public void permissionsDeclined() {
        finish();
    }


    private void startFragments() {
        Fragment fragment;
        // PENDING_SCANS and PENDING_ASSOCIATIONS both show the scan summary, QUICK_TAG shows the
        // data-entry form, and any other mode shows the item manager; each receives the loaded
        // session.
        if (scmMode == ScmMode.PENDING_SCANS.ordinal()) {
            NonRangeScanSummaryFragment scanSummaryFragment = new NonRangeScanSummaryFragment();
            fragment = NonRangeScanSummaryFragment.newInstance(scmSession);
        } else if (scmMode == ScmMode.PENDING_ASSOCIATIONS.ordinal()) {
            NonRangeScanSummaryFragment fragement = new NonRangeScanSummaryFragment();
            fragment = NonRangeScanSummaryFragment.newInstance(scmSession);
        } else if (scmMode == ScmMode.QUICK_TAG.ordinal()) {
            FillInDataFragment fragement = new FillInDataFragment();
            fragment = FillInDataFragment.newInstance(scmSession);
        } else {
            ManageItemFragment fragment1 = new ManageItemFragment();
            fragment = ManageItemFragment.newInstance(scmSession);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, and replace swaps out
        // whatever fragment currently fills R.id.content.
        fragmentTransaction.setCustomAnimations(R.anim.flip_right_in, R.anim.flip_left_out,
            R.anim.flip_right_out, R.anim.flip_left_in);
        fragmentTransaction.replace(R.id.content, fragment).commit();
    }

    @Override
    public void showLoadingDialog(String dialogTitle) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        // A null or empty title falls back to the generic submitting message.
        if (TextUtils.isEmpty(dialogTitle)) {
            loadingDialog = MelletraLoadingDialog.getDialog(this, getString(R.string.msg_submitting));
        } else {
            loadingDialog = MelletraLoadingDialog.getDialog(this, dialogTitle);
        }
        loadingDialog.show();
    }

    @Override
    public List<String> getAssociateToSpinnerNamesList() {
        return associateToSpinnerNamesList;
    }

    @Override
    public void setAssociateToSpinnerNamesList(List<String> val) {
        associateToSpinnerNamesList = val;
    }

    @Override
    public List<String> getAssociateToSpinnerKeysList() {
        return associateToSpinnerKeysList;
    }

    @Override
    public void setAssociateToSpinnerKeysList(List<String> val) {
        associateToSpinnerKeysList = val;
    }

    @Override
    public void setAssociateToLuName(String val) {
        associateToLuName = val;
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared whether or not the dialog was showing.
        loadingDialog = null;
    }

    @Override
    public Map<String, String> getScmFields() {
        return scmFields;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed by returning true, even with no listener set; every
        // other key returns false without reaching the base implementation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (backPresslistener != null) {
                    backPresslistener.onBackPressed();
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 303 is the request code used when launching the single code scanner
        if (requestCode == 303) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // If reading the extra throws, result stays empty.
                    String result = "";
                    try {
                        result = data.getStringExtra("code_scanned_extendedid");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Whatever fragment fills R.id.content is cast to FillInDataFragment and given
                    // the field view and field saved by onScanNeeded together with the scanned
                    // text.
                    FillInDataFragment fillInDataFragment = (FillInDataFragment)getSupportFragmentManager().findFragmentById(R.id.content);
                    fillInDataFragment.updateTextField(scmFieldView, field, result);
                }

            }
        }
    }

    @Override
    public void myFinish() {
        // Reports RESULT_OK with a needFinish flag of true to the caller before closing.
        Intent itx = new Intent();
        itx.putExtra("needFinish", true);
        setResult(RESULT_OK, itx);
        finish();
    }

    @Override
    public Boolean getParentAssociation() {
        return parentAssociation;
    }

    @Override
    public void onScanNeeded(ScmFieldView fieldView, ScmField field) {
        // Saved so onActivityResult knows which field view and field the scanned code belongs to;
        // a second scan request before the first returns overwrites them.
        scmFieldView = fieldView;
        this.field = field;
        Intent i = new Intent(this, SingleCodeScannerActivity.class);
        i.putExtra("fields", field);
        i.putExtra("code_type", SingleCodeScannerActivity.CodeType.BARCODE.ordinal());
        i.putExtra("title", getString(R.string.menu_quickscan));
        // This request code must match the 303 check in onActivityResult.
        startActivityForResult(i, 303);
    }

    @Override
    public void onBackPressed() {
        // The base implementation is never called, so without a registered listener a back press
        // leaves the activity open.
        if (backPresslistener != null) {
            backPresslistener.onBackPressed();
        }
    }

    public BackPressListener getBackPresslistener() {
        return backPresslistener;
    }

    @Override
    public void setBackPresslistener(BackPressListener backPresslistener) {
        this.backPresslistener = backPresslistener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setParentAssociation(Boolean parentAssociation) {
        this.parentAssociation = parentAssociation;
    }
}
