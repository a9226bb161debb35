package com.renvorio.android.enterprise;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.melletra.mobile.login.di.LocalKoinContext;
import com.renvorio.android.enterprise.multithreading.STTaskExecutor;
import com.renvorio.android.enterprise.room.AppDatabase;
import com.renvorio.android.enterprise.storage.SharedPreferencesHelper;

import kotlin.UninitializedPropertyAccessException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Starts the app as Android does (launcher from the manifest), follows the intents it sends, and reads the screen. */
public class AppRunner {
    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** The activities of the running test's "process" that are not destroyed yet. */
    private static final List<ActivityController<? extends Activity>> alive = new ArrayList<>();
    /** Every activity started, in order. */
    public final List<Activity> started = new ArrayList<>();
    /** The last intent the app sent that no activity of the app's process takes. */
    public Intent unresolved;

    // No test reaches the internet: every host but this machine goes through a proxy at 127.0.0.1:1, which refuses
    // at once, so calls such as the IP location lookup (ipinfo.io) fail fast and the app's error path runs.
    static {
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                boolean local = "localhost".equals(uri.getHost()) || "127.0.0.1".equals(uri.getHost());
                return List.of(local ? java.net.Proxy.NO_PROXY
                        : new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, IOException e) {
            }
        });
    }

    /**
     * Points the whole app at the API server at baseUrl (the one setting that every part reads) and creates the
     * manifest's content providers, as Android does when the app's process starts. What a previous test's "process"
     * left in static state (the login library's Koin singletons, the user) goes, as it would with a new process.
     */
    public AppRunner(String baseUrl) {
        androidPlatformForRetrofit();
        newProcess();
        device();
        app.getSharedPreferences("login_prefs", Context.MODE_PRIVATE).edit().putString("baseUrl", baseUrl).commit();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's hardware as Android reports it: a back camera of the FULL hardware level (camera "0"), a GPS fix in
     * Paris (the location provider on, with its last location), and an NFC reader.
     */
    private void device() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        gpsFix(app);
        // each activity's context has a LocationManager of its own under Robolectric: the phone's fix is in all of them
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, android.os.Bundle state) {
                gpsFix(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The GPS provider is on, and its last location is Paris, as the context's LocationManager reports them. */
    private static void gpsFix(Context context) {
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        paris.setAccuracy(5);
        paris.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.simulateLocation(paris);
    }

    /** A phone whose back camera is of the LEGACY hardware level (the code then uses camera API 1). */
    public void legacyCamera() {
        CameraCharacteristics legacy = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(legacy).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(legacy).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        ShadowCameraManager cameras = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        cameras.removeCamera("0");
        cameras.addCamera("0", legacy);
    }

    /** Drops what an earlier test's "process" left in static state: the login library's Koin, the user, the database. */
    public static void newProcess() {
        try {
            LocalKoinContext.INSTANCE.getKoinApplication().close();
        } catch (UninitializedPropertyAccessException firstStart) {
            // no earlier process
        }
        MainApplication.user = null;
        // the earlier test's screens go, and with them what they hold open (a camera delivering frames)
        for (ActivityController<? extends Activity> controller : alive) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished in its own way
            }
        }
        if (!alive.isEmpty()) {
            // what their cameras' last frames posted to the main thread goes with them, as with the process
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            org.robolectric.shadows.ShadowPausedLooper.resetLoopers();
        }
        alive.clear();
        // the earlier test's database work still queued on the app's disk thread runs first, on its own database
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        new STTaskExecutor().executeOnDiskIO(drained::countDown);
        try {
            drained.await(10, java.util.concurrent.TimeUnit.SECONDS);
            Field instance = AppDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            if (instance.get(null) != null) {
                ((AppDatabase) instance.get(null)).close();
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Retrofit picks its platform once, from java.vm.name: on Android ("Dalvik") it delivers callbacks on the main
     * thread. This host is a JVM, so Retrofit is shown the name Android gives while it makes that choice.
     */
    private static void androidPlatformForRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppRunner.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            current = controller.get();
            controllers.put(current, controller);
            alive.add(controller);
            started.add(current);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return follow();
    }

    /** Idles the main looper, giving background work (network, database) a moment to post back. */
    public void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app run, following the activities it starts and returning from those that finish themselves, until
     * the condition holds (at most 30 s). The app's clock goes on as the real one does (its delayed work runs).
     */
    public boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            long before = System.currentTimeMillis();
            idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - before));
            if (current.isFinishing() && started.indexOf(current) > 0) {
                returnFrom(current);
            }
            follow();
        }
        return true;
    }

    /** Starts the activities that the current one sent intents for, as Android would. */
    public Activity follow() {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            return current;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
        if (info == null || !app.getPackageName().equals(info.activityInfo.processName)) {
            // another app's, or one of this app's in another process (which this host doesn't run)
            unresolved = next;
            return current;
        }
        return start(next);
    }

    /** The back key: the activity finishes, and the one below gets its result and shows again, as on Android. */
    public Activity back() {
        current.onBackPressed();
        idle();
        returnFrom(current);
        return follow();
    }

    /** The finished activity's result goes to the one below, which shows again. */
    private void returnFrom(Activity finished) {
        int i = started.lastIndexOf(finished) - 1;
        while (started.get(i).isFinishing()) {
            i--;
        }
        Activity below = started.get(i);
        ActivityController<? extends Activity> controller = controllers.get(finished);
        controller.pause();
        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        current = below;
        controller.stop().destroy();
        alive.remove(controller);
        idle();
    }

    /**
     * What the device's camera sees from now on: a code of the format with the text, drawn by zxing core's writer
     * on a white page (null: a page without a code). The camera stand-ins read the picture named by camera.image.
     */
    public static void showCamera(BarcodeFormat format, String text) throws IOException, WriterException {
        showCamera(format, text, 800);
    }

    /** As above, on a page of the size (in the camera's pixels): a larger page holds the code closer to the camera. */
    public static void showCamera(BarcodeFormat format, String text, int size) throws IOException, WriterException {
        BufferedImage page = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_GRAY);
        BitMatrix code = format == null ? new BitMatrix(size) : new MultiFormatWriter().encode(text, format, size, size);
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                page.getRaster().setSample(x, y, 0, x < code.getWidth() && y < code.getHeight() && code.get(x, y) ? 0 : 255);
            }
        }
        File picture = File.createTempFile("camera", ".png");
        picture.deleteOnExit();
        ImageIO.write(page, "png", picture);
        System.setProperty("camera.image", picture.getPath());
    }

    /**
     * An NFC tag holding the text (an NDEF text record) is held to the phone: as Android does for the activity that
     * asked for tags while it shows (foreground dispatch), the tag is filled into the intent that activity gave, which
     * comes to it as a new intent.
     */
    public void holdTag(String text) {
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(app));
        assertTrue("the screen showing doesn't ask for NFC tags", nfc.getEnabledActivity() == current);
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", text))});
        Intent delivered = new Intent(shadowOf(nfc.getIntent()).getSavedIntent());
        delivered.fillIn(tag, 0);
        controllers.get(current).newIntent(delivered);
        idle();
    }

    /** Lets delayed work of the app's run, as time passes. */
    public void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        ActivityController<? extends Activity> controller = controllers.get(current);
        if (controller.get() != current) {
            current = controller.get();   // the activity recreated itself
            controllers.put(current, controller);
            started.add(current);
        }
        idle();
    }

    /** On the login screen: the user types the e-mail and password and taps Log in. */
    public void logIn(String email, String password) {
        type(R.id.username, email);
        type(R.id.password, password);
        click(R.id.login_button);
    }

    /** On the main screen: the user opens the drawer's item. */
    public void chooseFromDrawer(String item) {
        tapDrawerItem(item);
        idle();
        follow();
    }

    /** The tap on the drawer's item, before the app has run on. */
    public void tapDrawerItem(String item) {
        android.widget.ListView drawer = current.findViewById(R.id.left_drawer);
        for (int position = 1; position < drawer.getAdapter().getCount(); position++) {
            if (item.equals(drawer.getAdapter().getItem(position))) {
                drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
            }
        }
    }

    /** Logs in and opens the campaign until its tasks list shows the task. */
    public void openCampaignShowing(String email, String campaign, String task) {
        launch();
        logIn(email, "Secret123!");
        assertTrue(await(() -> screen().contains(campaign)));
        tap(campaign);
        assertTrue(await(() -> screen().contains(task)));
    }

    /** Taps the view that shows the text (or the nearest clickable view that holds it). */
    public Activity tap(String text) {
        View view = find(current.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
        return follow();
    }

    /** The view that shows the text, in the view or under it. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the logged-in user does on another device: a PATCH to the API with the app's stored token. */
    public static void patchAsUser(String url) throws IOException {
        Request request = new Request.Builder().url(url)
                .header("Authorization", "JWT " + SharedPreferencesHelper.getToken())
                .patch(RequestBody.create(new byte[0])).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Types into the view (the EditText of a TextInputLayout) as the user would. */
    public void type(int id, String text) {
        View view = current.findViewById(id);
        EditText edit = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        edit.setText(text);
        idle();
    }

    /** Clicks the view, lets the app work, and follows the activities it starts. */
    public Activity click(int id) {
        current.findViewById(id).performClick();
        idle();
        return follow();
    }

    /** The text box under the label on a task's form (FillTaskDataFragment's fields list). */
    public EditText formField(String label) {
        ViewGroup list = current.findViewById(R.id.fields_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.label_tv);
            if (shown != null && label.contentEquals(shown.getText())) {
                return list.getChildAt(i).findViewById(R.id.value_et);
            }
        }
        throw new AssertionError(label + " is not on the form");
    }

    public String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    /** Presses a button of the open dialog (DialogInterface.BUTTON_POSITIVE, …). */
    public Activity pressDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
        return follow();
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
