/*
 * Adapts a list of AddressItemBase entries into rows showing each item's title and address. Each
 * row keeps a holder in its tag, so recycled rows skip the view lookups. The addressType passed to
 * the constructor picks the icon: HISTORY_ADDRESS rows get the search-history drawable, and other
 * types keep the icon from the layout.
 */
package com.cyrevik.lj.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.pojo.AddressItemBase;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<AddressItemBase> data;
    private int addressType;
    public static final int USUAL_ADDRESS = 1;
    public static final int HISTORY_ADDRESS = 2;

    public AddressAdapter(Context context, List<AddressItemBase> searchHistory,int addressType) {
        super();
        this.addressType = addressType;
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear after the list
        // view refreshes.
        this.data = searchHistory;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AddressItemBase getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CacheView cv;

        if (convertView == null) {
            // The inflater is created here, only when a new row has to be inflated.
            inflater = LayoutInflater.from(this.context);
            cv = new CacheView();
            convertView = inflater.inflate(R.layout.listview_item_ususal_addresses, null);
            cv.icon = (ImageView)convertView.findViewById(R.id.icon_address);
            cv.addr_name = (TextView) convertView.findViewById(R.id.tv_addr_name);
            cv.addr_locate = (TextView) convertView.findViewById(R.id.tv_addr_locate);
            convertView.setTag(cv);
        } else {
            cv = (CacheView) convertView.getTag();
        }

        cv.addr_name.setText(getItem(position).getTitle());
        cv.addr_locate.setText(getItem(position).getAddress());
        // Only the history type sets the icon; any other type leaves whatever drawable the row
        // view already shows.
        if(this.addressType == HISTORY_ADDRESS){
            cv.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_search_history));
        }
        return convertView;
    }

    class CacheView {
        TextView addr_name;
        TextView addr_locate;
        ImageView icon;
    }
}
