/*
 * Reads a tabbed screen the way a user sees it, through the strip inside the view with id
 * sliding_tabs. It takes titles from the strip's TextView children, taps by clicking one of them,
 * reads rows from the list fragment the pager created for a tab, and compares the current page
 * with the marked strip entry. tap idles the main looper afterwards, so rows and current see the
 * state the click produced.
 */
package com.ralviza.kursmatauang;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.RowListFragment;

/** What a user sees of a screen of tabs, and a tap on one. */
public class Tabs {

    public static List<String> titles(Activity activity) {
        // The sliding_tabs view holds the strip as its first child. Every child of the strip must
        // be a TextView, or the cast fails.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    public static void tap(Activity activity, int tab) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        strip.getChildAt(tab).performClick();
        // Idling runs the work the click posted, so the tab's fragment can be found afterwards.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the tab and reads the rows of its list. */
    public static List<String> rows(FragmentActivity activity, int tab) {
        tap(activity, tab);
        RowListFragment fragment = (RowListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        // The fragment's root view must be the ListView itself.
        ListView list = (ListView) fragment.getView();
        List<String> rows = new ArrayList<>();
        // Rows come from the adapter, not from laid-out children, so rows scrolled off screen are
        // included. Each row is String.valueOf of its item.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /** The page the pager shows and the tab the strip marks, as "page/tab". */
    public static String current(Activity activity) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        // Stays -1 when no strip entry is selected. If several are selected, the last one wins.
        int selected = -1;
        for (int i = 0; i < strip.getChildCount(); i++) {
            selected = strip.getChildAt(i).isSelected() ? i : selected;
        }
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() + "/" + selected;
    }
}
