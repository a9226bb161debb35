package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;
import com.renvorio.android.enterprise.main.tasksv2.update.UpdateTasksScreen;
import com.renvorio.android.enterprise.model.RciUploadModel;
import com.renvorio.android.enterprise.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Tasks with an upload, from the tasks list of "Spring launch 2026": the form, its scans. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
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
    public void aBarcodeFieldTakesTheCodeTheCameraReads() throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "CASE-0042");
        scanCaseLabel();
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen
                && "CASE-0042".equals(runner.formField("Case label").getText().toString())));
    }

    @Test
    public void aPhoneWithALegacyCameraReadsThroughCameraApi1() throws Exception {
        runner.legacyCamera();
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "CASE-0043");
        scanCaseLabel();
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen
                && "CASE-0043".equals(runner.formField("Case label").getText().toString())));
    }

    @Test
    public void withoutACodeTheScannerKeepsLookingUntilTheUserGoesBack() throws Exception {
        AppRunner.showCamera(null, null);
        scanCaseLabel();
        runner.pass(Duration.ofSeconds(2));
        assertTrue(runner.current instanceof SingleCodeScannerActivity);

        runner.back();
        assertTrue(runner.current instanceof UpdateTasksScreen);
        assertEquals("", runner.formField("Case label").getText().toString());
    }

    @Test
    public void aFilledTaskWithTwoScannedCodesIsUploadedStoredAndInHistoryWithItsState() throws Exception {
        fillShipACase();
        scanCase("CASE00000001");
        scanCase("CASE00000002");
        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.task_done_message))));

        JsonObject upload = standIn.scmTasks.get("1").getAsJsonObject("upload");
        assertEquals("[\"CASE00000001\",\"CASE00000002\"]", upload.getAsJsonObject("constraints").get("shipment").toString());
        assertEquals("Rotterdam", upload.getAsJsonObject("scm_data").get("destination").getAsString());
        assertEquals("LABEL-7", standIn.scmCode("CASE00000002").getAsJsonObject("scm_data").get("case_label").getAsString());
        RciUploadModel stored = storedUploads().get(0);
        assertEquals("1", stored.getTaskId());
        assertNull(stored.getError());

        runner.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);   // "History": the task's screens close
        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
        runner.chooseFromDrawer("History");
        assertTrue(runner.await(() -> runner.screen().contains("Ship a case") && runner.screen().contains("Completed:")));
    }

    @Test
    public void requiredFieldsLeftEmptyAreNamedAndTheScannerWaits() {
        runner.openCampaignShowing("scm@acme.example", "Spring launch 2026", "Ship a case");
        runner.tap("Ship a case");
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen && runner.screen().contains("Case label")));
        runner.formField("Destination").setText("Rotterdam");
        runner.click(R.id.scan_bt);

        assertTrue(runner.screen().contains(runner.app.getString(R.string.msg_is_required, "Case label")));
        assertTrue(runner.current.findViewById(R.id.fields_list).isShown());
    }

    @Test
    public void aCodeOfAnotherCampaignIsRejected() throws Exception {
        runner.openCampaignShowing("scm@acme.example", "Spring launch 2026", "Ship a range");
        runner.tap("Ship a range");
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen && runner.screen().contains("Destination")));
        runner.formField("Destination").setText("Rotterdam");
        runner.click(R.id.scan_bt);

        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://st4.ch/AUDIT0000001");
        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.error_msg_not_belong_to_your_campaign))));
        assertTrue(standIn.scmTasks.isEmpty());
    }

    @Test
    public void anUploadWithoutNetworkIsKeptAndUploadedAgainFromHistory() throws Exception {
        fillShipACase();
        scanCase("CASE00000001");
        standIn.stop();
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://st4.ch/CASE00000002");
        assertTrue(runner.await(() -> !storedUploads().isEmpty()));
        RciUploadModel kept = storedUploads().get(0);
        assertEquals(-2, kept.getError().error_code);
        assertEquals("[CASE00000001, CASE00000002]", kept.getConstraints().get("shipment").toString());

        standIn.resume();
        for (int presses = 0; presses < 4 && !(runner.current instanceof MainActivity); presses++) {
            runner.back();
        }
        runner.chooseFromDrawer("History");
        assertTrue(runner.await(() -> runner.screen().contains("Ship a case")));
        runner.tap("Ship a case");
        runner.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(runner.await(() -> runner.screen().contains("Completed:")));
        assertEquals("[\"CASE00000001\",\"CASE00000002\"]",
                standIn.scmTasks.get("1").getAsJsonObject("upload").getAsJsonObject("constraints").get("shipment").toString());
    }

    /** "Ship a case" filled in (Case label scanned, Destination typed), and its scanner started. */
    private void fillShipACase() throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "LABEL-7");
        scanCaseLabel();
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen && "LABEL-7".equals(runner.formField("Case label").getText().toString())));
        runner.formField("Destination").setText("Rotterdam");
        runner.click(R.id.scan_bt);
    }

    /**
     * The camera sees the case's code until the scanner has taken it (it then says the code is already scanned, or the
     * task is uploaded); the user then takes the camera off the code and the notice goes.
     */
    private void scanCase(String extendedId) throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://st4.ch/" + extendedId);
        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.code_already_scanned))
                || !standIn.scmTasks.isEmpty() || !storedUploads().isEmpty()));
        AppRunner.showCamera(null, null);
        runner.pass(Duration.ofSeconds(3));
    }

    /** The uploads stored on the phone for the user, newest first. */
    private List<RciUploadModel> storedUploads() {
        AtomicReference<List<RciUploadModel>> uploads = new AtomicReference<>();
        Thread query = new Thread(() -> uploads.set(AppDatabase.getAppDatabase(runner.app).uploadDao().tasks("scm@acme.example")));
        query.start();
        try {
            query.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return uploads.get();
    }

    /** Opens "Ship a case" and taps the scan icon of its barcode field "Case label": the scanner shows. */
    private void scanCaseLabel() {
        runner.openCampaignShowing("scm@acme.example", "Spring launch 2026", "Ship a case");
        runner.tap("Ship a case");
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen && runner.screen().contains("Case label")));
        tapScanIcon(runner.formField("Case label"));
        assertTrue(runner.current instanceof SingleCodeScannerActivity);
    }

    /** The user taps the scan icon at the end of the text box. */
    private void tapScanIcon(EditText field) {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, field.getHeight() / 2f, 0);
        field.dispatchTouchEvent(up);
        runner.idle();
        runner.follow();
    }
}
