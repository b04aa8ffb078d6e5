/*
 * Adapts a list of DriverItemBase entries for a driver list. It inflates the row layout when no
 * view is recycled and caches the row's child views in a CacheView stored as the view's tag.
 * getView returns the row view, with the references for the current row held in the shared cv
 * field.
 */
package com.cyrevik.lj.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.pojo.DriverItemBase;

import java.util.List;

/**
 * @ClassName: DriverListAdapter
 */
public class DriverListAdapter extends BaseAdapter{
    private List<DriverItemBase> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holder from the most recent getView call. It is overwritten on every call, so it only ever
     * refers to the last row handled.
     */
    private CacheView cv;
    public DriverListAdapter(List<DriverItemBase>list, Context context){
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DriverItemBase getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetches the inflater from the context on every call, whether or not the row is recycled.
        inflater = LayoutInflater.from(context);
        //load listview item
        if(convertView == null){
            convertView = inflater.inflate(R.layout.listview_item_diverlist,null);
            cv =new CacheView();
            cv.img_headview = ((ImageView)convertView.findViewById(R.id.img_headview));
            cv.birthplace = ((TextView)convertView.findViewById(R.id.prince));
            cv.driveAge = ((TextView)convertView.findViewById(R.id.tv_year_value));
            cv.driveNum = ((TextView)convertView.findViewById(R.id.tv_time_value));
            cv.score_bar = ((RatingBar)convertView.findViewById(R.id.score_bar));
            cv.tv_distance = ((TextView) convertView.findViewById(R.id.tv_distance));
            cv.tv_name = ((TextView) convertView.findViewById(R.id.tv_name));
            cv.btn_item_go = ((ImageButton)convertView.findViewById(R.id.btn_item_right));
            convertView.setTag(cv);
        }else{
            // Recycled rows reuse the holder saved in their tag instead of searching the view tree
            // again.
            cv = (CacheView) convertView.getTag();
        }
        return convertView;
    }
    /**
     * Its fields match the row layout's views: head image, name, rating bar, distance, birthplace,
     * driving age, drive count and the right-hand button.
     */
    class CacheView{
        ImageView img_headview;
        TextView tv_name;
        RatingBar score_bar;
        TextView tv_distance;
        TextView birthplace;
        TextView driveAge;
        TextView driveNum;
        ImageButton btn_item_go;
    }
}
