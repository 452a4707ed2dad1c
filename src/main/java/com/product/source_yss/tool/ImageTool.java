/*
 * Static helpers around the shared Universal Image Loader singleton. initImageLoader must run
 * before any image is displayed, and getImageLoad returns that same instance.
 * getDisplayImageOptions builds display settings that use one placeholder resource.
 */
package com.product.source_yss.tool;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载：初始化 Universal Image Loader 并提供显示参数
 */
public class ImageTool {

    /** 只初始化一次 */
    public static void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            // Uses the application context so the loader's configuration does not keep an Activity
            // alive. createDefault supplies every other setting.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static ImageLoader getImageLoad() {
        return ImageLoader.getInstance();
    }

    /** 加载中、地址为空和加载失败时都显示 resId，图片缓存在内存和磁盘 */
    public static DisplayImageOptions getDisplayImageOptions(int resId) {
        // A new options object is built on each call, so a caller can keep one per placeholder.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
