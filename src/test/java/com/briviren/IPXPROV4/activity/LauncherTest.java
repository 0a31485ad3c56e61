/*
 * Shared harness that starts DeviceManagerActivity through Robolectric, reads the Cordova web view
 * by reflection and calls the nativeSDK plugin as a page would, with Reply recording the answers.
 * Because the app works on its own threads, the helpers poll with await and drain the main looper
 * after each step. Screens that the plugin starts for a result are built from the intent it
 * issued, tracked, and destroyed together with the launcher after each test. startLauncher must
 * run first, because the other helpers use launcher and appView.
 */
package com.briviren.IPXPROV4.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.briviren.IPXPROV4.base.MyApplication;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the launcher as the system does and calls the nativeSDK plugin as the pages do. */
public abstract class LauncherTest {
    /**
     * The page the launcher is expected to load first; pageLoaded also reports it to the WebView
     * client.
     */
    public static final String LAUNCH_URL = "file:///android_asset/www/CommonCode/Launch.html";
    protected ActivityController<DeviceManagerActivity> controller;
    protected DeviceManagerActivity launcher;
    protected CordovaWebView appView;
    /**
     * Controllers of the screens built by open, kept so that closeScreens can destroy them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Intent of the screen opened last; closed hands it back, so closed always answers the most
     * recent open.
     */
    private Intent started;

    @After
    public void closeScreens() {
        // The launcher is added last so it is torn down after its screens; a null controller from
        // a test that never started it is skipped below.
        screens.add(controller);
        for (ActivityController<?> screen : screens) {
            // Skips activities that are already destroyed, so screens closed during the test are
            // not torn down again.
            if (screen != null && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** The launcher through create/start/resume; storage granted at the prompt or before. */
    protected DeviceManagerActivity startLauncher(boolean grantAtPrompt) throws Exception {
        // Static state, reset before each start because building a new activity does not clear it.
        MyApplication.isStartActivity = false;
        if (!grantAtPrompt) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(DeviceManagerActivity.class).create().start().resume();
        launcher = controller.get();
        // appView is a field of CordovaActivity, read by reflection; a missing field throws
        // NoSuchFieldException.
        Field field = CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        appView = (CordovaWebView) field.get(launcher);
        if (!grantAtPrompt) {
            // With storage already granted there is no prompt, so the test waits for the page and
            // reports it as loaded.
            await("launch page loaded", () -> LAUNCH_URL.equals(url()));
            pageLoaded();
        }
        return launcher;
    }

    /** What the WebView reports as the page comes in. */
    protected void pageLoaded() {
        // Calls the client directly, because the shadow WebView does not itself report page start
        // and finish.
        shadowOf(webView()).getWebViewClient().onPageStarted(webView(), LAUNCH_URL, null);
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), LAUNCH_URL);
    }

    protected WebView webView() {
        return (WebView) appView.getView();
    }

    protected String url() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** The app's folder on external storage. */
    protected static String external(String folder) {
        return Environment.getExternalStorageDirectory() + "/" + MyApplication.getContext().getPackageName() + "/" + folder;
    }

    /** Waits for the app's worker threads, running the main looper meanwhile. */
    public static void await(String what, Callable<Boolean> done) throws Exception {
        // Polls at most 300 times with 10 ms sleeps, about three seconds plus looper time, then
        // checks the condition once more so that a timeout fails with the given message.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(what, done.call());
    }

    /** A callback from the library's own thread. */
    protected static void fromLibrary(Runnable callback) throws Exception {
        // Runs the callback on a fresh thread and joins it, so the callback has finished before
        // the looper runs what it posted.
        Thread thread = new Thread(callback);
        thread.start();
        thread.join();
        shadowOf(getMainLooper()).idle();
    }

    /** The reply a page gets from nativeSDK for [method, args…]. */
    protected JSONObject call(String method, Object... args) throws Exception {
        Reply reply = send(method, args);
        // message is set only by sendPluginResult, so this waits until the plugin answers.
        await(method + " replied", () -> reply.message != null);
        return new JSONObject(reply.message);
    }

    protected Reply send(String method, Object... args) throws Exception {
        // The plugin arguments are the method name first, followed by args in order.
        JSONArray array = new JSONArray().put(method);
        for (Object arg : args) {
            array.put(arg);
        }
        Reply reply = new Reply(appView);
        // The return value of execute is kept in handled; the reply itself may arrive later, on
        // another thread.
        reply.handled = appView.getPluginManager().getPlugin("nativeSDK").execute("nativeSDK", array, reply);
        shadowOf(getMainLooper()).idle();
        return reply;
    }

    /** The screen nativeSDK started for a result, started as the system would. */
    protected <T extends Activity> T open(Class<T> type) {
        // Takes the next recorded start-for-result from the launcher, so each call to open
        // consumes one request.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        started = request.intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup takes the screen through create, start, resume and visible, and window focus is
        // then given as on a device.
        ActivityController<T> screen = Robolectric.buildActivity(type, started).setup().windowFocusChanged(true);
        screens.add(screen);
        shadowOf(getMainLooper()).idle();
        return screen.get();
    }

    /** The finished screen's result handed back to the launcher, as the system does. */
    protected void closed(Activity screen) {
        assertTrue(screen.isFinishing());
        // Passes the finished screen's result code and data to the launcher under the intent that
        // started it.
        shadowOf(launcher).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** Keeps what the plugin sends back to the page. */
    public static class Reply extends CallbackContext {
        /**
         * volatile because the plugin can answer from a worker thread while await reads from the
         * test thread.
         */
        public volatile String message;
        public volatile int status;
        public boolean handled;

        public Reply(CordovaWebView webView) {
            super("nativeSDK1", webView);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            status = pluginResult.getStatus();
            message = pluginResult.getMessage();
        }
    }
}
