/*
 * Binds a list of GroupInfoList entries to RecyclerView rows, each showing the entry's name and an
 * icon whose click passes the entry and its index to an AddFavoritesInterface. Once setHeadView
 * gives a header, getItemCount, getItemViewType, onCreateViewHolder and getRealPosition all shift
 * by one for it. The header's own icon reports clicks to a ShowAddFavoritesDialogInterface. Both
 * listeners are optional and can be set at any time, because the click handlers check for null
 * only when a click happens.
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

/**
 * Favorites list with an optional header at position 0. With a header, each item sits one place
 * after its index in groups.
 */
public class FullRecyclerViewAdapter extends RecyclerView.Adapter<FullRecyclerViewAdapter.MyViewHolder> {

    Context context;
    /**
     * The caller's list is stored as given, so the caller must call a notify method after changing
     * it.
     */
    private List<GroupInfoList> groups = null;
    private ShowAddFavoritesDialogInterface mShowAddFavoritesDialogInterface;
    private AddFavoritesInterface mAddFavoritesInterface;
    /**
     * The header is one View object; MyViewHolder tells it apart from row views by comparing
     * references.
     */
    View headView;
    /**
     * View type 0 is the header and 1 is an ordinary row.
     */
    static final int TYPE_HODE = 0;
    static final int TYPE_NOMAL = 1;



    public FullRecyclerViewAdapter(Context context, List<GroupInfoList> groups) {
        this.groups = groups;
        this.context = context;
    }

    public void setHeadView(View headView){
        this.headView = headView;
        // Tells RecyclerView that a row appeared at the top, so the rows already shown move down
        // one place.
        notifyItemInserted(0);
    }

    @Override
    public int getItemCount() {
        // Example: 3 groups plus a header give 4 items.
        return headView == null ? groups.size() : groups.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headView == null)
            return TYPE_NOMAL;

        if (position == 0)
            return TYPE_HODE;

        return TYPE_NOMAL;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView=null;
        if (headView != null && viewType == TYPE_HODE){
            // Wraps the same headView object instead of inflating a layout, so only one header
            // holder can exist.
            return new MyViewHolder(headView);
        }else {
             // Inflating with the parent but attachToRoot false applies the parent's layout params
             // and leaves attaching the view to RecyclerView.
             itemView = LayoutInflater.from(context).inflate(R.layout.full_item_layout, parent, false);
            return new MyViewHolder(itemView);

        }
    }

    /**
     * Maps a row to an index in groups. With a header, layout position 2 maps to groups index 1.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headView == null ? position : position-1;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The header type only occurs at position 0, so showDialog always receives 0.
        if (getItemViewType(position) == TYPE_HODE) {
            holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowAddFavoritesDialogInterface!=null){
                        mShowAddFavoritesDialogInterface.showDialog(position);
                    }

                }
            });

        }else if(getItemViewType(position) == TYPE_NOMAL) {
            // With a header, bind position 3 gives groups index 2; without one the index equals
            // the position.
            final int pos = getRealPosition(holder);
            if (holder instanceof MyViewHolder) {
                holder.favorite_name.setText(groups.get(pos).getName());
                // The listener keeps the index from bind time; the next bind of this holder
                // replaces the listener.
                holder.favorites_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAddFavoritesInterface != null) {
                            mAddFavoritesInterface.addDeviceToFavorites(pos, groups.get(pos));
                        }
                    }
                });
            }
        }

    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView favorite_name;
        ImageView favorites_icon;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The header holder looks up only full_add_favorites, so its favorite_name stays null;
            // the header branch of onBindViewHolder never touches it.
            if (itemView == headView){
                favorites_icon = headView.findViewById(R.id.full_add_favorites);
            }else {
                favorite_name = itemView.findViewById(R.id.full_favorite_name);
                favorites_icon=itemView.findViewById(R.id.full_favorites_icon);
            }

        }
    }

    public void setShowAddFavoritesDialogInterface(ShowAddFavoritesDialogInterface showAddFavoritesDialogInterface) {
        mShowAddFavoritesDialogInterface = showAddFavoritesDialogInterface;
    }

    public void setAddFavoritesInterface(AddFavoritesInterface AddFavoritesInterface) {
        mAddFavoritesInterface = AddFavoritesInterface;
    }

    public interface AddFavoritesInterface {
        /**
         * position is the index in groups, with the header offset already taken off.
         */
        void addDeviceToFavorites(int position, GroupInfoList groupInfo);
    }

    public interface ShowAddFavoritesDialogInterface {
        /**
         * Receives the header's adapter position.
         */
        void showDialog(int position);
    }
}
