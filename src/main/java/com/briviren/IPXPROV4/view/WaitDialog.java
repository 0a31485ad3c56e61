/*
 * Builds a non-cancelable, full-screen, bottom-aligned dialog that shows one message from a string
 * resource; callers show it and later dismiss it with canncel.
 */
package com.briviren.IPXPROV4.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.utils.UIUtils;

public class WaitDialog {
    private Dialog progressDialog;
    public WaitDialog(Context p_Context,int resId){
        progressDialog = new Dialog(p_Context, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        // Back presses and outside taps cannot close it, so only canncel dismisses it.
        progressDialog.setCancelable(false);
        Window dialogWindow = progressDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // p_Context must be an Activity, otherwise this cast throws.
        WindowManager windowManager = ((Activity)p_Context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        dialogWindow.setAttributes(lp);

        TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        // resId must name a string resource.
        msg.setText(UIUtils.getString(resId));
    }
    public void show(){
        progressDialog.show();
    }
    public void canncel(){
        progressDialog.dismiss();
    }
}
