/*
 * Shows a small share chooser whose visible controls depend on the intent extras: shareType picks
 * the friend or moments button, and copyType may hide the image row or the text row. A friend tap
 * with copyType 1 shares clipboard text through the Umeng ShareAction. Every other share tap
 * passes the cached poster image paths to ShareUtils. The activity finishes right after any tap,
 * and onActivityResult forwards results to UMShareAPI.
 */
package com.pribevan.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevan.www.R;
import com.pribevan.www.utils.PosterXQImgCache;
import com.pribevan.www.utils.ShareUtils;
import com.pribevan.www.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

/**
 * 分享类型选择
 */

public class ShareDialogActivity extends Activity {

    private List<String> imgCache; //图片缓存链表
    private ShareUtils shareUtils; //分享工具类
    private int copyType;  //0-文本和图片复制都有;1-只有文本复制;2-只有图片复制
    private int shareType; //0-分享到微信好友,1-分享到朋友圈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sharewx);
        initView();
    }

    private void initView() {

        // Both default to 0 when the extra is absent, which shows the friend button and both copy
        // rows.
        copyType = getIntent().getIntExtra("copyType", 0);
        shareType = getIntent().getIntExtra("shareType", 0);

        TextView tvSharewx = findViewById(R.id.tv_sharewx);
        TextView tvSharepyq = findViewById(R.id.tv_sharepyq);
        RelativeLayout rlSharetext = findViewById(R.id.rl_sharetext);
        RelativeLayout rlShareimg = findViewById(R.id.rl_shareimg);

        ImageView imgClose = findViewById(R.id.img_close);

        Log.e("shareType", shareType + "===");

        // Values other than 0 and 1 leave both buttons at their layout visibility.
        if (shareType == 0) {
            tvSharepyq.setVisibility(View.GONE);
            tvSharewx.setVisibility(View.VISIBLE);
        } else if (shareType == 1) {
            tvSharepyq.setVisibility(View.VISIBLE);
            tvSharewx.setVisibility(View.GONE);
        }


        // A copyType outside 0 to 2 hides neither row.
        if (copyType == 0) {
        } else if (copyType == 1) {
            rlShareimg.setVisibility(View.GONE);
        } else if (copyType == 2) {
            rlSharetext.setVisibility(View.GONE);
        }

        tvSharewx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (copyType == 1) {
                    // Utils.paste supplies the text when the button is tapped. shareListener is a
                    // field set up at construction, so it already exists here.
                    new ShareAction(ShareDialogActivity.this).withText(Utils.paste(ShareDialogActivity.this))
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener).share();
                } else {
                    openShareDiaolg(0);
                }
                // finish is called right after the share starts, without waiting for any
                // shareListener callback.
                finish();
            }
        });
        tvSharepyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShareDiaolg(1);
                finish();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

//打开分享dialog

    /**
     * @param shareMode 分享类型,0-微信好友,1-朋友圈
     */
    private void openShareDiaolg(int shareMode) {
        // Turns each cached path, in list order, into a file Uri so that uris[i] matches
        // imgCache.get(i); for example, two paths give a two-element array. An empty cache gives a
        // zero-length array. The ShareUtils instance is kept only in the field.
        imgCache = PosterXQImgCache.getInstance().getImgCache();
        Uri[] uris = new Uri[imgCache.size()];
        for (int i = 0; i < imgCache.size(); i++) {
            uris[i] = Uri.fromFile(new File(imgCache.get(i)));
        }
        Log.e("imgCache", uris.length + "==缓存的uri数组");
        shareUtils = new ShareUtils(this, uris, imgCache, shareMode);
    }

    /**
     * Only onStart logs anything; results, errors and cancels get no handling.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("platform", "点击分享" + platform.getName());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so it can finish share flows that come back through
        // onActivityResult.
        UMShareAPI.get(ShareDialogActivity.this).onActivityResult(requestCode, resultCode, data);
    }


}
