/*
 * Names each fragment page after the brand category at the same index. The page count comes from
 * the fragment list only, so both lists must line up.
 */
package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.model.FirstActiveDaPaiModel;

import java.util.List;

/**
 * Brand-sale category pages: one FirstActiveDaPaiPageFragment per brand category, titled by its name.
 */
public class CommonActiveDaPaiPagerAdapter extends CategoryPagerAdapter<FirstActiveDaPaiModel.CateListBean> {

    public CommonActiveDaPaiPagerAdapter(FragmentManager fm, List<FirstActiveDaPaiModel.CateListBean> cates, List<Fragment> fragments) {
        super(fm, cates, fragments);
    }

    /**
     * Never gets a null category, because getPageTitle returns "" first.
     */
    @Override
    protected CharSequence titleOf(FirstActiveDaPaiModel.CateListBean cate) {
        return cate.getName();
    }
}
