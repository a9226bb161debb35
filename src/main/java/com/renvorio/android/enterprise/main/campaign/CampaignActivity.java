/*
 * Hosts the campaign screens: it reads a Campaign from the launching Intent, shows a loading
 * fragment in the content container, and lets hosted fragments swap pages through switchFragment.
 * Through its listener interfaces it also holds the flow's shared state: bundle lists, products,
 * the selected SCM, the auth result, QR data, the request body map and several flags. Each getter
 * returns the stored reference itself, so fragments share and can change the same objects. The
 * toolbar arrow and the system back button both go to one replaceable BackPressListener. The
 * activity finishes when a child returns the needFinish flag or when camera permissions are
 * declined.
 */
package com.renvorio.android.enterprise.main.campaign;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.common.CameraPermissionsDialogFragment;
import com.renvorio.android.enterprise.controller.BackPressListener;
import com.renvorio.android.enterprise.databinding.GeneralScannerActivityBinding;
import com.renvorio.android.enterprise.main.auth.AuthFragmentUpdateListener;
import com.renvorio.android.enterprise.main.campaign.fragments.CampaignInfoLoadingFragment;
import com.renvorio.android.enterprise.main.history.HistoryUpdateListener;
import com.renvorio.android.enterprise.main.rangescanning.CampaignOverviewFragment;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.melletra.mobile.android_api.model.QA.Bundle;
import com.melletra.mobile.android_api.model.QA.CampaignProduct;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.mobile.android_sdk.core.BarcodeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CampaignActivity extends BaseActivity implements CampaignsUpdateListener
        , AuthFragmentUpdateListener, HistoryUpdateListener, CameraPermissionsDialogFragment.CameraPermissionsGrantedCallback {

    /**
     * Inflated in onCreate; setNavigationListener also uses its toolbar as the view it passes to
     * click listeners.
     */
    GeneralScannerActivityBinding binding;

    /**
     * Set only by init, and used there to remove the previous fragment before replacing it.
     */
    private Fragment currentFragment;
    public static final String TAG = CampaignActivity.class.getSimpleName();
    /**
     * When null, back presses do nothing: neither the toolbar arrow nor onBackPressed falls
     * through to super, so the activity stays open.
     */
    private BackPressListener backPresslistener;
    private Campaign campaign;

    // current scm name (which sc is selected)
    public String currentSCMkey = "";
    public String currentSCMName = "";

    // all scm from api will use this hashmap to map
    public Map<String, String> scmFields = new HashMap<>();

    //current position
    public int currentPageInViewPager = 0;

    // all bundle without unshipped status
    public List<Bundle> allBundlesWithoutUnshipped = new ArrayList<>();

    //all products of the campaign
    public List<CampaignProduct> allProducts = new ArrayList<>();

    CommonDataRepo repo;

    /**
     * Result extra that onActivityResult checks for request code 0; when true, this activity
     * finishes as well.
     */
    public static final String NEEDFINISH = "needFinish";

    //campaign activity item current menu item
    private String currentMenuItemText = "";

    //show bundle information
    public Bundle currentActivatedBundle = new Bundle();

    /**
     * Null until setRequestMap is called, and getRequestMap returns it as is.
     */
    Map<String, RequestBody> requestBodyMap;

    /**
     * Null until setQrCodeData stores a scan result.
     */
    public BarcodeData qRCodeDataWithImgPath;

    private AuthResult authResult = null;
    private boolean supportedRequestType = false;
    /**
     * Starts at 200 and only changes through setResultCode.
     */
    private int resultCode = 200;
    /**
     * Starts enabled; setSgEnabled(null) would throw a NullPointerException when unboxing into
     * this primitive.
     */
    private boolean secureGraphic = true;

    @Override
    protected void onCreate(final android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.general_scanner_activity);
        setSupportActionBar(binding.toolbarHomeContainer.commonToolbar);
        binding.toolbarHomeContainer.commonToolbar.setNavigationIcon(R.drawable.ic_action_arrow_back);
        // The toolbar arrow takes the same path as the system back button.
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener(view -> {
            if (backPresslistener != null) {
                backPresslistener.onBackPressed();
            }
        });
        repo = new CommonDataRepo(this);
        setTitle("");
        // Both counters in shared preferences reset to zero each time this activity is created.
        SharedPreferencesHelper.putInt("test_receive_reels_count", 0);
        SharedPreferencesHelper.putInt("test_activate_reels_count", 0);
        init();
    }


    /**
     * Clears the list in place, so any fragment holding the same list reference also sees it
     * empty.
     */
    private void resetBundle() {
        allBundlesWithoutUnshipped.clear();
        currentActivatedBundle = new Bundle();
    }

    /**
     * read the campaign from the intent and show the loading fragment as the first page
     */
    private void init() {
        resetBundle();
        // Null if the extra is missing; the cast lets null through to the loading fragment.
        campaign = (Campaign) getIntent().getSerializableExtra("CampaignListFragment");
        Logger.d("current campaign::");
        Logger.json(campaign);
        // May store null if the launching Intent lacks this extra.
        setCurrentMenuItemText(getIntent().getStringExtra("WorkOrderActivity"));
        Fragment fragment = new CampaignInfoLoadingFragment();

        android.os.Bundle bundle = new android.os.Bundle();
        // The loading fragment reads the campaign under this activity's TAG key.
        bundle.putSerializable(CampaignActivity.TAG, campaign);
        fragment.setArguments(bundle);


        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On the first call currentFragment is null, so only the replace runs.
        if (currentFragment != null) {
            fragmentTransaction.remove(currentFragment);
        }
        // Animations are enter, exit, pop-enter and pop-exit, in that order; the pop pair applies
        // only to back-stack pops.
        fragmentTransaction.setCustomAnimations(R.anim.flip_right_in, R.anim.flip_left_out, R.anim.flip_right_out, R.anim.flip_left_in);

        currentFragment = fragment;
        // Not added to the back stack, so back navigation relies on the BackPressListener rather
        // than the fragment manager.
        fragmentTransaction.replace(R.id.content, fragment).commit();
    }


    /**
     * Sets the bundle as newFragment's arguments before the commit, then replaces whatever is in
     * the content container with the same flip animations and no back-stack entry.
     */
    public void switchFragment(android.os.Bundle bundle, Fragment removeFragment, Fragment newFragment) {
        newFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.flip_right_in, R.anim.flip_left_out, R.anim.flip_right_out, R.anim.flip_left_in);
        fragmentTransaction.replace(R.id.content, newFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (backPresslistener != null) {
            backPresslistener.onBackPressed();
        }
    }

    public BackPressListener getBackPresslistener() {
        return backPresslistener;
    }

    @Override
    public void setBackPressListener(BackPressListener adapter) {
        backPresslistener = adapter;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setNavigationListener(View.OnClickListener clickListener) {
        // Wraps the click listener as the back listener and overwrites any listener set through
        // setBackPressListener; the last call of either wins.
        backPresslistener = () -> clickListener.onClick(binding.toolbarHomeContainer.commonToolbar);
    }

    @Override
    public Bundle getCurrentActivatedBundle() {
        return currentActivatedBundle;
    }

    @Override
    public void setCurrentActivatedBundle(Bundle bundle) {
        currentActivatedBundle = bundle;
    }

    @Override
    public void setToolbarTitle(String title) {
        setTitle(title);
    }

    @Override
    public List<Bundle> getAllBundlesWithoutUnshipped() {
        return allBundlesWithoutUnshipped;
    }

    @Override
    public void setAllBundlesWithoutUnshipped(List<Bundle> all) {
        // Stores the caller's list itself, so a later resetBundle clears that same list.
        allBundlesWithoutUnshipped = all;
    }

    @Override
    public List<CampaignProduct> getAllProducts() {
        return allProducts;
    }

    @Override
    public void setCurrentSCMName(String name) {
        currentSCMName = name;
    }

    @Override
    public void setCurrentSCMKey(String scm) {
        currentSCMkey = scm;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared bundle state after teardown.
        resetBundle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode parameter shadows the field of the same name; only the request code and
        // the needFinish extra decide whether to finish.
        if (requestCode == 0 && data != null && data.getBooleanExtra(NEEDFINISH, false)) {
            finish();
        }
    }

    @Override
    public String getCurrentMenuItemText() {
        return currentMenuItemText;
    }

    private void setCurrentMenuItemText(String title) {
        currentMenuItemText = title;
    }

    @Override
    public void navigateToCaptureFragment() {
        // Forwards only when the overview fragment is the one showing; otherwise the call is
        // ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof CampaignOverviewFragment) {
            ((CampaignOverviewFragment) fragment).navigateToCaptureFragment();
        }
    }

    @Override
    public void permissionsDeclined() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof CampaignOverviewFragment) {
            ((CampaignOverviewFragment) fragment).permissionsDeclined();
        }
        // Finishes whether or not the overview fragment was showing.
        finish();
    }

    @Override
    public void changeTitle(String string) {
        setToolbarTitle(string);
    }

    @Override
    public AuthResult getAuthAPIResult() {
        return authResult;
    }

    @Override
    public void setAuthAPIResult(AuthResult auth) {
        authResult = auth;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void setResultCode(int code) {
        resultCode = code;
    }

    @Override
    public BarcodeData getQrCodeData() {
        return qRCodeDataWithImgPath;
    }

    @Override
    public void setQrCodeData(BarcodeData barcodeData) {
        this.qRCodeDataWithImgPath = barcodeData;
    }

    @Override
    public Boolean isSupportedRequest() {
        return supportedRequestType;
    }

    @Override
    public void setSupportedRequest(Boolean aBoolean) {
        // Stored in a primitive field, so passing null throws a NullPointerException when it is
        // unboxed.
        supportedRequestType = aBoolean;
    }

    @Override
    public Boolean getSgEnabled() {
        return secureGraphic;
    }

    @Override
    public void setSgEnabled(Boolean aBoolean) {
        secureGraphic = aBoolean;
    }

    @Override
    public Map<String, RequestBody> getRequestMap() {
        return requestBodyMap;
    }

    @Override
    public void setRequestMap(Map<String, RequestBody> value) {
        requestBodyMap = value;
    }
}
