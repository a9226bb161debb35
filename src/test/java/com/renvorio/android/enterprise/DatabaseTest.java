package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvorio.android.enterprise.model.ScmField;
import com.renvorio.android.enterprise.multithreading.STTaskExecutor;
import com.renvorio.android.enterprise.mvp.model.TasksV2ListModel;
import com.renvorio.android.enterprise.room.AppDatabase;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.room.ScmFieldData;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** Room refuses the main thread: runs the work on a background thread and waits for its result. */
    private static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void logoutWipeDropsTheTokenAndEmptiesWhatTheDaosStored() throws Exception {
        AppRunner.newProcess();
        AppDatabase db = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        SharedPreferencesHelper.setToken("jwt-token");
        Campaign campaign = new Campaign();
        campaign.set_id(7);
        campaign.setName("Spring campaign");
        ScmField field = new ScmField();
        field.setKey("batch");
        ScmFieldData fieldData = new ScmFieldData();
        fieldData.setCampaignId("7");
        fieldData.setScmField(field);
        inBackground(() -> { db.campaignDao().insertAll(Collections.singletonList(campaign));
            db.scmDao().insertAll(Collections.singletonList(fieldData)); return null; });
        assertEquals(1, inBackground(() -> db.campaignDao().getAllAvailableCampaigns()).size());
        assertEquals("batch", inBackground(() -> db.scmDao().getScmFieldsByCampaignId("7")).get(0).getScmField().getKey());

        new TasksV2ListModel(RuntimeEnvironment.getApplication()).wipeTokenAndDb();
        CountDownLatch cleared = new CountDownLatch(1); // the model's disk-IO work runs in order: wait for it
        new STTaskExecutor().executeOnDiskIO(cleared::countDown);
        assertTrue(cleared.await(10, TimeUnit.SECONDS));
        assertNull(SharedPreferencesHelper.getToken());
        assertEquals(0, inBackground(() -> db.campaignDao().getAllAvailableCampaigns()).size());
        assertEquals(0, inBackground(() -> db.scmDao().getScmFieldsByCampaignId("7")).size());
    }
}
