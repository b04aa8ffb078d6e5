/*
 * Feeds a list view with order progress rows, one per OrderProgessBean, each showing the step text
 * and its time. getView reuses row views through a HolderView stored in each row's tag. It decides
 * from the row position whether to show an address: the start address on row 1, the end address on
 * row 3, and none on rows 0, 2 and 4. The constructor keeps a reference to the caller's list, so
 * getCount and getView read whatever that list holds when they run.
 */
package com.cyrevik.lj.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.pojo.OrderProgessBean;

import java.util.List;

public class OrderProgessAdapter extends BaseAdapter {

    private List<OrderProgessBean> list;
    private LayoutInflater inflater;
    private Context context;

    public OrderProgessAdapter(Context context, List<OrderProgessBean> list) {
        this.list = list;
        this.context = context;
        // The inflater is fetched once from the context and reused for every row that getView
        // inflates.
        inflater =        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 返回item项的个数
     *
     * @return
     */
    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, because size is called on it with no
        // check.
        return list.size();
    }

    /**
     * 返回item项内容
     *
     * @param position
     * @return
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 返回item项的id
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Each item id is simply its row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;

        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // child views are looked up once into a holder kept in the tag; otherwise the stored
        // holder is reused without any lookups.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = inflater.inflate(R.layout.order_details_progess_item,null);
            holderView.tvOrderDetailsProgess = (TextView) convertView.findViewById(R.id.tvOrderDetailsProgess);
            holderView.tvOrderDetailsTime = (TextView) convertView.findViewById(R.id.tvOrderDetailsTime);
            holderView.tvOrderDetailsAddress = (TextView) convertView.findViewById(R.id.tvOrderDetailsAddress);
            holderView.vLine =  convertView.findViewById(R.id.vOrderDetailItemLine);
            holderView.vItemLine =  convertView.findViewById(R.id.vOrderDetailItemLine);
            convertView.setTag(holderView);

        } else {
            holderView = (HolderView)convertView.getTag();
        }

        OrderProgessBean orderProgessBean = list.get(position);
        // Both line views are set visible first because a reused row may still have vLine hidden
        // from having been row 4.
        holderView.vLine.setVisibility(View.VISIBLE);
        holderView.vItemLine.setVisibility(View.VISIBLE);
        if (orderProgessBean != null) {
            holderView.tvOrderDetailsProgess.setText(orderProgessBean.getProgess());
            holderView.tvOrderDetailsTime.setText(orderProgessBean.getTime());

            // For example, row 1 shows getStartAddress and row 3 shows getEndAddress. Rows 0, 2
            // and 4 hide the address, and row 4 also makes vLine invisible while keeping its
            // space.
            if (position == 0) {
                holderView.tvOrderDetailsAddress.setVisibility(View.GONE);
            } else if (position == 1) {
                holderView.tvOrderDetailsAddress.setVisibility(View.VISIBLE);
                holderView.tvOrderDetailsAddress.setText(orderProgessBean.getStartAddress());
            } else if (position == 2) {
                holderView.tvOrderDetailsAddress.setVisibility(View.GONE);
            } else if (position == 3) {
                holderView.tvOrderDetailsAddress.setVisibility(View.VISIBLE);
                holderView.tvOrderDetailsAddress.setText(orderProgessBean.getEndAddress());
            } else if (position == 4) {
                holderView.tvOrderDetailsAddress.setVisibility(View.GONE);
                holderView.vLine.setVisibility(View.INVISIBLE);
            }

        }


        return convertView;
    }

    /**
     * Holds a row's child views so that findViewById runs only once per inflated row.
     */
    public class HolderView {
        public TextView tvOrderDetailsProgess;
        public TextView tvOrderDetailsTime;
        public TextView tvOrderDetailsAddress;
        public View vLine;
        public View vItemLine;
    }
}
