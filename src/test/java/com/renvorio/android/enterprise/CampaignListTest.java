package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melletra.standin.ApiStandIn;
import com.renvorio.android.enterprise.main.campaign.CampaignActivity;
import com.renvorio.android.enterprise.main.rangescanning.CampaignOverviewFragment;
import com.renvorio.android.enterprise.main.scmmanagement.SCMManagementActivity;
import com.renvorio.android.enterprise.main.tasksv2.TaskV2Fragment;
import com.renvorio.android.enterprise.main.tasksv2.update.UpdateTasksScreen;
import com.renvorio.android.enterprise.main.tasksv2.lookup.LookupScreen;
import com.renvorio.android.enterprise.room.Campaign;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The campaign list's rules, after a real login: it shows the server's campaigns; none, or exactly one. */
@RunWith(RobolectricTestRunner.class)
public class CampaignListTest {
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
    }

    /** Logs in as the SCM user and opens "Spring launch 2026" until its tasks list shows the task. */
    private void openSpringLaunchShowing(String task) {
        runner.openCampaignShowing("scm@acme.example", "Spring launch 2026", task);
    }

    @Test
    public void aCompanyWithoutCampaignsShowsTheEmptyView() {
        logInAs("manager@globex.example");

        assertTrue(runner.await(() -> runner.current instanceof MainActivity
                && runner.screen().contains(runner.app.getString(R.string.empty_list_campaigns))));
    }

    @Test
    public void exactlyOneCampaignOpensByItself() throws Exception {
        // the user's session was switched to Initech, which has one campaign, before the app starts
        logInAs("scm@acme.example");
        assertTrue(runner.await(() -> runner.current instanceof MainActivity));
        AppRunner.patchAsUser(standIn.baseUrl() + "api/v2/me/memberships/102/switch/");
        runner.current.recreate();

        assertTrue(runner.await(() -> opened() != null));
        assertEquals("Initech cartons", ((Campaign) opened().getSerializableExtra("CampaignListFragment")).getName());
    }

    private Intent opened() {
        Intent last = runner.unresolved != null ? runner.unresolved : runner.current.getIntent();
        return last != null && last.getComponent() != null
                && last.getComponent().getClassName().endsWith(".CampaignActivity") ? last : null;
    }

    @Test
    public void openingACampaignLoadsItAndShowsItsOverviewOrItsTasks() {
        logInAs("scm@acme.example");
        assertTrue(runner.await(() -> runner.screen().contains("Warehouse audit")));

        runner.tap("Warehouse audit");
        assertTrue(runner.await(() -> content(runner.current) instanceof CampaignOverviewFragment));
        assertTrue(runner.await(() -> runner.screen().contains("Pallet label")));
        // its logistic units, from the campaign's SCM fields: archived fields and fields that are no unit are left out
        assertTrue(runner.await(() -> runner.screen().contains("Carton")));
        assertTrue(runner.screen().indexOf("Pallet") < runner.screen().indexOf("Carton"));
        assertTrue(!runner.screen().contains("Old crate") && !runner.screen().contains("Batch"));
        // a unit's button opens its SCM session (kept in the database) on its screen, which asks for the camera
        runner.tap("Carton");
        assertTrue(runner.await(() -> runner.current instanceof SCMManagementActivity
                && runner.screen().contains(runner.app.getString(R.string.camera_permissions_title))));
        runner.pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(runner.await(() -> runner.current instanceof CampaignActivity));
        runner.back();

        runner.tap("Spring launch 2026");
        assertTrue(runner.await(() -> content(runner.current) instanceof TaskV2Fragment));
        assertTrue(runner.await(() -> runner.screen().contains("Check the label") && runner.screen().contains("Tag a pallet")));
    }

    @Test
    public void pullingTheTasksListReloadsTheCampaignAndAServerErrorLeadsBackToTheList() throws Exception {
        openSpringLaunchShowing("Tag a pallet");
        Activity campaign = runner.current;

        // on another device, the user switched to Initech, which this campaign is not part of
        AppRunner.patchAsUser(standIn.baseUrl() + "api/v2/me/memberships/102/switch/");
        pullToRefresh(campaign);

        assertTrue(runner.await(() -> runner.screen().contains(runner.app.getString(R.string.campaign_does_not_exist))));
        runner.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(campaign.isFinishing());
    }

    @Test
    public void aFailedRefreshThatReturnsAfterTheListWasLeftIsDropped() throws Exception {
        logInAs("scm@acme.example");
        assertTrue(runner.await(() -> runner.screen().contains("Warehouse audit")));

        // the list is pulled with the network gone, and the user opens History before the failure comes back
        standIn.stop();
        pullToRefresh(runner.current);
        runner.tapDrawerItem("History");
        ((FragmentActivity) runner.current).getSupportFragmentManager().executePendingTransactions();

        runner.idle();
        assertTrue(runner.screen().contains(runner.app.getString(R.string.history_tab_lookups)));
    }

    @Test
    public void aTaskNeedingAuthOpticsIsGreyedOutOnAPhoneTheCompatibilityListLacks() {
        ShadowBuild.setModel("Unlisted phone");
        openSpringLaunchShowing("Check the label");

        assertEquals(runner.app.getColor(R.color.pure_white_80percent), opaqueLayerOf("Check the label"));
        assertEquals(runner.app.getColor(R.color.transparent), opaqueLayerOf("Tag a pallet"));
    }

    @Test
    public void tappingALookupTaskOpensItsLookupScreen() {
        openSpringLaunchShowing("Tag a pallet");

        runner.tap("Tag a pallet");
        assertTrue(runner.await(() -> runner.current instanceof LookupScreen && runner.screen().contains("Tag a pallet")));
    }

    @Test
    public void tappingATaskWithAnUploadOpensItsFormToFill() {
        shadowOf(runner.app).grantPermissions(Manifest.permission.CAMERA);
        openSpringLaunchShowing("Ship a case");

        runner.tap("Ship a case");
        assertTrue(runner.await(() -> runner.current instanceof UpdateTasksScreen && runner.screen().contains("Destination")));
    }

    /** The user pulls the screen's list down (its SwipeRefreshLayout's listener, as the gesture calls it). */
    private static void pullToRefresh(Activity activity) throws ReflectiveOperationException {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private int opaqueLayerOf(String task) {
        RecyclerView list = runner.current.findViewById(R.id.tasks_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (task.contentEquals(((TextView) item.findViewById(R.id.campaign_name)).getText())) {
                return ((ColorDrawable) item.findViewById(R.id.opaque_layer).getBackground()).getColor();
            }
        }
        throw new AssertionError(task + " is not listed");
    }

    private static Object content(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
