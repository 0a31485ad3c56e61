/*
 * Scans the app's PhotoAlbum directory on external storage and groups its files into buckets keyed
 * by the text before the first space in each name. Three caches exist (all files, .jpg only and
 * .mp4 only), each a map from key to Imagevideo plus a list of the same objects in first-seen
 * order. Each cache is filled lazily by getImgVideoList on first request and reused until its flag
 * is cleared. deleteImgVideo removes files, asks the media scanner to rescan them and clears all
 * three flags, so every getter rebuilds on its next call. The setters let callers force or skip a
 * rebuild.
 */
package com.briviren.IPXPROV4.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.Imagevideo;
import com.briviren.IPXPROV4.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoVideoManager {
    private static PhotoVideoManager instance = new PhotoVideoManager();
    private Context mContext = null;
    private ContentResolver mResolver = null;
    /**
     * Built once when the class loads, so MyApplication's context must already exist at that
     * point.
     */
    private String mMediaPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
    /**
     * Map values and list entries are the same objects, so a change through one is seen through
     * the other.
     */
    private HashMap<String, Imagevideo> mImgVideoBucketList = new HashMap();
    private HashMap<String, Imagevideo> mImgBucketList = new HashMap();
    private HashMap<String, Imagevideo> mVideoBucketList = new HashMap();

    private List<Imagevideo> mImgVideoList = new ArrayList<>();
    private List<Imagevideo> mImgList = new ArrayList<>();

    private List<Imagevideo> mVideoList = new ArrayList<>();
    /**
     * A false flag makes the matching getter clear and rebuild its map and list.
     */
    private boolean mIsImgInitDate = false;
    private boolean mIsVideoInitDate = false;
    private boolean mIsImgVideoInitDate = false;

    private PhotoVideoManager() {
    }

    public static PhotoVideoManager getInstanst() {
        return instance;
    }

    /**
     * Always returns the same list object. A rebuild clears and refills it in place, so earlier
     * holders see the new contents.
     */
    public List<Imagevideo> getAllBucketList() {
        if (mIsImgVideoInitDate == false) {
            mImgVideoBucketList.clear();
            mImgVideoList.clear();
            getImgVideoList(mImgVideoBucketList, mImgVideoList, 1);
            mIsImgVideoInitDate = true;
        }
        return mImgVideoList;
    }

    public List<Imagevideo> getImgBucketList() {
        if (mIsImgInitDate == false) {
            mImgBucketList.clear();
            mImgList.clear();
            getImgVideoList(mImgBucketList, mImgList, 2);
            mIsImgInitDate = true;
        }
        return mImgList;
    }

    public List<Imagevideo> getVideoBucketList() {
        if (mIsVideoInitDate == false) {
            mVideoBucketList.clear();
            mVideoList.clear();
            getImgVideoList(mVideoBucketList, mVideoList, 3);
            mIsVideoInitDate = true;
        }
        return mVideoList;
    }

    /**
     * b_Ret is overwritten on every pass, so the result reflects only the last path, and an empty
     * array returns false.
     */
    public boolean deleteImgVideo(String[] photoVideoUris) {
        boolean b_Ret = false;
        String url;
        for (int i = 0; i < photoVideoUris.length; i++) {
            url = photoVideoUris[i];
            b_Ret = FileUtils.deleteFile(url);
            MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(url))));
            // All three caches are marked stale even when the delete fails.
            mIsImgInitDate = false;
            mIsVideoInitDate = false;
            mIsImgVideoInitDate = false;
            if (b_Ret == true) {
                // split[0] is the absolute path up to the first space. For "/x/PhotoAlbum/20200101
                // 123045.jpg" that is "/x/PhotoAlbum/20200101", which contains the bucket key
                // "20200101".
                String[] split = url.split(" ");
                Set<Map.Entry<String, Imagevideo>> set = mImgVideoBucketList.entrySet();
                Iterator<Map.Entry<String, Imagevideo>> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Imagevideo> next = iterator.next();
                    String key = next.getKey();
                    if (split[0].contains(key)) {
                        Imagevideo value = next.getValue();
                        List<Imagevideo.ImgUrl> list = value.getList();
                        for (int j = 0; j < list.size(); j++) {
                            Imagevideo.ImgUrl imgUrl = list.get(j);
                            // Entries are matched by exact absolute path. Only the all-files map
                            // is pruned, and the others are rebuilt on next access through the
                            // cleared flags.
                            if (imgUrl.getImgUrl().equals(url)) {
                                list.remove(j);
                            }
                        }
                    }
                }
            }
        }
        return b_Ret;
    }

    /**
     * LIKE with a trailing % removes every image row whose DATA column starts with filepath. For
     * example, "/sdcard/a/" matches "/sdcard/a/b.jpg".
     */
    public static void updateFileFromDatabase(Context context, String filepath) {
        String whereClause = MediaStore.Images.Media.DATA + " like ?";
        int result = context.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, whereClause, new String[]{filepath + "%"});
        if (result > 0) {
            Log.e("", "媒体库更新成功！");
        }
    }

    /**
     * Clearing a flag forces the next getter to rescan, and setting one keeps the current
     * contents.
     */
    public void setIsImgInitDate(boolean initialized) {
        mIsImgInitDate = initialized;
    }

    public void setIsVideoInitDate(boolean initialized) {
        mIsVideoInitDate = initialized;
    }

    public void setIsImgVideoInitDate(boolean initialized) {
        mIsImgVideoInitDate = initialized;
    }

    /**
     * mode picks the filter: 1 all files, 2 names containing ".jpg", 3 names containing ".mp4". For
     * example, "20200101 123045.jpg" lands in bucket "20200101". A name without a space is its own
     * key. List order follows listFiles, which has no defined order.
     */
    public void getImgVideoList(HashMap<String, Imagevideo> mImagevideoBucketList, List<Imagevideo> mImagevideoList, int mode) {
        // If the directory is missing or empty, the map and list are left as they are.
        File albumDir = new File(mMediaPath);
        if (albumDir.exists()) {
            File[] fileArr = albumDir.listFiles();
            if (fileArr != null && fileArr.length >= 1) {
                for (int i = 0; i < fileArr.length; i++) {
                    String fileName = fileArr[i].getName();
                    String[] split = fileName.split(" ");
                    // Entries are appended to an existing bucket. Mode 1 also resets its
                    // all-selected mark, while modes 2 and 3 leave it.
                    if (mImagevideoBucketList.containsKey(split[0])) {
                        if (mode == 1) {
                            Imagevideo imagevideo = mImagevideoBucketList.get(split[0]);
                            imagevideo.setDate(split[0]);
                            imagevideo.setIsDown(true);
                            imagevideo.setIsAllSelect(false);

                            Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                            imgUrl.setIsSelect(false);
                            imgUrl.setImgUrl(fileArr[i].getAbsolutePath());

                            List<Imagevideo.ImgUrl> list = imagevideo.getList();
                            list.add(imgUrl);
                        } else if (mode == 2) {
                            if (fileName.contains(".jpg")) {
                                Imagevideo imagevideo = mImagevideoBucketList.get(split[0]);
                                imagevideo.setDate(split[0]);
                                imagevideo.setIsDown(true);

                                Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                                imgUrl.setIsSelect(false);
                                imgUrl.setImgUrl(fileArr[i].getAbsolutePath());

                                List<Imagevideo.ImgUrl> list = imagevideo.getList();
                                list.add(imgUrl);
                            }
                        } else if (mode == 3) {
                            if (fileName.contains(".mp4")) {
                                Imagevideo imagevideo = mImagevideoBucketList.get(split[0]);
                                imagevideo.setDate(split[0]);
                                imagevideo.setIsDown(true);

                                Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                                imgUrl.setIsSelect(false);
                                imgUrl.setImgUrl(fileArr[i].getAbsolutePath());

                                List<Imagevideo.ImgUrl> list = imagevideo.getList();
                                list.add(imgUrl);
                            }
                        }
                    } else {
                        // A bucket is built for every unseen key but stored only if the file
                        // passes the filter. A first .mp4 under mode 2 therefore leaves no bucket,
                        // and a later .jpg with that key creates one.
                        Imagevideo imagevideo = new Imagevideo();
                        imagevideo.setIsAllSelect(false);
                        imagevideo.setDate(split[0]);
                        imagevideo.setIsDown(true);

                        Imagevideo.ImgUrl imgUrl = imagevideo.new ImgUrl();
                        imgUrl.setIsSelect(false);
                        imgUrl.setImgUrl(fileArr[i].getAbsolutePath());

                        List<Imagevideo.ImgUrl> list = imagevideo.getList();
                        list.add(imgUrl);

                        if (mode == 1) {
                            mImagevideoBucketList.put(split[0], imagevideo);
                            mImagevideoList.add(imagevideo);
                        } else if (mode == 2) {
                            if (fileName.contains(".jpg")) {
                                mImagevideoBucketList.put(split[0], imagevideo);
                                mImagevideoList.add(imagevideo);
                            }
                        } else if (mode == 3) {
                            if (fileName.contains(".mp4")) {
                                mImagevideoBucketList.put(split[0], imagevideo);
                                mImagevideoList.add(imagevideo);
                            }
                        }
                    }
                }
            }
        }
    }
}
