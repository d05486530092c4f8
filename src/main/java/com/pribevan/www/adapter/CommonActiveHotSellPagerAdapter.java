/*
 * Titles hot-sell pager pages by category name, pairing fragment i with category i; fragments
 * beyond the end of the category list get an empty title.
 */
package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.model.FirstHotSellModel;

import java.util.List;

/**
 * Hot-sell category pages: one FirstActiveHotSellPageFragment per category, titled by its name.
 */
public class CommonActiveHotSellPagerAdapter extends CategoryPagerAdapter<FirstHotSellModel.CateListBean> {

    public CommonActiveHotSellPagerAdapter(FragmentManager fm, List<FirstHotSellModel.CateListBean> cates, List<Fragment> fragments) {
        super(fm, cates, fragments);
    }

    /**
     * Reached only for an in-range, non-null category.
     */
    @Override
    protected CharSequence titleOf(FirstHotSellModel.CateListBean cate) {
        return cate.getName();
    }
}
