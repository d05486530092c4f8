/*
 * Shows the user's cumulative earnings. initView creates a MyProfitPresent bound to this activity
 * and requests the profit data at once, and the presenter answers through getMyProfitSuccess or
 * getMyProfitFail. A successful reply fills the bound text views with the total, yesterday's
 * amount, cash earnings and the own-order and team-order figures. The three clickable rows open
 * the detail, own-order and team-order screens. The fields marked BindView are filled by
 * ProfitCumulativeActivity_ViewBinding.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.MyNewProfitModel;
import com.pribevan.www.model.MyProfitModel;
import com.pribevan.www.present.MyProfitPresent;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyProfitView;

/**
 * @desc   我的收益
 */
public class ProfitCumulativeActivity extends BaseNotImmersiveActivity implements MyProfitView {


    @BindView(R.id.tv_yestdatesy)
    TextView tvYestdatesy;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.tv_xianjinsy)
    TextView tvXianjinsy;
    @BindView(R.id.tv_myorder_num)
    TextView tvMyorderNum;
    @BindView(R.id.rl_my)
    RelativeLayout rlMy;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.tv_teamorder_num)
    TextView tvTeamorderNum;
    @BindView(R.id.tv_myorder_sy)
    TextView tvMyorderSy;
    @BindView(R.id.tv_teamorder_sy)
    TextView tvTeamorderSy;
    @BindView(R.id.tv_moneysy)
    TextView tvMoneysy;

    /**
     * Created in initView with this activity as its view, so results come back through the
     * callbacks below.
     */
    private MyProfitPresent mvpPresenter;
    /**
     * One field is reused by every branch of onViewClicked and is only needed long enough to start
     * the chosen screen.
     */
    Intent intent;

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    public void initView() {
        setActionBarTitle("累计收益");
        // The request goes out before any data is on screen, so the text views keep their layout
        // defaults until a reply arrives.
        mvpPresenter = new MyProfitPresent(this);
        mvpPresenter.getMyProfit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leijisy;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void showLoading() {

    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    /**
     * rl_profitinfo has no field in this class, only this click handler. Any id not matched by the
     * switch does nothing.
     */
    @OnClick({R.id.rl_my,R.id.rl_profitinfo, R.id.rl_team})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_profitinfo:
                intent = new Intent(this, ExchangePriceInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my:
                intent = new Intent(this, MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_team:
                intent = new Intent(this, MyTeamOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getMyNewProfitSuccess(MyNewProfitModel model, String message, int code) {

    }

    @Override
    public void getMyProfitSuccess(MyProfitModel model, String message, int code) {
        // Only reply code 2000 fills the views. Any other code leaves the earlier text in place
        // and toasts the message that came back.
        if (code == 2000) {
            tvAllmoney.setText(model.getCumulative_money());
            tvYestdatesy.setText(model.getYesterday_money());
            //现金收益
            tvMoneysy.setText("¥" + model.getIntegral_money());
            // Both cash views show integral_money: the one above with a ¥ prefix, this one as the
            // bare value.
            tvXianjinsy.setText(model.getIntegral_money());
            //我的收益订单
            tvMyorderSy.setText("¥" + model.getMy_order_money());
            //团队收益订单
            tvTeamorderSy.setText("¥" + model.getTeam_order_money());
            //我的订单数
            tvMyorderNum.setText(model.getMy_order_num());
            tvTeamorderNum.setText(model.getTeam_order_num());
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getMyProfitFail(String message) {
        // A failed request only toasts, and the views stay as they were.
        ToastUtil.showShortToast(message);
    }

}
