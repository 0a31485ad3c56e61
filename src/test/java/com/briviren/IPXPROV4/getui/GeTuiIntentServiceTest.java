/*
 * Tests for the push intent service. A local HttpServer serves files from stubs/data/files for any
 * img_url. push builds a fresh service, delivers a pass-through payload and fetches the
 * notification posted under NotificaitonUtils' num counter. Payloads are a summary text or a JSON
 * array, then ",push_v2:", then a JSON object whose main_type selects the attendance (1000), face
 * (1001) or temperature (1003) layout. The tests check client-id registration, the views built for
 * each kind, the tap and dismiss intents, and that malformed messages and the clearing at
 * multiples of 50 keep the expected notification.
 */
package com.briviren.IPXPROV4.getui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.DeviceManagerActivity;
import com.briviren.IPXPROV4.service.NotificationService;
import com.briviren.IPXPROV4.utils.NotificaitonUtils;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeTuiIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the last path segment picks the file, so /alarm/snap_0001.jpg and
            // /b/snap_0001.jpg serve the same bytes.
            byte[] body = Files.readAllBytes(Paths.get("stubs/data/files", path.substring(path.lastIndexOf('/') + 1)));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL uses the port actually bound, which the payloads then embed.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void clientIdIsRegisteredWithThePlatform() {
        Robolectric.buildService(GeTuiIntentService.class).create().get().onReceiveClientId(app, "cid42");
        // Reads back the whole string stored under apnsClientID, not just the id that was passed
        // in.
        assertEquals("1:cid42_60", StandInData.get().get("apnsClientID").getAsString());
    }

    @Test
    public void imageAlarmShowsItsTextAndDownloadedImage() {
        Notification n = push("Front door motion,push_v2:{\"src_id\":\"0A1B2C\",\"chn\":1,\"img_url\":\"" + base + "/alarm/snap_0001.jpg\"}");
        // Applies the RemoteViews into a real view tree so that text and images can be read.
        View view = n.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("Front door motion", text(view, R.id.tv_summery));
        // A non-null bitmap shows that the image was downloaded from the local server and set.
        assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_content)).getDrawable()).getBitmap());
    }

    @Test
    public void platformAlarmsShowAttendanceFaceAndTemperatureRows() {
        View view = push("[{\"time\":\"08:59\",\"name\":\"Li Lei\",\"attendance_state\":\"3\"}],push_v2:{\"main_type\":1000,\"img_url\":\"\"}")
                .contentView.apply(app, new FrameLayout(app));
        assertEquals("Attendance", text(view, R.id.tv_title));
        assertEquals("08:59 Li Lei Late", text(view, R.id.tv_attendance_Content_1));

        // An empty name shows "Stranger", and similarity "0.8567" becomes "85.67%", that is,
        // 0.8567 × 100 with two decimals.
        view = push("[{\"time\":\"10:00\",\"name\":\"\",\"similarity\":\"0.8567\"}],push_v2:{\"main_type\":1001,\"img_url\":\"" + base + "/f/face_1001.jpg\"}")
                .contentView.apply(app, new FrameLayout(app));
        assertEquals("Face comparison", text(view, R.id.tv_title));
        assertEquals("Stranger", text(view, R.id.tv_attendance_Content_1));
        assertEquals("Similarity:85.67%", text(view, R.id.tv_attendance_Content_2));
        assertEquals("Time:10:00", text(view, R.id.tv_attendance_Content_3));
        // With an img_url present, the face image view is shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_attendance).getVisibility());

        view = push("[{\"time\":\"10:05\",\"name\":\"Han Mei\",\"temp_type\":1,\"temp_value\":37.86}],push_v2:{\"main_type\":1003}")
                .contentView.apply(app, new FrameLayout(app));
        assertEquals("Temperature monitoring", text(view, R.id.tv_title));
        assertEquals("Name:Han Mei", text(view, R.id.tv_attendance_Content_1));
        // The expected text uses the default locale's format of 37.86f, giving "37.9" with a dot.
        // Together with temp_type 1, this yields the over-temperature text and the red color
        // checked below.
        assertEquals("Temperature:" + String.format("%.1f", 37.86f) + "°C (Over temperature)", text(view, R.id.tv_attendance_Content_2));
        assertEquals(Color.parseColor("#e52e2e"), ((TextView) view.findViewById(R.id.tv_attendance_Content_2)).getCurrentTextColor());
    }

    @Test
    public void tapOpensTheLauncherOnItsAlarmTab() throws Exception {
        String message = "{\"main_type\":1001,\"img_url\":\"\"}";
        push("[{\"time\":\"10:00\",\"name\":\"Li Lei\",\"similarity\":\"0.9\"}],push_v2:" + message).contentIntent.send();
        // Idling lets the started activity be recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), opened.getComponent().getClassName());
        // -1 acts as a default, so the test only requires that a "num" extra is present.
        assertNotEquals(-1, opened.getIntExtra("num", -1));
        // Starting an activity from outside an activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void dismissReachesTheNotificationService() throws Exception {
        push("Gate,push_v2:{\"img_url\":\"" + base + "/a/snap_0002.jpg\"}").deleteIntent.send();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificaitonUtils.ACTION_DELETE, started.getAction());
        // Runs the started intent through a real service with flags 0 and start id 1.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void eachAlarmKindShowsItsOwnRowsWhicheverCameFirst() {
        // Kinds alternate platform, image, platform, so any layout state left from the previous
        // kind would hide the rows checked here.
        View view = push("[{\"time\":\"11:00\",\"name\":\"Li Lei\",\"similarity\":\"0.9\"}],push_v2:{\"main_type\":1001}")
                .contentView.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_title).getVisibility());
        view = push("Back door,push_v2:{\"img_url\":\"" + base + "/b/snap_0001.jpg\"}").bigContentView.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_summery).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_content).getVisibility());
        view = push("[{\"time\":\"11:01\",\"name\":\"Li Lei\",\"similarity\":\"0.9\"}],push_v2:{\"main_type\":1001}")
                .contentView.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_title).getVisibility());
    }

    /**
     * A shared PendingIntent hands every notification the newest tap payload. (Robolectric keeps
     * the Intent object the code reuses, so the delivered extras themselves can't be compared.)
     */
    @Test
    public void eachAlarmHasItsOwnTapAndDismissIntents() {
        Notification first = push("Gate,push_v2:{\"img_url\":\"" + base + "/c/snap_0001.jpg\"}");
        Notification second = push("Yard,push_v2:{\"img_url\":\"" + base + "/c/snap_0002.jpg\"}");
        // assertNotSame compares PendingIntent identity, because the extras can't be told apart.
        assertNotSame(first.contentIntent, second.contentIntent);
        assertNotSame(first.deleteIntent, second.deleteIntent);
        Notification platform = push("[{\"time\":\"12:00\",\"name\":\"A\",\"similarity\":\"0.9\"}],push_v2:{\"main_type\":1001}");
        // Two platform alarms in a row must also get separate tap intents.
        assertNotSame(platform.contentIntent, push("[{\"time\":\"12:01\",\"name\":\"B\",\"similarity\":\"0.9\"}],push_v2:{\"main_type\":1001}").contentIntent);
    }

    @Test
    public void badMessagesLeaveTheUsersAlarmsInPlace() {
        push("[{\"time\":\"13:00\",\"name\":\"Li Lei\",\"similarity\":\"0.9\"}],push_v2:{\"main_type\":1001}");
        // The id of the alarm that each bad message must leave in place.
        int posted = NotificaitonUtils.getInstance().num;
        // In order: missing comma, truncated JSON, non-numeric attendance_state, missing name,
        // non-numeric similarity, and a missing comma before push_v2.
        String[] bad = {
                "Gate push_v2:{\"img_url\":\"" + base + "/a/snap_0002.jpg\"}",
                "Gate,push_v2:{\"img_url\":\"" + base + "/a/snap_0002.jpg\"",
                "[{\"time\":\"13:01\",\"name\":\"Li Lei\",\"attendance_state\":\"late\"}],push_v2:{\"main_type\":1000}",
                "[{\"time\":\"13:02\",\"similarity\":\"0.9\"}],push_v2:{\"main_type\":1001}",
                "[{\"time\":\"13:03\",\"name\":\"Li Lei\",\"similarity\":\"high\"}],push_v2:{\"main_type\":1001}",
                "[{\"time\":\"13:04\",\"name\":\"Li Lei\",\"similarity\":\"0.9\"}]push_v2:{\"main_type\":1001}"};
        for (String message : bad) {
            Robolectric.buildService(GeTuiIntentService.class).create().get()
                    .onReceiveMessageData(app, new GTTransmitMessage(message.getBytes(StandardCharsets.UTF_8)));
            // The earlier notification must still be posted, and no message may throw out of
            // onReceiveMessageData.
            assertNotNull(message, shadowOf(manager()).getNotification(posted));
        }
    }

    @Test
    public void theAlarmPostedAtEachFiftiethClearingStays() {
        String alarm = "[{\"time\":\"14:00\",\"name\":\"Li Lei\",\"similarity\":\"0.9\"}],push_v2:{\"main_type\":1001}";
        do {
            push(alarm);
        } while (NotificaitonUtils.getInstance().num <= 50 || NotificaitonUtils.getInstance().num % 50 != 0);
        // push asserted that the newest notification exists, so a size of 1 means every earlier
        // notification was cleared.
        assertEquals(1, shadowOf(manager()).size());
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a pass-through message as the push SDK does; returns the notification it posted. */
    private Notification push(String payload) {
        // Each delivery uses a freshly created service, as a new message arrival would.
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        service.onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification under the counter's value after delivery, so the code must post
        // each alarm under the current num.
        Notification n = shadowOf(nm).getNotification(NotificaitonUtils.getInstance().num);
        assertNotNull(n);
        return n;
    }

    private static String text(View view, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
