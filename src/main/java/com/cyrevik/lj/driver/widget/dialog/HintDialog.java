/*
 * Non-cancelable dialog with a hint line and two clickable text buttons, all taken from a layout
 * inflated in onCreate. Each setter writes into a TextView that onCreate looks up, so setters only
 * work after onCreate has run (for example, after show()). Called earlier, the fields are still
 * null.
 */
package com.cyrevik.lj.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;

/**
 * 
 * @Description TODO(提示的Dialog)
 */
public class HintDialog extends Dialog{

	/**
	 * The view fields stay null until onCreate assigns them.
	 */
	public Context mContext;
	public TextView mTvDialogHint;
	public TextView mTvDialogLeft;
	public TextView mTvDialogRight;
	
	public HintDialog(Context context) {
		super(context);
		mContext = context;
		// Non-cancelable, so the back key does not dismiss the dialog.
		setCancelable(false);
	}

	public HintDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lg_lj_hint_dialog);
		mTvDialogHint = (TextView) findViewById(R.id.tvDialogHint);
		mTvDialogLeft = (TextView) findViewById(R.id.tvDialogLeft);
		mTvDialogRight = (TextView) findViewById(R.id.tvDialogRight);
	}
	
	public void setDialogHint(String message){
		mTvDialogHint.setText(message);
	}
	
	public void setLeftOnClickListener(View.OnClickListener listener){
		mTvDialogLeft.setOnClickListener(listener);
	}
	
	public void setLeftText(String message){
		mTvDialogLeft.setText(message);
	}
	
	public void setRightOnClickListener(View.OnClickListener listener){
		mTvDialogRight.setOnClickListener(listener);
	}
	
	public void setRightText(String message){
		mTvDialogRight.setText(message);
	}
	
	/**
	 * Hides the right button with GONE, which, unlike INVISIBLE, also removes its space from the
	 * layout.
	 */
	public void setRightDisPlay(){
		mTvDialogRight.setVisibility(View.GONE);
	}
}
