/*
 * Shows TemperatureInfo records as rows holding a temperature label, a capture image loaded from a
 * local file path, and the part of the timestamp after the first space. Tapping the image loads
 * the file again and shows it in one TemBigLayoutDialog per adapter, which is created on the first
 * tap and then updated through setData. If that load returns null on the UI thread, it is tried
 * again on a pool thread, and the dialog is then built and shown through the activity's
 * runOnUiThread. That retry path casts context to PandaDeviceActivity, so the adapter must be
 * created with one.
 */
package com.briviren.IPXPROV4.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.PandaDeviceActivity;
import com.briviren.IPXPROV4.bean.PandaDevice.TemperatureInfo;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxy;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.PhotoUtils;
import com.briviren.IPXPROV4.view.TemBigLayoutDialog;

import java.util.List;

public class OverTemCapAdapter extends RecyclerView.Adapter<OverTemCapAdapter.MyViewHolder> {
    /**
     * Kept as the caller's list; getItemCount and binding read it directly.
     */
    private List<TemperatureInfo> temperatureInfoList = null;
    private Context context;
    /**
     * Shared by every row and written by both the UI thread and pool threads; the dialog uses
     * whatever the latest load stored.
     */
    private Bitmap dialogBitmap;
    /**
     * Built on the first tap and reused after that, so only one dialog exists per adapter.
     */
    private TemBigLayoutDialog temBigLayoutDialog = null;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();


    public OverTemCapAdapter(Context context, List<TemperatureInfo> temperatureInfoList) {
        this.temperatureInfoList = temperatureInfoList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return temperatureInfoList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tem_record_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TemperatureInfo temperatureInfo = temperatureInfoList.get(position);
        // Every row gets the red label background whatever the temperature is.
        holder.temp_record_tem.setBackgroundResource(R.mipmap.label_red_2x);
        // Formats with one decimal in the default locale, so 37.26 shows as "37.3°C", and some
        // locales use a comma instead of a point.
        String temp = String.format("%.1f", temperatureInfo.getTemperature());
        holder.temp_record_tem.setText(temp + "°C");
        // Decoded on the UI thread during bind. If it returns null, the row is cleared of any
        // earlier capture's image.
        Bitmap loacalBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getTemperatureImgLocalPath());
        if (loacalBitmap != null){
            holder.temp_record_img.setImageBitmap(loacalBitmap);

        } else {
            holder.temp_record_img.setImageDrawable(null);
        }

        holder.temp_record_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Reads the file again on each tap instead of reusing the row's bitmap, so the
                    // dialog shows the file as it is now.
                    dialogBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getTemperatureImgLocalPath());
                    if (dialogBitmap == null) {
                        // Tries the load once more on a pool thread; if that also returns null,
                        // the dialog is still built and shown with a null bitmap.
                        createNormalPoolProxy.execute(new Runnable() {
                            @Override
                            public void run() {
                                dialogBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getTemperatureImgLocalPath());
                                ((PandaDeviceActivity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The first tap creates the dialog; later taps pass the
                                        // new record to setData and show the same dialog again.
                                        if (temBigLayoutDialog==null){
                                            temBigLayoutDialog = new TemBigLayoutDialog(context,dialogBitmap,temperatureInfo.getTime(),temperatureInfo.getName(),temperatureInfo.getPersonGoupName(),(float)temperatureInfo.getTemperature(),temperatureInfo.getOvered(),temperatureInfo.getPersonID());
                                        }else {
                                            temBigLayoutDialog.setData(dialogBitmap,temperatureInfo.getTime(),temperatureInfo.getName(),temperatureInfo.getPersonGoupName(),(float)temperatureInfo.getTemperature(),temperatureInfo.getOvered(),temperatureInfo.getPersonID());
                                        }
                                        temBigLayoutDialog.show();
                                    }
                                });

                            }
                        });
                    } else {
                        if (temBigLayoutDialog==null){
                            temBigLayoutDialog = new TemBigLayoutDialog(context,dialogBitmap,temperatureInfo.getTime(),temperatureInfo.getName(),temperatureInfo.getPersonGoupName(),(float)temperatureInfo.getTemperature(),temperatureInfo.getOvered(),temperatureInfo.getPersonID());
                        }else {
                            temBigLayoutDialog.setData(dialogBitmap,temperatureInfo.getTime(),temperatureInfo.getName(),temperatureInfo.getPersonGoupName(),(float)temperatureInfo.getTemperature(),temperatureInfo.getOvered(),temperatureInfo.getPersonID());
                        }
                        temBigLayoutDialog.show();
                    }

                } catch (Exception e) {

                }
            }
        });


        // Shows only the second space-separated token, so for "day 12:30:05" the row shows
        // "12:30:05"; with no space or a null time, the time view is not set on this bind.
        String time = temperatureInfo.getTime();
        if (time != null && time.contains(" ")) {
            String[] split = time.split(" ");
            holder.temp_record_time.setText(split[1]);
        }
    }

    /**
     * Caches the image, temperature and time views of a record row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView temp_record_img;
        TextView temp_record_tem;
        TextView temp_record_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            temp_record_tem = itemView.findViewById(R.id.temp_record_tem);
            temp_record_time = itemView.findViewById(R.id.temp_record_time);
            temp_record_img = itemView.findViewById(R.id.temp_record_img);
        }
    }
}
