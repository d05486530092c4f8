package com.pribevan.www.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a BaseMultiItemQuickAdapter list. It carries only its item type, which picks the
 * layout registered with addItemType; the row's content comes from the adapter itself.
 */
public class MultipleItem implements MultiItemEntity {

    private int itemType;

    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
