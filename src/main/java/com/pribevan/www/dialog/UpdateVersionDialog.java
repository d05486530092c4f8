/*
 * Presents an update prompt showing "v" plus the given version name, a description, an update-now
 * button and, unless the update is forced, an update-later button. Taps go to an
 * OnListenerInterface set through setClicklistener: update-now calls doConfirm and update-later
 * calls doCancel, with StringUtils.isClickQuckily filtering out quick repeat taps. Neither the
 * back key nor a touch outside can cancel the dialog, and no code here dismisses it.
 */
package com.pribevan.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.www.R;
import com.pribevan.www.utils.StringUtils;

public class UpdateVersionDialog extends Dialog {

    private ImageView img_clsoe;
    private TextView tv_updatenow;
    private TextView tv_updateafter;
    private TextView tv_version;
    private TextView tv_text;
    private View view_center;
    private String versionName;
    private String updateDes;
    private String updateType = "0";//更新方式：1--强制更新；0--不强制更新
    private Context context;
    /**
     * The constructor only stores the values; the layout is built later in onCreate, so
     * setClicklistener may be called any time before the first tap.
     */
    public UpdateVersionDialog(Context context, String versionName, String updateDes, String updateType) {
        super(context, R.style.CustomDialog_Translucent);
        this.context = context;
        this.versionName=versionName;
        this.updateDes=updateDes;
        this.updateType=updateType;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        // Neither the back key nor a touch outside closes the dialog, so closing it is left to the
        // code behind the callbacks.
        this.setCancelable(false);
        init();
    }

    public void init(){
       // 获取dialog布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_updateversion, null);
        setContentView(view);

        tv_updatenow = view.findViewById(R.id.tv_updatenow);
        tv_updateafter = view.findViewById(R.id.tv_updateafter);
        tv_version = view.findViewById(R.id.tv_versionnum);
        tv_text = view.findViewById(R.id.tv_text);
        view_center = view.findViewById(R.id.view_center);
        tv_text.setText(updateDes);//更新描述
        tv_version.setText("v"+versionName);
        tv_updatenow.setOnClickListener(new clickListener());
        tv_updateafter.setOnClickListener(new clickListener());

        // 获得Window对象
        Window window = getWindow();
        // 获得window的LayoutParams属性
        WindowManager.LayoutParams attributes = window.getAttributes();

        context.getResources().getDisplayMetrics();

        //设置布局参数
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Both dimensions wrap content, so the layout sets the dialog's size and it is not
        // stretched to the screen width.
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // Only the exact string "0" keeps the later button and its divider; e.g. "1" hides both
        // and leaves update-now as the only choice. updateType must not be null, because equals is
        // called on it.
        if (updateType.equals("0")){//不强制更新显示
            tv_updateafter.setVisibility(View.VISIBLE);
            view_center.setVisibility(View.VISIBLE);
        }else {//强制更新隐藏
            tv_updateafter.setVisibility(View.GONE);
            view_center.setVisibility(View.GONE);
        }
    }

    public void setClicklistener(OnListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_updateafter:
                    // When the check reports a click that came too quickly, the tap is ignored and
                    // no callback runs.
                    if (StringUtils.isClickQuckily()) {
                        return;
                    }
                    // clickListenerInterface must have been set through setClicklistener before
                    // this tap.
                    clickListenerInterface.doCancel();
                    break;
                case R.id.tv_updatenow:
                    if (StringUtils.isClickQuckily()) {
                        return;
                    }
                    clickListenerInterface.doConfirm();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Stays null until setClicklistener is called.
     */
    private OnListenerInterface clickListenerInterface;

    public interface OnListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
