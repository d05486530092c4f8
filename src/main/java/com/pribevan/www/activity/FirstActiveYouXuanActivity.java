/*
 * Shows a tabbed list of goods categories. On start it asks the presenter for category data, and
 * only getFirstTaobaoBaoyouSuccess acts on the reply. When that reply has code 2000 and a
 * non-empty category list, one page fragment is built per category in a pager linked to a sliding
 * tab strip. Each page change is posted on the default EventBus as a type-change event carrying
 * the position and that category's id. The presenter is created in initView and detached in
 * onDestroy.
 */
package com.pribevan.www.activity;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.CommonActiveYouXuanPagerAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.event.FirstActiveYouXuanTypeChangeEvent;
import com.pribevan.www.fragment.FirstActiveYouXuanPageFragment;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.present.FirstActivePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FirstActiveView;
import com.pribevan.www.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view: the presenter reports back through the FirstActiveView callbacks,
 * most of which are left empty here.
 */
public class FirstActiveYouXuanActivity extends BaseNotImmersiveActivity implements FirstActiveView {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager_goods)
    NoScrollViewPager viewpagerGoods;
    private CommonActiveYouXuanPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> mFragments;
    private String TAG = "FirstActiveYouXuanActivity";
    /**
     * Starts as an empty list, not null, so the guard in onPageSelected and cate.size() are never
     * handed null before the server list replaces it.
     */
    private List<FirstTaobaoBaoyouModel.CateBean> cate = new ArrayList<>();
    /**
     * Set only in initView; onDestroy calls detachView on it without a null check, so initView
     * must have run first.
     */
    private FirstActivePresent mvpPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_firstyouxuan;
    }

    @Override
    protected void initView() {
        setActionBarTitle("好货优选");
        mvpPresenter = new FirstActivePresent(this);
        // This only starts the request; pages and tabs are built later, in the success callback.
        mvpPresenter.getHaoHuoYouXuan("1","1");
    }
    private void requestGoodsList() {
        showLoading();
    }

    @Override
    protected boolean useEventBus() {
        // The activity posts events but has no subscriber methods of its own.
        return false;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public void getDaPaiTypeDateSuccess(FirstActiveDaPaiModel bean, String message, int code) {

    }

    @Override
    public void getDaPaiTypePinPaiDateSuccess(FirstActiveDaPaiPinPaiModel bean, String message, int code) {

    }

    /**
     * A failed request is ignored here: no message is shown and the pager stays empty.
     */
    @Override
    public void getFirstActiveDateFail(String errorMessage) {

    }

    @Override
    public void getShopRecommendSuccess(List<FirstTypeDateModel.ListBean> date, String message, int code) {

    }

    @Override
    public void getFirstJDBaoyouSuccess(List<FirstJDBaoyouModel> date, String message, int code) {

    }

    @Override
    public void getFirstPddBaoyouSuccess(FirstTaobaoBaoyouModel date, String message, int code) {

    }

    @Override
    public void getHotSellSuccess(FirstHotSellModel date, String message, int code) {

    }

    @Override
    public void getSearchGoodsConverLinkSuccess(PddDateModel date, String message, int code) {

    }

    @Override
    public void getFirstTaobaoBaoyouSuccess(FirstTaobaoBaoyouModel date, String message, int code) {
        // 2000 is the success code. Any other code shows the server message, and a success with no
        // categories builds nothing.
        if(code == 2000){
            if(EmptyUtil.isNotEmpty(date) && EmptyUtil.isNotEmpty(date.getCate())){
                cate = date.getCate();
                initFragment();
                // The page listener is added after tab 0 is already current and fires only on
                // later changes, so the first category is posted here by hand, once the pager has
                // laid out its pages and they listen.
                viewpagerGoods.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FirstActiveYouXuanTypeChangeEvent(0,cate.get(0).getCateId()));
                    }
                });
            }
        }else{
            ToastUtil.showShortToast(message);
        }
    }
    /**
     * Builds lists that share one index: fragment i, titles[i] and cate.get(i) all describe the
     * same category. For example, 3 categories give fragments newInstance(0), newInstance(1) and
     * newInstance(2), and a titles array of length 3. This matching is what lets onPageSelected
     * use the page position straight as an index into cate.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        String[] titles = new String[cate.size()];
        for (int i=0; i< cate.size(); i++){
            mFragments.add(FirstActiveYouXuanPageFragment.newInstance(i));
            titles[i] = cate.get(i).getName();
        }

        mPagerAdapter = new CommonActiveYouXuanPagerAdapter(getSupportFragmentManager(),cate,mFragments);
        // The adapter must be set before setViewPager, because the tab strip reads the pager's
        // adapter and its page count when it is linked.
        viewpagerGoods.setAdapter(mPagerAdapter);
        tablayout.setViewPager(viewpagerGoods, titles);
        tablayout.setCurrentTab(0);
        tablayout.notifyDataSetChanged();
        // Tab clicks reach the pager through setViewPager, so this listener does nothing and page
        // changes are handled by the page listener below.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpagerGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // This is skipped if cate is empty. Otherwise position is always below
                // cate.size(), because the adapter was built with one page per category.
                if (!EmptyUtil.isNotEmpty(cate)) {
                    return;
                }
                EventBus.getDefault().post(new FirstActiveYouXuanTypeChangeEvent(position,cate.get(position).getCateId()));
                // Logs at error level under the tag "materialId", with the category type and the
                // position.
                Log.e("materialId",cate.get(position).getType() +"=====" +position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
