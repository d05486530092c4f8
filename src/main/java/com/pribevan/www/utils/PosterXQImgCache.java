package com.pribevan.www.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报图片缓存
 * <p>
 * Keeps the file paths of the images saved by ShareWechartImgUtil, in the order they were saved,
 * so the share dialogs can hand them to ShareUtils. Only the list is kept here; the files stay in
 * the gallery.
 */
public class PosterXQImgCache {

    private static volatile PosterXQImgCache sInstance;

    private final List<String> mImgCache = new ArrayList<>();

    private PosterXQImgCache() {
    }

    public static PosterXQImgCache getInstance() {
        if (sInstance == null) {
            synchronized (PosterXQImgCache.class) {
                if (sInstance == null) {
                    sInstance = new PosterXQImgCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * 已保存图片的路径
     */
    public synchronized List<String> getImgCache() {
        return new ArrayList<>(mImgCache);
    }

    /**
     * 记录一张已保存的图片
     */
    public synchronized void setImgCache(String path) {
        if (path != null) {
            mImgCache.add(path);
        }
    }

    /**
     * 清空记录(不删除文件)
     */
    public synchronized void removeImgCache() {
        mImgCache.clear();
    }
}
