package com.pribevan.www.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片分享
 * <p>
 * Creating the object starts the share: the images go to WeChat's own share screen for a friend
 * (shareMode 0) or for Moments (shareMode 1). Without WeChat (or when WeChat no longer takes
 * that screen), the system share sheet opens instead.
 * <p>
 * Paths are sent as content Uris from MyFileProvider (authority "&lt;package&gt;.fileprovider"),
 * because file Uris may not leave the app; a path the provider does not cover falls back to the
 * Uri given for it.
 */
public class ShareUtils {

    private static final String TAG = "ShareUtils";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * 微信好友分享页
     */
    private static final String WECHAT_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    /**
     * 微信朋友圈分享页
     */
    private static final String WECHAT_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * @param activity  发起分享的页面
     * @param uris      图片Uri, same order as paths
     * @param paths     图片路径
     * @param shareMode 0-微信好友,1-朋友圈
     */
    public ShareUtils(Activity activity, Uri[] uris, List<String> paths, int shareMode) {
        ArrayList<Uri> shareUris = toContentUris(activity, uris, paths);
        if (shareUris.isEmpty()) {
            ToastUtil.showShortToast("没有可分享的图片");
            return;
        }
        Intent intent = buildIntent(shareUris);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE,
                shareMode == 1 ? WECHAT_TIMELINE_UI : WECHAT_FRIEND_UI));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "WeChat share screen not available, using the share sheet", e);
            try {
                activity.startActivity(Intent.createChooser(buildIntent(shareUris), "分享到"));
            } catch (ActivityNotFoundException e1) {
                ToastUtil.showShortToast("没有可分享的应用");
            }
        }
    }

    private static Intent buildIntent(ArrayList<Uri> shareUris) {
        Intent intent;
        if (shareUris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, shareUris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUris);
        }
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static ArrayList<Uri> toContentUris(Activity activity, Uri[] uris, List<String> paths) {
        ArrayList<Uri> result = new ArrayList<>();
        int count = uris != null ? uris.length : 0;
        if (paths != null && paths.size() > count) {
            count = paths.size();
        }
        String authority = activity.getPackageName() + ".fileprovider";
        for (int i = 0; i < count; i++) {
            Uri fallback = uris != null && i < uris.length ? uris[i] : null;
            String path = paths != null && i < paths.size() ? paths.get(i) : null;
            Uri uri = fallback;
            if (path != null) {
                try {
                    uri = FileProvider.getUriForFile(activity, authority, new File(path));
                } catch (IllegalArgumentException e) {
                    if (uri == null) {
                        uri = Uri.fromFile(new File(path));
                    }
                }
            }
            if (uri != null) {
                result.add(uri);
            }
        }
        return result;
    }
}
