package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: how a
 * Banner animates from one page to the next.
 */
public class Transformer {

    /**
     * The ViewPager's own sliding, with no extra page transformation.
     */
    public static final Transformer Default = new Transformer(null);

    private final ViewPager.PageTransformer pageTransformer;

    private Transformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    /**
     * The transformer set on the banner's ViewPager, or null for plain sliding.
     */
    ViewPager.PageTransformer getPageTransformer() {
        return pageTransformer;
    }
}
