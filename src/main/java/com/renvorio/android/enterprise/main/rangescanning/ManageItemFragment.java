package com.renvorio.android.enterprise.main.rangescanning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.adapter.TagsAdapter;
import com.renvorio.android.enterprise.databinding.ManageItemBinding;
import com.renvorio.android.enterprise.main.scmmanagement.ScmUpdateListener;
import com.renvorio.android.enterprise.model.ScmDbResult;
import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.model.ScmSession;
import com.renvorio.android.enterprise.mvp.model.ScmManagementItemModel;
import com.renvorio.android.enterprise.mvp.presenter.ScmManagementItemContract;
import com.renvorio.android.enterprise.mvp.presenter.ScmManagementItemPresenter;
import com.renvorio.android.enterprise.room.ScmFieldData;
import com.renvorio.android.enterprise.util.FragmentUtils;
import com.renvorio.android.enterprise.util.MelletraSystemUtils;
import com.renvorio.android.enterprise.util.PopDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Managing a unit (an item or a logistic unit) of the session's campaign: which of its data to update (status,
 * product, the campaign's SCM tags) and, where the campaign has parent units, which one it goes into. Next: the data.
 */
public class ManageItemFragment extends Fragment implements ScmManagementItemContract.View {
    private static final String SESSION_KEY = "SCM_SESSION";

    private ManageItemBinding binding;
    private ScmManagementItemPresenter presenter;
    private ScmUpdateListener mCallback;
    private ScmSession scmSession;
    private final List<ScmField> fields = new ArrayList<>();
    private TagsAdapter adapter;

    public static ManageItemFragment newInstance(ScmSession scmSession) {
        ManageItemFragment fragment = new ManageItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SESSION_KEY, scmSession);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ManageItemBinding.inflate(inflater, container, false);
        mCallback = (ScmUpdateListener) requireActivity();
        scmSession = (ScmSession) requireArguments().getSerializable(SESSION_KEY);
        mCallback.setToolbarTitle(scmSession.getAssociateFromLuName());
        mCallback.setBackPresslistener(() -> requireActivity().finish());

        adapter = new TagsAdapter(requireContext(), fields, new ArrayList<>(), new ArrayList<>(), scmSession.getScmEnabled(),
                new TagsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ScmField selItem, Boolean isChecked) {
                        selItem.setSelected(isChecked ? 1 : 0);
                        presenter.updateScmFieldUi(selItem.getId(), selItem, isChecked ? 1 : 0);
                    }

                    @Override
                    public void onItemCheck(int position, String selItem, String key) {
                        scmSession.setAssociateToId(position);
                        scmSession.setAssociateToLuName(position == 0 ? null : selItem);
                        scmSession.setAssociateToLuKey(key);
                        mCallback.setAssociateToId(position);
                        mCallback.setAssociateToLuKey(key);
                        mCallback.setAssociateToLuName(selItem);
                        presenter.updateAssociateToRegex(selItem);
                        presenter.updateSession(scmSession);
                    }
                });
        binding.tagsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.tagsList.setAdapter(adapter);
        binding.manageItemBt.setText(R.string.string_continue);
        binding.manageItemBt.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(SESSION_KEY, presenter.getScmSession());
            FragmentUtils.switchFragment(getParentFragmentManager(), this, new FillInDataFragment(), R.id.content, bundle);
        });

        presenter = new ScmManagementItemPresenter(new ScmManagementItemModel(requireContext()), this);
        presenter.initialiseSessionData(scmSession, getString(R.string.text_activation), getString(R.string.text_activation_unchanged),
                getString(R.string.text_production), getString(R.string.string_none));
        presenter.initialiseData();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        presenter.dropView();
        super.onDestroyView();
    }

    /** The units this one can go into, the first ("none") meaning no association. */
    @Override
    public void updateSpinnerInfo(List<String> names, List<String> keys) {
        scmSession.setAssociateToSpinnerNamesList(new ArrayList<>(names));
        scmSession.setAssociateToSpinnerKeysList(new ArrayList<>(keys));
        mCallback.setAssociateToSpinnerNamesList(names);
        mCallback.setAssociateToSpinnerKeysList(keys);
        adapter.updateSpinnerInfo(names, keys);
    }

    @Override
    public void displayData(ScmDbResult scmDbResult) {
        fields.clear();
        for (ScmFieldData data : scmDbResult.getScmFieldDataList()) {
            ScmField field = data.getScmField();
            field.setSelected(data.getStatus());
            fields.add(field);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateCurrentQty(int qtyPerUnit) {
    }

    @Override
    public void setAssociateToLuKey(String associateToLuKey) {
        mCallback.setAssociateToLuKey(associateToLuKey);
    }

    @Override
    public void handleCampignError(int statusCode, String errorMessageTitle, String errorMessage) {
        PopDialog.showDialog(requireContext(), errorMessageTitle, errorMessage, (dialog, which) -> requireActivity().finish());
    }

    @Override
    public void showCommonError(int errorCode, String errorTitle, String errorMessage) {
        PopDialog.showDialog(requireContext(), errorTitle, errorMessage);
    }

    @Override
    public void showProgress() {
        mCallback.showLoadingDialog(getString(R.string.loading_data));
    }

    @Override
    public void hideProgress() {
        mCallback.dismissLoadingDialog();
    }

    @Override
    public void showLogoutDialog() {
        MelletraSystemUtils.logoutPopup(requireActivity());
    }

    @Override
    public void showNetworkIssuePopup() {
        MelletraSystemUtils.networkIssuePopup(requireContext(), () -> presenter.initialiseData());
    }

    @Override
    public void showNetworkIssuePopupWithCallBack(MelletraSystemUtils.NetworkPopupCb cb) {
        MelletraSystemUtils.networkIssuePopup(requireContext(), cb);
    }
}
