/*
 * Turns a list of GroupInfoList entries into rows built from item_layout, with an optional single
 * header view shown above them at position 0. Once setHeadView has been called, every data row
 * moves down one place: getItemCount adds one and getRealPosition subtracts one to map a row back
 * to its list index. Clicks go to two optional callbacks: the header's add_favorites view calls
 * showDialog, and each row's favorites_icon calls addDeviceToFavorites with that row's list index
 * and entry. The header must be set before any holder is built, because MyViewHolder finds the
 * header by comparing its view with headView.
 */
package com.briviren.IPXPROV4.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.GroupInfoList;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    /**
     * Kept by reference and read again on every count, bind and click, so it must not be null and
     * changes to the list show on the next refresh.
     */
    private List<GroupInfoList> groups = null;
    Context context;
    View headView;
    /**
     * TYPE_HODE marks the header row and TYPE_NOMAL marks data rows; these are the only two values
     * getItemViewType returns.
     */
    static final int TYPE_HODE = 0;
    static final int TYPE_NOMAL = 1;

    private ShowAddFavoritesDialogInterface mShowAddFavoritesDialogInterface;

    private AddFavoritesInterface mAddFavoritesInterface;

    public RecyclerViewAdapter(Context context, List<GroupInfoList> groups) {
        this.groups = groups;
        this.context = context;
    }

    //adding add_favorites icon
    public void setHeadView(View headView){
        this.headView = headView;
        // Tells the RecyclerView that a new row now sits at the top, so it shifts the existing
        // rows down instead of rebuilding the whole list.
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // For example, 3 groups with a header give 4 rows, and 3 groups without one give 3.
        return headView == null ? groups.size() : groups.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no header set, every position is a data row, including position 0.
        return headView == null ? TYPE_NOMAL : (position == 0 ? TYPE_HODE : TYPE_NOMAL);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headView != null && viewType == TYPE_HODE) {
            // The one header view is used as the holder's itemView as it is, not inflated, so
            // there is only ever one header holder.
            return new MyViewHolder(headView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // For example, with a header, layout position 3 maps to list index 2; without a header the
        // position is used unchanged.
        return headView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HODE) {
            holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowAddFavoritesDialogInterface != null) {
                        // For the header this position is always 0, the adapter position and not a
                        // list index.
                        mShowAddFavoritesDialogInterface.showDialog(position);
                    }
                }
            });

        }else if (getItemViewType(position) == TYPE_NOMAL) {
            // The index is worked out once at bind time, and the click listener below keeps that
            // value until the row is bound again.
            final int pos = getRealPosition(holder);
            if (holder instanceof MyViewHolder) {
                holder.favorite_name.setText(groups.get(pos).getName());
                //click remove and add favorites icon
                holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddFavoritesInterface != null){
                            // The entry is read from groups when the click happens, using the
                            // index saved at bind, so the list must still hold that index.
                            mAddFavoritesInterface.addDeviceToFavorites(pos,groups.get(pos));
                        }
                    }
                });
            }
        }

    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView favorite_name;
        ImageView favorites_icon;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The header has only the add_favorites view, so favorite_name stays null in a header
            // holder; onBindViewHolder sets text only on data rows.
            if (itemView == headView) {
                favorites_icon = headView.findViewById(R.id.add_favorites);
            } else {
                favorite_name = itemView.findViewById(R.id.favorite_name);
                favorites_icon = itemView.findViewById(R.id.favorites_icon);
            }
        }
    }

    /**
     * Set through setShowAddFavoritesDialogInterface; while it is null, header clicks do nothing.
     */
    public interface ShowAddFavoritesDialogInterface {
        public void showDialog(int position);
    }
    public void setShowAddFavoritesDialogInterface(ShowAddFavoritesDialogInterface showAddFavoritesDialogInterface){
        this.mShowAddFavoritesDialogInterface = showAddFavoritesDialogInterface;
    }

    /**
     * Set through setAddFavoritesInterface; while it is null, row icon clicks do nothing.
     */
    public interface AddFavoritesInterface{
        public void addDeviceToFavorites(int position,GroupInfoList groupInfo);
    }
    public void setAddFavoritesInterface(AddFavoritesInterface AddFavoritesInterface){
        this.mAddFavoritesInterface = AddFavoritesInterface;
    }
}
