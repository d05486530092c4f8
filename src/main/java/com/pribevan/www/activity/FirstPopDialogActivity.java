/*
 * Shows a promotional image in a dialog-styled activity and routes a tap on the image to a screen
 * chosen by the type extra. onCreate reads four string extras from the launching intent before
 * initView sets the click handlers, so the extras are in place before any handler can use them.
 * Tapping the image calls setBaneJump, and the close icon only finishes the activity.
 */
package com.pribevan.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pribevan.www.R;
import com.pribevan.www.utils.ImageGlideUtil;

/**
 * 首页弹框 banner
 */

public class FirstPopDialogActivity extends Activity {
    private ImageView img_active;
    private ImageView img_close;

    private String type;
    private String pageType;
    private String webUrl;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_firstpop);
        pageType = getIntent().getStringExtra("pageType");
        webUrl = getIntent().getStringExtra("webUrl");
        imgUrl = getIntent().getStringExtra("imgUrl");
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        img_active = (ImageView) findViewById(R.id.img_active);
        img_close = (ImageView) findViewById(R.id.img_close);

        Log.e("imgUrl", imgUrl + "===");
        // The image is loaded from imgUrl and sized against img_active's layout-params width. That
        // width is read before layout has run, so it is the value declared for the view.
        ImageGlideUtil.showImageWidthRatio(FirstPopDialogActivity.this, imgUrl, img_active, img_active.getLayoutParams().width);

        img_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBaneJump();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //banner跳转
    private void setBaneJump() {
        // type must be non-null, because equals is called on it. "1" opens the titled web page and
        // "2" the untitled one, both with pageType and webUrl, while "3" opens WaimaiActivity with
        // no extras. Each of these finishes this dialog. Any other value does nothing and the
        // dialog stays open.
        if (type.equals("1")) { //带标题栏的网页
            Intent intent = new Intent(FirstPopDialogActivity.this, WebViewTitleBarActivity.class);
            intent.putExtra("pageType", pageType);
            intent.putExtra("webUrl", webUrl);
            startActivity(intent);
            finish();
        } else if (type.equals("3")) {
            startActivity(new Intent(FirstPopDialogActivity.this, WaimaiActivity.class));
            finish();
        } else if (type.equals("2")) {
            Intent intent = new Intent(FirstPopDialogActivity.this, WebViewNoTitleBarNewActivity.class);
            intent.putExtra("pageType", pageType);
            intent.putExtra("webUrl", webUrl);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
