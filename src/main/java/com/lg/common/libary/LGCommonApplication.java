/*
 * Application base that records itself as a static instance in onCreate. It offers two set-up
 * calls: one switches logging, the other configures the image loader.
 */
package com.lg.common.libary;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.lg.common.libary.log.Log;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 公共模块的 Application 基类
 */
public class LGCommonApplication extends Application {

    private static LGCommonApplication sInstance;

    public LGCommonApplication() {
    }

    /**
     * 正在运行的 Application（onCreate 之后才有）
     */
    public static LGCommonApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        sInstance = this;
    }

    /**
     * 以给定的 Context 初始化公共模块：调试包才输出日志
     */
    public void init(Context context) {
        // Logging is on exactly when the FLAG_DEBUGGABLE bit is set in the application flags.
        Log.DEBUG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 初始化图片加载（内存与磁盘缓存）
     */
    public void initImageLoader(Context context) {
        // Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2) and memory keeps one size per
        // image. The disk cache holds 50 MB (52,428,800 bytes) under MD5 file names, and LIFO
        // order loads the newest requests first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
