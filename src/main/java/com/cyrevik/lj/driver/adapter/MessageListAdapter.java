/*
 * Backs a message list with DriverMessageItem entries passed in through setDatas. Each row's
 * ViewHolder is kept as the view's tag and writes the title, content, creation date and id as
 * text. getCount treats a list that was never set as empty, and clearAllDatas empties the supplied
 * list in place.
 */
package com.cyrevik.lj.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.pojo.DriverMessageItem;
import com.lg.common.adapter.CommonBaseAdapter;

import java.util.List;

/**
 * @ClassName: MessageListAdapter
 */
public class MessageListAdapter extends CommonBaseAdapter {

    private LayoutInflater inflater;
    private List<DriverMessageItem> driverMessageItems;

    public MessageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setDatas(List<DriverMessageItem> driverMessageItems) {
        // Stores only the reference; nothing here refreshes the list view.
        this.driverMessageItems = driverMessageItems;
    }

    public void clearAllDatas() {
        if (this.driverMessageItems != null) {
            // Clears the same list object the caller passed to setDatas, so the caller's own list
            // is emptied as well.
            this.driverMessageItems.clear();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no rows and calls neither
        // getItem nor getView before data is set.
        return driverMessageItems == null ? 0 : driverMessageItems.size();
    }

    @Override
    public DriverMessageItem getItem(int position) {
        return driverMessageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the row id, so every row in the current data set has a distinct id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.setData(driverMessageItems.get(position));
        return convertView;
    }

    public class ViewHolder {
        ImageView driverHeadIV;
        TextView messageTitleTV;
        TextView messageContent;
        TextView messageCreateDate;
        TextView messageID;
        public ViewHolder(View view) {
            driverHeadIV = (ImageView)view.findViewById(R.id.driverHeadIV);
            messageTitleTV = (TextView)view.findViewById(R.id.messageTitleTV);
            messageContent = (TextView)view.findViewById(R.id.messageContent);
            messageCreateDate = (TextView)view.findViewById(R.id.messageCreateDate);
            messageID = (TextView)view.findViewById(R.id.messageID);
        }

        public void setData(DriverMessageItem driverMessageItem) {
            // Appending "" turns each value into text, so a null field shows as the word null.
            messageTitleTV.setText(driverMessageItem.getTitle() + "");
            messageContent.setText(driverMessageItem.getContent() + "");
            messageCreateDate.setText(driverMessageItem.getCreatedDate() + "");
            messageID.setText(driverMessageItem.getId() + "");
        }
    }
}
