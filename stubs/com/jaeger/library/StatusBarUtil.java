package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * Stand-in for jaeger's StatusBarUtil (com.jaeger.library), which no registry serves: sets the
 * colour of the activity's status bar, lets the content reach under it, and switches its icons
 * between dark (light mode) and light (dark mode), all on the activity's own window.
 */
public class StatusBarUtil {

    /**
     * Alpha of the dark veil setTranslucentForImageViewInFragment lays over the content.
     */
    private static final int DEFAULT_STATUS_BAR_ALPHA = 112;
    /**
     * Tag marking a view already pushed down by the status bar height.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    private StatusBarUtil() {
    }

    /**
     * A status bar of exactly this colour, not see-through, with the content below it.
     */
    public static void setColorNoTranslucent(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * A fully transparent status bar with the content drawn under it. needOffsetView, if not
     * null, is moved down by the status bar height (once) so it stays clear of the bar.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setStatusBarUnderContent(activity, Color.TRANSPARENT, needOffsetView);
    }

    /**
     * Like setTransparentForImageViewInFragment, but the status bar keeps a half-dark veil so
     * its icons stay readable over images.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        setStatusBarUnderContent(activity, Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0), needOffsetView);
    }

    /**
     * Dark status bar icons, for a light background.
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar icons, for a dark background.
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setStatusBarUnderContent(Activity activity, @ColorInt int color, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // The light/dark icon flag already set is kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            Object done = needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET);
            if (done != null && (Boolean) done) {
                return;
            }
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(margins);
                needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
            }
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
