package com.pribevan.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribevan.www.model.FirstTaobaoBaoyouModel;

import java.util.List;

/**
 * Category pages of the selected-goods and Pinduoduo screens (FirstActiveYouXuanPageFragment or
 * FirstPddPageFragment), titled by the category name.
 */
public class CommonActiveYouXuanPagerAdapter extends CategoryPagerAdapter<FirstTaobaoBaoyouModel.CateBean> {

    public CommonActiveYouXuanPagerAdapter(FragmentManager fm, List<FirstTaobaoBaoyouModel.CateBean> cates, List<Fragment> fragments) {
        super(fm, cates, fragments);
    }

    @Override
    protected CharSequence titleOf(FirstTaobaoBaoyouModel.CateBean cate) {
        return cate.getName();
    }
}
