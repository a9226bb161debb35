package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.LoginRouter;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/** The login jobs, from the app's start through the login library's screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PASSWORD = "Secret123!";
    private ApiStandIn standIn;
    private AppRunner runner;

    @Before
    public void startAtTheLoginScreen() throws Exception {
        standIn = ApiStandIn.start();
        runner = new AppRunner(standIn.baseUrl());
        runner.launch();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private String loginToken() {
        return runner.app.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getString("userToken", null);
    }

    @Test
    public void passwordLoginHandsTheUserOverToTheMainScreen() {
        runner.logIn("scm@acme.example", PASSWORD);

        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
        assertEquals("scm@acme.example", SharedPreferencesHelper.getUserInfo().getEmail());
        assertEquals("Acme Brands", MainApplication.user.getCompany().getName());
        assertTrue(SharedPreferencesHelper.getToken().split("\\.").length == 3);
    }

    @Test
    public void wrongPasswordShowsTheServersLoginFailure() {
        runner.logIn("scm@acme.example", "wrong");

        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.login_failed))));
        assertEquals("com.melletra.mobile.login.ui.LoginActivity", runner.current.getClass().getName());
        assertNull(loginToken());
    }

    @Test
    public void anEmptyPasswordKeepsTheLoginButtonDisabled() {
        runner.type(R.id.username, "scm@acme.example");
        runner.type(R.id.password, "");

        assertFalse(runner.current.findViewById(R.id.login_button).isEnabled());
        runner.type(R.id.password, PASSWORD);
        assertTrue(runner.current.findViewById(R.id.login_button).isEnabled());
    }

    @Test
    public void theEndpointPickerChangesTheBaseUrlAndRestartsTheApp() {
        runner.click(R.id.endpoint_selector_button);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 1, 1);
        runner.pressDialogButton(DialogInterface.BUTTON_POSITIVE);

        String host = runner.app.getResources().getStringArray(R.array.server_host_name_list)[1];
        assertEquals("https://" + host, SharedPreferencesHelper.getDomain());
        Intent rebirth = runner.unresolved;
        assertEquals("com.jakewharton.processphoenix.ProcessPhoenix", rebirth.getComponent().getClassName());
    }

    @Test
    public void twoFactorCheckAsksForTheCodeAndRefusesAWrongOne() {
        runner.logIn("inspector@acme.example", PASSWORD);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.code2fa_input) != null));
        String code = ApiStandIn.totpNow("JBSWY3DPEHPK3PXP");
        runner.type(R.id.code2fa_input, code.equals("000000") ? "111111" : "000000");
        runner.click(R.id.verify);
        assertTrue(runner.await(() -> runner.screen().contains("The code is not valid.")));

        runner.type(R.id.code2fa_input, code);
        runner.click(R.id.verify);
        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
        assertEquals("inspector@acme.example", MainApplication.user.getEmail());
    }

    @Test
    public void twoFactorSetupShowsTheSecretAndCompletesWithItsCode() {
        runner.logIn("admin@acme.example", PASSWORD);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.get_started_button) != null));
        runner.click(R.id.get_started_button);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.key2fa) != null && !runner.text(R.id.key2fa).isEmpty()));
        String secret = runner.text(R.id.key2fa).replace(" ", "");
        runner.type(R.id.code2fa_input, ApiStandIn.totpNow(secret));
        runner.click(R.id.verify);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.continue_button) != null));
        runner.click(R.id.continue_button);

        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
        assertEquals(secret, standIn.user("admin@acme.example").get("totp_secret").getAsString());
    }

    @Test
    public void passwordResetSendsTheEmailToTheServer() {
        runner.click(R.id.forgot_password_text);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.email) != null));
        runner.type(R.id.email, "scm@acme.example");
        runner.click(R.id.reset_button);

        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.pwd_reset_msg))));
        assertEquals("scm@acme.example", standIn.passwordResets.get(0));
    }

    @Test
    public void singleSignOnReturnsThroughTheDeepLinkToTheMainScreen() throws Exception {
        runner.click(R.id.sso_bt);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.company_id) != null));
        runner.type(R.id.company_id, "acme");   // logs in with passwords
        runner.click(R.id.continue_button);
        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.no_sso))));
        runner.type(R.id.company_id, "globex");
        runner.click(R.id.continue_button);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.org) != null));
        runner.click(R.id.continue_button);
        assertTrue(runner.await(() -> runner.unresolved != null));

        // the browser: it opens the URL the app was given, and the identity provider sends it back to the app
        Intent browser = runner.unresolved;
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))));

        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
        assertEquals("manager@globex.example", MainApplication.user.getEmail());
    }

    @Test
    public void aSingleSignOnTokenTheServerRefusesShowsTheExpiredSession() {
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("auth://com.melletra.android.enterprise/?token=expired")));

        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.error_msg_login_expired))));
    }

    @Test
    public void aRoleOutsideTheSevenIsDeniedAndItsTokensRemoved() {
        runner.logIn("guest@acme.example", PASSWORD);

        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.app_access_denied))));
        assertTrue(runner.current instanceof LoginRouter);
        runner.pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        assertNull(loginToken());
        assertTrue(runner.current.isFinishing());
    }
}
