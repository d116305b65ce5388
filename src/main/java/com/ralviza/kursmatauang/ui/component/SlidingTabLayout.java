/*
 * Fills a horizontal LinearLayout with one bold, centred TextView per adapter page and keeps it in
 * step with the pager in both directions. A tap calls setCurrentItem, and the pager's
 * page-selected callback recolours every tab and scrolls the strip to the chosen one. setViewPager
 * reads the page count and titles when it runs, so the pager needs its adapter first, and changes
 * to the pages show only after another call.
 */
package com.ralviza.kursmatauang.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A strip of tabs, one per page title of a ViewPager. A tap selects its page, and the selected tab
 * follows the pager. setViewPager may be called again after the pages changed.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.WHITE;
    private static final int UNSELECTED_COLOR = 0xB3FFFFFF;
    private static final int SELECTED_BACKGROUND = 0x33FFFFFF;

    /**
     * The scroll view's only child. Tabs are added in page order, so a child's index equals its
     * page position.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * This is kept as one instance so setViewPager can remove it from an earlier pager.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least the view's width, so with few tabs their
        // weight of 1 spreads them over the whole width.
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // The old pager is detached first; otherwise its page changes would keep recolouring
            // these tabs.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 16 dp in pixels: at density 2.0 each tab gets 32 px left and right and 16 px top and
        // bottom.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            // The click reads the field, so it moves whichever pager is set at click time.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the page already shown, because the listener reports only later selections.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setBackgroundColor(i == position ? SELECTED_BACKGROUND : Color.TRANSPARENT);
        }
        // With no tabs, for example an empty adapter at item 0, getChildAt would return null, so
        // the scroll is skipped.
        if (position < strip.getChildCount()) {
            // Scrolls so the tab's left edge sits at the strip's visible left, as far as the
            // scroll range allows.
            smoothScrollTo(strip.getChildAt(position).getLeft(), 0);
        }
    }
}
