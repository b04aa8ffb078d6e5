/*
 * Shows transaction records as list rows: amount, order code, time, type label, a status line for
 * type 1, and an icon chosen by type. setDatas hands in the list, getItem indexes it, and getView
 * reuses rows through a ViewHolder whose setData fills each row. A null list gives zero rows, and
 * getItem then returns null.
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
import com.cyrevik.lj.driver.pojo.TransactionRecordResult;

import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {
    private List<TransactionRecordResult.TransactionRecord> mTransactionRecords;
    private Context mContext;
    /**
     * Prefix placed before the order code in each row.
     */
    public final String STR_ORDER="交易号:";
    /**
     * Suffix appended after the amount in each row.
     */
    public final String STR_PRICE="元";
    private int mTab;

    public TransactionRecordAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only the reference is stored, and null is allowed because getCount and getItem both check
     * for it.
     */
    public void setDatas(List<TransactionRecordResult.TransactionRecord> transactionRecords) {
        mTransactionRecords = transactionRecords;
    }

    @Override
    public int getCount() {
        return mTransactionRecords == null ? 0 : mTransactionRecords.size();
    }

    @Override
    public TransactionRecordResult.TransactionRecord getItem(int position) {
        return mTransactionRecords == null ? null : mTransactionRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lg_lj_adapter_transaction_record_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list view asks only for positions below getCount, so the list is non-null when
        // getItem is called here.
        viewHolder.setData( getItem(position) );

        return convertView;
    }

    public class ViewHolder {
        public TextView mTvPrice, mTvOrderId, mTvTime, mTvTitle,mTvState;
        public ImageView mImgTransactionRecord;

        /**
         * Child views are looked up once here and reused each time this row is bound again.
         */
        public ViewHolder(View v) {
            mTvPrice = (TextView) v.findViewById(R.id.tvPrice);
            mTvOrderId = (TextView) v.findViewById(R.id.tvOrderId);
            mTvTime = (TextView) v.findViewById(R.id.tvTime);
            mTvTitle = (TextView) v.findViewById(R.id.tvTitle);
            mImgTransactionRecord = (ImageView) v.findViewById(R.id.imgTransactionRecord);
            mTvState=(TextView) v.findViewById(R.id.tvState);
        }

        public void setData( TransactionRecordResult.TransactionRecord transactionRecord) {
            // The amount is turned into text with String.valueOf, and STR_PRICE is appended after
            // it.
            mTvPrice.setText(String.valueOf(transactionRecord.getMoney())+STR_PRICE);
            mTvOrderId.setText(STR_ORDER + transactionRecord.getOrderCode());
            mTvTime.setText(transactionRecord.getCreatedTime());
            mTvTitle.setText(transactionRecord.getTypeDisplay());
            // Only type 1 rows show the status text, chosen by getTxStatus: 0 gives
            // hint_state_audit, 1 gives hint_state_finish and 2 gives hint_state_refuse. All other
            // types hide the status with INVISIBLE, which keeps its space in the layout.
            if(transactionRecord.getType()==1){
                mTvState.setVisibility(View.VISIBLE);
                if(transactionRecord.getTxStatus()==0){
                    mTvState.setText(mContext.getResources().getString(R.string.hint_state_audit));
                }else if(transactionRecord.getTxStatus()==1){
                    mTvState.setText(mContext.getResources().getString(R.string.hint_state_finish));
                }else if(transactionRecord.getTxStatus()==2){
                    mTvState.setText(mContext.getResources().getString(R.string.hint_state_refuse));
                }
            }else{
                mTvState.setVisibility(View.INVISIBLE);
            }
            // Picks the icon by type: 0 uses ic_er_deposit, 1 uses ic_er_withdraw, and 2 and 3
            // share ic_er_earning.
            switch (transactionRecord.getType()) {
                case 0:
                    mImgTransactionRecord.setImageResource(R.drawable.ic_er_deposit);
                    break;
                case 1:
                    mImgTransactionRecord.setImageResource(R.drawable.ic_er_withdraw);

                    break;
                case 2:
                case 3:
                    mImgTransactionRecord.setImageResource(R.drawable.ic_er_earning);
                    break;
            }
        }
    }
}
