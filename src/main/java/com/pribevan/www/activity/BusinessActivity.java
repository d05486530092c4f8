/*
 * Shows the app version and offers two actions: opening the dialer with a fixed contact number,
 * and copying a fixed website address to the clipboard.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;

/**
 * 外部商务合作
 *
 */

public class BusinessActivity extends BaseNotImmersiveActivity {


    @BindView(R.id.tv_business)
    TextView tv_business;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_guanwang)
    TextView tv_guanwang;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public void initView() {
        setActionBarTitle("商务合作");
        // The version text is "v" followed by whatever StringUtils.getVersionCode returns for this
        // context.
        tv_version.setText("v"+StringUtils.getVersionCode(this));
    }
    @Override
    public void showLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_business, R.id.tv_guanwang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_business:
                // Opens the dialer rather than calling, so the number is prefilled and the user
                // still places the call.
                callPhone("13000000000");
                break;
            case R.id.tv_guanwang:
                // The address goes to the clipboard instead of opening a browser, and the toast
                // confirms the copy.
                Utils.copy(this,"http://www.company.example/");
                ToastUtil.showShortToast("官网地址已复制");
            break;

        }
    }

    //用intent启动拨打电话
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only shows the dialer with the number filled in, so it needs no call
        // permission; the number is turned into a tel: URI by plain concatenation.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
