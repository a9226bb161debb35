package com.renvorio.android.enterprise;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.renvorio.android.enterprise.base.BaseActivity;
import com.renvorio.android.enterprise.databinding.ActivityLanguagesBinding;
import com.renvorio.android.enterprise.defs.Languages;
import com.renvorio.android.enterprise.mvp.model.CommonDataRepo;
import com.renvorio.android.enterprise.util.AnalyticsHelper;

public class LanguagesActivity extends BaseActivity {

    ActivityLanguagesBinding binding;
    CommonDataRepo repo;
    int savedLanguageID = 0;
    boolean isNeedRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_languages);
        repo = new CommonDataRepo(this);

        binding.toolbarHomeContainer.titleText.setText(R.string.preference_txt_lang);
        binding.toolbarHomeContainer.commonToolbar.setNavigationOnClickListener(v -> onBackPressed());
        savedLanguageID = Languages.getFromVal(repo.getLanguage()).getResId();
        binding.languages.check(savedLanguageID);
        binding.languages.setOnCheckedChangeListener((group, checkedId) -> {
            isNeedRefresh = savedLanguageID != checkedId;

            repo.setLanguage(Languages.getFromResId(checkedId).getValue());
        });

        AnalyticsHelper.reportScreenView(this, "languages");
    }

    private void restartSettingsMode() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isNeedRefresh) {
            restartSettingsMode();
        }

        super.onBackPressed();
    }
}
