/*
 * Thin subclass that passes the corner radius, in pixels, straight to the image loader's rounded
 * displayer.
 */
package com.lg.common.libary.display;

/**
 * 圆角显示，即图片加载库自带的圆角显示
 */
public class RoundedBitmapDisplayer extends com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer {

    public RoundedBitmapDisplayer(int cornerRadiusPixels) {
        super(cornerRadiusPixels);
    }
}
