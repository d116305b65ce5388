/*
 * Shows one swipeable tab per BBM product, using the shared CachedData list when it is already
 * filled and otherwise fetching it over HTTP with OkHttp. The response carries both migas and bbm
 * lists; this screen builds tabs from the bbm one, and on status 0 it refreshes the cache for
 * both. The tabs are held in two parallel lists, fragments and tabTitles, read by position by the
 * inner pager adapter. The network callback runs on a worker thread, so every view change is
 * posted through the handler or runOnUiThread. The refresh menu item repeats the fetch.
 */
package com.ralviza.kursmatauang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralviza.kursmatauang.AppContext;
import com.ralviza.kursmatauang.R;
import com.ralviza.kursmatauang.ui.component.SlidingTabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.AppUpdater;
import unnamed.Analytics;
import unnamed.BbmFragment;
import unnamed.BbmItem;
import unnamed.CachedData;
import unnamed.PriceResponse;
import unnamed.BaseActivity;

public class ProductBBMActivity extends BaseActivity {
    public Toolbar toolbar;
    public ProductBBMPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public SlidingTabLayout slidingTabs;
    public ProgressWheel progressWheel;


    /**
     * Built in onCreate on the main thread, so it targets the main looper. It has to be assigned
     * before any call to showProgress, hideProgress or showToast, so it is set before the first
     * load is triggered.
     */
    public Handler handler;

    /**
     * Paired with tabTitles by index: page i uses fragments.get(i) and tabTitles.get(i), so both
     * lists must always grow and shrink together.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Enqueues the request without blocking; the callback runs on an OkHttp worker thread and
     * touches the UI only through posted runnables. Every outcome (I/O failure, non-200 code,
     * empty body, parse error or success) ends with the progress wheel hidden.
     */
    public final void loadBbmData() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://kurs.example/kursdollar/getbbm");
        Request request = requestBuilder.build();
        AppContext.httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Called when no response arrives at all, such as with no connection; the current
                // tabs and the cache stay unchanged.
                showToast("Gagal memuat data dari server");
                hideProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Every value other than 200 stops here after a toast, with the wheel hidden.
                if (response.code() != 200) {
                    response.close();
                    showMessage(ProductBBMActivity.this, "Ada error pada server " + response.code());
                } else {
                    if (response.body() == null) {
                        showMessage(ProductBBMActivity.this, "Server membalas dengan pesan kosong, coba beberapa saat lagi");
                    } else {
                        PriceResponse responseData = null;
                        try {
                            String res = response.body().string();
                            // A null result from fromJson makes getStatus throw, and with status 0
                            // a missing data payload makes getMigasItems throw; the catch below
                            // handles both.
                            responseData = AppContext.gson.fromJson(res, PriceResponse.class);
                            if (responseData.getStatus() == 0) {
                                // The cache is replaced only on status 0, cleared first so a
                                // refresh does not double it. Any other status still yields
                                // tabs from this response without touching the cache.
                                CachedData.migasItems.clear();
                                CachedData.bbmItems.clear();
                                CachedData.migasItems.addAll(responseData.getData().getMigasItems());
                                CachedData.bbmItems.addAll(responseData.getData().getBbmItems());
                            }
                        } catch (Exception e) {
                            showToast("Gagal mengolah data dari server");
                            CachedData.migasItems.clear();
                            CachedData.bbmItems.clear();
                        }
                        // Tabs are rebuilt only when a response with data was parsed; every
                        // outcome hides the progress wheel below.
                        if (responseData != null && responseData.getData() != null) {
                            // A final copy is needed because responseData is reassigned in the try
                            // and so cannot be captured by the anonymous Runnable.
                            final PriceResponse loaded = responseData;
                            // The lists change on the main thread right before the pager and the tab strip
                            // are told, so no layout pass sees them change unannounced.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fragments.clear();
                                    tabTitles.clear();
                                    // An empty bbm list leaves both lists empty, so after the
                                    // notify the pager has no pages.
                                    for (final BbmItem item : loaded.getData().getBbmItems()) {
                                        addBbmTab(ProductBBMActivity.this, item);
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    slidingTabs.setViewPager(viewPager);
                                }
                            });
                            // Fired from the worker thread just after the runnable is queued, so
                            // it may run before the tabs exist.
                            Analytics.getInstance().notifyEvent(11);
                        }
                    }

                }
                // Outside every branch, so the non-200 and empty-body paths also hide the wheel
                // shown by onCreate or the refresh item.
                hideLoading(ProductBBMActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bbm);
        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        handler = new Handler();
        slidingTabs = findViewById(R.id.sliding_tabs);
        viewPager = findViewById(R.id.viewpager);

        progressWheel = findViewById(R.id.pgr_main);
        // The two gravity constants are added, which equals OR-ing them because they use separate
        // bits.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.TOP + Gravity.RIGHT);
        progressWheel.setLayoutParams(params);
        // Shown at the start; each branch below hides it, either directly or through the fetch
        // callback.
        progressWheel.setVisibility(View.VISIBLE);
        // Set while both lists are empty, so the pager has no pages until a rebuild notifies it.
        pagerAdapter = new ProductBBMPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Fetch from the server only when nothing is cached yet
        if (CachedData.bbmItems.size() == 0) {
            loadBbmData();
        } else {
            // Cached path: the tabs come straight from CachedData.bbmItems, filled by an earlier
            // successful fetch on this screen or the migas screen.
            fragments.clear();
            tabTitles.clear();
            for (BbmItem item : CachedData.bbmItems) {
                addTab(item);
            }

            // Already on the main thread here, so the runnable runs at once, after the lists are
            // filled.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pagerAdapter.notifyDataSetChanged();
                    slidingTabs.setViewPager(viewPager);
                }
            });

            // Posted, so the wheel is hidden on a later pass of the message loop, once onCreate
            // has returned.
            hideProgress();
            Analytics.getInstance().notifyEvent(11);

        }
        // Paired with the stop call in onDestroy.
        AppUpdater.getInstance(getBaseContext()).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The old tabs remain visible until a response with data rebuilds them.
        if (item.getItemId() == R.id.action_refresh) {
            // Made visible first; the answer or a failure hides it.
            showProgress();
            loadBbmData();
        }

        // Returns the superclass result even for refresh, so the selection also reaches the parent
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        AppUpdater.getInstance(getBaseContext()).stop();
        super.onDestroy();
    }

    /**
     * Static forwarders let the anonymous callback name the activity explicitly; each one only
     * calls the matching instance method.
     */
    public static void showMessage(final ProductBBMActivity activity, String message) {
        activity.showToast(message);
    }

    public static void addBbmTab(final ProductBBMActivity activity, BbmItem item) {
        activity.addTab(item);
    }
    public static void hideLoading(final ProductBBMActivity activity) {
        activity.hideProgress();
    }

    /**
     * Fills both lists together so indices match. The item is passed as a Serializable argument,
     * which the framework keeps if it recreates the fragment.
     */
    public final void addTab(BbmItem item) {
        Fragment fragment = new BbmFragment();
        Bundle args = new Bundle();
        args.putSerializable("bbm", item);
        fragment.setArguments(args);
        fragments.add(fragment);
        tabTitles.add(item.getName());
    }

    /**
     * Posts instead of touching the view, so callers on the OkHttp thread are allowed; the main
     * looper applies posted changes in the order they were posted.
     */
    public final void showProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressWheel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posted as well, so it is ordered after any earlier show no matter which thread calls it.
     */
    public final void hideProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressWheel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Toast with the base context and a long duration, always shown from the main thread.
     */
    public final void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the activity's lists directly, so the page count only updates when
     * notifyDataSetChanged follows a change. getItem returns the prebuilt fragment for that
     * position rather than creating one.
     */
    public class ProductBBMPagerAdapter extends FragmentPagerAdapter {

        public ProductBBMPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
