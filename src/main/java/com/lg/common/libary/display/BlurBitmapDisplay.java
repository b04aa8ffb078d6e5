/*
 * Image-loader displayer that shrinks the loaded bitmap to a quarter of its width and height, and
 * blurs it with a box filter run twice along rows and then columns. It then shows the small
 * blurred bitmap. Working at quarter size means 16 times fewer pixels to average.
 */
package com.lg.common.libary.display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 模糊显示：缩小后做两遍盒式模糊
 */
public class BlurBitmapDisplay implements BitmapDisplayer {

    private static final int SCALE = 4;
    private final int radius;

    public BlurBitmapDisplay(float radius) {
        // The radius is given in full-size pixels and scaled for the small bitmap. For example, 10
        // becomes round(2.5) = 3, and values under 2 are clamped to 1.
        this.radius = Math.max(1, Math.round(radius / SCALE));
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Each side is kept at least 1 so tiny images still give a valid bitmap. For example,
        // 400x300 becomes 100x75, and 3x3 becomes 1x1.
        int w = Math.max(1, bitmap.getWidth() / SCALE);
        int h = Math.max(1, bitmap.getHeight() / SCALE);
        // The copy is a mutable ARGB_8888 bitmap, so setPixels is allowed and the channel math
        // below works on 8-bit ARGB.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 2; i++) {
            blur(pixels, tmp, w, h, 1, w);
            blur(tmp, pixels, h, w, w, 1);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        imageAware.setImageBitmap(small);
    }

    /**
     * 沿一个方向模糊：lines 条线，每条 len 个点，step 为线内相邻点的间隔，lineStep 为线与线的间隔
     */
    private void blur(int[] src, int[] dst, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and the average uses only the points
                // actually summed. With radius 3, point 0 averages 4 pixels and a middle point
                // averages 7.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = src[base + k * step];
                    // The unsigned shift keeps alpha in the range 0 to 255, so the sum never goes
                    // negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
