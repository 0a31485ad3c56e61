/*
 * Shows TemperatureInfo records as rows with a coloured temperature label, the time part of the
 * record's timestamp, and a thumbnail read from the record's local image path. If the file cannot
 * be read yet, a task on the shared pool downloads it through Inview4_SDK, reads it again, and
 * posts back to the UI thread. There it sets the bitmap only if the row still holds the same
 * record, then refreshes all rows. Tapping a thumbnail opens one TemBigLayoutDialog that is
 * created on the first tap and refilled on later ones. The context must be a PandaDeviceActivity,
 * because the background paths cast it to call runOnUiThread.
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
import com.briviren.IPXPROV4.nativeFuntion.Inview4_SDK;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxy;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.PhotoUtils;
import com.briviren.IPXPROV4.view.TemBigLayoutDialog;

import java.util.List;

public class TemRecordRecyclerViewAdapter extends RecyclerView.Adapter<TemRecordRecyclerViewAdapter.MyViewHolder> {

    private List<TemperatureInfo> temperatureInfoList = null;
    private Context context;
    /**
     * Created on the first thumbnail tap and then reused, refilled through setData for each record
     * that is tapped after that.
     */
    private TemBigLayoutDialog temBigLayoutDialog = null;

    /**
     * Runs both the image downloads and the dialog's retry reads, so file and network work stays
     * off the UI thread.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    public TemRecordRecyclerViewAdapter(Context context, List<TemperatureInfo> temperatureInfoList) {
        this.temperatureInfoList = temperatureInfoList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return temperatureInfoList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.tem_record_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Shared by every bind rather than kept per row.
     */
    private Bitmap loacalBitmap ;
    /**
     * Sets the label colour and text, tags the image view, loads or requests the image, attaches
     * the tap handler, and sets the time text, in that order.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TemperatureInfo temperatureInfo = temperatureInfoList.get(position);
        // An overed value of 1 gives the red label and 0 gives the normal one; any other value,
        // such as 2 or -1, gives orange.
        if (temperatureInfo.getOvered() == 1) {
            holder.temp_record_tem.setBackgroundResource(R.mipmap.label_red_2x);
        } else if (temperatureInfo.getOvered() == 0) {
            holder.temp_record_tem.setBackgroundResource(R.mipmap.label_normal_2x);
        } else {
            holder.temp_record_tem.setBackgroundResource(R.mipmap.label_orange_2x);
        }
        // One decimal place, so 36.57 shows as "36.6°C"; String.format uses the default locale,
        // which can make the separator a comma.
        holder.temp_record_tem.setText(String.format("%.1f", temperatureInfo.getTemperature()) + "°C");
        // The row remembers its record, so a download finishing after the row is reused for
        // another record leaves it alone.
        holder.temp_record_img.setTag(temperatureInfo);
        loacalBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getTemperatureImgLocalPath());
        // A null bitmap means the image is not on local storage yet, so the row is cleared of any
        // earlier record's image and the image is downloaded to the local path first.
        if (loacalBitmap != null) {
            holder.temp_record_img.setImageBitmap(loacalBitmap);
        } else {
            holder.temp_record_img.setImageDrawable(null);
            try {

                // download the image in the background, then show it on the UI thread
                createNormalPoolProxy.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The call's return value is not used; success is judged only by whether
                        // the local path can be read as a bitmap afterwards.
                        Inview4_SDK.getInstant().downTemperatureImg(temperatureInfo.getServerUID(), temperatureInfo.getTemperatureImgLocalPath(), temperatureInfo.getDetailImageURL());
                        final Bitmap downloaded = PhotoUtils.getLoacalBitmap(temperatureInfo.getTemperatureImgLocalPath());

                        // If the file still cannot be read, nothing is posted and the row stays
                        // blank until it is bound again.
                        if (downloaded != null) {
                            ((PandaDeviceActivity)context).runOnUiThread(new Runnable(){
                                @Override
                                public void run() {
                                    if (holder.temp_record_img.getTag() == temperatureInfo)
                                        holder.temp_record_img.setImageBitmap(downloaded);
                                    // This runs even when the tag check skips the row, so a full
                                    // rebind lets any row whose file now exists load it through
                                    // the local-file branch.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {

            }


        }
        holder.temp_record_img.setOnClickListener(new View.OnClickListener() {
            // Written on the pool thread in the retry path and read on the UI thread inside the
            // posted task.
            private Bitmap dialogBitmap;

            @Override
            public void onClick(View view) {
                try {
                    dialogBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getTemperatureImgLocalPath());
                    // If the file cannot be read, it is read once more on the pool thread and the
                    // dialog opens with whatever that returns, which may still be null.
                    if (dialogBitmap == null) {
                        createNormalPoolProxy.execute(new Runnable() {
                            @Override
                            public void run() {
                                dialogBitmap = PhotoUtils.getLoacalBitmap(temperatureInfo.getTemperatureImgLocalPath());
                                ((PandaDeviceActivity) context).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Runs on the UI thread, so creating and showing the
                                        // dialog happens there even though the read came from the
                                        // pool.
                                        if (temBigLayoutDialog == null) {
                                            temBigLayoutDialog = new TemBigLayoutDialog(context, dialogBitmap, temperatureInfo.getTime(), temperatureInfo.getName(), temperatureInfo.getPersonGoupName(), (float) temperatureInfo.getTemperature(), temperatureInfo.getOvered(), temperatureInfo.getPersonID());
                                        } else {
                                            temBigLayoutDialog.setData(dialogBitmap, temperatureInfo.getTime(), temperatureInfo.getName(), temperatureInfo.getPersonGoupName(), (float) temperatureInfo.getTemperature(), temperatureInfo.getOvered(), temperatureInfo.getPersonID());
                                        }
                                        temBigLayoutDialog.show();
                                    }
                                });
                            }
                        });
                    } else {
                        // The file could be read, so the dialog is filled and shown at once on the
                        // click's own thread.
                        if (temBigLayoutDialog == null) {
                            temBigLayoutDialog = new TemBigLayoutDialog(context, dialogBitmap, temperatureInfo.getTime(), temperatureInfo.getName(), temperatureInfo.getPersonGoupName(), (float) temperatureInfo.getTemperature(), temperatureInfo.getOvered(), temperatureInfo.getPersonID());
                        } else {
                            temBigLayoutDialog.setData(dialogBitmap, temperatureInfo.getTime(), temperatureInfo.getName(), temperatureInfo.getPersonGoupName(), (float) temperatureInfo.getTemperature(), temperatureInfo.getOvered(), temperatureInfo.getPersonID());
                        }
                        temBigLayoutDialog.show();
                    }
                } catch (Exception e) {

                }

            }
        });

        // Only the part after the first space is shown, so a value like "day 12:30:05" shows
        // "12:30:05"; if time is null or has no space, the text is left as it was.
        String time = temperatureInfo.getTime();
        if (time != null) {
            if (time.contains(" ")) {
                String[] split = time.split(" ");
                holder.temp_record_time.setText(split[1]);
            }
        }
    }


    /**
     * Looks up the two text views and the image view once per row view, so binding does not search
     * the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView temp_record_tem, temp_record_time;
        ImageView temp_record_img;

        public MyViewHolder(View itemView) {
            super(itemView);

            temp_record_tem = itemView.findViewById(R.id.temp_record_tem);
            temp_record_time = itemView.findViewById(R.id.temp_record_time);
            temp_record_img = itemView.findViewById(R.id.temp_record_img);

        }
    }

}
