/*
 * Shows a share dialog whose buttons and panels are chosen by the intent extras shareType and
 * copyType. From there it copies the caption, shares text to WEIXIN through the Umeng ShareAction,
 * or hands the cached poster image files to ShareUtils. initView reads the extras, sets view
 * visibility in two switches and wires the click listeners. Every button ends by calling finish,
 * so each action closes the dialog. onActivityResult passes results on to UMShareAPI for this
 * activity.
 */
package com.pribevan.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevan.www.R;
import com.pribevan.www.utils.PosterXQImgCache;
import com.pribevan.www.utils.ShareUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;

/**
 * 分享DialogActivity
 */
public class ShareDialog_DyVideoActivity extends Activity {
    private ShareUtils shareUtils;
    private int copyType = 0;//0：文字+图片，1:文字，2：图片，3：仅文案
    /**
     * Selects the share button: 0 shows only tv_sharewx and 1 shows only tv_sharepyq. Any other
     * value leaves both buttons as the layout inflates them.
     */
    private int shareType = 0;
    /**
     * Caption copied by tv_copy; it is null if the extra was not supplied.
     */
    private String sharewenan;
    private LinearLayout ll_item,ll_wenan;
    /**
     * Reloaded from PosterXQImgCache on every openShareDiaolg call, so it holds whatever the cache
     * has at click time.
     */
    private List<String> imgCache;
    private ImageView img_close,img_closewenan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sharevideowx);
        initView();
    }

    private void initView() {
        // Missing extras default to 0: only the WX button shows, and both the text and image rows
        // stay visible.
        copyType = getIntent().getIntExtra("copyType",0);
        shareType = getIntent().getIntExtra("shareType",0);
        sharewenan = getIntent().getStringExtra("sharewenan");
        TextView tvShareWx = (TextView) findViewById(R.id.tv_sharewx);
        TextView tvSharePyq = (TextView) findViewById(R.id.tv_sharepyq);
        TextView tvCopy = (TextView) findViewById(R.id.tv_copy);
        RelativeLayout rlShareText = (RelativeLayout) findViewById(R.id.rl_sharetext);
        RelativeLayout rlShareImg = (RelativeLayout) findViewById(R.id.rl_shareimg);
        img_close = findViewById(R.id.img_close);
        ll_item = findViewById(R.id.ll_item);
        ll_wenan = findViewById(R.id.ll_wenan);
        img_closewenan = findViewById(R.id.img_closewenan);
        Log.e("shareType",shareType+"===");
        switch (shareType) {
            case 0:
                tvSharePyq.setVisibility(View.GONE);
                tvShareWx.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvSharePyq.setVisibility(View.VISIBLE);
                tvShareWx.setVisibility(View.GONE);
                break;
        }
        // Case 0 leaves the layout unchanged. Case 3 swaps the item panel for the caption panel
        // and uses img_closewenan instead of img_close. Unlisted values also leave the layout as
        // inflated.
        switch (copyType){
            case 0:

                break;
            case 1:
                rlShareImg.setVisibility(View.GONE);
                break;
            case 2:
                rlShareText.setVisibility(View.GONE);
                break;
            case 3:
                ll_item.setVisibility(View.GONE);
                ll_wenan.setVisibility(View.VISIBLE);
                img_close.setVisibility(View.GONE);
                img_closewenan.setVisibility(View.VISIBLE);
                break;
        }
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.copy(ShareDialog_DyVideoActivity.this, sharewenan);
                ToastUtil.showShortToast("文案已复制");
                finish();
            }
        });
        tvShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In text-only mode the shared text comes from Utils.paste(this), not from
                // sharewenan. Every other copyType goes down the image path with target 0.
                if (copyType == 1){
                    //分享文字给好友
                    new ShareAction(ShareDialog_DyVideoActivity.this)
                            .withText(Utils.paste(ShareDialog_DyVideoActivity.this)).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                }else {
                    openShareDiaolg(0);
                }
                // Runs after either branch, so the dialog closes as soon as the share is started.
                finish();
            }
        });
        tvSharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The moments button always takes the image path with target 1, whatever copyType
                // is.
                openShareDiaolg(1);
                finish();
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        img_closewenan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Converts each cached path to a file Uri in the same order, e.g. two paths give a two-element
     * array with indexes 0 and 1. An empty cache still reaches ShareUtils as an empty array.
     * disType is 0 from the WX button and 1 from the moments button.
     */
    private void openShareDiaolg(int disType) {
        imgCache = PosterXQImgCache.getInstance().getImgCache();
        Uri[] imgurl = new Uri[imgCache.size()];
        for (int i = 0 ; i<imgCache.size();i++){
            imgurl[i] = Uri.fromFile(new File(imgCache.get(i)));
        }
        Log.e("imgCache",imgurl.length+"==缓存的uri数组");
        // Both the Uri array and the raw path list go to the constructor. The instance is only
        // stored; no method is called on it here.
        shareUtils = new ShareUtils(this,imgurl,imgCache,disType);
    }

    /**
     * Only onStart acts, logging the platform name; the result, error and cancel callbacks have
     * empty bodies.
     */
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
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
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
