package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.SettingsFragment;
import com.renvorio.android.enterprise.main.WebActivity;
import com.renvorio.android.enterprise.main.campaign.CampaignListFragment;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen's jobs after a real login against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ApiStandIn standIn;
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        standIn = ApiStandIn.start();
        runner = new AppRunner(standIn.baseUrl());
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private void logInAs(String email) {
        runner.launch();
        runner.logIn(email, "Secret123!");
        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
    }

    private List<String> menu() {
        ListView drawer = runner.current.findViewById(R.id.left_drawer);
        List<String> items = new ArrayList<>();
        for (int i = 1; i < drawer.getAdapter().getCount(); i++) {
            items.add((String) drawer.getAdapter().getItem(i));
        }
        return items;
    }

    private void choose(String item) {
        runner.chooseFromDrawer(item);
    }

    private Object content() {
        return ((FragmentActivity) runner.current).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void theDrawerShowsTheRolesMenuAndMyTasksIsTheLandingScreen() {
        logInAs("scm@acme.example");

        assertEquals(List.of("My tasks", "History", "Quick tag", "Switch companies", "Settings", "Log out"), menu());
        assertTrue(content() instanceof CampaignListFragment);
        assertEquals("My tasks", runner.text(R.id.title));
        assertTrue(runner.await(() -> runner.screen().contains("Spring launch 2026") && runner.screen().contains("Warehouse audit")));
        assertEquals("robolectric", standIn.deviceData.get(0).get("model_number").getAsString());
    }

    @Test
    public void logoutWipesTheTokensAndReturnsToTheLoginFlow() {
        logInAs("scm@acme.example");
        choose("Log out");

        assertTrue(runner.await(() -> runner.current.getClass().getSimpleName().equals("LoginActivity")));
        assertNull(SharedPreferencesHelper.getUserInfo());
        assertNull(runner.app.getSharedPreferences("login_prefs", 0).getString("userToken", null));
    }

    @Test
    public void anApiVersionTheServerNoLongerSupportsForcesTheUpdate() {
        standIn.supportedApiVersions.remove(2);   // 112, the app's
        logInAs("scm@acme.example");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(runner.await(dialog::isShowing));
        assertEquals(runner.app.getString(R.string.txt_title_update), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void anOlderSupportedApiVersionOffersTheUpdate() {
        JsonArray versions = standIn.supportedApiVersions;
        versions.add(113);
        logInAs("scm@acme.example");

        assertTrue(runner.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Button cancel = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(runner.app.getString(R.string.string_cancel), cancel.getText().toString());
    }

    @Test
    public void settingsOpenTheEulaAndApplyAChosenLanguage() {
        logInAs("scm@acme.example");
        choose("Settings");
        assertTrue(content() instanceof SettingsFragment);

        runner.click(R.id.menu_eula);
        assertTrue(runner.current instanceof WebActivity);
        assertTrue(runner.screen().contains(runner.app.getString(R.string.about_eula)));
        runner.back();

        runner.click(R.id.menu_languages);
        runner.current.findViewById(R.id.rb_fr).performClick();
        runner.back();
        runner.pass(Duration.ofSeconds(2));
        assertEquals("fr", runner.current.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void afterALanguageChangeTheSettingsShowAgain() {
        logInAs("scm@acme.example");
        choose("Settings");
        runner.click(R.id.menu_languages);
        runner.current.findViewById(R.id.rb_fr).performClick();
        runner.back();
        runner.pass(Duration.ofSeconds(2));

        assertTrue(content() instanceof SettingsFragment);
        assertEquals(runner.current.getString(R.string.title_settings), runner.text(R.id.title));
    }

    @Test
    public void switchingCompanyReloadsTheUserAndAnInvitationCanBeJoined() {
        logInAs("scm@acme.example");
        choose("Switch companies");
        assertTrue(runner.await(() -> {
            ListView list = runner.current.findViewById(R.id.tab_companies);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        }));

        ListView companies = runner.current.findViewById(R.id.tab_companies);
        companies.getAdapter().getView(1, null, companies).findViewById(R.id.tab_companies_list_company_item).performClick();
        assertTrue(runner.await(() -> "Initech Packaging".equals(MainApplication.user.getCompany().getName())));
        assertEquals("Initech Packaging", SharedPreferencesHelper.getUserInfo().getCompany().getName());

        ((ViewPager2) runner.current.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.invite_join) != null));
        runner.click(R.id.invite_join);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.invite_join) == null));
    }

    @Test
    public void switchingToASingleSignOnCompanyWarnsAndLogsOutForANewLogin() throws Exception {
        logInAs("scm@acme.example");
        // the invitation to Globex (single sign-on) was accepted on another device
        AppRunner.patchAsUser(standIn.baseUrl() + "api/v2/me/memberships/103/accept/");
        choose("Switch companies");
        assertTrue(runner.await(() -> {
            ListView list = runner.current.findViewById(R.id.tab_companies);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        }));

        ListView companies = runner.current.findViewById(R.id.tab_companies);
        companies.getAdapter().getView(2, null, companies).findViewById(R.id.tab_companies_list_company_item).performClick();
        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.warning_switch_sso_text))));
        runner.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertTrue(runner.await(() -> runner.current.getClass().getSimpleName().equals("LoginActivity")));
        assertNull(SharedPreferencesHelper.getUserInfo());
    }
}
