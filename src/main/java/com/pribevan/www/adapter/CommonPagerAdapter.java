/*
 * Labels home category pages by name. Fragments and categories are matched by list position, and
 * the fragment list decides how many pages exist.
 */
package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.model.FirstCommonDateModel;

import java.util.List;

/**
 * Home category pages: one FirstTypePageFragment per category, titled by the category name.
 */
public class CommonPagerAdapter extends CategoryPagerAdapter<FirstCommonDateModel.CategoriesBean> {

    public CommonPagerAdapter(FragmentManager fm, List<FirstCommonDateModel.CategoriesBean> cates, List<Fragment> fragments) {
        super(fm, cates, fragments);
    }

    /**
     * Called by getPageTitle only when category i exists and is non-null.
     */
    @Override
    protected CharSequence titleOf(FirstCommonDateModel.CategoriesBean cate) {
        return cate.getName();
    }
}
