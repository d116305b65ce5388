/*
 * Shows one swipeable tab per migas item, using the shared CachedData list when it is already
 * filled and otherwise fetching it over HTTP with OkHttp. The network callback runs off the main
 * thread, so every view change goes through the handler or runOnUiThread. The tabs live in two
 * parallel lists, fragments and tabTitles, which the inner pager adapter reads by position. Each
 * rebuild clears both lists, refills them in step, then notifies the adapter and rebinds the tab
 * strip. A status-0 response also refreshes the cache for both the migas and bbm lists, and the
 * refresh menu item repeats the fetch.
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
import unnamed.CachedData;
import unnamed.MigasFragment;
import unnamed.MigasItem;
import unnamed.PriceResponse;
import unnamed.BaseActivity;

public class MiGasActivity extends BaseActivity {

    public Toolbar toolbar;
    public MiGasPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public SlidingTabLayout slidingTabs;
    public ProgressWheel progressWheel;


    /**
     * Created in onCreate on the main thread, so it posts to the main looper. It must exist before
     * showProgress, hideProgress or showToast run, which is why it is assigned before any load can
     * start.
     */
    public Handler handler;

    /**
     * Parallel to tabTitles: index i of each list describes the same page, and the adapter relies
     * on both lists having the same size.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Sends the request asynchronously; the callback runs on an OkHttp worker thread and reaches
     * the UI only through posted runnables. Every outcome (I/O failure, non-200 code, empty body,
     * parse error or success) ends with the progress wheel hidden.
     */
    public final void loadMigasData() {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://kurs.example/kursdollar/getbbm");
        Request request = requestBuilder.build();
        AppContext.httpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no response arrives at all, for example with no network, so neither
                // the tabs nor the cache are touched.
                showToast("Gagal memuat data dari server");
                hideProgress();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any value other than 200 ends here with only a toast and the wheel hidden.
                if (response.code() != 200) {
                    response.close();
                    showMessage(MiGasActivity.this, "Ada error pada server " + response.code());
                } else {
                    if (response.body() == null) {
                        showMessage(MiGasActivity.this, "Server membalas dengan pesan kosong, coba beberapa saat lagi");
                    } else {
                        PriceResponse responseData = null;
                        try {
                            String res = response.body().string();
                            // If fromJson yields null, getStatus throws, and with status 0 a
                            // missing data payload makes getMigasItems throw; both cases land in
                            // the catch below.
                            responseData = AppContext.gson.fromJson(res, PriceResponse.class);
                            if (responseData.getStatus() == 0) {
                                // Only status 0 replaces the cache, cleared first so a refresh does not
                                // double it. Other statuses still build tabs
                                // from the response but leave the cache as it was.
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
                        // Only a parsed response with data rebuilds the tabs; every path hides the
                        // progress wheel below.
                        if (responseData != null && responseData.getData() != null) {
                            // Copied into a final local because responseData is reassigned inside
                            // the try and so cannot be captured by the anonymous Runnable.
                            final PriceResponse loaded = responseData;
                            // The lists change on the main thread right before the pager and the tab strip
                            // are told, so no layout pass sees them change unannounced.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fragments.clear();
                                    tabTitles.clear();
                                    // An empty migas list leaves both lists empty, so the pager
                                    // shows no pages after the notify.
                                    for (final MigasItem item : loaded.getData().getMigasItems()) {
                                        addMigasTab(MiGasActivity.this, item);
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    slidingTabs.setViewPager(viewPager);
                                }
                            });
                            // Runs on the worker thread right after the runnable is queued, so it
                            // can fire before the tabs are actually built.
                            Analytics.getInstance().notifyEvent(11);
                        }
                    }

                }
                // Sits outside every branch, so the non-200 and empty-body paths hide the wheel
                // too, matching the show done by onCreate or the refresh item.
                hideLoading(MiGasActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_migas);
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
        // Adding the two gravity constants gives the same value as OR-ing them, because their bits
        // do not overlap.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.TOP + Gravity.RIGHT);
        progressWheel.setLayoutParams(params);
        // Visible from the start; each branch below hides it, either directly or through the fetch
        // callback.
        progressWheel.setVisibility(View.VISIBLE);
        // Attached while both lists are still empty, so the pager starts with zero pages until a
        // rebuild notifies the adapter.
        pagerAdapter = new MiGasPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Fetch from the server only when nothing is cached yet
        if (CachedData.migasItems.size() == 0) {
            loadMigasData();
        } else {
            // Cached path: the tabs are built synchronously from whatever an earlier successful
            // fetch stored, without any network call.
            fragments.clear();
            tabTitles.clear();
            for (MigasItem item : CachedData.migasItems) {
                addTab(item);
            }

            // onCreate already runs on the main thread, so this runnable runs at once and the
            // notify follows the filled lists.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pagerAdapter.notifyDataSetChanged();
                    slidingTabs.setViewPager(viewPager);
                }
            });

            // Goes through the handler, so the wheel disappears on a later turn of the message
            // loop, after onCreate returns.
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
        // Existing tabs stay on screen until a response with data replaces them.
        if (item.getItemId() == R.id.action_refresh) {
            // Shown before the request; its answer or failure hides it again.
            showProgress();
            loadMigasData();
        }

        // Returns the superclass result even for the refresh item, so the event is still passed
        // up.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        AppUpdater.getInstance(getBaseContext()).stop();
        super.onDestroy();
    }

    /**
     * Static forwarders let the anonymous callback name the activity explicitly; each one simply
     * calls the matching instance method.
     */
    public static void showMessage(final MiGasActivity activity, String message) {
        activity.showToast(message);
    }

    public static void addMigasTab(final MiGasActivity activity, MigasItem item) {
        activity.addTab(item);
    }
    public static void hideLoading(final MiGasActivity activity) {
        activity.hideProgress();
    }

    /**
     * Appends to both lists in one call, so their positions stay aligned. The item travels as a
     * Serializable argument, which the framework keeps when it recreates the fragment.
     */
    public final void addTab(MigasItem item) {
        Fragment fragment = new MigasFragment();
        Bundle args = new Bundle();
        args.putSerializable("migas", item);
        fragment.setArguments(args);
        fragments.add(fragment);
        tabTitles.add(item.getName());
    }

    /**
     * Posts rather than setting the view directly, so it is safe to call from the OkHttp thread;
     * posted changes run on the main looper in the order they were posted.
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
     * Also posted, so a hide queued after a show wins, whatever thread called it.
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
     * Uses the base context and a long duration; the message is shown on the main thread whichever
     * thread calls this.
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
     * Reads the activity's lists live, so the page count changes only when notifyDataSetChanged
     * follows a change to them. getItem returns the stored instance instead of creating a new one.
     */
    public class MiGasPagerAdapter extends FragmentPagerAdapter {

        public MiGasPagerAdapter(FragmentManager fm) {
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
