/*
 * Titles JD category pages: the base adapter shows fragment i and passes category i here for its
 * tab.
 */
package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.model.FirstJdListModel;

import java.util.List;

/**
 * JD category pages: one FirstJDPageFragment per category, titled by its name.
 */
public class CommonFirstJdPagerAdapter extends CategoryPagerAdapter<FirstJdListModel.CateBean> {

    public CommonFirstJdPagerAdapter(FragmentManager fm, List<FirstJdListModel.CateBean> cates, List<Fragment> fragments) {
        super(fm, cates, fragments);
    }

    /**
     * A null category, or one past the end of the list, yields an empty title before this runs.
     */
    @Override
    protected CharSequence titleOf(FirstJdListModel.CateBean cate) {
        return cate.getName();
    }
}
