package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Collection pages: one MyColllectionPageFragment per tab, titled by the given tab names.
 */
public class CommonCollectionPagerAdapter extends CategoryPagerAdapter<String> {

    public CommonCollectionPagerAdapter(FragmentManager fm, List<String> cates, List<Fragment> fragments) {
        super(fm, cates, fragments);
    }

    @Override
    protected CharSequence titleOf(String cate) {
        return cate;
    }
}
