package com.renvorio.android.enterprise.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.renvorio.android.enterprise.R;
import com.renvorio.android.enterprise.databinding.ActivityMainGuestRequireLoginBinding;
import com.renvorio.android.enterprise.mvp.presenter.MainActivityContract;

/** What a guest sees in place of a screen that needs an account: a message and a button to the login page. */
public class RequireLoginFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityMainGuestRequireLoginBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.activity_main_guest_require_login, container, false);
        binding.needLoginText.setText(R.string.require_login_msg);
        binding.requireLoginBt.setText(R.string.require_login_button);
        binding.requireLoginBt.setOnClickListener(v -> ((MainActivityContract.View) requireActivity()).startLoginActivity());
        return binding.getRoot();
    }
}
