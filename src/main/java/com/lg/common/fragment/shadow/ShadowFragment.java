/*
 * Plain fragment whose whole view is the layout named lg_common_fragment_shadow, resolved by name
 * at run time.
 */
package com.lg.common.fragment.shadow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lg.common.libary.util.ResUtils;

/**
 * 影子页
 */
public class ShadowFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false leaves attaching the view to the fragment manager.
        return inflater.inflate(ResUtils.getLayoutResIDByName(getActivity(), "lg_common_fragment_shadow"), container, false);
    }
}
