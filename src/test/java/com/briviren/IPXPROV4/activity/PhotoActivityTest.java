/*
 * Robolectric tests for the album screen and for the three activity registries. The first test
 * puts one photo and one video in the folder that the PhotoVideoManager singleton reads. It then
 * opens PhotoActivity in mode 2 and in mode 3 through choose and checks which path a tap returns.
 * The second test fills each registry with four activities and checks that deleteWindow leaves
 * only the first one. The registries are shared singletons, so the test empties them before and
 * after it runs.
 */
package com.briviren.IPXPROV4.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.CaptureActivityManager;
import com.briviren.IPXPROV4.activity.ActivityManager.DeviceActivityManager;
import com.briviren.IPXPROV4.activity.ActivityManager.PhotoActivityManager;
import com.briviren.IPXPROV4.manager.PhotoVideoManager;
import com.zbar.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void tapReturnsTheChosenFileOfTheMode() throws Exception {
        // The manager fixes the album path when it is first loaded, perhaps by an earlier test.
        Field mediaPath = PhotoVideoManager.class.getDeclaredField("mMediaPath");
        // The field is private, so it must be made accessible before it can be read.
        mediaPath.setAccessible(true);
        // The folder comes from the live singleton's own field, so the files land exactly where
        // that instance will look.
        File album = new File((String) mediaPath.get(PhotoVideoManager.getInstanst()));
        // The result of mkdirs is ignored, so the test also runs when the folder already exists.
        album.mkdirs();
        // choose asserts that each mode lists exactly one entry, so mode 2 may list only the .jpg
        // file and mode 3 only the .mp4 file.
        File photo = new File(album, "2024-05-01 101010.jpg");
        File video = new File(album, "2024-05-01 101020.mp4");
        // createNewFile returns false for a file left behind by an earlier run, so stale files
        // fail the test here. Because && short-circuits, the video is not created if the photo
        // fails.
        assertTrue(photo.createNewFile() && video.createNewFile());
        // Both flags are cleared only after the files exist and before either screen opens.
        PhotoVideoManager.getInstanst().setIsImgInitDate(false);
        PhotoVideoManager.getInstanst().setIsVideoInitDate(false);

        assertEquals(photo.getAbsolutePath(), choose(2));
        assertEquals(video.getAbsolutePath(), choose(3));
    }

    @Test
    public void deleteWindowKeepsOnlyTheFirstActivityOfEachRegistry() {
        // The test asserts on these lists after deleteWindow, so it depends on the getters
        // returning the registries' own lists.
        ArrayList<PhotoActivity> photos = PhotoActivityManager.getInstance().getPhotoActivityList();
        ArrayList<CaptureActivity> captures = CaptureActivityManager.getInstance().getCaptureActivityList();
        ArrayList<DeviceManagerActivity> devices = DeviceActivityManager.getInstance().getVideoWindowList();
        // The singletons may still hold entries from other tests, so each list is emptied first.
        photos.clear();
        captures.clear();
        devices.clear();
        // Four entries each means deleteWindow must remove three from every registry.
        for (int i = 0; i < 4; i++) {
            // The activities are constructed directly and never launched; they serve only as list
            // entries.
            PhotoActivityManager.getInstance().addPhotoActivity(new PhotoActivity());
            CaptureActivityManager.getInstance().addCaptureActivity(new CaptureActivity());
            DeviceActivityManager.getInstance().addDeviceManagerActivity(new DeviceManagerActivity());
        }
        // Activity does not override equals, so the comparisons below check that the same first
        // object survives.
        Object photo = photos.get(0), capture = captures.get(0), device = devices.get(0);
        PhotoActivityManager.getInstance().deleteWindow();
        CaptureActivityManager.getInstance().deleteWindow();
        DeviceActivityManager.getInstance().deleteWindow();
        assertEquals(Collections.singletonList(photo), photos);
        assertEquals(Collections.singletonList(capture), captures);
        assertEquals(Collections.singletonList(device), devices);
        // Empties the registries again so that later tests start clean.
        photos.clear();
        captures.clear();
        devices.clear();
    }

    /** Opens the album as nativeSDK does (extra "mode") and taps the only file listed. */
    private String choose(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("mode", mode);
        // setup runs the activity through create, start and resume, so the list has been filled
        // before it is read.
        Activity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_photo);
        assertEquals(1, list.getAdapter().getCount());
        // Clicks the first row with a null view and id 0; only the position matters here.
        list.performItemClick(null, 0, 0);
        // The code must both set the result and finish, or the path read below would not be
        // returned to the caller.
        assertEquals(4, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Both modes return the chosen file under the "photoPath" extra, including the video.
        return shadowOf(activity).getResultIntent().getStringExtra("photoPath");
    }
}
