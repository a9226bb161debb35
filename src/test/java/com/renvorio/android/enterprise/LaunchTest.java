package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletra.mobile.common.actions.LibActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void withNoSavedUserTheLauncherHandsOverToTheLoginFlow() {
        AppRunner runner = new AppRunner("http://127.0.0.1:9/");
        runner.launch();

        assertTrue(runner.current instanceof SplashActivity);
        assertTrue(runner.current.isFinishing());
        assertEquals("com.melletra.modularization.login.open", runner.unresolved.getAction());
        assertEquals("http://127.0.0.1:9/", runner.unresolved.getStringExtra(LibActivities.Login.EXTRA_BASE_URL));
    }
}
