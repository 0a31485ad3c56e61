/*
 * The start (README): runs the app under Robolectric, its host here. MyApplication comes from the
 * manifest, storage is granted as a user would, and the launcher DeviceManagerActivity goes through
 * create/start/resume while the looper runs until the launch page is loaded (500 ms after the grant,
 * on a thread). Prints the URL loaded and the plugins registered. No test: it asserts nothing, and
 * its name keeps it out of the plain test run.
 */
package start;

import android.Manifest;
import android.app.Application;
import android.webkit.WebView;

import com.briviren.IPXPROV4.activity.DeviceManagerActivity;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<DeviceManagerActivity> controller = Robolectric.buildActivity(DeviceManagerActivity.class)
                .create().start().resume();
        Field field = CordovaActivity.class.getDeclaredField("appView");
        field.setAccessible(true);
        CordovaWebView appView = (CordovaWebView) field.get(controller.get());
        WebView webView = (WebView) appView.getView();
        for (int i = 0; i < 300 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        System.out.println("launcher: " + controller.get().getClass().getName());
        System.out.println("loaded: " + shadowOf(webView).getLastLoadedUrl());
        for (PluginEntry entry : appView.getPluginManager().getPluginEntries()) {
            System.out.println("plugin: " + entry.service + " = " + entry.pluginClass);
        }
        controller.pause().stop().destroy();
    }
}
