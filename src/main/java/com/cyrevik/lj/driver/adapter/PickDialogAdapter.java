/*
 * Shows an array of strings as one text row per entry in a pick list. setData supplies the array
 * and getCount reads it, so a null array gives an empty list. Rows are reused through a viewHolder
 * kept in each row's tag.
 */
package com.cyrevik.lj.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;

public class PickDialogAdapter extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mInflater;

    /**
     * Set only through setData, and null until it is called.
     */
    public String[] mList;

    public PickDialogAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the reference; nothing here asks the list view to redraw.
     */
    public void setData(String[] dataList){
        mList=dataList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder vHolder = null;
        // A new row is inflated and given a holder only when there is no convertView to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lg_lj_pick_dialog_list, null);
            vHolder = new viewHolder(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (viewHolder) convertView.getTag();
        }
        // Indexes mList directly, so position must be below mList.length.
        vHolder.setData(mList[position]);

        return convertView;
    }

    public class viewHolder {
       public  TextView mTvText;

        public viewHolder(View view) {
            mTvText=(TextView) view.findViewById(R.id.tvDialogText);
        }

        public void setData(String text) {
            mTvText.setText(text);
        }
    }
}
