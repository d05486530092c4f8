/*
 * Supplies tab titles for a fragment pager; the base adapter looks up the category at the page's
 * index and hands it here.
 */
package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.model.DouHaoHuoCateModel;

import java.util.List;

/**
 * Video-goods category pages: one DouHaoHuoTypePageFragment per category, titled by cate_name.
 */
public class CommonPagerDouHaoHuoAdapter extends CategoryPagerAdapter<DouHaoHuoCateModel> {

    public CommonPagerDouHaoHuoAdapter(FragmentManager fm, List<DouHaoHuoCateModel> cates, List<Fragment> fragments) {
        super(fm, cates, fragments);
    }

    /**
     * Uses cate_name rather than a name field; null categories never arrive here.
     */
    @Override
    protected CharSequence titleOf(DouHaoHuoCateModel cate) {
        return cate.getCate_name();
    }
}
