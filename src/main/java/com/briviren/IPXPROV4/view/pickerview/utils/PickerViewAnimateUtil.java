/*
 * Maps a gravity to a slide-in or slide-out animation resource id, but only Gravity.BOTTOM has
 * one.
 */
package com.briviren.IPXPROV4.view.pickerview.utils;

import android.view.Gravity;

import com.briviren.IPXPROV4.R;

/**
 * 动画类型
 */
public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * 根据gravity获取进入或退出动画资源id
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnim ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
        }

        // Every other gravity, such as Gravity.TOP, ends up here and returns -1.
        return INVALID;
    }

}
