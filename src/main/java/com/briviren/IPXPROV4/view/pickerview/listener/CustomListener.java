/*
 * Callback that receives a single View to work on.
 */
package com.briviren.IPXPROV4.view.pickerview.listener;

import android.view.View;

/**
 * 自定义布局文件接口，返回view对象，让用户操作自定义布局里面的控件
 */
public interface CustomListener {
    void customLayout(View v);
}
