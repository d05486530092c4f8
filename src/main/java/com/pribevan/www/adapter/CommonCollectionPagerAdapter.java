package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Collection pages: one MyColllectionPageFragment per tab, titled by the given tab names.
 */
public class CommonCollectionPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mCates;
    private List<Fragment> mFragments;

    public CommonCollectionPagerAdapter(FragmentManager fm, List<String> cates, List<Fragment> fragments) {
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
        return mCates.get(position);
    }
}
