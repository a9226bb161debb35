/*
 * Shows the user's accepted company memberships in a list and lets them switch their session to
 * another company. A tap first marks the row as current right away, then reloads the memberships
 * and looks the chosen company up again by company id. If the company is still there, the backend
 * is asked to switch membership, and the user profile is then fetched again so the current flags
 * can be rebuilt from it. Memberships whose login method is "workos" get a warning dialog that can
 * log out instead of switching. Errors go through showErrorInfo, where a 401 logs out and any
 * other status shows a toast.
 */
package com.renvorio.android.enterprise.main.switchcompany;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.MainActivity;
import com.renvorio.android.enterprise.MainApplication;
import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesTabLayoutBinding;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.util.Logger;
import com.renvorio.android.enterprise.util.LoginUtils;
import com.renvorio.android.enterprise.util.PopDialog;
import com.renvorio.android.enterprise.view.MelletraToast;
import com.melletra.mobile.android_api.model.QA.Membership;
import com.melletra.mobile.android_api.model.QA.PaginatedList;
import com.melletra.mobile.android_api.model.QA.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FCompaniesTab extends Fragment {

    /**
     * Shared by reference with the adapter, which reads it directly. getCompanies clears and
     * refills it, and the tap handler and updateLocalUserInfo change the current flags in place,
     * so each of these changes is followed by notifyDataSetChanged.
     */
    private final List<MembershipLocal> membershipLocalList = new ArrayList<>();

    AdapterCompaniesTabMemberships adapterCompaniesTabMemberships;

    private View loadingPage;

    FragmentCompaniesTabLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_companies_tab_layout, container, false);
        loadingPage = binding.progressBarLayerSwitchCompany;
        // The tap handler receives the tapped row index. An empty list logs out, and an index past
        // the end shows a not-found error.
        adapterCompaniesTabMemberships = new AdapterCompaniesTabMemberships(getActivity(), membershipLocalList,
                index -> {
                    Logger.d("start to swtich to company::" + index);
                    if (membershipLocalList.size() > 0) {
                        if (index < membershipLocalList.size()) {

                            // Marks only the tapped row as current before the server confirms it.
                            // For example, with three rows and index 1, rows 0 and 2 become false
                            // and row 1 becomes true.
                            for (int i = 0; i < membershipLocalList.size(); i++) {
                                if (i == index) {
                                    membershipLocalList.get(i).setCurrent(true);
                                } else {
                                    membershipLocalList.get(i).setCurrent(false);
                                }
                            }
                            adapterCompaniesTabMemberships.notifyDataSetChanged();
                            Logger.json(membershipLocalList);
                            Logger.json(membershipLocalList.get(index));
                            // Kept before the reload because getCompanies clears the list and
                            // refills it with new objects. The company is then matched by company
                            // id, not by index.
                            MembershipLocal toCheck = membershipLocalList.get(index);

                            // get the newest companies list, and check that the chosen company is still on it
                            getCompanies(() -> {
                                final boolean[] hasFound = {false};
                                final MembershipLocal[] found = {null};

                                for (MembershipLocal variable : membershipLocalList) {
                                    if (variable.getCompanyId() == toCheck.getCompanyId()) {
                                        hasFound[0] = true;
                                        found[0] = variable;
                                        break;
                                    }
                                }

                                if (hasFound[0]) {
                                    // the list has just been rebuilt, so its data is up to date.
                                    if (found[0].getLoginMethod().equals("workos")) {
                                        showWarningDialog();
                                    } else {
                                        switchCompany(found[0]);
                                    }

                                } else {
                                    // The company is no longer among the accepted memberships. -99
                                    // is not 401, so showErrorInfo shows a toast instead of
                                    // logging out.
                                    showErrorInfo(-99, getString(R.string.error));
                                }

                            });

                        } else {
                            showErrorInfo(-99, getString(R.string.company_position_not_found));
                        }
                    } else {
                        logout(false);
                    }
                });

        binding.tabCompanies.setAdapter(adapterCompaniesTabMemberships);
        return binding.getRoot();
    }

    /**
     * Logout from the app, and let the user login again.
     *
     * @param isSwitchCompany whether the logout is caused by switching to an SSO company.
     */
    private void logout(boolean isSwitchCompany) {
        // Wipes the token and database, resets the in-memory user to an empty User, stores the
        // flag, and only then opens the login page.
        CommonDataRepo commonDataRepo = new CommonDataRepo(getContext());
        commonDataRepo.wipeTokenAndDb();
        MainApplication.user = new User();
        // The flag is true when logout comes from the SSO warning dialog, and false when it comes
        // from an empty list or a 401.
        SharedPreferencesHelper.setLogoutFromSwitchCompany(isSwitchCompany);
        LoginUtils loginUtils = new LoginUtils();
        loginUtils.callUpLoginPage(getActivity());
    }

    /**
     * Each company switch is notifying the backend so that it switches the session to specified company.
     *
     * @param membershipLocal local copy of @Membership
     */
    private void switchCompany(MembershipLocal membershipLocal) {
        // The overlay is only made visible if it is not already shown, which keeps the chained
        // calls from toggling it twice.
        if (!loadingPage.isShown()) {
            showLoadingLayout(true);
        }

        // Sends the membership id, not the company id. On success the profile is fetched again,
        // because the current company comes from the returned user.
        new HttpHelper().switchMembership(membershipLocal.getId(), new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                updateLocalUserInfo();
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                showErrorInfo(statusCode, errorMessage);
            }
        });
    }

    /**
     * Get the user info, to do local swap of user info
     */
    private void updateLocalUserInfo() {
        if (!loadingPage.isShown()) {
            showLoadingLayout(true);
        }
        new HttpHelper().getUserInfo(new STECallback<User>() {
            @Override
            public void onSuccess(Call<User> call, Response<User> response) {
                // Replaces the global user and persists it before the activity is touched, so the
                // flag loop below compares against the new company.
                MainApplication.user = response.body();
                new CommonDataRepo(getActivity()).saveUser(response.body());
                // getActivity returns null if the fragment was detached before the response
                // arrived. The activity work is then skipped, but the list flags are still
                // refreshed.
                if (getActivity() != null) {
                    try {
                        new CommonDataRepo(getActivity()).cleanCampaigns(() -> {
                            // nothing to do after cleaning.
                        });
                        ((MainActivity) getActivity()).initialiseUser(MainApplication.user);
                    } catch (Exception e) {
                        // An exception while cleaning campaigns or reinitialising the activity
                        // hides the overlay and still lets the flag loop below run.
                        showLoadingLayout(false);
                        e.printStackTrace();
                    }
                }

                for (int i = 0; i < membershipLocalList.size(); i++) {
                    boolean isCurrent;
                    // A row is current when the difference between the ids is zero. For example,
                    // company ids 42 and 42 give 0 (current), while 42 and 17 give 25 (not
                    // current).
                    int result = membershipLocalList.get(i).getCompanyId() - MainApplication.user.getCompany().getId();
                    isCurrent = result == 0;
                    membershipLocalList.get(i).setCurrent(isCurrent);
                }
                adapterCompaniesTabMemberships.notifyDataSetChanged();

                showLoadingLayout(false);
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                showErrorInfo(statusCode, errorMessage);
                // A 401 has already triggered logout inside showErrorInfo, so the flags are not
                // recomputed.
                if (statusCode == 401) {
                    return;
                }
                // Recomputes the flags from the unchanged stored user, which undoes the row marked
                // as current before the switch failed.
                for (int i = 0; i < membershipLocalList.size(); i++) {
                    boolean isCurrent;
                    int result = membershipLocalList.get(i).getCompanyId() - MainApplication.user.getCompany().getId();
                    isCurrent = result == 0;
                    membershipLocalList.get(i).setCurrent(isCurrent);
                }
                adapterCompaniesTabMemberships.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides any overlay left from an earlier switch, then reloads the list every time the
        // fragment resumes.
        showLoadingLayout(false);
        getCompanies(new CallBack() {
            @Override
            public void onDone() {
                adapterCompaniesTabMemberships.notifyDataSetChanged();
            }
        });
    }

    /**
     * Toggle the loading layer of the switch companies
     *
     * @param isShow true to activate, false otherwise.
     */
    private void showLoadingLayout(boolean isShow) {
        if (isShow) {
            loadingPage.setVisibility(View.VISIBLE);
        } else {
            loadingPage.setVisibility(View.GONE);
        }
    }

    /**
     * Issue an API call to the backend to pull the list of memberships (companies) of the user.
     */
    private void getCompanies(CallBack callBack) {

        // Limit and offset are passed as strings. A single request for up to 1000 memberships is
        // made, and no further pages are requested.
        new HttpHelper().getMemberships("1000", "0", new STECallback<PaginatedList<Membership>>() {
            @Override
            public void onSuccess(Call<PaginatedList<Membership>> call, Response<PaginatedList<Membership>> response) {
                // The list is cleared before the body is checked. A null or empty result therefore
                // leaves it empty, refreshes the adapter, and skips callBack.
                membershipLocalList.clear();
                Logger.json(response.body());

                if (response.body() != null && response.body().getResults() != null
                        && response.body().getResults().size() > 0) {
                    for (int i = 0; i < response.body().getResults().size(); i++) {
                        Membership membership = response.body().getResults().get(i);
                        Logger.json(membership);
                        // Falls back to an empty string when the company or its name is missing.
                        String companyName = membership.getCompany() != null && membership.getCompany().getName() != null ? membership.getCompany().getName() : "";
                        // Memberships that are not accepted are left out of the list.
                        if (membership.getAccepted()) {
                            boolean isCurrent = false;
                            // isCurrent stays false when the user has no company. Otherwise it is
                            // true only if the user's company id equals this membership's company
                            // id.
                            if (MainApplication.user != null && MainApplication.user.getCompany() != null) {
                                isCurrent = true;

                                Logger.d("current companyID, and list company id::" + MainApplication.user.getCompany().getId() + "  " +
                                        membership.getCompany().getId());
                                int result = MainApplication.user.getCompany().getId() - membership.getCompany().getId();
                                isCurrent = result == 0;
                            }
                            // Each entry carries the logged-in user's email, not an email taken
                            // from the membership.
                            membershipLocalList.add(new MembershipLocal(
                                    membership.getId(),
                                    MainApplication.user.getEmail(),
                                    companyName,
                                    false,
                                    membership.isDefault(),
                                    membership.getRole() + "",
                                    membership.getAccepted(),
                                    isCurrent,
                                    membership.getCompany().getId(), membership.getCompany().getLoginMethod()
                            ));

                        }

                    }
                    callBack.onDone();
                } else {
                    adapterCompaniesTabMemberships.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorResponse(int statusCode, String errorMessageTitle, String errorMessage) {
                showErrorInfo(statusCode, errorMessage);
            }
        });

    }

    /**
     * A 401 logs out and skips the toast and overlay handling. Any other status, including the
     * local -99, shows a toast, hides the overlay and refreshes the list.
     */
    private void showErrorInfo(int statusCode, String errorMessage) {
        if (statusCode == 401) {
            logout(false);
        } else {
            // A message containing this hostname-lookup text gets the localized network hint
            // instead of the raw error.
            if (errorMessage.contains("No address associated with hostname")) {
                MelletraToast.makeText(getActivity(), getResources().getString(R.string.fix_network), Toast.LENGTH_LONG)
                        .show();
            } else {
                MelletraToast.makeText(getActivity(), "Error::[" + statusCode + "]" + errorMessage, Toast.LENGTH_LONG)
                        .show();
            }
            showLoadingLayout(false);
            adapterCompaniesTabMemberships.notifyDataSetChanged();
        }
    }

    interface CallBack {
        void onDone();
    }

    /**
     * OK logs out with isSwitchCompany true so the user can log in again, and Cancel only closes
     * the dialog, leaving the tapped row marked as current.
     */
    private void showWarningDialog() {

        PopDialog.showDialog(getContext(),
                getContext().getString(R.string.string_warning),
                getContext().getString(R.string.warning_switch_sso_text),
                getContext().getString(R.string.string_ok),
                getContext().getString(R.string.string_cancel),
                (dialog, which) -> logout(true),
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

}
