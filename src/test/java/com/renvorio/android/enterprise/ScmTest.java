package com.renvorio.android.enterprise;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.campaign.CampaignActivity;
import com.renvorio.android.enterprise.main.rangescanning.ManageItemFragment;
import com.renvorio.android.enterprise.main.rangescanning.NonRangeScanSummaryFragment;
import com.renvorio.android.enterprise.main.scmmanagement.SCMManagementActivity;
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** SCM management from the overview of "Warehouse audit": an item's or a unit's data, its scans and their upload. */
@RunWith(RobolectricTestRunner.class)
public class ScmTest {
    private ApiStandIn standIn;
    private AppRunner runner;

    @Before
    public void start() throws Exception {
        standIn = ApiStandIn.start();
        runner = new AppRunner(standIn.baseUrl());
        shadowOf(runner.app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void anItemsActivationGoesWithTwoCodesScannedAndUploaded() throws Exception {
        activateAnItem();
        startScanning();

        scan("WA00000001", "1 code scanned");
        scan("WA00000002", "2 codes scanned");
        runner.tap("Done");
        assertTrue(runner.await(() -> runner.screen().contains("WA00000002")));
        runner.tap("Upload");

        assertTrue(runner.await(() -> runner.screen().contains("Submitted")));
        assertEquals(1, standIn.scmCode("WA00000001").get("activation_status").getAsInt());
        assertEquals(1, standIn.scmCode("WA00000002").get("activation_status").getAsInt());
        assertEquals(0, standIn.scmCode("WA00000003").get("activation_status").getAsInt());
    }

    @Test
    public void codesLeftWithoutTheirUploadAreOfferedAgainWhenTheItemIsManagedNextTime() throws Exception {
        activateAnItem();
        startScanning();
        scan("WA00000001", "1 code scanned");
        for (int i = 0; i < 3; i++) {   // scanner, the item's data, the data to update: back on the overview
            runner.current.onBackPressed();
            runner.idle();
        }
        assertTrue(runner.await(() -> runner.current instanceof CampaignActivity));

        runner.tap(runner.app.getString(R.string.campaign_manage_item));
        assertTrue(runner.await(() -> runner.current instanceof SCMManagementActivity && content() instanceof NonRangeScanSummaryFragment
                && runner.screen().contains("1 code scanned") && runner.screen().contains("WA00000001")));
    }

    @Test
    public void aRangeOfCodesFromTheFirstToTheLastIsUploadedWithTheItemsActivation() throws Exception {
        activateAnItem();
        runner.click(R.id.switch_range_scan);
        startScanning();

        scanRange("WA00000003");
        assertTrue(runner.await(() -> runner.screen().contains("WA00000003")));
        scanRange("WA00000005");
        assertTrue(runner.await(() -> runner.screen().contains("3 codes in the range")));
        runner.tap("Submit");

        assertTrue(runner.await(() -> runner.screen().contains("Submitted")));
        assertEquals(List.of(0, 1, 1, 1, 0), List.of(2, 3, 4, 5, 6).stream()
                .map(i -> standIn.scmCode("WA0000000" + i).get("activation_status").getAsInt()).collect(Collectors.toList()));
    }

    @Test
    public void cartonsScannedIntoAPalletAreAssociatedToIt() throws Exception {
        scanCartonsInto("PA00000001", "CA00000001", "CA00000002");
        runner.tap("Upload");

        assertTrue(runner.await(() -> runner.screen().contains("Submitted")));
        assertArrayEquals(new String[]{"pallet", "PA00000001"}, standIn.scmAssociations.get("502/carton/CA00000001"));
        assertArrayEquals(new String[]{"pallet", "PA00000001"}, standIn.scmAssociations.get("502/carton/CA00000002"));
    }

    @Test
    public void aCartonAlreadyInAnotherPalletIsTheServersErrorAndStaysToUpload() throws Exception {
        scanCartonsInto("PA00000001", "CA00000003");
        runner.tap("Upload");

        assertTrue(runner.await(() -> "CA00000003 is already associated to Pallet PA00000002.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(runner.screen().contains("CA00000003"));
        assertArrayEquals(new String[]{"pallet", "PA00000002"}, standIn.scmAssociations.get("502/carton/CA00000003"));
    }

    @Test
    public void aCartonDeletedAfterTheServersErrorIsNotSentAgain() throws Exception {
        scanCartonsInto("PA00000001", "CA00000001", "CA00000003");
        runner.tap("Upload");
        assertTrue(runner.await(() -> "CA00000003 is already associated to Pallet PA00000002.".equals(ShadowToast.getTextOfLatestToast())));

        View carton = AppRunner.find(runner.current.getWindow().getDecorView(), "CA00000003");
        ((View) carton.getParent()).findViewById(R.id.delete).performClick();
        assertTrue(runner.await(() -> !runner.screen().contains("CA00000003")));
        runner.tap("Upload");

        assertTrue(runner.await(() -> runner.screen().contains("Submitted")));
        assertArrayEquals(new String[]{"pallet", "PA00000001"}, standIn.scmAssociations.get("502/carton/CA00000001"));
        assertArrayEquals(new String[]{"pallet", "PA00000002"}, standIn.scmAssociations.get("502/carton/CA00000003"));
    }

    @Test
    public void aScanOnlyUpdateGivesTheCartonsScannedWithNoParentTheBatchTyped() throws Exception {
        manage("Carton");
        check("Batch");
        runner.tap("Continue");
        assertTrue(runner.await(() -> runner.screen().contains("Batch")));
        View label = AppRunner.find(runner.current.getWindow().getDecorView(), "Batch");
        ((EditText) ((View) label.getParent()).findViewById(R.id.lv_scm_field)).setText("B-7");
        startScanning();
        scan("CA00000001", "1 code scanned");
        runner.tap("Done");
        assertTrue(runner.await(() -> runner.screen().contains("CA00000001")));
        runner.tap("Upload");

        assertTrue(runner.await(() -> runner.screen().contains("Submitted")));
        assertEquals("B-7", standIn.scmCode("CA00000001").getAsJsonObject("scm_data").get("batch").getAsString());
        assertNull(standIn.scmAssociations.get("502/carton/CA00000001"));
    }

    /** Manages cartons going into the pallet: scans the pallet, then the cartons, and opens the summary. */
    private void scanCartonsInto(String pallet, String... cartons) throws Exception {
        manage("Carton");
        View choice = AppRunner.find(runner.current.getWindow().getDecorView(), "PALLET");
        choice.performClick();
        runner.tap("Continue");
        assertTrue(runner.await(() -> runner.screen().contains("Associating to Pallet")));
        startScanning();

        AppRunner.showCamera(BarcodeFormat.QR_CODE, "HTTPS://ST4.CH/" + pallet);
        assertTrue(runner.await(() -> runner.screen().contains("Tap to scan a Pallet")));
        runner.tap("Tap to scan a Pallet");
        assertTrue(runner.await(() -> runner.screen().contains(pallet) && runner.screen().contains("Tap to scan a Carton")));
        for (int i = 0; i < cartons.length; i++) {
            scan(cartons[i], (i + 1) + (i == 0 ? " code scanned" : " codes scanned"));
        }
        runner.tap("Done");
        assertTrue(runner.await(() -> runner.screen().contains(pallet + " (" + cartons.length + ")")));
    }

    /** Opens "Warehouse audit" and the management of its unit (or its item): the unit's data to choose show. */
    private void manage(String unit) {
        runner.openCampaignShowing("scm@acme.example", "Warehouse audit", "Pallet label");
        assertTrue(runner.await(() -> runner.screen().contains(unit)));
        runner.tap(unit);
        assertTrue(runner.await(() -> runner.current instanceof SCMManagementActivity && content() instanceof ManageItemFragment
                && runner.screen().contains("Activation")));
    }

    /** The item of "Warehouse audit" is managed with its activation: its values show, with the range switch. */
    private void activateAnItem() {
        manage(runner.app.getString(R.string.campaign_manage_item));
        check("Activation");
        runner.tap("Continue");
        assertTrue(runner.await(() -> runner.screen().contains("Scan a range")));
    }

    /** Ticks the datum on the list of data to update. */
    private void check(String datum) {
        View title = AppRunner.find(runner.current.getWindow().getDecorView(), datum);
        ((View) title.getParent()).findViewById(R.id.choice).performClick();
        runner.idle();
    }

    @Test
    public void aQuickTagFromTheDrawerOpensTheItemWithTheDataItNamesAndUploadsIt() throws Exception {
        openQuickTag("https://acme.example/quick-tag?campaign=502&manage=Item&range_scan=0&lu=0&lu_value=&batch=B-42");
        assertTrue(runner.await(() -> runner.current instanceof SCMManagementActivity && runner.screen().contains("B-42")));
        startScanning();
        scan("WA00000004", "1 code scanned");
        runner.tap("Done");
        assertTrue(runner.await(() -> runner.screen().contains("WA00000004")));
        runner.tap("Upload");

        assertTrue(runner.await(() -> runner.screen().contains("Submitted")));
        assertEquals("B-42", standIn.scmCode("WA00000004").getAsJsonObject("scm_data").get("batch").getAsString());
    }

    @Test
    public void aCodeThatIsNoQuickTagLeavesTheQuickTagScannerLooking() throws Exception {
        openQuickTag("https://st4.ch/WA00000004");
        runner.pass(Duration.ofSeconds(2));
        assertTrue(runner.current instanceof SingleCodeScannerActivity);
    }

    /** Logged in, the user chooses Quick tag in the drawer with the code before the camera. */
    private void openQuickTag(String code) throws Exception {
        runner.launch();
        runner.logIn("scm@acme.example", "Secret123!");
        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
        AppRunner.showCamera(BarcodeFormat.QR_CODE, code);
        runner.chooseFromDrawer("Quick tag");
    }

    /** The user starts the scanner with the camera over a blank page (codes come before it when the screen asks). */
    private void startScanning() throws Exception {
        AppRunner.showCamera(null, null);
        runner.tap("Scan");
    }

    /** The camera sees the Melletra code: the user taps to scan (or the scanner goes on) until it is counted. */
    private void scan(String extendedId, String counted) throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "HTTPS://ST4.CH/" + extendedId);
        View overlay = runner.current.findViewById(R.id.non_range_rl);
        View tap = overlay.findViewById(R.id.tap_to_scan_container);
        if (tap.getVisibility() == View.VISIBLE) {
            overlay.findViewById(R.id.tap_to_scan).performClick();
        } else {
            runner.pass(Duration.ofSeconds(1));
        }
        assertTrue(runner.await(() -> runner.screen().contains(counted)));
    }

    /** The camera sees the Melletra code and the user taps to scan it as a range's first (or last) code. */
    private void scanRange(String extendedId) throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "HTTPS://ST4.CH/" + extendedId);
        assertTrue(runner.await(() -> runner.current.findViewById(R.id.range_rl).findViewById(R.id.tap_to_scan_container).getVisibility() == View.VISIBLE));
        runner.current.findViewById(R.id.range_rl).findViewById(R.id.tap_to_scan).performClick();
        runner.idle();
    }

    private Fragment content() {
        return ((FragmentActivity) runner.current).getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
