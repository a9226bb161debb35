/*
 * Shows the user's work orders in a list and keeps it in step with the server. The list itself
 * comes from WoListPresenter. On every resume the fragment registers a local broadcast receiver
 * and starts WorkOrderIntentService. The service's broadcasts are turned into Handler messages,
 * and each message makes the presenter reload the list and swaps the progress bar for the content.
 * Sorting and swipe-to-refresh both restart the service. Tapping an order opens a screen chosen by
 * whether QA is enabled and by the order's state. The receiver is unregistered in onPause, so
 * broadcasts sent while paused are lost.
 */
package com.renvorio.android.enterprise.main.workorders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.adapter.WorkOrderAdapter;
import com.renvorio.android.enterprise.databinding.FragmentWorkorderBinding;
import com.renvorio.android.enterprise.defs.OrderStatus;
import com.renvorio.android.enterprise.main.WorkOrderInfoActivity;
import com.renvorio.android.enterprise.main.workorders.production.v2.ProductionNavActivity;
import com.renvorio.android.enterprise.mvp.model.WoListModel;
import com.renvorio.android.enterprise.mvp.presenter.WoListContract;
import com.renvorio.android.enterprise.mvp.presenter.WoListPresenter;
import com.melletra.mobile.android_api.model.QA.User;
import com.renvorio.android.enterprise.room.WorkOrder;
import com.renvorio.android.enterprise.util.AnalyticsHelper;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.view.widget.EmptyStateDisplay;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderListFragment extends Fragment implements WoListContract.View {
    public static final String LOGTAG = "WorkOrderFragment";
    /**
     * These are the Handler message codes. The receiver maps each service broadcast to one of
     * them.
     */
    private static final int MSG_REFRESH_LIST = 1;
    private static final int MSG_STOP_PROGRESSBAR = 2;
    private static final int MSG_FILTER = 3;

    FragmentWorkorderBinding binding;
    private WorkOrderAdapter workorderAdapter;
    private LocalBroadcastManager mLocalBroadcastManager;
    private WorkOrderListReceiver workOrderListReceiver;
    WoListPresenter presenter;

    /**
     * This is called when a menu item is selected, but for placing
     * a sort to the menu choice
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sort)
            showSortingDialog();
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method initializes and shows the sort based value for dialog
     */
    public void showSortingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.text_sort_by));
        // The sort choices in the filter_choices array are indexed in the same way as the
        // presenter's selection. Tapping a choice updates the presenter at once, before OK is
        // pressed.
        builder.setSingleChoiceItems(getResources().getStringArray(R.array.filter_choices), (int) presenter.getSelection(), (dialog, which) -> presenter.setSelection(which));

        // OK does not sort locally. It restarts the service, and the list reloads when the refresh
        // broadcast arrives.
        builder.setPositiveButton(R.string.ok, (dialog, id) -> startRefreshService());

        // Cancel resets the selection to the first choice, not to the one active before the dialog
        // opened.
        builder.setNegativeButton(R.string.string_cancel, (dialog, id) -> presenter.setSelection(0));

        builder.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        // The first item of menu_filter is retitled with the localized sort label.
        menu.getItem(0).setTitle(getString(R.string.text_sort_by));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * for Connecting views to Fragment
     *
     * @param inflater           Object using for inflate widgets to view group
     * @param container          parent view of the fragment's UI
     * @param savedInstanceState previous state of the fragment value
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workorder, container, false);
        setHasOptionsMenu(true);
        presenter = new WoListPresenter(new WoListModel(getActivity()), this);
        // The fragment requires an arguments bundle holding the User under "user".
        presenter.initUser((User) getArguments().get("user"));
        init();
        AnalyticsHelper.reportScreenView(getActivity(), "workorders_list");
        return binding.getRoot();
    }

    private void init() {
        // false here means the progress bar is shown until the first refresh makes the content
        // visible.
        showCenterOrLoadingIndicator(false);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        binding.orderList.setHasFixedSize(true);
        // State 1 is registered with the empty-list display, and setEmptyView invokes this state.
        binding.orderList.setStateDisplay((byte) 1, new EmptyStateDisplay(getActivity(), R.drawable.ic_empty_list, getResources().getString(R.string.empty_list_wos), null));
        binding.orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is filled through updateWoList.
        workorderAdapter = new WorkOrderAdapter(getActivity(), new ArrayList<>(), new WOItemClick());
        binding.orderList.setAdapter(workorderAdapter);
    }

    @Override
    public void enableWoView(boolean enable) {
        // When enabled, the list reloads from the presenter and swipe-to-refresh restarts the
        // service. When disabled, swipe is turned off and only the progress bar is shown.
        if (enable) {
            presenter.refreshWoList();
            showCenterOrLoadingIndicator(false);
            binding.swipe.setOnRefreshListener(() -> startRefreshService());
        } else {
            binding.swipe.setEnabled(false);
            showLoading(true);
        }
    }

    public void qaNotEnabled() {
        PopDialog.showDialog(getActivity(), getString(R.string.qa_calib_warning));
    }

    @Override
    public void updateWoList(List<? extends WorkOrder> workOrders) {
        binding.orderList.invokeState((byte) 3);
        // The incoming list is copied before it is handed to the adapter.
        workorderAdapter.updateList(new ArrayList<>(workOrders));
    }

    @Override
    public void toggleRefreshing() {
        // This only ever stops the swipe spinner. It never starts it.
        if (binding.swipe.isRefreshing()) {
            binding.swipe.setRefreshing(false);
        }
    }

    @Override
    public void setEmptyView() {
        binding.orderList.invokeState((byte) 1);
    }

    @Override
    public void showCommonError(int ex, String message, String desc) {
        PopDialog.showDialog(getActivity(), message, desc);
    }

    @Override
    public void showProgress() {
        showLoading(true);
    }

    @Override
    public void hideProgress() {
        showLoading(false);
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(getActivity(), null);
    }

    @Override
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb cb) {
        MelletraSystemUtils.networkIssuePopup(getActivity(), cb);
    }

    @Override
    public void showTokenExpired() {
        MelletraSystemUtils.logoutPopup(getActivity());
    }

    /**
     * Switches between the content and the loading indicator
     *
     * @param isLoading whether the loading indicator is shown
     */
    public void showLoading(Boolean isLoading) {
        // The flag is inverted: showLoading(true) calls showCenterOrLoadingIndicator(false), which
        // shows the progress bar.
        showCenterOrLoadingIndicator(!isLoading);
    }


    /**
     * Handler for receiving updates from the Service
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_LIST:
                    presenter.refreshWoList();
                    showCenterOrLoadingIndicator(true);
                    break;

                case MSG_STOP_PROGRESSBAR:
                    retrieveBundleAndToastMessage(msg);
                    // After a failed update, the list still reloads from the presenter, so
                    // whatever is stored locally is shown once the reason is toasted.
                    presenter.refreshWoList();
                    showCenterOrLoadingIndicator(true);
                    break;

                case MSG_FILTER:
                    presenter.refreshWoList();
                    showCenterOrLoadingIndicator(true);
                    break;
            }
        }

        /**
         * For Handling Updation errors and giving toast message accordingly
         * @param msg type of message we get
         */
        private void retrieveBundleAndToastMessage(Message msg) {
            try {
                Bundle bundle2 = msg.getData();
                // The reason is read back from the bundle the receiver copied it into. Any error
                // while reading it is only printed.
                String reason = (String) bundle2.get(WorkOrderIntentService.STOP_LOADING_PROGRESSBAR_REASON);
                if (!TextUtils.isEmpty(reason)) {
                    Toast.makeText(getActivity(), reason, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * This helper method for starting the service to refresh the work order list
     * In startService we are calling WorkOrderIntentService class
     */
    private void startRefreshService() {
        Intent serviceIntent = new Intent(getActivity(), WorkOrderIntentService.class);
        // The progress bar is shown while the service runs. A later broadcast brings the content
        // back.
        getActivity().startService(serviceIntent);
        showCenterOrLoadingIndicator(false);
    }

    /**
     * when this fragments is visible by the user
     */
    @Override
    public void onResume() {
        // The presenter is attached first, and the stored list is shown before the network refresh
        // starts.
        presenter.takeView(this);
        presenter.refreshWoList();
        // The receiver is registered before the service starts, so the service's broadcasts can
        // reach it. A new receiver instance is created on each resume.
        registerBroadcastReceiver();
        startRefreshService();
        super.onResume();
    }

    @Override
    public void onPause() {
        // This unregisters the instance registered in the matching onResume.
        mLocalBroadcastManager.unregisterReceiver(workOrderListReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dropView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * for Registering local broadcast manager
     */
    private void registerBroadcastReceiver() {
        workOrderListReceiver = new WorkOrderListReceiver();
        IntentFilter filter = new IntentFilter(WorkOrderIntentService.WORKORDER_SERVER_REFRESH_ACTION);
        filter.addAction(WorkOrderIntentService.STOP_LOADING_PROGRESSBAR);
        filter.addAction(WorkOrderIntentService.WORKORDER_SERVER_TOKEN_EXPIRED);
        mLocalBroadcastManager.registerReceiver(workOrderListReceiver, filter);
    }

    /**
     * This method is for setting and modifying the loading progress bar
     *
     * @param show true to show the content, false to show the progress bar
     */
    private void showCenterOrLoadingIndicator(boolean show) {
        // This cross-fades between the content and the progress bar: the view to show fades in
        // from transparent while the other fades out and is then set to GONE.
        final View showView = show ? binding.excerptContent : binding.loadingView.progressBar;
        final View hideView = show ? binding.loadingView.progressBar : binding.excerptContent;
        showView.setAlpha(0f);
        showView.setVisibility(View.VISIBLE);

        int mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        // The listener is cleared because the same view may still hold the GONE listener from an
        // earlier hide. Without this, it would vanish at the end of its fade-in.
        showView.animate()
                .setListener(null)
                .alpha(1f)
                .setDuration(mShortAnimationDuration);

        hideView.animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        hideView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * This is class for workorder list item click
     */
    private class WOItemClick implements WorkOrderAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position, WorkOrder mWorkOrder) {
            Bundle bundle = new Bundle();
            // The tapped order is passed under "workorder" to whichever activity is opened.
            bundle.putSerializable("workorder", mWorkOrder);
            if (presenter.isQaEnabled()) {
                // With QA enabled, orders in the ReadyToPrint state open the production screen,
                // and every other state opens the work order info screen. Without QA, the user
                // only gets the warning dialog.
                if (OrderStatus.ReadyToPrint.getState() != mWorkOrder.getOrderState()) {
                    Intent intent = new Intent(getActivity(), WorkOrderInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductionNavActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                qaNotEnabled();
            }
        }
    }

    /**
     * Receives the service broadcasts: refreshes the list, passes a stop reason to the handler
     * or shows the logout popup on token expiry
     */
    private class WorkOrderListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WorkOrderIntentService.WORKORDER_SERVER_REFRESH_ACTION.equals(intent.getAction())) {
                handler.sendEmptyMessage(MSG_REFRESH_LIST);
            } else if (WorkOrderIntentService.STOP_LOADING_PROGRESSBAR.equals(intent.getAction())) {
                Bundle bundle = new Bundle();
                // The reason is copied from the intent into a Message bundle, because the Handler
                // only receives a Message.
                bundle.putString(WorkOrderIntentService.STOP_LOADING_PROGRESSBAR_REASON, intent.getStringExtra(WorkOrderIntentService.STOP_LOADING_PROGRESSBAR_REASON));
                Message msg = new Message();
                msg.what = MSG_STOP_PROGRESSBAR;
                msg.setData(bundle);
                handler.sendMessage(msg);
            } else if (WorkOrderIntentService.WORKORDER_SERVER_TOKEN_EXPIRED.equals(intent.getAction())) {
                // Token expiry skips the Handler and shows the logout popup straight from the
                // receiver.
                MelletraSystemUtils.logoutPopup(getActivity());
            }
        }
    }

}
