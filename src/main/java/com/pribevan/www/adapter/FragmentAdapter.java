/*
 * Backs a ViewPager with a fixed list of BaseFragment pages, handing out pages by index. Because
 * every page reports POSITION_NONE, each notifyDataSetChanged makes the pager rebuild all of its
 * pages.
 */
package com.pribevan.www.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pribevan.www.base.fragment.BaseFragment;

import java.util.List;

/**
 * Description: 碎片适配器
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every existing page as gone, so the pager destroys each one and asks getItem again
        // after a data change.
        return POSITION_NONE;
    }
}
