/*
 * About page: fills the app name and the installed version into a layout whose resources are all
 * found by name at run time through ResUtils.
 */
package com.lg.common.fragment.about;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.lg.common.libary.base.fragment.LGFrameBaseFragment;
import com.lg.common.libary.util.ResUtils;

/**
 * 关于我们：应用名称和版本
 */
public class LGAboutFragment extends LGFrameBaseFragment {

    @Override
    protected int getContainerView() {
        return ResUtils.getLayoutResIDByName(getActivity(), "lg_common_fragment_about");
    }

    @Override
    public String getHeaderTitle() {
        return getString(ResUtils.getStringResIDByName(getActivity(), "lg_common_about_title"));
    }

    @Override
    protected void initViews(View root) {
        TextView name = (TextView) root.findViewById(ResUtils.getIdResIDByName(getActivity(), "lgcAboutName"));
        TextView version = (TextView) root.findViewById(ResUtils.getIdResIDByName(getActivity(), "lgcAboutVersion"));
        // Resolved by name like the other resources, so the name shown is whatever string resource
        // is named app_name.
        name.setText(ResUtils.getStringResIDByName(getActivity(), "app_name"));
        try {
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // The lg_common_about_version string is used as a format pattern, filled with
            // versionName.
            version.setText(getString(ResUtils.getStringResIDByName(getActivity(), "lg_common_about_version"), versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, the version line is left blank instead of
            // failing.
            version.setText("");
        }
    }
}
