package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: makes and
 * fills the ImageView of each banner page. Subclasses load the image (a URL string as the screens
 * pass it) into the view.
 */
public abstract class ImageLoader {

    /**
     * Shows the image at path in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The view one page shows its image in: fills the page, image scaled to cover it.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
