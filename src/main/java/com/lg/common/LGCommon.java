/*
 * Lazily created singleton that builds the shared pages as fragments. Each obtian method hands its
 * fragment to show, which either just returns it for embedding or also launches
 * LGFrameFragmentActivity with the fragment's class and arguments.
 */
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

    /**
     * synchronized, so two threads racing on first use still get one instance.
     */
    public static synchronized LGCommon getInstance() {
        if (instance == null) {
            instance = new LGCommon();
        }
        return instance;
    }

    /**
     * 公共页不读 appCode、appType，也总由 Activity 打开，所以这里什么都不用记
     */
    public void init(Context context, String appCode, int appType) {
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
            // Only the class and the arguments Bundle are handed over, so page state must live in
            // the arguments, as ColorFulHomeFragment keeps name and photo there. The instance is
            // still returned but need not be attached.
            LGFrameFragmentActivity.startCommonActivity(activity, fragment.getClass(), false, fragment.getArguments());
        }
        return fragment;
    }
}
