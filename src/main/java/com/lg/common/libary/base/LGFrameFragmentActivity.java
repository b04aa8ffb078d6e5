/*
 * Hosts a single fragment whose class is named in the launching intent, and shows no toolbar of
 * its own. startCommonActivity puts the fragment class name and its arguments into the intent.
 * initViews then instantiates that class into a container looked up by name. onKeyDown offers key
 * presses to that fragment before normal handling. mContainerId is shared by initViews and
 * onKeyDown, so key routing relies on initViews having run first.
 */
package com.lg.common.libary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.libary.util.ResUtils;

/**
 * 承载一个 Fragment 的 Activity，标题栏由 Fragment 自己显示
 */
public class LGFrameFragmentActivity extends LGFrameBaseActivity {

    private static final String EXTRA_FRAGMENT = "lg_frame_fragment_class";
    private static final String EXTRA_ARGUMENTS = "lg_frame_fragment_arguments";

    private int mContainerId;

    /**
     * 打开承载 fragmentClass 的界面，bundle 作为 Fragment 的参数
     */
    public static void startCommonActivity(Context context, Class<? extends Fragment> fragmentClass, boolean flag, Bundle bundle) {
        Intent intent = new Intent(context, LGFrameFragmentActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        intent.putExtra(EXTRA_ARGUMENTS, bundle);
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContainerView() {
        return ResUtils.getLayoutResIDByName(this, "lg_frame_fragment_activity");
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void initViews() {
        mContainerId = ResUtils.getIdResIDByName(this, "lgFrameFragmentContainer");
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container. A new fragment is created only when the container is empty, so two copies
        // never stack.
        if (getSupportFragmentManager().findFragmentById(mContainerId) == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(mContainerId, fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(mContainerId);
        // Only LGFrameBaseFragment subclasses are asked. When the fragment returns true the key is
        // consumed, so Back can be kept from closing the activity.
        if (fragment instanceof LGFrameBaseFragment && ((LGFrameBaseFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
