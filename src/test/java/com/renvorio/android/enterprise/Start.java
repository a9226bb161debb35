package com.renvorio.android.enterprise;

import com.melletra.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the program under Robolectric from the manifest's launcher and prints the
 * screen it shows. It points the app at -Dapi.url, or at the API stand-in (stubs/server) that it starts on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String url = System.getProperty("api.url");
        ApiStandIn standIn = url == null ? ApiStandIn.start() : null;
        AppRunner runner = new AppRunner(url != null ? url : standIn.baseUrl());
        runner.launch();
        System.out.println(runner.screen());
        if (runner.unresolved != null) {
            System.out.println("sent: " + runner.unresolved.getAction() + " " + runner.unresolved.getExtras());
        }
    }
}
