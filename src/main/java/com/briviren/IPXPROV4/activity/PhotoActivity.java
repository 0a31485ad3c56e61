/*
 * Lists the file paths of album entries and returns the one tapped to the caller. onCreate
 * registers the activity with PhotoActivityManager, picks one bucket list from PhotoVideoManager
 * by the "mode" extra, flattens each day's entries into photoPaths in bucket order, and shows them
 * as plain text rows. onDestroy takes the activity back out of the manager's list.
 */
package com.briviren.IPXPROV4.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.PhotoActivityManager;
import com.briviren.IPXPROV4.bean.Imagevideo;
import com.briviren.IPXPROV4.manager.PhotoVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：按 "mode" 列出相册文件（1 全部，3 视频，其余图片），点击后以 4 返回 "photoPath".
 */
public class PhotoActivity extends Activity {

    /**
     * Holds paths in bucket order, then entry order. A row's position indexes this list directly,
     * so it must stay in step with the adapter built from it.
     */
    private List<String> photoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        PhotoActivityManager.getInstance().addPhotoActivity(this);

        List<Imagevideo> list;
        // A missing extra reads as 0, which falls through to the image list.
        int mode = getIntent().getIntExtra("mode", 0);
        if (mode == 1) {
            list = PhotoVideoManager.getInstanst().getAllBucketList();
        } else if (mode == 3) {
            list = PhotoVideoManager.getInstanst().getVideoBucketList();
        } else {
            list = PhotoVideoManager.getInstanst().getImgBucketList();
        }
        for (Imagevideo imagevideo : list) {
            for (Imagevideo.ImgUrl imgUrl : imagevideo.getList()) {
                photoPaths.add(imgUrl.getImgUrl());
            }
        }

        ListView lv_photo = findViewById(R.id.lv_photo);
        lv_photo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, photoPaths));
        lv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("photoPath", photoPaths.get(position));
                // The path travels in the result Intent under "photoPath", and the caller tells
                // this result apart by result code 4.
                setResult(4, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate so the manager's list does not keep a finished activity.
        PhotoActivityManager.getInstance().getPhotoActivityList().remove(this);
    }
}
