/*
 * Lets a driver write a note for an order and submit it; the activity is itself the click
 * listener, the text listener and the request callback. Typing updates a remaining-character
 * label. A commit click rejects text that containsEmoji flags, then sends the text with the order
 * id from the intent. A successful reply brings MainActivity to the front and closes this screen.
 */
package com.cyrevik.lj.driver.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.pojo.WriteFeelResultBase;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.log.Log;

public class WriteFeelActivity extends LJBaseActivity implements RequestCallback,TextWatcher{
	@InjectView(R.id.make_suggestion_et)
	EditText make_suggestion_et;
	@InjectView(R.id.btn_commit)
	Button btn_commit;
	@InjectView(R.id.left_lenth)
	TextView left_lenth;

	private int inputLength;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_writefeel;
	}
	@Override
	protected void initViews() {
		btn_commit.setOnClickListener(this);
		make_suggestion_et.addTextChangedListener(this);
	}
	@Override
	public String getHeaderTitle() {
		return "写心得";
	}

	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_commit:
				if(containsEmoji(make_suggestion_et.getText().toString())){
					showToast("亲,请不要输入表情");
				}else{
					// Without an "orderId" extra the default -1 is read and nothing is sent, and
					// the user sees no message.
					int orderId=getIntent().getIntExtra("orderId",-1);
					if(orderId!=-1){
						showGlobalLoading();
						LgDrvRequest.writeFeel(this, orderId, make_suggestion_et.getText().toString(), this);
					}
				}
				break;
			default:
				break;
		}

	}
	@Override
	public void onSuccess(Object o) {
		showToast(((WriteFeelResultBase)o).getMessage());
		Log.i("WriteFeel", "结果是：" + ((WriteFeelResultBase) o).isResult());
		if(((WriteFeelResultBase) o).isResult()){

			//				MainActivity   jump
		Intent intent = new Intent(this,MainActivity.class);
	 	// REORDER_TO_FRONT brings an existing MainActivity instance forward instead of stacking a
	 	// new one.
	 	intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
			finish();
		}
	}
	@Override
	public void onFailure(String s) {
		showToast(s);
	}
	@Override
	public void onFinish() {
		stopGlobalLoading();
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		inputLength=s.length();
		// Counts down from 140; after 30 typed characters the label reads 110.
		left_lenth.setText("您还可以输入"+(140-inputLength)+"个字");

	}
	/**
	 * Returns true as soon as one char falls outside the ranges that isEmojiCharacter accepts.
	 * Surrogate halves 0xD800 to 0xDFFF lie outside them, so any character stored as a surrogate
	 * pair trips the check. For example, in "a" followed by an emoji, 'a' passes and the emoji's
	 * high surrogate returns true.
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
				return true;
			}
		}
		return false;
	}
	private static boolean isEmojiCharacter(char codePoint) {

		return (codePoint == 0x0) ||
				(codePoint == 0x9) ||
				(codePoint == 0xA) ||
				(codePoint == 0xD) ||
				((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
				((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
				((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}
}
