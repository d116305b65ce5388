/*
 * Shows deposit data in three tabs (rupiah, USD and other), fed by shared lists in CachedData.
 * loadDeposito fetches one JSON document through the shared OkHttp client and replaces the three
 * lists when its status is 0. It then hides the progress wheel and notifies Analytics of event 16,
 * which this activity also listens for and answers by hiding the wheel. The load runs on creation
 * and on each toolbar refresh. All view and toast work from the network callback is posted through
 * handler to the thread that ran onCreate.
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.Analytics;
import unnamed.AppUpdater;
import unnamed.CachedData;
import unnamed.DepositoLainFragment;
import unnamed.DepositoResponse;
import unnamed.DepositoRupiahFragment;
import unnamed.DepositoUsdFragment;
import unnamed.BaseActivity;

public class DepositoActivity extends BaseActivity implements Analytics.Listener {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public SlidingTabLayout slidingTabs;
    public Handler handler;
    public ProgressWheel pgrMain;

    /**
     * Three fixed tabs. Position 2 and anything past it fall to DEPOSITO LAIN in both getPageTitle and getItem.
     */
    public class DepositoPagerAdapter extends FragmentPagerAdapter {
        public DepositoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "DEPOSITO RUPIAH";
                case 1:
                    return "DEPOSITO USD";
                default:
                    return "DEPOSITO LAIN";
            }
        }

        /**
         * No Bundle is passed, so the tab is chosen only by which fragment class is created.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new DepositoRupiahFragment();
                    break;
                case 1:
                    fragment = new DepositoUsdFragment();
                    break;
                default:
                    fragment = new DepositoLainFragment();
                    break;
            }

            return fragment;
        }
    }

    /**
     * Shows the wheel and then enqueues the request. The method returns at once, and the outcome
     * arrives in the callback on an OkHttp worker thread.
     */
    public final void loadDeposito() {
        showProgress();
        Request.Builder builder = new Request.Builder();
        builder.url("https://rates-api.example/kursdollar/getdeposito");
        Request request = builder.build();
        Call call = AppContext.httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed connection empties all three lists instead of keeping the old data. It
                // still sends event 16, as a parsed response does.
                CachedData.depositoRupiah.clear();
                CachedData.depositoUsd.clear();
                CachedData.depositoOther.clear();
                hideLoading(DepositoActivity.this);
                Analytics.getInstance().notifyEvent(16);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A reply other than 200, for example 503, produces the toast "Ada error pada
                // server 503" and hides the wheel. The lists stay untouched and no event 16 is
                // sent.
                if (response.code() != 200) {
                    response.close();
                    showMessage(DepositoActivity.this, "Ada error pada server " + response.code());
                    hideLoading(DepositoActivity.this);
                    return;
                }
                // A missing body is handled the same way: a message, the wheel hidden, the lists
                // kept and no event.
                if (response.body() == null) {
                    showMessage(DepositoActivity.this, "Server membalas dengan pesan kosong, coba beberapa saat lagi");
                    hideLoading(DepositoActivity.this);
                    return;
                }
                DepositoResponse respons = null;
                try {
                    // string() reads the whole body into memory before Gson maps it onto
                    // DepositoResponse.
                    respons = AppContext.gson.fromJson(response.body().string(), DepositoResponse.class);
                    // Only status 0 replaces the lists: each is cleared and refilled from the
                    // matching part of the data. A non-zero status keeps the previous contents.
                    if (respons.getStatus() == 0) {
                        CachedData.depositoRupiah.clear();
                        CachedData.depositoUsd.clear();
                        CachedData.depositoOther.clear();
                        CachedData.depositoRupiah.addAll(respons.getData().getRupiah());
                        CachedData.depositoUsd.addAll(respons.getData().getUsd());
                        CachedData.depositoOther.addAll(respons.getData().getOther());
                    }
                } catch (Exception ex) {
                    // the callback runs off the main thread, so the toast is posted
                    showToast("gagal mengolah data dari server");
                    // Any failure while parsing or filling empties all three lists, so none is
                    // left half-filled.
                    CachedData.depositoRupiah.clear();
                    CachedData.depositoUsd.clear();
                    CachedData.depositoOther.clear();
                }
                // respons stays null when the parse threw before assigning it. This branch and the
                // normal path both end by hiding the wheel and notifying event 16.
                if (respons == null) {
                    hideLoading(DepositoActivity.this);
                    Analytics.getInstance().notifyEvent(16);
                    return;
                }
                hideLoading(DepositoActivity.this);
                Analytics.getInstance().notifyEvent(16);
            }
        });
    }

    /**
     * These static helpers take the activity explicitly and delegate to its instance methods.
     */
    public static void hideLoading(DepositoActivity activity) {
        activity.hideProgress();
    }

    public static void showMessage(DepositoActivity activity, String message) {
        activity.showToast(message);
    }

    public final void hideProgress() {
        handler.post(() -> pgrMain.setVisibility(View.GONE));
    }

    public final void showProgress() {
        handler.post(() -> pgrMain.setVisibility(View.VISIBLE));
    }

    /**
     * The Toast is created inside the posted runnable, so it is built on handler's thread whoever
     * calls this.
     */
    public final void showToast(String message) {
        handler.post(() -> Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show());
    }

    /**
     * Hides the wheel on event 16. loadDeposito has usually hidden it already before notifying,
     * and setting GONE twice has no further effect.
     */
    @Override
    public void onEvent(int event, Object... args) {
        if (event == 16) {
            hideProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_deposito);
        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Must exist before loadDeposito runs below, because its first step posts through handler.
        handler = new Handler();
        slidingTabs = findViewById(R.id.sliding_tabs);
        pgrMain = findViewById(R.id.pgr_main);
        viewPager = findViewById(R.id.viewpager);
        DepositoPagerAdapter depositoPagerAdapter = new DepositoPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(depositoPagerAdapter);
        slidingTabs.setViewPager(viewPager);
        Toolbar.LayoutParams layoutParam = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        pgrMain.setLayoutParams(layoutParam);
        // Registered before the first load starts, and undone with the same number in onDestroy.
        Analytics.getInstance().register(this, 16);
        loadDeposito();
        AppUpdater.getInstance(getBaseContext()).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate: stops the updater and unregisters event 16 before the superclass call.
        AppUpdater.getInstance(getBaseContext()).stop();
        Analytics.getInstance().unregister(this, 16);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A refresh always fetches from the server again, whatever the lists already hold.
        if (id == R.id.action_refresh) {
            showProgress();
            loadDeposito();
        }
        return super.onOptionsItemSelected(item);
    }
}
