package com.pribevan.www.widget.tiktokvideo;

/**
 * Page events of {@link ViewPagerLayoutManager}.
 */
public interface OnViewPagerListener {

    /**
     * The first layout put a page on screen.
     */
    void onInitComplete();

    /**
     * A page left the screen.
     *
     * @param isNext   true when the list was moving towards later pages
     * @param position adapter position of the page that left
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list came to rest on a page.
     *
     * @param position adapter position of that page
     * @param isBottom true for the last page
     */
    void onPageSelected(int position, boolean isBottom);
}
