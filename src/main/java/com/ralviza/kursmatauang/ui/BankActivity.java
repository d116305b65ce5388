/*
 * Shows exchange rates for BI and eight banks as swipeable tabs, with one BankRateFragment per tab
 * that is told its bank through its arguments. A toolbar refresh shows the progress wheel and
 * calls MainActivity.fetchRates. The wheel is hidden again when Analytics delivers event 13, which
 * the activity registers for in onCreate and unregisters from in onDestroy. The AppUpdater is
 * started and stopped on the same pair of lifecycle calls.
 */
package com.ralviza.kursmatauang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralviza.kursmatauang.R;
import com.ralviza.kursmatauang.ui.component.SlidingTabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import unnamed.Analytics;
import unnamed.AppUpdater;
import unnamed.BankRateFragment;
import unnamed.BankType;
import unnamed.CachedData;
import unnamed.Category;
import unnamed.BaseActivity;

public class BankActivity extends BaseActivity implements Analytics.Listener {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public SlidingTabLayout slidingTabs;
    public Handler handler;
    public ProgressWheel pgrMain;

    /**
     * Tab titles in getPageTitle and fragments in getItem are keyed by the same positions. Position 0 and any
     * unmatched position fall to the default, BI, so the count of 9 covers BI plus the eight named
     * banks.
     */
    public class BankPagerAdapter extends FragmentPagerAdapter {
        public BankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the switch cases in getPageTitle and getItem: positions 0 to 8, with 0 taken by the
            // default branch.
            return 9;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title order must stay in step with getItem. For example, position 3 gives "BCA
            // DD/TT" here and BankType.BCA_DDTT there.
            switch (position) {
                case 1:
                    return "MANDIRI";
                case 2:
                    return "BCA NOTES";
                case 3:
                    return "BCA DD/TT";
                case 4:
                    return "BNI";
                case 5:
                    return "BRI";
                case 6:
                    return "PANIN";
                case 7:
                    return "CIMB";
                case 8:
                    return "OCBC";
                default:
                    return "BI";
            }
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment and Bundle are built on each call. FragmentPagerAdapter only asks for
            // an item when it holds no fragment for that position yet.
            Fragment fragment;
            Bundle bn;
            BankType tp;
            switch (position) {
                case 1:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.MANDIRI;
                    break;
                case 2:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.BCA_NOTES;
                    break;
                case 3:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.BCA_DDTT;
                    break;
                case 4:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.BNI;
                    break;
                case 5:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.BRI;
                    break;
                case 6:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.PANIN;
                    break;
                case 7:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.CIMB;
                    break;
                case 8:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.OCBC;
                    break;
                default:
                    fragment = new BankRateFragment();
                    bn = new Bundle();
                    tp = BankType.BI;
                    break;
            }
            // The bank is passed as the string form of its BankType under the key "banktype". This
            // is the only argument each tab's fragment receives.
            bn.putString("banktype", tp.toString());
            fragment.setArguments(bn);
            return fragment;
        }
    }

    /**
     * Both progress methods post to handler instead of touching the view directly. This lets them
     * be called from threads other than the one that ran onCreate and created handler.
     */
    public final void hideProgress() {
        handler.post(() -> pgrMain.setVisibility(View.GONE));
    }

    public final void showProgress() {
        handler.post(() -> pgrMain.setVisibility(View.VISIBLE));
    }

    /**
     * Reacts only to event 13 and ignores every other event number.
     */
    @Override
    public void onEvent(int event, Object... args) {
        if (event == 13) {
            hideProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bank);
        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Created on the thread running onCreate, so the runnables that hideProgress and
        // showProgress post run on that thread. It must exist before either method is called.
        handler = new Handler();
        slidingTabs = findViewById(R.id.sliding_tabs);
        pgrMain = findViewById(R.id.pgr_main);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new BankPagerAdapter(getSupportFragmentManager()));
        slidingTabs.setViewPager(viewPager);
        // Lays the wheel out at its natural size with top-right gravity.
        Toolbar.LayoutParams layoutParam = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        pgrMain.setLayoutParams(layoutParam);
        // Paired with the unregister call in onDestroy, which uses the same event number.
        Analytics.getInstance().register(this, 13);
        AppUpdater.getInstance(getBaseContext()).start();
        // Tags every rate already in CachedData.rates with Category.MataUang. An empty list is
        // left unchanged.
        if (CachedData.rates.size() > 0) {
            CachedData.rates.forEach(data -> {
                data.setCategory(Category.MataUang);
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Stops the updater and drops the event registration before the superclass call, mirroring
        // the setup in onCreate.
        AppUpdater.getInstance(getBaseContext()).stop();
        Analytics.getInstance().unregister(this, 13);
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The wheel shown here stays visible until event 13 reaches onEvent. Nothing else in this
        // class hides it.
        if (id == R.id.action_refresh) {
            showProgress();
            MainActivity.fetchRates();
        }
        return super.onOptionsItemSelected(item);
    }
}
