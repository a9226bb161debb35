package com.renvorio.android.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android does (launcher from the manifest), follows the intents it sends, and reads the screen. */
public class AppRunner {
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    /** The last intent the app sent that no activity of the manifest takes. */
    public Intent unresolved;

    /** Points the whole app at the API server at baseUrl: the one setting that every part reads. */
    public AppRunner(String baseUrl) {
        app.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).edit().putString("baseUrl", baseUrl).commit();
    }

    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return follow();
    }

    /** Idles the main looper and lets background work (network, database) land, a bounded number of rounds. */
    public void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activities that the current one sent intents for, as Android would. */
    public Activity follow() {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            return current;
        }
        if (app.getPackageManager().resolveActivity(next, 0) == null) {
            unresolved = next;
            return current;
        }
        return start(next);
    }

    /** The activity showing, its visible texts and those of an open dialog. */
    public String screen() {
        StringBuilder out = new StringBuilder(current.getClass().getName()).append('\n');
        texts(current.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
