/*
 * Lists DriverMessageItem entries for the user's messages and supports an edit mode in which each
 * row's checkbox selects a message. The hosting screen supplies the list through setList and a
 * Handler through setHandler. Each checkbox change is posted to that handler with the row position
 * and the new state, and the handler's owner updates the selection. Tapping a row opens
 * MyMsgDetailsActivity with that row's item. setEdit only flips a flag, so rows change their look
 * the next time they are bound.
 */
package com.cyrevik.lj.driver.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.pojo.DriverMessageItem;
import com.cyrevik.lj.driver.view.me.MyMsgDetailsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MyMsgListAdapter extends BaseAdapter {
    private List<DriverMessageItem> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The loader and options are set up in the constructor with memory and disk caching, RGB_565
     * bitmaps and exact stretched scaling.
     */
    protected ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Receives checkbox changes. It must be set before any checkbox can change, because the
     * listener calls sendMessage on it with no null check.
     */
    private Handler handler;

    /**
     * 是否处于编辑状态
     */
    private boolean isEdit;

    public MyMsgListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
        this.options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public DriverMessageItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Replaces the inflater built in the constructor with a new one from LayoutInflater on
        // every call.
        inflater = LayoutInflater.from(context);
        HolderView holderView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_my_msg_item, null);
            holderView = new HolderView();
            holderView.contentTv = (TextView)convertView.findViewById(R.id.my_msg_content_tv);
            holderView.whyTv = (TextView)convertView.findViewById(R.id.my_msg_why_tv);
            holderView.timeTv = (TextView)convertView.findViewById(R.id.my_msg_time_tv);
            holderView.rightCb = (CheckBox)convertView.findViewById(R.id.my_msg_item_right_tv);
            holderView.headIv = (ImageView)convertView.findViewById(R.id.my_msg_pic_iv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView)convertView.getTag();
        }
        // 复用的视图仍挂着上一位置的监听，先移除以免 setChecked 上报错误的位置
        holderView.rightCb.setOnCheckedChangeListener(null);
        // The item is read once here and captured by both listeners below, together with the final
        // position.
        final DriverMessageItem bean = list.get(position);
        if (bean != null) {
            holderView.contentTv.setText(bean.getContent());
            holderView.whyTv.setText(bean.getTitle());
            holderView.timeTv.setText(bean.getCreatedDate());
            // In edit mode the checkbox is clickable and its checked state is restored from the
            // item. Outside edit mode it only shows the detail icon, and its checked state is left
            // as it was.
            if (isEdit) {
                holderView.rightCb.setBackgroundResource(R.drawable.checkbox_01);
                holderView.rightCb.setClickable(true);
                boolean isSelected = bean.getSelected();
                if (isSelected) {
                    holderView.rightCb.setChecked(true);
                } else {
                    holderView.rightCb.setChecked(false);
                }
            } else {
                holderView.rightCb.setBackgroundResource(R.drawable.mine_item_detail_icon);
                holderView.rightCb.setClickable(false);
            }
        }
        // Posts a HANDLER_MSG message whose bundle carries the row position under "id" and the new
        // state under "selected". For example, ticking the third row sends id 2 with selected
        // true.
        holderView.rightCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton view, boolean isCheck) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("id", position);
                bundle.putBoolean("selected", isCheck);
                msg.setData(bundle);
                msg.what = DataConstants.HANDLER_MSG;
                handler.sendMessage(msg);
            }
        });
        // Makes the whole row open the detail screen, passing the item as a Serializable extra
        // under "intentMsg".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, MyMsgDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentMsg", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public class HolderView {
        public TextView contentTv;
        public TextView whyTv;
        public TextView timeTv;
        public ImageView headIv;
        /**
         * Private, so only this adapter sets the checkbox's state and listener.
         */
        private CheckBox rightCb;

    }

    public List<DriverMessageItem> getList() {
        return list;
    }

    public void setList(List<DriverMessageItem> list) {
        // Replaces the list reference; rows show the new data after the list view refreshes.
        this.list = list;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        // Does not refresh the list; notifyDataSetChanged must be called afterwards for the rows
        // to switch mode.
        this.isEdit = isEdit;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
