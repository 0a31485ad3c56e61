/*
 * Shows a full-screen dialog with a captured image, a time, a name, a face library, a one-decimal
 * Celsius temperature and a colored status label. The constructor inflates the layout, sizes the
 * window to the display and makes a tap dismiss it. It then sets the fixed labels, fills the
 * values through setValue and shows the dialog. The value views are kept in fields so setData can
 * refill the same dialog later, while show and canncel only show or dismiss it.
 */
package com.briviren.IPXPROV4.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.utils.UIUtils;

public class TemBigLayoutDialog {

    /**
     * Held so setValue can swap the image on each later setData call without looking the view up
     * again.
     */
    private final ImageView tem_big_img;
    private final Dialog dialog;
    private final TextView tmp_big_tv_time_value;
    private final TextView tmp_big_tv_name_value;
    private final TextView tmp_big_tv_face_lib_value;
    private final TextView tmp_big_tv_tem_value;
    private final LinearLayout tmp_big_layout_name;
    private final LinearLayout tmp_big_layout_face_lib;

    public TemBigLayoutDialog(Context p_Context, Bitmap p_tem_big_img, String p_time,String p_name,String p_faceLib,float p_temp,int p_isOvered,int p_personId) {
        dialog = new Dialog(p_Context, R.style.TemBigLayoutDialogStyle);
        dialog.setContentView(R.layout.temp_big_layout);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // p_Context must be an Activity, or this cast throws a ClassCastException; its default
        // display's size becomes the window's full width and height.
        Display display = ((Activity) p_Context).getWindowManager().getDefaultDisplay();
        lp.width = display.getWidth();
        lp.height = display.getHeight();
        dialogWindow.setAttributes(lp);

        LinearLayout tem_big_layout = dialog.findViewById(R.id.tem_big_layout);
        // A tap anywhere on the root layout dismisses the dialog, but the object stays usable, so
        // show can bring it back.
        tem_big_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tem_big_img = dialog.findViewById(R.id.tem_big_img);
        TextView tmp_big_tv_time_key = dialog.findViewById(R.id.tmp_big_tv_time_key);
        // Each label is set only once here, from a string resource plus a trailing colon; setValue
        // changes only the value views.
        tmp_big_tv_time_key.setText(UIUtils.getString(R.string.TK_FearOfTime) + ":");
        tmp_big_tv_time_value = dialog.findViewById(R.id.tmp_big_tv_time_value);

        TextView tmp_big_tv_name_key = dialog.findViewById(R.id.tmp_big_tv_name_key);
        tmp_big_tv_name_key.setText(UIUtils.getString(R.string.TK_PersonName) + ":");
        tmp_big_tv_name_value = dialog.findViewById(R.id.tmp_big_tv_name_value);

        TextView tmp_big_tv_face_lib_key = dialog.findViewById(R.id.tmp_big_tv_face_lib_key);
        tmp_big_tv_face_lib_key.setText(UIUtils.getString(R.string.TK_FaceDatabase) + ":");
        tmp_big_tv_face_lib_value = dialog.findViewById(R.id.tmp_big_tv_face_lib_value);

        TextView tmp_big_tv_tem_key = dialog.findViewById(R.id.tmp_big_tv_tem_key);
        tmp_big_tv_tem_key.setText(UIUtils.getString(R.string.TK_Temperature) + ":");
        tmp_big_tv_tem_value = dialog.findViewById(R.id.tmp_big_tv_tem_value);

        tmp_big_layout_name = dialog.findViewById(R.id.tmp_big_layout_name);
        tmp_big_layout_face_lib = dialog.findViewById(R.id.tmp_big_layout_face_lib);
        // The values are filled before the first show, so the dialog never appears empty.
        setValue(p_tem_big_img, p_time, p_name, p_faceLib, p_temp, p_isOvered, p_personId);
        dialog.show();
    }

    private void setValue(Bitmap p_tem_big_img,String p_time,String p_name,String p_faceLib,float p_temp,int p_isOvered,int p_personId) {
        // Rounds to one decimal in the device's default locale, so 36.56f becomes "36.6" and
        // "36.6°C" below; some locales use a comma instead of a point.
        @SuppressLint("DefaultLocale") String temp = String.format("%.1f", p_temp);
        tmp_big_tv_tem_value.setText((temp + "°C"));
        tem_big_img.setImageBitmap(p_tem_big_img);
        tmp_big_tv_time_value.setText(p_time);
        tmp_big_tv_name_value.setText(p_name);
        // p_faceLib must not be null. replaceAll takes a regex, but every character here is
        // literal, so each occurrence is replaced by the localized default-group text, e.g.
        // "TK_DefaultLib,Staff" keeps ",Staff".
        if (p_faceLib.contains("TK_DefaultLib")) {
            p_faceLib = p_faceLib.replaceAll("TK_DefaultLib",UIUtils.getString(R.string.TK_DefaultGroup));
        }
        tmp_big_tv_face_lib_value.setText(p_faceLib);
        // The alarm view is looked up on every call instead of being stored in a field.
        TextView tmp_big_tv_tem_alarm = dialog.findViewById(R.id.tmp_big_tv_tem_alarm);
        // Only 1 and 0 have their own states; any other value, such as -1 or 2, falls through to
        // the orange abnormal state.
        if (p_isOvered == 1) {
            tmp_big_tv_tem_alarm.setBackgroundColor(Color.RED);
            tmp_big_tv_tem_alarm.setText(UIUtils.getString(R.string.TK_OverTemperature));
        } else if (p_isOvered == 0) {
            tmp_big_tv_tem_alarm.setBackgroundColor(Color.GREEN);
            tmp_big_tv_tem_alarm.setText(UIUtils.getString(R.string.TK_Normal));
        }else {
            tmp_big_tv_tem_alarm.setBackgroundColor(Color.parseColor("#f5a80e"));
            tmp_big_tv_tem_alarm.setText(UIUtils.getString(R.string.TK_Abnormal));
        }
        // The value -99999 hides the name and face-library rows, and every other id shows them
        // again, so a reused dialog does not keep them hidden.
        if (p_personId == -99999) {
            tmp_big_layout_name.setVisibility(View.GONE);
            tmp_big_layout_face_lib.setVisibility(View.GONE);
        } else {
            tmp_big_layout_name.setVisibility(View.VISIBLE);
            tmp_big_layout_face_lib.setVisibility(View.VISIBLE);
        }

    }

    public void show(){
        dialog.show();
    }

    public void canncel() {
        dialog.dismiss();
    }

    /**
     * Refreshes an already built dialog without calling show, so it updates while visible or
     * before a later show.
     */
    public void setData(Bitmap loacalBitmap, String time, String name, String personGoupName, float temperature, int overed,int personID) {
        setValue(loacalBitmap,time,name,personGoupName,temperature,overed,personID);
    }
}
