/*
 * Shows a mall screen with two tabs, free goods and money exchange, each backed by a fragment
 * placed in frame_fragment. Tabs switch by hiding every existing fragment in one transaction, then
 * adding the chosen one on first use or showing it afterwards. initView adopts fragments the
 * FragmentManager already holds and then selects tab 0. The flags isFreeGoods and isChangeMoney
 * drive which underline is visible and which CheckableTextView is checked. A JinDouMallPresent is
 * created in initView, used only to report click actions, and detached in onDestroy. The
 * @Subscribe method updates the bean-count label from ReferenceJinDouNumEvent.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.event.ReferenceJinDouNumEvent;
import com.pribevan.www.fragment.JinDouExchangeMoneyFragment;
import com.pribevan.www.fragment.JinDouFreeGoodsFragment;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.model.JinDouGoodsChangeModel;
import com.pribevan.www.present.JinDouMallPresent;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.view.JinDouMallView;
import com.pribevan.www.widget.CheckableTextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JinDouMallActivity extends BaseActivity implements JinDouMallView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_changemoney)
    CheckableTextView tvChangemoney;
    @BindView(R.id.tv_bottomline_change)
    TextView tvBottomlineChange;
    @BindView(R.id.tv_freegoods)
    CheckableTextView tvFreegoods;
    @BindView(R.id.tv_bottomline_free)
    TextView tvBottomlineFree;
    @BindView(R.id.frame_fragment)
    FrameLayout frameFragment;
    @BindView(R.id.tv_myjindounum)
    TextView tv_myjindounum;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.img_jindou)
    ImageView img_jindou;

    /**
     * Created in initView and detached in onDestroy, so onDestroy relies on initView having run.
     */
    private JinDouMallPresent mvpPresenter;
    private String TAG = "FirstActivePresent";

    /**
     * Null until the tab is first opened or the fragment is found in the FragmentManager. Non-null
     * means the fragment is already added, so setClick shows it instead of adding it again.
     */
    private JinDouFreeGoodsFragment jdFreeGoodsFragment;
    private JinDouExchangeMoneyFragment jdChangeMoneyFragment;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private RelativeLayout.LayoutParams item_bar;
    /**
     * Flags for which tab is marked as selected. publicPlatset always sets them as an opposite
     * pair for type 0 or 1.
     */
    private boolean isFreeGoods = true;
    private boolean isChangeMoney = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jindoupage;
    }

    @Override
    protected void initView() {
        mvpPresenter = new JinDouMallPresent(this);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);//顶部导航栏颜色

        mFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager may already hold these fragments. Adopting them
        // here stops setClick from adding a second copy over the restored one.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof JinDouFreeGoodsFragment) {
                jdFreeGoodsFragment = (JinDouFreeGoodsFragment) fragment;
            } else if (fragment instanceof JinDouExchangeMoneyFragment) {
                jdChangeMoneyFragment = (JinDouExchangeMoneyFragment) fragment;
            }
        }
        // setClick(0) picks the visible fragment, while publicPlatset(0) marks the tab. Both are
        // needed, because neither method does the other's job.
        setClick(0);
        publicPlatset(0);
        initStateBarHigh();
    }

    /**
     * Sizes the llState spacer to the status bar height, so content below it starts under the
     * status bar made transparent in initView.
     */
    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        int statusHeight = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        item_bar.height = statusHeight;
        llState.setLayoutParams(item_bar);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * The presenter's data and failure callbacks are left empty here. This screen only uses the
     * presenter to count clicks.
     */
    @Override
    public void getMoneyChangeSuccess(JinDouGoodsChangeModel goodsChangeModel, String msg, int code) {

    }


    @Override
    public void getMoneyChangeDetailSuccess(GoodsDetailModel detailModel, String msg, int code) {

    }

    @Override
    public void getChangeMoneyDateSuccess(JinDouChangeMoneyModel changeMoneyModel, String msg, int code) {

    }

    @Override
    public void getFreeGoodsDateSuccess(JinDouFreeGoodsModel freeGoodsModel, String msg, int code) {

    }

    @Override
    public void getFreeGoodsChangeSuccess(JinDouGoodsChangeModel freeGoodsChange, String msg, int code) {

    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailModel goodsDetailModel, String msg, int code) {

    }

    @Override
    public void getFreeGoodsDateFail(String msg) {

    }

    /**
     * All four clickable views share this handler, which dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_changemoney, R.id.tv_freegoods, R.id.img_jindou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_jindou:
                requestCountClick("gold_bean_order_click");
                startActivity(new Intent(JinDouMallActivity.this, MyJinDouChangeOrderActivity.class));
                break;
            // setClick always runs, even when this tab is already shown: both fragments are hidden
            // and this one is shown again in a fresh transaction. publicPlatset only runs when
            // switching from the other tab.
            case R.id.tv_freegoods:
                setClick(0);
                if (!isFreeGoods) {
                    publicPlatset(0);
                }
                break;
            case R.id.tv_changemoney:
                // The count is reported on every tap, including taps on the tab that is already
                // selected.
                requestCountClick("cash_button_click");
                setClick(1);
                if (!isChangeMoney) {
                    publicPlatset(1);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJinDouNumEvent(ReferenceJinDouNumEvent event) {
        // getCurrentNum must return text that Double.parseDouble accepts. The parsed value is then
        // formatted by StringUtils.doubleDecimalTwo.
        tv_myjindounum.setText("我的金豆：" + StringUtils.doubleDecimalTwo(Double.parseDouble(event.getCurrentNum())));
    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }


    /**
     * Hides both underlines first, then shows only the one for the chosen tab. A type other than 0
     * or 1 leaves both hidden and keeps the flags, and so the checked states, unchanged.
     */
    private void publicPlatset(int type) {
        tvBottomlineFree.setVisibility(View.GONE);
        tvBottomlineChange.setVisibility(View.GONE);
        switch (type) {
            case 0:
                isFreeGoods = true;
                isChangeMoney = false;
                tvBottomlineFree.setVisibility(View.VISIBLE);
                break;
            case 1:
                isFreeGoods = false;
                isChangeMoney = true;
                tvBottomlineChange.setVisibility(View.VISIBLE);
                break;
        }
        // The checked state of the two tabs is always taken from the flags, so the tab look and
        // the flags stay in step.
        tvFreegoods.setChecked(isFreeGoods);
        tvChangemoney.setChecked(isChangeMoney);
    }

    /**
     * Opens a new transaction on each call, hides whatever fragments exist, then adds or shows the
     * chosen one. For example, type 1 on first use creates the exchange fragment and adds it to
     * frame_fragment; later calls only show it. A type outside 0 and 1 leaves both hidden.
     */
    private void setClick(int type) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        switch (type) {
            case 0:
                if (jdFreeGoodsFragment == null) {
                    // The argument passed to newInstance matches the tab index used here: 0 for
                    // free goods, 1 for money exchange.
                    jdFreeGoodsFragment = JinDouFreeGoodsFragment.newInstance(0);
                    mFragmentTransaction.add(R.id.frame_fragment, jdFreeGoodsFragment);
                } else {
                    mFragmentTransaction.show(jdFreeGoodsFragment);
                }
                break;
            case 1:
                if (jdChangeMoneyFragment == null) {
                    jdChangeMoneyFragment = JinDouExchangeMoneyFragment.newInstance(1);
                    mFragmentTransaction.add(R.id.frame_fragment, jdChangeMoneyFragment);
                } else {
                    mFragmentTransaction.show(jdChangeMoneyFragment);
                }
                break;
        }
        // commit schedules the transaction rather than running it at once, so fragment visibility
        // changes after this method returns.
        mFragmentTransaction.commit();
    }


    /**
     * Each fragment is hidden only if it exists yet, since a tab's fragment stays null until that
     * tab is first opened.
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (jdFreeGoodsFragment != null) {
            transaction.hide(jdFreeGoodsFragment);
        }
        if (jdChangeMoneyFragment != null) {
            transaction.hide(jdChangeMoneyFragment);
        }

    }

    /**
     * Sends one click-count request whose map has the single key "action", holding the given
     * action name.
     */
    private void requestCountClick(String action) {
        Map<String, String> mp = new HashMap<>();
        mp.put("action", action);
        mvpPresenter.getCountClick(mp);
    }
}
