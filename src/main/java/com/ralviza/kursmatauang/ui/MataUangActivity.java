/*
 * Currency screen: a ViewPager of ten CurrencyFragment pages, one per currency, with sliding tabs,
 * a sort button and a refresh action. It shares the static CachedData.rates list with the main
 * screen. Sorting and refreshing change that list and then lead to Analytics event 13, the same
 * event fetchRates sends; this activity uses that event only to hide its progress wheel. The sort
 * direction lives in CachedData.ascending, so it holds across screens, and it is applied to every
 * rate before each Collections.sort. AppUpdater and the event registration are started in onCreate
 * and ended in onDestroy.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Collections;

import unnamed.Analytics;
import unnamed.AppUpdater;
import unnamed.BaseActivity;
import unnamed.CachedData;
import unnamed.Category;
import unnamed.Currency;
import unnamed.CurrencyFragment;
import unnamed.Rate;

public class MataUangActivity extends BaseActivity implements Analytics.Listener {

    public Toolbar toolbar;
    public ViewPager viewPager;
    public SlidingTabLayout slidingTabs;
    /**
     * Created in onCreate on the main thread; progress changes go through it because event 13 can
     * arrive on an OkHttp callback thread.
     */
    public Handler uiHandler;
    public ProgressWheel progressWheel;
    public FloatingActionButton sortButton;

    /**
     * Posted rather than run directly, since onEvent may be called from a background thread.
     */
    public final void hideProgress() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                progressWheel.setVisibility(View.GONE);
            }
        });
    }

    public final void showProgress() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                progressWheel.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onEvent(int event, Object... args) {
        // rate data loaded
        if(event == 13) {
            hideProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_matauang);
        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        // Custom toolbar navigation
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        uiHandler = new Handler();
        slidingTabs = findViewById(R.id.sliding_tabs);
        viewPager = findViewById(R.id.viewpager);
        progressWheel = findViewById(R.id.pgr_main);
        sortButton = findViewById(R.id.btn_sort);

        CurrencyPagerAdapter adapter = new CurrencyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        slidingTabs.setViewPager(viewPager);

        Toolbar.LayoutParams layout = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // WRAP_CONTENT with TOP|RIGHT gravity places the wheel at the toolbar's top-right corner.
        progressWheel.setLayoutParams(layout);

        // Registered before the notifyEvent below, so this activity also receives that first event
        // and hides the wheel.
        Analytics.getInstance().register(this, 13);
        if (CachedData.ascending) {
            sortButton.setImageResource(R.drawable.ic_sort_ascending);
        } else {
            sortButton.setImageResource(R.drawable.ic_sort_descending);
        }

        // Each rate gets the current order before sorting because Collections.sort uses Rate's
        // natural ordering; for example, ascending false sets "desc" on every rate.
        for (Rate rate : CachedData.rates) {
            rate.setSortOrder((CachedData.ascending) ? "asc" : "desc");
        }
        Collections.sort(CachedData.rates);
        // Event 13 after sorting signals that the list changed, the same signal fetchRates sends
        // after loading.
        Analytics.getInstance().notifyEvent(13);

        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag and the icon, then re-sorts and re-announces the same way
                // onCreate does.
                if (CachedData.ascending) {
                    CachedData.ascending = false;
                    sortButton.setImageResource(R.drawable.ic_sort_descending);
                } else {
                    CachedData.ascending = true;
                    sortButton.setImageResource(R.drawable.ic_sort_ascending);
                }
                for (Rate rate : CachedData.rates) {
                    rate.setSortOrder((CachedData.ascending) ? "asc" : "desc");
                }
                Collections.sort(CachedData.rates);
                Analytics.getInstance().notifyEvent(13);
            }
        });
        AppUpdater.getInstance(getBaseContext()).start();
        // Every cached rate is tagged Bank after the first sort and event; an empty list skips the
        // loop.
        if(CachedData.rates.size() > 0) {
            for(Rate rate : CachedData.rates) {
                rate.setCategory(Category.Bank);
            }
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
        // Stops the updater started in onCreate and removes the event-13 registration, so neither
        // outlives the screen.
        AppUpdater.getInstance(getBaseContext()).stop();
        Analytics.getInstance().unregister(this, 13);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_refresh) {
            // The wheel is shown first; fetchRates later reports through event 13, which hides it
            // via onEvent. Outcomes of fetchRates that send no event 13 leave it showing.
            showProgress();
            MainActivity.fetchRates();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ten fixed pages; getCount, getPageTitle and getItem must stay aligned by position.
     */
    public class CurrencyPagerAdapter extends FragmentPagerAdapter {

        public CurrencyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 to 9 map to the tab codes; any other position falls back to USD.
            switch (position) {
                case 0: {
                    return "USD";
                }
                case 1: {
                    return "SGD";
                }
                case 2: {
                    return "AUD";
                }
                case 3: {
                    return "EUR";
                }
                case 4: {
                    return "CNY";
                }
                case 5: {
                    return "HKD";
                }
                case 6: {
                    return "GBP";
                }
                case 7: {
                    return "JPY";
                }
                case 8: {
                    return "NZD";
                }
                case 9: {
                    return "MYR";
                }
                default:
                    return "USD";
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = null;
            // each page gets a fragment with its currency in the bundle
            switch (position) {
                case 0: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.USD.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 1: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.SGD.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 2: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.AUD.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 3: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.EUR.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 4: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.CNY.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 5: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.HKD.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 6: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.GBP.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 7: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.JPY.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 8: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.NZD.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                case 9: {
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.MYR.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
                }
                // ViewPager asks only for positions below getCount, so this USD default is reached
                // only for an out-of-range position.
                default:
                    bundle = new Bundle();
                    bundle.putString("matauangtype", Currency.USD.toString());
                    fragment = new CurrencyFragment();
                    fragment.setArguments(bundle);
                    break;
            }
            return fragment;
        }

    }
}
