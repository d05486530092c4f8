package com.pribevan.www.widget.tiktokvideo;

import android.content.Context;
import android.util.Log;

import com.pribevan.www.FishKingApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the start of the next few videos ahead of playback. The download goes through the
 * app's video cache proxy (the same proxy URL the player uses), so the fetched bytes land in the
 * player's cache and the next video starts without waiting. One video is fetched at a time; when
 * the playing video changes, fetches for videos no longer ahead of it are cancelled. Without a
 * caching proxy (the proxy URL equals the video URL) nothing is fetched.
 */
public class PreLoadManager {
    public static final String TAG = "PreLoadManager";
    /** Bytes fetched per video, enough for the first seconds of a short clip. */
    private static final long PRELOAD_BYTES = 512 * 1024;
    /** How many videos after the playing one are fetched. */
    private static final int PRELOAD_COUNT = 3;
    private static final int TIMEOUT_MS = 10000;

    private static volatile PreLoadManager sInstance;

    private final Context mContext;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, VideoPreLoadFuture> mFutures = new HashMap<>();
    private final Map<String, Future<?>> mTasks = new HashMap<>();
    private final Map<String, Long> mCachedBytes = new ConcurrentHashMap<>();

    private PreLoadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static PreLoadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreLoadManager.class) {
                if (sInstance == null) {
                    sInstance = new PreLoadManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Makes the future the one used for its tag; the latest registration wins.
     */
    void register(VideoPreLoadFuture future) {
        mFutures.put(future.getBindTag(), future);
    }

    /**
     * Reports the video now playing on the screen registered under {@code tag} and fetches the
     * videos that follow it in that screen's list.
     */
    public void currentVideoPlay(String tag, String url) {
        VideoPreLoadFuture future = mFutures.get(tag);
        if (future == null) {
            return;
        }
        List<String> urls = future.getUrls();
        int index = urls.indexOf(url);
        if (index < 0) {
            return;
        }
        List<String> ahead = new ArrayList<>(
                urls.subList(index + 1, Math.min(urls.size(), index + 1 + PRELOAD_COUNT)));
        synchronized (mTasks) {
            Iterator<Map.Entry<String, Future<?>>> it = mTasks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Future<?>> entry = it.next();
                // Finished fetches and those for videos no longer ahead are dropped.
                if (entry.getValue().isDone() || !ahead.contains(entry.getKey())) {
                    entry.getValue().cancel(true);
                    it.remove();
                }
            }
            for (final String next : ahead) {
                if (next == null || hasEnoughCache(next) || mTasks.containsKey(next)) {
                    continue;
                }
                mTasks.put(next, mExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        preload(next);
                    }
                }));
            }
        }
    }

    /**
     * Whether the start of the video (or all of a shorter one) has already been fetched.
     */
    public boolean hasEnoughCache(String url) {
        Long bytes = url == null ? null : mCachedBytes.get(url);
        return bytes != null && bytes >= PRELOAD_BYTES;
    }

    private void preload(String url) {
        HttpURLConnection connection = null;
        try {
            String proxyUrl = FishKingApp.getVideoCacheProxy(mContext).getProxyUrl(url);
            if (proxyUrl == null || proxyUrl.equals(url)) {
                // The proxy hands the URL on unchanged, so there is no cache to fill.
                return;
            }
            connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            long total = 0;
            int read = 0;
            while (total < PRELOAD_BYTES && !Thread.currentThread().isInterrupted()
                    && (read = in.read(buffer)) != -1) {
                total += read;
            }
            // A video that ended before the limit is cached completely.
            mCachedBytes.put(url, read == -1 ? PRELOAD_BYTES : total);
            in.close();
            Log.d(TAG, "preloaded " + total + " bytes of " + url);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "preload failed for " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
