package com.renvorio.android.enterprise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the program under Robolectric from the manifest's launcher and prints the
 * screen it shows. The API address comes from -Dapi.url (default: the local stand-in's).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        AppRunner runner = new AppRunner(System.getProperty("api.url", "http://127.0.0.1:8765/"));
        runner.launch();
        System.out.println(runner.screen());
        if (runner.unresolved != null) {
            System.out.println("sent: " + runner.unresolved.getAction() + " " + runner.unresolved.getExtras());
        }
    }
}
