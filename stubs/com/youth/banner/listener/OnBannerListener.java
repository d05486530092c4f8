package com.youth.banner.listener;

/**
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: told
 * which page of a Banner was tapped.
 */
public interface OnBannerListener {

    /**
     * @param position index of the tapped image in the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
