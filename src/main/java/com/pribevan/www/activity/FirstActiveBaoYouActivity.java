/*
 * Free-shipping screen with three platform tabs, each backed by its own fragment in one container.
 * setClick runs one fragment transaction that hides every fragment created so far, then adds the
 * chosen one on first use or shows it again. publicPlatset only updates the tab indicator and
 * checked state. initView first picks up fragments the fragment manager restored after recreation,
 * so they are reused instead of added a second time.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.fragment.FirstActiveJDBaoYouFragment;
import com.pribevan.www.fragment.FirstActivePddBaoYouFragment;
import com.pribevan.www.fragment.FirstActiveTBBaoYouFragment;
import com.pribevan.www.widget.CheckableTextView;

public class FirstActiveBaoYouActivity extends BaseNotImmersiveActivity {

    @BindView(R.id.tv_type_tb)
    CheckableTextView tvTypeTb;
    @BindView(R.id.tv_bottomline_tb)
    TextView tvBottomlineTb;
    @BindView(R.id.tv_type_jd)
    CheckableTextView tvTypeJd;
    @BindView(R.id.tv_bottomline_jd)
    TextView tvBottomlineJd;
    @BindView(R.id.tv_type_pdd)
    CheckableTextView tvTypePdd;
    @BindView(R.id.tv_bottomline_pdd)
    TextView tvBottomlinePdd;

    private String TAG = "FirstActivePresent";
    /**
     * Exactly one flag is true, for the tab whose indicator is shown.
     */
    private boolean isTaoBao = true;
    private boolean isJingDong = false;
    private boolean isPinDdd = false;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private FirstActiveTBBaoYouFragment tbBaoYouFragment;
    private FirstActiveJDBaoYouFragment jdBaoYouFragment;
    private FirstActivePddBaoYouFragment pddBaoYouFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstbaoyou;
    }

    @Override
    protected void initView() {
        setActionBarTitle("9.9包邮");
        mFragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager re-creates earlier fragments; reusing
        // them avoids stacking duplicates in the container.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof FirstActiveTBBaoYouFragment) {
                tbBaoYouFragment = (FirstActiveTBBaoYouFragment) fragment;
            } else if (fragment instanceof FirstActiveJDBaoYouFragment) {
                jdBaoYouFragment = (FirstActiveJDBaoYouFragment) fragment;
            } else if (fragment instanceof FirstActivePddBaoYouFragment) {
                pddBaoYouFragment = (FirstActivePddBaoYouFragment) fragment;
            }
        }
        // Shows the first tab's fragment and marks that tab, so the screen opens on tab 0.
        setClick(0);
        publicPlatset(0);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick({R.id.tv_type_tb, R.id.tv_type_jd, R.id.tv_type_pdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_tb:
                // The fragment switch runs even for the current tab, where it hides and re-shows
                // the same fragment with no visible change.
                setClick(0);
                // isTaoBao starts true, so tapping the first tab before any other skips the
                // indicator update, which is already correct.
                if (!isTaoBao) {
                    publicPlatset(0);
                }
                break;
            case R.id.tv_type_jd:
                setClick(1);
                if (!isJingDong) {
                    publicPlatset(1);
                }
                break;
            case R.id.tv_type_pdd:
                setClick(2);
                if (!isPinDdd) {
                    publicPlatset(2);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Indices outside 0 to 2 hide all indicators and leave the flags unchanged.
     */
    private void publicPlatset(int index) {
        tvBottomlineTb.setVisibility(View.GONE);
        tvBottomlineJd.setVisibility(View.GONE);
        tvBottomlinePdd.setVisibility(View.GONE);
        // 淘宝
        if (index == 0) {
            isTaoBao = true;
            isJingDong = false;
            isPinDdd = false;
            tvBottomlineTb.setVisibility(View.VISIBLE);
        }
        // 京东
        else if (index == 1) {
            isTaoBao = false;
            isJingDong = true;
            isPinDdd = false;
            tvBottomlineJd.setVisibility(View.VISIBLE);
        }
        // 拼多多
        else if (index == 2) {
            isTaoBao = false;
            isJingDong = false;
            isPinDdd = true;
            tvBottomlinePdd.setVisibility(View.VISIBLE);
        }
        tvTypeTb.setChecked(isTaoBao);
        tvTypeJd.setChecked(isJingDong);
        tvTypePdd.setChecked(isPinDdd);
    }

    private void setClick(int position) {
        //开启事务
        mFragmentTransaction = mFragmentManager.beginTransaction();
        //隐藏所有Fragment
        hideFragment(mFragmentTransaction);
        switch (position) {
            case 0:
                //判断是否被实例化
                if (null == tbBaoYouFragment) {
                    //设置实例变量
                    tbBaoYouFragment = FirstActiveTBBaoYouFragment.newInstance(0);
                    //添加频道碎片
                    mFragmentTransaction.add(R.id.frame_fragment, tbBaoYouFragment);
                } else {
                    //显示频道碎片
                    mFragmentTransaction.show(tbBaoYouFragment);
                }
                break;
            case 1:
                // Same lazy pattern as tab 0: the fragment is created and added on first selection
                // only, then shown from then on.
                if (null == jdBaoYouFragment) {
                    //设置实例变量
                    jdBaoYouFragment = FirstActiveJDBaoYouFragment.newInstance(1);
                    //添加频道碎片
                    mFragmentTransaction.add(R.id.frame_fragment, jdBaoYouFragment);
                } else {
                    //显示频道碎片
                    mFragmentTransaction.show(jdBaoYouFragment);
                }
                break;
            case 2:
                // Created on the first switch to this tab, so its setup waits until the user
                // selects the tab.
                if (null == pddBaoYouFragment) {
                    //设置实例变量
                    pddBaoYouFragment = FirstActivePddBaoYouFragment.newInstance(2);
                    //添加频道碎片
                    mFragmentTransaction.add(R.id.frame_fragment, pddBaoYouFragment);
                } else {
                    //显示频道碎片
                    mFragmentTransaction.show(pddBaoYouFragment);
                }
                break;


        }
        //凡是对Fragment进行变更都要提交事务
        mFragmentTransaction.commit();
    }

    //隐藏所有Fragment
    private void hideFragment(FragmentTransaction transaction) {
        if (null != tbBaoYouFragment) {
            transaction.hide(tbBaoYouFragment);
        }
        if (null != jdBaoYouFragment) {
            transaction.hide(jdBaoYouFragment);
        }
        if (null != pddBaoYouFragment) {
            transaction.hide(pddBaoYouFragment);
        }
    }
}
