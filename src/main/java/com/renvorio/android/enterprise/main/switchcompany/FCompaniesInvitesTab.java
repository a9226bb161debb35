/*
 * Lists membership invitations that have not been accepted and lets the user join or ignore each
 * one. onResume clears the list and fetches memberships through HttpHelper, keeping only
 * unaccepted entries as MembershipLocal rows for AdapterCompaniesTabInvites. Join and ignore send
 * the membership id, then call onResume to reload. After each non-empty fetch, updateRedDot stores
 * the pending flag on MainActivity and tells the container through its listener. A 401 error logs
 * the user out and opens the login page.
 */
package com.renvorio.android.enterprise.main.switchcompany;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.MainActivity;
import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesTabInvitesLayoutBinding;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.LoginUtils;
import com.renvorio.android.enterprise.view.MelletraToast;
import com.melletra.mobile.android_api.model.QA.Membership;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FCompaniesInvitesTab extends Fragment {
    /**
     * Shared with the adapter and refilled in place, so the adapter sees new rows after
     * notifyDataSetChanged.
     */
    private final List<MembershipLocal> membershipLocalList = new ArrayList<>();
    private FragmentCompaniesTabInvitesLayoutBinding binding;
    private AdapterCompaniesTabInvites adapterCompaniesTabInvites;
    private View loadingPage;
    /**
     * Called by updateRedDot without a null check, so the container must pass a non-null listener.
     */
    private final FCompaniesContainer.OnMembershipChangeListener onMembershipChangeListener;

    public FCompaniesInvitesTab(FCompaniesContainer.OnMembershipChangeListener onMembershipChangeListener) {
        this.onMembershipChangeListener = onMembershipChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_companies_tab_invites_layout, container, false);
        // Both callbacks receive a row index into membershipLocalList.
        adapterCompaniesTabInvites = new AdapterCompaniesTabInvites(getActivity(), membershipLocalList, new AdapterCompaniesTabInvites.ButtonClickCallback() {
            @Override
            public void onIgnore(int index) {
                Logger.d("click ignore!!!");
                startToIgnore(index);
            }

            @Override
            public void onJoin(int index) {
                startToJoin(index);
            }
        });
        binding.tabCompaniesInvites.setAdapter(adapterCompaniesTabInvites);
        // startToIgnore, startToJoin and getCompanies use loadingPage, so they can only run after
        // onCreateView.
        loadingPage = binding.progressBarLayerInviteCompany;

        return binding.getRoot();
    }

    private void showLoadingLayout(boolean isLoading) {
        if (isLoading) {
            loadingPage.setVisibility(View.VISIBLE);
        } else {
            loadingPage.setVisibility(View.GONE);

        }
    }

    private void startToIgnore(int index) {
        if (!loadingPage.isShown()) {
            showLoadingLayout(true);
        }
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.removeMembership(membershipLocalList.get(index).getId(), new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                Logger.d("leave/ignore   ok");
                // Calling onResume directly reloads the list: it clears the rows and fetches
                // again, so the ignored invite drops out.
                onResume();
            }

            @Override
            public void onErrorResponse(int statusCode, String errorTitle, String errorMessage) {
                MelletraToast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                showLoadingLayout(false);
            }
        });

    }

    private void startToJoin(int index) {

        if (!loadingPage.isShown()) {
            showLoadingLayout(true);
        }
        Logger.d("current list::");
        Logger.json(membershipLocalList);
        // An index past the end, such as 3 in a list of three, shows a toast and sends no request.
        if (index >= membershipLocalList.size()) {
            MelletraToast.makeText(getActivity(), "Index Error", Toast.LENGTH_LONG).show();
            return;
        }
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.acceptMembership(membershipLocalList.get(index).getId(), new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                Logger.d("start to del membership::" + membershipLocalList.get(index).getId());
                onResume();
                showLoadingLayout(false);
            }

            @Override
            public void onErrorResponse(int statusCode, String errorTitle, String errorMessage) {
                showErrorInfo(statusCode, errorMessage);
            }
        });

    }


    private void updateRedDot() {
        // True exactly when at least one pending invite is listed.
        boolean isNeedShowDot = checkIfNeedRedDot(membershipLocalList);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).isNeedMembershipRedDot = isNeedShowDot;
            ((MainActivity) getActivity()).initialiseUser(MainApplication.user);
        }
        onMembershipChangeListener.updateTitleView(isNeedShowDot);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared before fetching so new results replace the old rows instead of
        // adding to them.
        showLoadingLayout(false);
        membershipLocalList.clear();
        getCompanies();
    }

    private void logout() {
        //清理会话
        new CommonDataRepo(getContext()).wipeTokenAndDb();
        // The global user is replaced with an empty User before the preference is set and the
        // login page opens.
        MainApplication.user = new User();
        SharedPreferencesHelper.setLogoutFromSwitchCompany(false);
        new LoginUtils().callUpLoginPage(getActivity());

    }

    private void getCompanies() {
        if (!loadingPage.isShown()) {
            showLoadingLayout(true);
        }
        HttpHelper httpHelper = new HttpHelper();
        // One request only; no later pages are fetched here.
        httpHelper.getMemberships("1000", "0", new STECallback<PaginatedList<Membership>>() {

            @Override
            public void onSuccess(Call<PaginatedList<Membership>> call, Response<PaginatedList<Membership>> response) {
                Logger.json(response.body());
                if (response.body() != null) {
                    // With null or empty results neither notifyDataSetChanged nor updateRedDot
                    // runs; only the overlay is hidden.
                    if (response.body().getResults() != null && response.body().getResults().size() > 0) {

                        for (int i = 0; i < response.body().getResults().size(); i++) {

                            Membership item = response.body().getResults().get(i);
                            // Falls back to an empty name when the company or its name is missing.
                            String companyName = "";
                            if (item.getCompany() != null && item.getCompany().getName() != null) {
                                companyName = item.getCompany().getName();
                            }

                            // Only unaccepted memberships are kept. Results with accepted values
                            // true, false, false give two rows.
                            if (!item.getAccepted()) {
                                // Stores the current user's email and the accepted flag twice,
                                // once directly and once through the ternary. The role is stored
                                // as a string.
                                MembershipLocal fakeData = new MembershipLocal(item.getId(), MainApplication.user.getEmail(), companyName, item.getAccepted(), item.isDefault(), item.getRole() + "", item.getAccepted() ? true : false, false, item.getCompany().getId(), item.getCompany().getLoginMethod());
                                membershipLocalList.add(fakeData);
                            }

                        }


                        adapterCompaniesTabInvites.notifyDataSetChanged();
                        updateRedDot();

                    }

                }
                showLoadingLayout(false);

            }

            @Override
            public void onErrorResponse(int statusCode, String errorTitle, String errorMessage) {
                showErrorInfo(statusCode, errorMessage);
            }

        });
    }

    private boolean checkIfNeedRedDot(List<MembershipLocal> membershipLocalList) {
        // A null or empty list gives false; any entry gives true.
        if (membershipLocalList != null && membershipLocalList.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    private void showErrorInfo(int errorResponse, String message) {
        // A 401 goes straight to logout and does not hide the overlay.
        if (errorResponse == 401) {
            logout();
        } else {
            // Only this substring selects the network hint. Other messages are prefixed with
            // "Error" and no space, so "timeout" shows as "Errortimeout".
            if (message.contains("No address associated with hostname")) {
                MelletraToast.makeText(getActivity(), getResources().getString(R.string.fix_network), Toast.LENGTH_LONG).show();
            } else {
                MelletraToast.makeText(getActivity(), "Error" + message, Toast.LENGTH_LONG).show();
            }

            showLoadingLayout(false);
        }
    }


}
