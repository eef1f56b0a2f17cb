/*
 * Feeds the drawer's ListView from a list of SideMenuItem, inflating drawer_item rows and filling
 * each one with the item's icon and name. The list is held by reference rather than copied, so
 * changes to the caller's list show up after the next refresh.
 */
package com.tj.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.filemanager.R;
import com.tj.filemanager.beans.SideMenuItem;

import java.util.List;

public class SideMenuAdapter extends BaseAdapter {
    private List<SideMenuItem> sideMenuItems;
    private Context mContext;

    public SideMenuAdapter(List<SideMenuItem> sideMenuItems, Context context) {
        this.sideMenuItems = sideMenuItems;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return sideMenuItems.size();
    }

    @Override
    public SideMenuItem getItem(int i) {
        return sideMenuItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just the positions, which matches how MainFileExplorer looks up its own list by
        // position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused and only a null view is inflated; the icon and text are set
        // again every time, so nothing left over from an earlier row shows.
        if (view == null)
            view = LayoutInflater.from(mContext).inflate(R.layout.drawer_item, viewGroup, false);
        ImageView ivMenu = view.findViewById(R.id.ivIcon);
        TextView tvMenuName = view.findViewById(R.id.tvMenuName);
        ivMenu.setImageResource(sideMenuItems.get(i).getIconId());
        tvMenuName.setText(sideMenuItems.get(i).getMenuName());
        return view;
    }

}
