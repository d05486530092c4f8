package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments, one per category, each titled by its category (the Common*PagerAdapters).
 */
public abstract class CategoryPagerAdapter<T> extends FragmentStatePagerAdapter {
    private List<T> mCates;
    private List<Fragment> mFragments;

    CategoryPagerAdapter(FragmentManager fm, List<T> cates, List<Fragment> fragments) {
        super(fm);
        mCates = cates;
        mFragments = fragments;
    }

    protected abstract CharSequence titleOf(T cate);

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
        return titleOf(mCates.get(position));
    }
}
