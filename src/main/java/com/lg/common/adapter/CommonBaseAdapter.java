package com.lg.common.adapter;

import android.widget.BaseAdapter;

/**
 * 通用 Adapter 基类，子类实现 BaseAdapter 的方法
 */
public abstract class CommonBaseAdapter extends BaseAdapter {
}
