/*
 * Backs an expandable settings list: group titles come from a string array and each group's
 * children come from a parallel list of ChildModel lists. Each group row shows its title and a
 * current value: group 0 shows a quality label picked from quality, and groups 1 to 3 show
 * width*height, the fps and the bps read from CurrentParam. Child rows show a name and a selected
 * or unselected icon taken from ChildModel.isChecked. setList must provide CurrentParam before a
 * group at position 1 to 3 is drawn, because mCurrentParam starts as null.
 */
package com.briviren.IPXPROV4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.ChildModel;
import com.briviren.IPXPROV4.bean.CurrentParam;
import com.briviren.IPXPROV4.utils.UIUtils;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private String[] mGroup;
    /**
     * mChild.get(g) holds the children of group g, so it needs at least as many lists as mGroup
     * has titles.
     */
    private List<List<ChildModel>> mChild;
    private CurrentParam mCurrentParam;
    /**
     * 1 shows the high-definition label, 2 shows the fluency label, and any other value shows an
     * empty string; it starts at 2 until setList changes it.
     */
    private int quality = 2;

    public ExpandableListAdapter(Context context, String[] group, List<List<ChildModel>> child) {
        mContext = context;
        mGroup = group;
        mChild = child;
    }


    //根据groupPostion获取分组父类对象
    @Override
    public Object getGroup(int groupPosition) {
        return mGroup[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChild.get(groupPosition).get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroup.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ChildModel> childModels = mChild.get(groupPosition);
        return childModels.size();

    }
    // 分组ID获取方式
    @Override
    public long getGroupId(int parentPos) {
        // Ids are just positions, so the third group always has id 2.
        return parentPos;
    }

    @Override
    public long getChildId(int parentPos, int childPos) {
        // The group position is not part of the id, so the first child of every group gets id 0.
        return childPos;
    }

    // 分组或子项ID是否唯一
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // Inflates a row once and keeps its views in a holder stored as the tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_exlist, null);
            holder.group_custom_type=convertView.findViewById(R.id.group_custom_type);
            holder.group_custom=convertView.findViewById(R.id.group_custom);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // With quality 1, group 0 shows the TK_HighDefinition string, and with quality 2 it shows
        // TK_Fluency.
        if (groupPosition==0) {
            if (quality==1) {
                holder.group_custom.setText(UIUtils.getString(R.string.TK_HighDefinition));
            }else if (quality==2) {
                holder.group_custom.setText(UIUtils.getString(R.string.TK_Fluency));
            }else{
                holder.group_custom.setText("");

            }
        }else if (groupPosition==1){
            // For example, width 1920 and height 1080 show as "1920*1080".
            holder.group_custom.setText(mCurrentParam.getWidth()+"*"+mCurrentParam.getHight());
        }else if (groupPosition==2){
            holder.group_custom.setText(mCurrentParam.getFps()+"");
        }else if (groupPosition==3){
            holder.group_custom.setText(mCurrentParam.getBps()+"");
        }

        // The title comes from mGroup at the same index, so it stays in step with getGroup.
        holder.group_custom_type.setText(mGroup[groupPosition]);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chile_exlist, null);
            // Same recycling scheme as the group rows, with ChildHolder stored as the tag.
            holder.chile_custom=convertView.findViewById(R.id.chile_custom);
            holder.chile_custom_type=convertView.findViewById(R.id.chile_custom_type);
            convertView.setTag(holder);

        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.chile_custom_type.setText(mChild.get(groupPosition).get(childPosition).getName());
        for (int i = 0; i < mChild.get(groupPosition).size(); i++) {
            ChildModel childModel = mChild.get(groupPosition).get(childPosition);
            // Sets the icon on each bind, so a recycled row never keeps the icon of the child it
            // showed before.
            if (childModel.isChecked()){
                holder.chile_custom.setImageDrawable(mContext.getDrawable(R.mipmap.tree_icon_select_default));
            }else {
                holder.chile_custom.setImageDrawable(mContext.getDrawable(R.mipmap.tree_icon_unselect_default));

            }
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds a group row's value text (group_custom) and title text (group_custom_type).
     */
    class GroupHolder {


        public TextView group_custom;
        public TextView group_custom_type;

    }

    /**
     * Holds a child row's check icon (chile_custom) and name text (chile_custom_type).
     */
    class ChildHolder {
        public ImageView chile_custom;
        public TextView chile_custom_type;

    }


    /**
     * Replaces the children, the current parameters and the quality but does not call
     * notifyDataSetChanged, so the caller has to refresh the list before the new values appear.
     */
    public void setList(List<List<ChildModel>> chileString,CurrentParam currentParam,int quality){
        mCurrentParam=currentParam;
        mChild=chileString;
        this.quality=quality;
    }

}
