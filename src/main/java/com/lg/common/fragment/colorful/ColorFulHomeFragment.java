/*
 * Shows a name and a photo kept in the fragment's arguments. refresh writes them there and calls
 * show, which fills the views only once onCreateView has found them; values set before the view
 * exists wait in the arguments until then.
 */
package com.lg.common.fragment.colorful;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.common.libary.util.ResUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 彩虹首页：显示司机的头像和姓名
 */
public class ColorFulHomeFragment extends Fragment {

    public static final String KEY_NAME = "name";
    public static final String KEY_PHOTO = "photo";

    private ImageView mPhoto;
    private TextView mName;

    public static ColorFulHomeFragment newInstance(String name, String photo) {
        ColorFulHomeFragment fragment = new ColorFulHomeFragment();
        // refresh writes into getArguments, so the empty Bundle must be set first.
        fragment.setArguments(new Bundle());
        fragment.refresh(name, photo);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResUtils.getLayoutResIDByName(getActivity(), "lg_common_fragment_colorful"), container, false);
        mPhoto = (ImageView) root.findViewById(ResUtils.getIdResIDByName(getActivity(), "lgcColorfulPhoto"));
        mName = (TextView) root.findViewById(ResUtils.getIdResIDByName(getActivity(), "lgcColorfulName"));
        show();
        return root;
    }

    /**
     * 更新姓名和头像
     */
    public void refresh(String name, String photo) {
        getArguments().putString(KEY_NAME, name);
        getArguments().putString(KEY_PHOTO, photo);
        show();
    }

    private void show() {
        // mName is null before onCreateView, so an early refresh only stores the values.
        if (mName == null) {
            return;
        }
        mName.setText(getArguments().getString(KEY_NAME));
        // The photo string goes to ImageLoader as the image URI. ImageLoader must already be
        // initialised, as LGCommonApplication.initImageLoader does.
        ImageLoader.getInstance().displayImage(getArguments().getString(KEY_PHOTO), mPhoto);
    }
}
