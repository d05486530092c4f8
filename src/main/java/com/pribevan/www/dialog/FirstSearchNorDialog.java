/*
 * Shows a centered, full-width prompt that holds a search text. Tapping the go-search text or its
 * surrounding container opens HomeSearchActivity with that text and dismisses the prompt, while
 * the close icon only dismisses it. The constructor and onCreate both run init, which inflates the
 * layout, binds the text, sizes the window and attaches the listeners. A touch outside does not
 * close it; the back key does.
 */
package com.pribevan.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevan.www.R;
import com.pribevan.www.activity.HomeSearchActivity;

/**
 * 首次搜索默认提示
 */
public class FirstSearchNorDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String searchContent;

    /**
     * searchContent is stored before init, which both displays it and captures it in the click
     * listeners.
     */
    public FirstSearchNorDialog(Context context, String searchContent) {
        super(context, R.style.CustomDialog_Translucent);
        this.context = context;
        this.searchContent = searchContent;
        //点击Dialog外部区域不关闭Dialog
        setCanceledOnTouchOutside(false);
        //true点击返回键可退出dialog，false不可使用返回键退dialog
        setCancelable(true);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first show init runs again, replacing the constructor's layout with a new one and
        // binding the text and listeners to it again.
        init();
    }

    public void init() {
        // 获取dialog布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_firstnosearch, null);
        setContentView(view);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_go = view.findViewById(R.id.tv_gosearch);
        RelativeLayout rl_gosearch = view.findViewById(R.id.rl_gosearch);
        ImageView imageView = view.findViewById(R.id.img_close);
        tv_content.setText(searchContent);
        // 获得Window对象
        Window window = getWindow();
        // 获得window的LayoutParams属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 设置Gravity
        window.setGravity(Gravity.CENTER);
        context.getResources().getDisplayMetrics();
        // The prompt takes the full screen width and the height of its content, applied only once
        // setAttributes is called.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeSearchActivity.class);
                // The search text is passed under the key "searchContent"; dismissing after
                // starting the activity removes the prompt from the screen it was shown on.
                intent.putExtra("searchContent", searchContent);
                context.startActivity(intent);
                dismiss();
            }
        });
        // The container has the same action as the text, so a tap anywhere on it also starts the
        // search.
        rl_gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeSearchActivity.class);
                intent.putExtra("searchContent", searchContent);
                context.startActivity(intent);
                dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
        // Any view routed here just dismisses the dialog, since the switch has no cases.
        dismiss();
    }


    //回调事件接口
    private setChoseTypeListener choseTypeListener;

    public void setChoseTypeListener(setChoseTypeListener choseTypeListener) {
        this.choseTypeListener = choseTypeListener;
    }

    //选择类型的回调接口
    public interface setChoseTypeListener {
        void onChoseType(int type);
    }

}
