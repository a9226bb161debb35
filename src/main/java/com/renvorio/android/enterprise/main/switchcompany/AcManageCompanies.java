package com.renvorio.android.enterprise.main.switchcompany;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.common.http.STECallback;
import com.renvorio.android.enterprise.databinding.CompanyManageLayoutBinding;
import com.renvorio.android.enterprise.databinding.FragmentCompaniesManageListItemLayoutBinding;
import com.renvorio.android.enterprise.util.HttpHelper;
import com.renvorio.android.enterprise.view.MelletraToast;
import com.melletra.mobile.android_api.model.QA.Membership;
import com.melletra.mobile.android_api.model.QA.PaginatedList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Manage companies: the companies the user belongs to, the default one marked, each of which the user can leave. */
public class AcManageCompanies extends BaseActivity {
    private CompanyManageLayoutBinding binding;
    private final List<Membership> memberships = new ArrayList<>();
    private final HttpHelper httpHelper = new HttpHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.company_manage_layout);
        binding.toolbarHomeContainer.title.setText(R.string.manage_companies);
        binding.manageCompaniesListView.setAdapter(new ArrayAdapter<Membership>(this, 0, memberships) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                FragmentCompaniesManageListItemLayoutBinding item =
                        FragmentCompaniesManageListItemLayoutBinding.inflate(getLayoutInflater(), parent, false);
                Membership membership = memberships.get(position);
                item.companyManageListItemText.setText(membership.getCompany() != null ? membership.getCompany().getName() : "");
                item.companyManageListItemButtonDefault.setVisibility(membership.isDefault() ? View.VISIBLE : View.GONE);
                item.companyManageListItemButtonLeave.setOnClickListener(v -> leave(membership));
                return item.getRoot();
            }
        });
        load();
    }

    private void load() {
        binding.loading.setVisibility(View.VISIBLE);
        httpHelper.getMemberships("1000", "0", new STECallback<PaginatedList<Membership>>() {
            @Override
            public void onSuccess(Call<PaginatedList<Membership>> call, Response<PaginatedList<Membership>> response) {
                memberships.clear();
                for (Membership membership : response.body().getResults()) {
                    if (membership.getAccepted()) {
                        memberships.add(membership);
                    }
                }
                ((ArrayAdapter<?>) binding.manageCompaniesListView.getAdapter()).notifyDataSetChanged();
                binding.loading.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(int errorCode, String errorTitle, String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    private void leave(Membership membership) {
        binding.loading.setVisibility(View.VISIBLE);
        httpHelper.removeMembership(membership.getId(), new STECallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
                load();
            }

            @Override
            public void onErrorResponse(int errorCode, String errorTitle, String errorMessage) {
                showError(errorMessage);
            }
        });
    }

    private void showError(String message) {
        binding.loading.setVisibility(View.GONE);
        MelletraToast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
