package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.www.model.FirstCommonDateModel;

import java.util.List;

/**
 * Home category pages: one FirstTypePageFragment per category, titled by the category name.
 */
public class CommonPagerAdapter extends FragmentStatePagerAdapter {
    private List<FirstCommonDateModel.CategoriesBean> mCates;
    private List<Fragment> mFragments;

    public CommonPagerAdapter(FragmentManager fm, List<FirstCommonDateModel.CategoriesBean> cates, List<Fragment> fragments) {
        super(fm);
        mCates = cates;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    /**
     * Page i is titled by category i; a page without a matching category has no title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (mCates == null || position >= mCates.size() || mCates.get(position) == null) {
            return "";
        }
        return mCates.get(position).getName();
    }
}
