/*
 * Finds the activity by unwrapping the context through ContextWrapper base contexts, then reads
 * the annotated fields by reflection, once, inside the constructor. It then selects tab 0 while no
 * listener can yet be set, so that first selection is reported to nobody. Titles may be a String[]
 * or an int[] of string ids, and their count sets the number of tabs. A missing icon array gives
 * icon id 0, which leaves a tab's image unset. A missing selected icon falls back to the normal
 * one. Badges are kept per TabView.
 */
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JPTabBar (com.jpeng.jptabbar), which no registry serves: a bottom bar of equal
 * tabs, each an icon over a title. The tabs come from the fields of the hosting activity marked
 * {@link Titles}, {@link NorIcons} and {@link SeleIcons}. A tap asks the listener's
 * onInterruptSelect first, then selects the tab. Selecting a tab, by a tap or by setSelectTab, reports
 * onTabSelect to the listener, also for the tab already selected.
 */
public class JPTabBar extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int DEFAULT_SELECT_COLOR = 0xFF333333;

    private final List<TabView> tabs = new ArrayList<>();
    private final int selectColor;
    private OnTabSelectListener tabListener;
    private int selectedIndex = -1;
    private boolean pageAnimateEnable = true;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        selectColor = themeAccentColor(context);
        buildTabs(findActivity(context));
        setSelectTab(0);
    }

    private static int themeAccentColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return array.getColor(0, DEFAULT_SELECT_COLOR);
        } finally {
            array.recycle();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Reads the annotated arrays of the activity (its class and superclasses) and makes one tab
     * per title.
     */
    private void buildTabs(Activity activity) {
        if (activity == null) {
            return;
        }
        Object titles = null;
        int[] normalIcons = null;
        int[] selectedIcons = null;
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                boolean isTitles = field.isAnnotationPresent(Titles.class);
                boolean isNormal = field.isAnnotationPresent(NorIcons.class);
                boolean isSelected = field.isAnnotationPresent(SeleIcons.class);
                if (!isTitles && !isNormal && !isSelected) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(Modifier.isStatic(field.getModifiers()) ? null : activity);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("JPTabBar cannot read " + field, e);
                }
                if (isTitles && titles == null) {
                    titles = value;
                } else if (isNormal && normalIcons == null) {
                    normalIcons = (int[]) value;
                } else if (isSelected && selectedIcons == null) {
                    selectedIcons = (int[]) value;
                }
            }
        }
        if (titles == null) {
            return;
        }
        int count = titles instanceof int[] ? ((int[]) titles).length : ((String[]) titles).length;
        for (int i = 0; i < count; i++) {
            CharSequence title = titles instanceof int[]
                    ? getResources().getText(((int[]) titles)[i])
                    : ((String[]) titles)[i];
            int normal = normalIcons != null && i < normalIcons.length ? normalIcons[i] : 0;
            int selected = selectedIcons != null && i < selectedIcons.length ? selectedIcons[i] : normal;
            TabView tab = new TabView(getContext(), title, normal, selected);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(index);
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void onTabClicked(int index) {
        if (tabListener != null && tabListener.onInterruptSelect(index)) {
            return;
        }
        setSelectTab(index);
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.tabListener = listener;
    }

    /**
     * Shows the tab at index as the selected one and tells the listener.
     */
    public void setSelectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setChecked(i == selectedIndex);
        }
        if (tabListener != null) {
            tabListener.onTabSelect(index);
        }
    }

    /**
     * Whether switching pages animates; the bar drives no pager here, so it is only kept.
     */
    public void setPageAnimateEnable(boolean enable) {
        this.pageAnimateEnable = enable;
    }

    /**
     * Shows a red badge on the tab at index: the text, or a dot when the text is empty.
     */
    public void showBadge(int index, String text) {
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).showBadge(text);
        }
    }

    public void hideBadge(int index) {
        if (index >= 0 && index < tabs.size()) {
            tabs.get(index).hideBadge();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One tab: icon over title, with a badge at the icon's upper right.
     */
    private class TabView extends FrameLayout {
        private final ImageView icon;
        private final TextView title;
        private final TextView badge;
        private final int normalIcon;
        private final int selectedIcon;

        TabView(Context context, CharSequence text, int normalIcon, int selectedIcon) {
            super(context);
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            icon = new ImageView(context);
            column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            title = new TextView(context);
            title.setText(text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(2);
            column.addView(title, titleParams);
            addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(dp(8));
            badge.setBackground(background);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(16);
            badgeParams.topMargin = dp(4);
            addView(badge, badgeParams);
            setChecked(false);
        }

        void setChecked(boolean checked) {
            int res = checked ? selectedIcon : normalIcon;
            if (res != 0) {
                icon.setImageResource(res);
            }
            title.setTextColor(checked ? selectColor : NORMAL_COLOR);
            setSelected(checked);
        }

        void showBadge(String text) {
            ViewGroup.LayoutParams params = badge.getLayoutParams();
            if (text == null || text.isEmpty()) {
                badge.setText("");
                badge.setPadding(0, 0, 0, 0);
                params.width = dp(8);
                params.height = dp(8);
            } else {
                badge.setText(text);
                badge.setPadding(dp(4), 0, dp(4), 0);
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                badge.setMinWidth(dp(16));
            }
            badge.setLayoutParams(params);
            badge.setVisibility(VISIBLE);
        }

        void hideBadge() {
            badge.setVisibility(GONE);
        }
    }
}
