package com.lg.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.lg.common.fragment.about.LGAboutFragment;
import com.lg.common.fragment.colorful.ColorFulHomeFragment;
import com.lg.common.fragment.shadow.ShadowFragment;
import com.lg.common.libary.base.LGFrameFragmentActivity;

/**
 * 公共功能页的入口。obtian...Instance 的 asFragment 为 true 时返回可嵌入的 Fragment，false 时直接打开该页
 */
public class LGCommon {

    private static LGCommon instance;
    private Context mContext;
    private String mAppCode;
    private int mAppType;

    public static synchronized LGCommon getInstance() {
        if (instance == null) {
            instance = new LGCommon();
        }
        return instance;
    }

    public void init(Context context, String appCode, int appType) {
        mContext = context.getApplicationContext();
        mAppCode = appCode;
        mAppType = appType;
    }

    public Fragment obtianColorFulInstance(Activity activity, boolean asFragment, String name, String photo) {
        return show(activity, ColorFulHomeFragment.newInstance(name, photo), asFragment);
    }

    public Fragment obtianShadowInstance(Activity activity, boolean asFragment) {
        return show(activity, new ShadowFragment(), asFragment);
    }

    public Fragment obtianLGAboutInstance(Activity activity, boolean asFragment) {
        return show(activity, new LGAboutFragment(), asFragment);
    }

    private Fragment show(Activity activity, Fragment fragment, boolean asFragment) {
        if (!asFragment) {
            LGFrameFragmentActivity.startCommonActivity(activity == null ? mContext : activity,
                    fragment.getClass(), false, fragment.getArguments());
        }
        return fragment;
    }
}
