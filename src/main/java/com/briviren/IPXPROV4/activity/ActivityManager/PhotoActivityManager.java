package com.briviren.IPXPROV4.activity.ActivityManager;

import com.briviren.IPXPROV4.activity.PhotoActivity;

import java.util.ArrayList;

/**
 * Process-wide registry of PhotoActivity instances. It is built in the static block, so
 * getInstance() never returns null.
 */
public class PhotoActivityManager {

    private static PhotoActivityManager instance = null;
    public ArrayList<PhotoActivity> photoActivityList;
    private PhotoActivityManager() {
        photoActivityList = new ArrayList<PhotoActivity>();
    }
    static {
        instance = new PhotoActivityManager();
    }

    public static PhotoActivityManager getInstance() {
        return instance;
    }

    /**
     * Adding the same activity twice does nothing, because contains() is checked first.
     */
    public void addPhotoActivity(PhotoActivity activity) {
        if (photoActivityList.contains(activity) == false)
            photoActivityList.add(activity);
    }

    public void deleteWindow() {
        for (int i = photoActivityList.size() - 1; i >= 1; i--) {
            photoActivityList.remove(i);
        }
    }

    /**
     * Returns the live list, so changes made by callers change the registry.
     */
    public ArrayList<PhotoActivity> getPhotoActivityList(){
        return photoActivityList;
    }
}
