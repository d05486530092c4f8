package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.www.model.DouHaoHuoCateModel;

import java.util.List;

/**
 * Video-goods category pages: one DouHaoHuoTypePageFragment per category, titled by cate_name.
 */
public class CommonPagerDouHaoHuoAdapter extends FragmentStatePagerAdapter {
    private List<DouHaoHuoCateModel> mCates;
    private List<Fragment> mFragments;

    public CommonPagerDouHaoHuoAdapter(FragmentManager fm, List<DouHaoHuoCateModel> cates, List<Fragment> fragments) {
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
        return mCates.get(position).getCate_name();
    }
}
