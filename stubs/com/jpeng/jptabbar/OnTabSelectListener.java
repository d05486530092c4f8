package com.jpeng.jptabbar;

/**
 * Stand-in for JPTabBar (com.jpeng.jptabbar), which no registry serves: told when the user taps
 * a tab.
 */
public interface OnTabSelectListener {

    /**
     * The tab at index was tapped and is now the selected one.
     */
    void onTabSelect(int index);

    /**
     * Asked first when the tab at index is tapped; true keeps the current tab and skips
     * onTabSelect.
     */
    boolean onInterruptSelect(int index);
}
