/*
 * Shows the profit screen: a cumulative total and a list of stat_money entries fetched through
 * MyProfitPresent. initView makes the status bar transparent, sizes the top strip to the status
 * bar height, starts the request and attaches a MyProfitAdapter. The presenter then calls back
 * into the MyProfitView methods, which refill the adapter and total or show a toast. The back icon
 * closes the screen, the question icon opens WebViewTitleBarActivity, and onDestroy detaches the
 * presenter.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.adapter.MyProfitAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.model.MyNewProfitModel;
import com.pribevan.www.model.MyProfitModel;
import com.pribevan.www.present.MyProfitPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyProfitView;

import java.util.List;

/**
 * 我的收益
 */
public class MyProfitActivity extends BaseActivity implements MyProfitView{

    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_allmoney)
    TextView tvAllmoney;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_question)
    ImageView img_question;
    @BindView(R.id.rv_myprofit)
    RecyclerView rv_myprofit;
    private MyProfitAdapter myProfitAdapter;
    Intent intent;
    private MyProfitPresent mvpPresenter;
    /**
     * Latest list from getMyNewProfitSuccess; it is still unset when the adapter is created, so
     * rows appear only after refreshDatas.
     */
    private List<MyNewProfitModel.StatMoneyBean> stat_money;
    private RelativeLayout.LayoutParams item_bar;
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mvpPresenter is assigned only in initView, so this call relies on initView having run
        // before destruction.
        mvpPresenter.detachView();
    }
    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myprofit;
    }

    @Override
    public void initView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        initStateBarHigh();
        mvpPresenter = new MyProfitPresent(this);
        // The request starts before the adapter exists; the callbacks use myProfitAdapter, so it
        // must be assigned before any result arrives.
        mvpPresenter.getMyNewProfit();
        rv_myprofit.setLayoutManager(new LinearLayoutManager(this));
        myProfitAdapter = new MyProfitAdapter(stat_money);
        rv_myprofit.setAdapter(myProfitAdapter);
    }

    @OnClick({R.id.img_back, R.id.img_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                // The intent field is reused on each tap; only the pageType extra is passed to
                // WebViewTitleBarActivity.
                intent = new Intent(this, WebViewTitleBarActivity.class);
                intent.putExtra("pageType", "收益说明");
                startActivity(intent);
                break;
        }
    }

    /**
     * 利用状态栏的高度动态设置 VieW 高度
     */
    private void initStateBarHigh() {
        // The cast requires llState to sit inside a RelativeLayout; setting its height to the
        // status bar height keeps the content below the transparent bar.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    public void getMyProfitSuccess(MyProfitModel myProfitModel, String msg,int code) {
        // For 2000 the screen is left unchanged; any other code shows msg as a short toast.
        if (code == 2000) {
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getMyNewProfitSuccess(MyNewProfitModel myProfitModel, String msg,int code) {
        // With 2000 and a non-empty stat_money, the list and the cumulative total are replaced. An
        // empty list leaves both as they were and shows no toast, while any other code toasts msg.
        if (code == 2000) {
           if(EmptyUtil.isNotEmpty(myProfitModel.getStat_money())) {
               stat_money = myProfitModel.getStat_money();
               myProfitAdapter.refreshDatas(stat_money);
               tvAllmoney.setText(myProfitModel.getCumulative_money());
           }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getMyProfitFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLoading() {

    }
}
