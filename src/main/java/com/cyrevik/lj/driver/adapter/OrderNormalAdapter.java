/*
 * Shows orders as rows containing the status label, an icon for some order types, the creation
 * date, the start and end places, and the customer's name and photo. The constructor builds a size
 * suffix that is appended to each photo URL, so the image is requested at the size of the head
 * view. Data arrives through setDatas, which replaces the list, and both getCount and getItem
 * treat a null list as empty.
 */
package com.cyrevik.lj.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.pojo.OrderBaseDetail;
import com.cyrevik.lj.driver.utils.Time;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: OrderNormalAdapter
 */
public class OrderNormalAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so the adapter works before setDatas is called. setDatas may replace
     * it with null, which getCount treats as empty.
     */
    public List<OrderBaseDetail> mOrderBaseDetails = new ArrayList<OrderBaseDetail>();
    Context context;
    /**
     * Suffix appended to customer photo URLs, built once in the constructor.
     */
    String IMG_SIZE = "";

    public OrderNormalAdapter(Context context) {
        this.context = context;
        // Width and height both come from dimension x180 in pixels. If x180 resolves to 180 px,
        // the suffix is "@180w_180h", and a photo URL u is requested as u@180w_180h.
        this.IMG_SIZE = "@"
            + context.getResources().getDimensionPixelSize(R.dimen.x180)
            + "w_"
            + context.getResources().getDimensionPixelSize(R.dimen.x180)
            + "h";
    }

    public void setDatas(List<OrderBaseDetail> orderBaseDetails) {
        this.mOrderBaseDetails = orderBaseDetails;
    }

    @Override
    public int getCount() {
        return mOrderBaseDetails == null ? 0 : mOrderBaseDetails.size();
    }

    @Override
    public OrderBaseDetail getItem(int position) {
        // Returns null when the list is null. getCount then reports zero rows, so the list view
        // does not ask for any item.
        return mOrderBaseDetails == null ? null : mOrderBaseDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CachView cachView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_normal, null);
            cachView = new CachView();
            cachView.order_userphoto = (ImageView)convertView.findViewById(R.id.img_headview);
            cachView.order_type = (ImageView)convertView.findViewById(R.id.order_type);
            cachView.order_date = (TextView)convertView.findViewById(R.id.tv_makeorder_date);
            cachView.customerName = (TextView)convertView.findViewById(R.id.tv_name);
            cachView.order_state = (TextView)convertView.findViewById(R.id.tv_order_state);
            cachView.order_start_address = (TextView)convertView.findViewById(R.id.addr_start);
            cachView.order_end_address = (TextView)convertView.findViewById(R.id.tv_end);
            convertView.setTag(cachView);
        } else {
            cachView = (CachView) convertView.getTag();
        }
        OrderBaseDetail order = getItem(position);
        int orderStatus = order.getOrderStatus();
        // Maps status codes -3 to 6 to fixed labels. The negative codes are cancellations by the
        // system, the driver or the user. Codes 0 to 6 run from booking through acceptance, driver
        // arrival, departure and reaching the destination, then waiting for review and completion.
        // Any other code leaves the label text unchanged.
        if (orderStatus == -3) {
            cachView.order_state.setText("自动撤单（系统取消）");
        } else if (orderStatus == -2) {
            cachView.order_state.setText("司机取消");
        } else if (orderStatus == -1) {
            cachView.order_state.setText("用户取消");
        } else if (orderStatus == 0) {
            cachView.order_state.setText("预约中");
        } else if (orderStatus == 1) {
            cachView.order_state.setText("已接单");
        } else if (orderStatus == 2) {
            cachView.order_state.setText("司机到达出发地点");
        } else if (orderStatus == 3) {
            cachView.order_state.setText("司机出发");
        } else if (orderStatus == 4) {
            cachView.order_state.setText("到达目的地");
        } else if (orderStatus == 5) {
            cachView.order_state.setText("待评价");
        } else if (orderStatus == 6) {
            cachView.order_state.setText("已完成");
        }
        // Hides the icon first so a recycled row does not keep it from an earlier order; it is
        // shown again only for order types 0, 4 and 5.
        cachView.order_type.setVisibility(View.GONE);
        if (order.getOrderType() == 0
            || order.getOrderType() == 4
            || order.getOrderType() == 5) {
            cachView.order_type.setVisibility(View.VISIBLE);
        }
        cachView.order_date.setText(Time.detail(order.getCreatedDate()));
        cachView.order_start_address.setSingleLine();
        // TruncateAt.valueOf("END") yields TruncateAt.END, so a long place name stays on one line
        // and ends in an ellipsis.
        cachView.order_start_address.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        cachView.order_start_address.setText(order.getStartPlace());
        cachView.customerName.setText(order.getCustomerName());
        cachView.order_end_address.setSingleLine();
        cachView.order_end_address.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        cachView.order_end_address.setText(order.getEndPlace());
        // Requests the photo only when the order has one, using the app-wide display options from
        // CyrevikLJDriverApplication.
        if (order.getCustomerPhoto() != null) {
            ImageLoader.getInstance().displayImage(order.getCustomerPhoto() + IMG_SIZE, cachView.order_userphoto,
                    CyrevikLJDriverApplication.options);
        }
        return convertView;
    }

    class CachView {
        ImageView order_userphoto, order_type;
        TextView order_date;
        TextView order_time;
        TextView customerName;
        TextView order_state;
        TextView order_start_address, order_end_address;
    }
}
