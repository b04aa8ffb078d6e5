/*
 * Dialog with a title and a ListView that shows the strings of mDataList through a
 * PickDialogAdapter. onCreate inflates the layout, creates the adapter if none has been assigned
 * yet, hands it the data and attaches it to the list. The four-argument constructor stores the
 * data and a type code and makes the dialog non-cancelable. setOnItemListener returns that type
 * code to its caller.
 */
package com.cyrevik.lj.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.adapter.PickDialogAdapter;

/**
 * 
 * @Description TODO(滚轮的Dialog)
 */
public class PickDialog extends Dialog{

	public Context mContext;
	public ListView mList;
	public TextView mTvDialog;
	public PickDialogAdapter mPickDialogAdapter;
	public String mDataList[];
	/**
	 * Code chosen by the caller; it stays 0 unless the four-argument constructor sets it.
	 */
	public int mType;
	
	public PickDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}
	
	public PickDialog(Context context) {
		super(context);
		mContext = context;
	}
	
	public PickDialog(Context context,int theme,int type,String[] dataList) {
		super(context, theme);
		mContext = context;
		mType = type;
		mDataList = dataList;
		setCancelable(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lg_lj_pick_dialog);
		mList = (ListView)findViewById(R.id.list);
		mTvDialog = (TextView) findViewById(R.id.tvDialogTitle);
		// An adapter already placed in the public field is kept; a new one is made only when the
		// field is null.
		if(mPickDialogAdapter == null){
			mPickDialogAdapter = new PickDialogAdapter(mContext);
		}
		// With the one- or two-argument constructors, mDataList is still null here, and that null
		// is what is passed on.
		mPickDialogAdapter.setData(mDataList);
		mList.setAdapter(mPickDialogAdapter);
	}
	
	public void setDialogTitle(String title){
		mTvDialog.setText(title);
	}
	
	/**
	 * Needs onCreate to have run first, because mList is assigned there.
	 */
	public int setOnItemListener(AdapterView.OnItemClickListener listener){
		mList.setOnItemClickListener(listener);
		return mType;
	}
}
