package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.simplecodescanner.SingleCodeScannerActivity;
import com.renvorio.android.enterprise.main.tasksv2.lookup.DBLookupResultBean;
import com.renvorio.android.enterprise.main.tasksv2.lookup.LookupScreen;
import com.renvorio.android.enterprise.multithreading.STTaskExecutor;
import com.renvorio.android.enterprise.room.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Lookup tasks of "Spring launch 2026": a code read by the camera, or an NFC tag, looked up, and its result page. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    private static final String USER = "scm@acme.example";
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
    public void aPalletCodeReadByTheCameraShowsItsProductAndIsStoredForHistory() throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://qr1.ch/7A3K9Q2M5T8W1X4Z6B0C");
        scan("Tag a pallet");
        assertTrue(runner.await(() -> runner.screen().contains("Quick scan result")));
        String page = resultPage();
        for (String shown : new String[]{"Quick scan result", "Result", "Active", "SW-330", "24 bottles, 10.05 kg", "B-2026-03-A", "SN-000101", "Ready to ship", "Yes"}) {
            assertTrue(shown + " is not on the page:\n" + page, page.contains(shown));
        }

        List<DBLookupResultBean> stored = stored();
        assertEquals(1, stored.size());
        assertEquals("QUICK_SCAN", stored.get(0).getScanResultType());
        assertEquals("Active", stored.get(0).getScanResultText());
        assertEquals("Tag a pallet", stored.get(0).getTask().getName());
    }

    @Test
    public void anUnknownCodeIsNotFoundAndTheUserCanScanAgain() throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://qr1.ch/0000000000UNKNOWN000");
        scan("Tag a pallet");
        assertTrue(runner.await(() -> runner.screen().contains("Code not found")));
        assertTrue(runner.screen().contains("https://qr1.ch/0000000000UNKNOWN000"));
        assertEquals(0, stored().size());

        runner.tap("Scan again");
        assertTrue(runner.screen().contains("Tap to scan"));
    }

    @Test
    public void aBlacklistedPalletsNfcTagSaysToKeepItBack() throws Exception {
        runner.openCampaignShowing(USER, "Spring launch 2026", "Check a tag");
        runner.tap("Check a tag");
        assertTrue(runner.await(() -> runner.current instanceof LookupScreen && runner.screen().contains("Hold the phone to the tag")));

        runner.holdTag("9C2E4G6I8K0M1O3Q5S7U");
        assertTrue(runner.await(() -> runner.screen().contains("NFC tag result")));
        String page = resultPage();
        for (String shown : new String[]{"Blacklisted", "Sparkling water 330 ml", "B-2026-02-C", "suspicious", "No: keep the pallet back"}) {
            assertTrue(shown + " is not on the page:\n" + page, page.contains(shown));
        }
        assertEquals("NFC", stored().get(0).getScanResultType());
    }

    @Test
    public void historyListsTheLookupWithItsResultPage() throws Exception {
        AppRunner.showCamera(BarcodeFormat.QR_CODE, "https://qr1.ch/4F8H2J6L0N3P5R7T9V1X");
        scan("Tag a pallet");
        assertTrue(runner.await(() -> runner.screen().contains("Quick scan result")));
        for (int presses = 0; presses < 4 && !(runner.current instanceof MainActivity); presses++) {
            runner.back();
        }

        runner.chooseFromDrawer("History");
        runner.tap(runner.app.getString(R.string.history_tab_lookups));
        assertTrue(runner.await(() -> runner.screen().contains("Tag a pallet") && runner.screen().contains("Inactive")));

        runner.tap("Tag a pallet");
        assertTrue(runner.await(() -> resultPage().contains("SN-000102")));
    }

    /** Opens the quick-scan task and taps "Tap to scan": the camera reads a code for it. */
    private void scan(String task) {
        runner.openCampaignShowing(USER, "Spring launch 2026", task);
        runner.tap(task);
        assertTrue(runner.await(() -> runner.current instanceof LookupScreen && runner.screen().contains("Tap to scan")));
        runner.tap("Tap to scan");
        assertTrue(runner.current instanceof SingleCodeScannerActivity);
    }

    /** What the result page shows as the user scrolls its list from the top to the end. */
    private String resultPage() {
        RecyclerView list = runner.current.findViewById(R.id.list);
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            runner.idle();
            page.append(runner.screen());
        }
        return page.toString();
    }

    /** The user's lookups stored for History, once the app's disk work is done (Room refuses the main thread). */
    private List<DBLookupResultBean> stored() throws Exception {
        CountDownLatch written = new CountDownLatch(1);
        new STTaskExecutor().executeOnDiskIO(written::countDown);
        assertTrue(written.await(10, TimeUnit.SECONDS));
        return Executors.newSingleThreadExecutor().submit(() ->
                AppDatabase.getAppDatabase(runner.app).lookupResultDao().getAll(USER)).get();
    }
}
