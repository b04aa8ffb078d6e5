/*
 * Toolbar view that inflates its layout into itself and finds its left, title and right text views
 * by resource name. The left view finishes the host when the context is an Activity. wrap() puts
 * the bar above the content in a new vertical column and returns that column, which the base
 * activity and base fragment use as their root. setRightBtn configures the right button and makes
 * it visible.
 */
package com.lg.common.libary.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.common.libary.util.ResUtils;

/**
 * 标题栏：左边返回（关闭所在的 Activity），中间标题，右边按钮（id 为 tvToolBarRight，调用 setRightBtn 后显示）
 */
public class GeneralToolBar extends RelativeLayout {

    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;

    public GeneralToolBar(Context context) {
        this(context, null);
    }

    public GeneralToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(ResUtils.getLayoutResIDByName(context, "lg_common_tool_bar"), this, true);
        setBackgroundResource(ResUtils.getColorResIDByName(context, "lg_common_tool_bar_bg"));
        // Ids are resolved by name at runtime, in the package that runs the app.
        mLeftBtn = (TextView) findViewById(ResUtils.getIdResIDByName(context, "lgToolBarLeft"));
        mTitle = (TextView) findViewById(ResUtils.getIdResIDByName(context, "lgToolBarTitle"));
        mRightBtn = (TextView) findViewById(ResUtils.getIdResIDByName(context, "tvToolBarRight"));
        mLeftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside a fragment the context is the host activity, so this button closes the
                // whole activity rather than popping the fragment.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * 返回一个竖排布局：标题栏在上，content 占满其余空间
     */
    public View wrap(View content) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(this, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the content take all the space left below the bar.
        column.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return column;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void removeLeftBtn() {
        mLeftBtn.setVisibility(View.GONE);
    }

    public void removeRightBtn() {
        mRightBtn.setVisibility(View.GONE);
    }

    public TextView getLeftBtn() {
        return mLeftBtn;
    }

    public TextView getRightBtn() {
        return mRightBtn;
    }

    /**
     * 右边按钮：图标（-1 为无图标）加文字
     */
    public void setRightBtn(int iconRes, String text, OnClickListener listener) {
        // -1 becomes 0, which clears the left drawable; a real icon is drawn to the left of the
        // text.
        mRightBtn.setCompoundDrawablesWithIntrinsicBounds(iconRes == -1 ? 0 : iconRes, 0, 0, 0);
        mRightBtn.setText(text);
        mRightBtn.setOnClickListener(listener);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 右边按钮：只有图标
     */
    public void setRightBtn(int iconRes, OnClickListener listener) {
        // Empty text leaves only the icon showing.
        setRightBtn(iconRes, "", listener);
    }
}
