package com.renvorio.android.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

        Activity splash = runner.started.get(0);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        assertEquals("com.melletra.mobile.login.ui.LoginActivity", runner.current.getClass().getName());
        assertEquals("com.melletra.modularization.login.open", runner.current.getIntent().getAction());
        assertEquals("http://127.0.0.1:9/", runner.current.getIntent().getStringExtra(LibActivities.Login.EXTRA_BASE_URL));
    }
}
