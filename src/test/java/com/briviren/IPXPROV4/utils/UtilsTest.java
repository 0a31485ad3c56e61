/*
 * Checks four helpers under Robolectric, which lets Android types such as Bitmap and Activity run
 * on the JVM: FileUtils copying and deleting, NetUtils downloading over HTTP, PermissionUtils
 * requesting runtime permissions, and RQcode writing a QR image. Every path sits under a JUnit
 * TemporaryFolder, so each test starts from an empty directory that is removed afterwards. The
 * download test runs its own HTTP server on a free local port and stops it in a finally block. The
 * permission test takes one activity through a denial, a grant and an already-held case, counting
 * callbacks in one shared counter.
 */
package com.briviren.IPXPROV4.utils;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyAndDeleteFilesAndDirectories() throws Exception {
        File src = tmp.newFile("a.jpg");
        Files.write(src.toPath(), "image".getBytes(StandardCharsets.UTF_8));
        // Neither x nor y exists yet, so a passing copy shows that copyFile creates missing parent
        // directories.
        String dst = tmp.getRoot() + "/x/y/b.jpg";
        assertTrue(FileUtils.copyFile(src.getPath(), dst, false));
        assertEquals("image", new String(Files.readAllBytes(new File(dst).toPath()), StandardCharsets.UTF_8));
        // The source is still there, so copyFile copies rather than moves.
        assertTrue(src.exists());
        assertFalse(FileUtils.copyFile(tmp.getRoot() + "/missing.jpg", dst, false));

        assertTrue(FileUtils.deleteDirectory(tmp.getRoot() + "/x"));
        assertFalse(new File(tmp.getRoot(), "x").exists());
        // Nothing under d existed before this call, so getFile must create both the parent
        // directory and the file.
        assertTrue(FileUtils.getFile(tmp.getRoot() + "/d/appInfo.json").isFile());
        // deleteFile gives false for a directory.
        assertFalse(FileUtils.deleteFile(tmp.getRoot() + "/d"));
    }

    @Test
    public void downloadWritesTheBodyAndFailsOnAnError() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the base URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img.jpg", exchange -> {
            byte[] body = "jpeg-bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String path = tmp.getRoot() + "/n/img.jpg";
            assertTrue(NetUtils.downloadImg(base + "/img.jpg", path));
            assertArrayEquals("jpeg-bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(path).toPath()));
            // No context matches /none.jpg, so the server answers 404. The download must then
            // report false and leave no file at the target.
            assertFalse(NetUtils.downloadImg(base + "/none.jpg", tmp.getRoot() + "/n/none.jpg"));
            assertFalse(new File(tmp.getRoot(), "n/none.jpg").exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void grantRunsAtOnceOnlyWhenEveryPermissionIsHeld() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger granted = new AtomicInteger();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // No storage permission is held yet, so the callback must not run and a request goes to
        // the system instead.
        PermissionUtils.requestMultiPermissions(activity, code -> granted.incrementAndGet(), storage);
        assertEquals(0, granted.get());
        assertArrayEquals(storage, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Here 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. A single denial, or empty
        // result arrays, must not call back; only the all-granted result two lines below does.
        PermissionUtils.requestPermissionsResult(activity, 100, storage, new int[]{0, -1}, code -> granted.incrementAndGet());
        PermissionUtils.requestPermissionsResult(activity, 100, new String[0], new int[0], code -> granted.incrementAndGet());
        assertEquals(0, granted.get());
        PermissionUtils.requestPermissionsResult(activity, 100, storage, new int[]{0, 0}, code -> granted.incrementAndGet());
        assertEquals(1, granted.get());

        // Once the shadow holds both permissions, a new request calls back at once, which raises
        // the count to 2.
        shadowOf(activity).grantPermissions(storage);
        PermissionUtils.requestMultiPermissions(activity, code -> granted.incrementAndGet(), storage);
        assertEquals(2, granted.get());
    }

    @Test
    public void qrCodeImageReadsBackAsItsText() throws Exception {
        // RQPhoto is not created beforehand, so getRQcode must make the folder before it writes
        // 1.png.
        RQcode.getRQcode("device:ABC123", tmp.getRoot() + "/RQPhoto", "1.png");
        Bitmap bitmap = BitmapFactory.decodeFile(tmp.getRoot() + "/RQPhoto/1.png");
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing reads the PNG back: the ARGB pixels become luminance, HybridBinarizer thresholds
        // them, and QRCodeReader must recover the exact text.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("device:ABC123", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
