package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.melletra.mobile.android_api.model.auth.AuthResult;
import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.auth.AuthenticateScanningFragment;
import com.renvorio.android.enterprise.main.authcodescanner.AuthCodeScannerActivity;
import com.renvorio.android.enterprise.main.quickscan.QuickScanFragment;
import com.renvorio.android.enterprise.main.tasksv2.lookup.LookupScreen;
import com.renvorio.android.enterprise.main.tasksv2.models.Task;
import com.renvorio.android.enterprise.main.tasksv2.update.UpdateTasksScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Authentication scans: the camera reads a code with a secure graphic, its capture goes to the server for a verdict. */
@RunWith(RobolectricTestRunner.class)
public class AuthScanTest {
    private static final String GENUINE = "ACME2026AA01C6OW084G0000000001";
    private static final String NOT_GENUINE = "ACME2026AA01C6OW084G0000000002";
    private static final String OTHER_COMPANYS = "INIT2026AA01C6OW084G0000000003";

    private ApiStandIn standIn;
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        standIn = ApiStandIn.start();
        runner = new AppRunner(standIn.baseUrl());
        shadowOf(runner.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aSingleAuthScanBringsTheServersVerdictToTheLookupPage() throws Exception {
        showCode(NOT_GENUINE);
        Activity scanner = startSingleAuthScan();
        assertTrue(awaitInTime(scanner::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        AuthResult verdict = (AuthResult) shadowOf(scanner).getResultIntent().getSerializableExtra("auth_result");
        assertEquals("fail", verdict.getResult());
        assertEquals(NOT_GENUINE, lastScan().get("extended_id").getAsString());
        assertTrue(runner.await(() -> runner.current instanceof LookupScreen && runner.screen().contains("fail")));
    }

    @Test
    public void aLookupOnAPhoneThatCantAuthenticateShowsTheCodesStatus() throws Exception {
        ShadowBuild.setModel("Unlisted phone");
        showCode(GENUINE);
        runner.openCampaignShowing("scm@acme.example", "Spring launch 2026", "Check the label");
        runner.tap("Check the label");
        assertTrue(runner.await(() -> runner.current instanceof LookupScreen && runner.screen().contains("Tap to scan")));
        runner.tap("Tap to scan");
        assertTrue(runner.await(() -> runner.screen().contains("Quick scan result") && runner.screen().contains("Active")));
        assertEquals("48.8566", lastScan().get("latitude").getAsString());   // where the phone is
    }

    @Test
    public void theCampaignOverviewsAuthScanShowsAGenuineVerdictInGreenAndScansAgain() throws Exception {
        showCode(GENUINE);
        authenticateFromTheOverview();
        assertEquals("ok", verdictShown().getText().toString());
        assertEquals(color(R.color.grass_green), verdictShown().getCurrentTextColor());
        assertTrue(runner.screen().contains("Serial number: SN-2026-0001"));

        runner.tap("Scan again");
        assertTrue(pageShown() instanceof AuthenticateScanningFragment);
        runner.back();   // the scan page closes the campaign
        assertTrue(runner.current instanceof MainActivity);
    }

    @Test
    public void aNotGenuineCodesVerdictIsShownInRed() throws Exception {
        showCode(NOT_GENUINE);
        authenticateFromTheOverview();
        assertEquals("fail", verdictShown().getText().toString());
        assertEquals(color(R.color.bright_red), verdictShown().getCurrentTextColor());
        assertEquals("fail", lastScan().get("result").getAsString());
    }

    @Test
    public void anotherCompanysCodeIsNotFound() throws Exception {
        showCode(OTHER_COMPANYS);
        runner.openCampaignShowing("scm@acme.example", "Warehouse audit", "Authenticate");
        runner.tap("Authenticate");
        assertTrue(awaitInTime(() -> runner.screen().contains("Code not found")));
        assertTrue(standIn.authScans.isEmpty());
    }

    @Test
    public void aCodeTooLargeInTheFrameAsksTheUserToMoveAway() throws Exception {
        ShadowBuild.setModel("No optics phone");   // its camera without the optics, whose frame the code then fills
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://st4.ch/Q/" + GENUINE, 1080);
        runner.openCampaignShowing("scm@acme.example", "Warehouse audit", "Authenticate");
        runner.tap("Authenticate");
        assertTrue(awaitInTime(() -> runner.screen().contains(runner.app.getString(R.string.move_away))));
    }

    @Test
    public void aPhoneTheCompatibilityListDoesNotKnowSendsTheCodeWithoutACapture() throws Exception {
        ShadowBuild.setModel("Unlisted phone");
        showCode(GENUINE);
        authenticateFromTheOverview();
        assertEquals("unsupported-phone", lastScan().get("kind").getAsString());
        assertEquals("Active", verdictShown().getText().toString());
    }

    @Test
    public void theCampaignOverviewsQuickScanShowsTheCodesStatus() throws Exception {
        showCode(GENUINE);
        runner.openCampaignShowing("scm@acme.example", "Warehouse audit", "Quick scan");
        runner.tap("Quick scan");
        assertTrue(awaitInTime(() -> runner.screen().contains("Quick scan result")));
        assertEquals("Active", verdictShown().getText().toString());
        assertEquals("unsupported-phone", lastScan().get("kind").getAsString());
        AppRunner.showCamera(null, null);
        runner.current.onBackPressed();   // the result page goes back to scanning
        runner.idle();
        assertTrue(pageShown() instanceof QuickScanFragment);
    }

    @Test
    public void aHybridScanUploadsTheAuthenticatedCodeWithTheTasksData() throws Exception {
        showCode(GENUINE);
        runner.openCampaignShowing("scm@acme.example", "Spring launch 2026", "Verify a bottle");
        runner.tap("Verify a bottle");
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen && runner.screen().contains("Batch")));
        runner.formField("Batch").setText("B-17");
        runner.click(R.id.scan_bt);

        assertTrue(awaitInTime(() -> !standIn.scmUploads.isEmpty()));
        JsonObject upload = standIn.scmUploads.get(0);
        assertEquals(GENUINE, upload.getAsJsonObject("constraints").getAsJsonArray("bottle").get(0).getAsString());
        assertEquals("B-17", upload.getAsJsonObject("scm_data").get("batch").getAsString());
        assertTrue(awaitInTime(() -> runner.current.findViewById(R.id.fields_list) != null));   // the task's form again
    }

    /** The camera sees the code of the extended id, as printed: an ST link in a QR code. */
    private static void showCode(String extendedId) throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://st4.ch/Q/" + extendedId);
    }

    /** On the lookup page of "Check the label", the user taps to scan: AuthCodeScannerActivity, single scan. */
    private Activity startSingleAuthScan() {
        runner.openCampaignShowing("scm@acme.example", "Spring launch 2026", "Check the label");
        runner.tap("Check the label");
        assertTrue(runner.await(() -> runner.current instanceof LookupScreen && runner.screen().contains("Tap to scan")));
        runner.tap("Tap to scan");
        assertTrue(runner.current instanceof AuthCodeScannerActivity);
        return runner.current;
    }

    /** "Warehouse audit" shows its overview: its Authenticate button scans, and the result page shows the verdict. */
    private void authenticateFromTheOverview() {
        runner.openCampaignShowing("scm@acme.example", "Warehouse audit", "Authenticate");
        runner.tap("Authenticate");
        assertTrue(awaitInTime(() -> runner.screen().contains("Authentication result")));
    }

    private Fragment pageShown() {
        return ((FragmentActivity) runner.current).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private TextView verdictShown() {
        return runner.current.findViewById(R.id.txt_description);
    }

    private int color(int id) {
        return ContextCompat.getColor(runner.app, id);
    }

    private JsonObject lastScan() {
        return standIn.authScans.get(standIn.authScans.size() - 1);
    }

    /** Lets the app run as time passes (the camera's frames, the location check's timer) until the condition holds. */
    private boolean awaitInTime(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            runner.pass(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }
}
