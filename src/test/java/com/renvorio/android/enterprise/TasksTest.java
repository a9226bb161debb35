package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;
import com.renvorio.android.enterprise.main.tasksv2.update.UpdateTasksScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
