/*
 * Shows up to two rows of brand icons, each row a RecyclerView bound to its own
 * FirstActiveDaPaiIconListAdapter on a five-column grid. setGoodsDate splits an icon list between
 * iconsOne and iconsTwo and pushes each non-empty part into its child adapter. convert then
 * attaches the child adapter that matches the view type. The view types registered depend on the
 * size of the list given at construction.
 */
package com.pribevan.www.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstDaPaiTopMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Backing lists shared with the two child adapters. setGoodsDate fills them and convert checks
     * whether they are empty.
     */
    private List<FirstActiveDaPaiModel.IconsBean> iconsOne = new ArrayList<>();
    private List<FirstActiveDaPaiModel.IconsBean> iconsTwo = new ArrayList<>();

    private GridLayoutManager gridLayoutManagerOne;
    private GridLayoutManager gridLayoutManagerTwo;
    private com.pribevan.www.adapter.FirstActiveDaPaiIconListAdapter iconListAdapterOne;
    private com.pribevan.www.adapter.FirstActiveDaPaiIconListAdapter iconListAdaptertwo;

    private FirstDaPaiTopMultipleItemQuickAdapter.OnItemClickListener listener;


    /**
     * More than one initial item registers view types 1 and 2; otherwise only type 1 is
     * registered. Both types use item_dapaiiconlist.
     */
    public FirstDaPaiTopMultipleItemQuickAdapter(List data) {
        super(data);
        if (data.size() > 1) {
            addItemType(1, R.layout.item_dapaiiconlist);
            addItemType(2, R.layout.item_dapaiiconlist);
        } else {
            addItemType(1, R.layout.item_dapaiiconlist);
        }

        // One five-span grid manager is created per icon row and reused on every bind of that row.
        gridLayoutManagerOne = new GridLayoutManager(mContext, 5);
        gridLayoutManagerTwo = new GridLayoutManager(mContext, 5);

        iconListAdapterOne = new FirstActiveDaPaiIconListAdapter(iconsOne);
        iconListAdaptertwo = new FirstActiveDaPaiIconListAdapter(iconsTwo);


    }

    // 前10个图标放第一排，其余放第二排
    public void setGoodsDate(List<FirstActiveDaPaiModel.IconsBean> iconsBeanList) {
        // Example: 13 icons give 10 in iconsOne and 3 in iconsTwo, and with five columns the first
        // list fills two rows. Both lists are cleared first, so each call replaces the previous
        // icons.
        iconsOne.clear();
        iconsTwo.clear();
        // Ten or fewer icons all go to iconsOne and leave iconsTwo empty; for example, 7 icons
        // give 7 and 0.
        if (iconsBeanList.size() > 10) {
            for (int i = 0; i < iconsBeanList.size(); i++) {
                if (i < 10) {
                    iconsOne.add(iconsBeanList.get(i));
                } else {
                    iconsTwo.add(iconsBeanList.get(i));
                }
            }
        } else {
            for (int i = 0; i < iconsBeanList.size(); i++) {
                    iconsOne.add(iconsBeanList.get(i));
            }
        }

        // A child adapter is refreshed only when its list has items. An empty split therefore
        // leaves that adapter holding what it had before.
        if (EmptyUtil.isNotEmpty(iconsOne)) {
            iconListAdapterOne.refreshDatas(iconsOne);
        }

        if (EmptyUtil.isNotEmpty(iconsTwo)) {
            iconListAdaptertwo.refreshDatas(iconsTwo);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // View type 1 binds the first icon list and type 2 the second. When the matching list is
        // empty, binding is skipped and the row's RecyclerView is left as it was.
        switch (helper.getItemViewType()) {
            case 1:    //大牌精选 一行五列
                if (EmptyUtil.isNotEmpty(iconsOne)) {
                    //第一排icon列表
                    RecyclerView rvRecentlyUsed = helper.getView(R.id.rv_icon);
                    rvRecentlyUsed.setLayoutManager(gridLayoutManagerOne);
                    rvRecentlyUsed.setAdapter(iconListAdapterOne);
                }
                break;
            case 2:
                if (EmptyUtil.isNotEmpty(iconsTwo)) {
                    //第二排icon列表
                    RecyclerView rvRecentlyUsed = helper.getView(R.id.rv_icon);
                    rvRecentlyUsed.setLayoutManager(gridLayoutManagerTwo);
                    rvRecentlyUsed.setAdapter(iconListAdaptertwo);
                }
                break;


        }
    }

    /**
     * Stores the callback; convert and setGoodsDate do not read it.
     */
    public void setListener(FirstDaPaiTopMultipleItemQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onFinsh();
    }
}
