package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
 * an item of a BaseMultiItemQuickAdapter list, telling which of the registered layouts shows it.
 */
public interface MultiItemEntity {

    /**
     * The item type, as registered with BaseMultiItemQuickAdapter.addItemType.
     */
    int getItemType();
}
