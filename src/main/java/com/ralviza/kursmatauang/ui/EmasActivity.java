/*
 * Shows gold prices in three tabs (a general price page, Antam and Pegadaian) using data held in
 * CachedData. loadEmas fetches one JSON document through the shared OkHttp client. On status 0 it
 * rebuilds the Antam and Pegadaian lists as GoldPriceItem objects and replaces
 * CachedData.goldPrice. A connection failure, and any response that reaches parsing, ends by
 * hiding the wheel and notifying Analytics of event 12. This activity only sends event 12 and
 * never listens for it. On creation it fetches only when the Antam list is empty, and it fetches
 * again on each toolbar refresh.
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
import unnamed.AntamFragment;
import unnamed.AntamPrice;
import unnamed.AppUpdater;
import unnamed.CachedData;
import unnamed.EmasResponse;
import unnamed.GoldPrice;
import unnamed.GoldPriceItem;
import unnamed.HargaEmasFragment;
import unnamed.PegadaianFragment;
import unnamed.PegadaianPrice;
import unnamed.BaseActivity;

public class EmasActivity extends BaseActivity {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public SlidingTabLayout slidingTabs;
    public ProgressWheel pgrMain;
    public Handler handler;

    /**
     * Position 0 and any position past 2 fall to the general price tab in both getPageTitle and
     * getItem, which keeps titles and fragments aligned for the count of 3.
     */
    public class EmasPagerAdapter extends FragmentPagerAdapter {

        public EmasPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return "Antam";
                case 2:
                    return "Pegadaian";
                default:
                    return "Harga emas";
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 1:
                    fragment = new AntamFragment();
                    break;
                case 2:
                    fragment = new PegadaianFragment();
                    break;
                default:
                    fragment = new HargaEmasFragment();
                    break;
            }
            return fragment;
        }
    }

    /**
     * Unlike loadDeposito, this method does not show the wheel itself. Callers must make it
     * visible first, as onCreate and the refresh handler do.
     */
    public final void loadEmas() {
        Request.Builder builder = new Request.Builder();
        builder.url("https://rates-api.example/kursdollar/getemas");
        Request request = builder.build();
        Call call = AppContext.httpClient.newCall(request);
        call.enqueue(new Callback() {
            // A connection failure empties both price lists but keeps the last goldPrice. It then
            // sends event 12, as a parsed response does.
            @Override
            public void onFailure(Call call, IOException e) {
                CachedData.antamPrices.clear();
                CachedData.pegadaianPrices.clear();
                hideLoading(EmasActivity.this);
                Analytics.getInstance().notifyEvent(12);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A reply other than 200, or one with a missing body, only shows a toast and hides
                // the wheel. The cached prices stay as they were and no event 12 is sent.
                if (response.code() != 200) {
                    response.close();
                    showMessage(EmasActivity.this, "Ada error pada server " + response.code());
                    hideLoading(EmasActivity.this);
                    return;
                }
                if (response.body() == null) {
                    showMessage(EmasActivity.this, "Server membalas dengan pesan kosong, coba beberapa saat lagi");
                    hideLoading(EmasActivity.this);
                    return;
                }
                EmasResponse respons;
                try {
                    respons = AppContext.gson.fromJson(response.body().string(), EmasResponse.class);
                    // On status 0 both lists are cleared and rebuilt. Any other status keeps all
                    // three cached values.
                    if (respons.getStatus() == 0) {
                        CachedData.antamPrices.clear();
                        CachedData.pegadaianPrices.clear();
                        // Each raw Antam or Pegadaian entry is wrapped in a GoldPriceItem, so both
                        // lists hold the same item type.
                        for (AntamPrice it : respons.getData().getAntam()) {
                            CachedData.antamPrices.add(new GoldPriceItem(it));
                        }
                        for (PegadaianPrice it : respons.getData().getPegadaian()) {
                            CachedData.pegadaianPrices.add(new GoldPriceItem(it));
                        }
                        // goldPrice is replaced with a new object built from the response, not
                        // modified in place.
                        CachedData.goldPrice = new GoldPrice(respons.getData().getHargaEmas());
                    }
                } catch (Exception ex) {
                    // the callback runs off the main thread, so the toast is posted
                    showToast("Gagal mengolah data dari server");
                    // A failure while parsing or filling resets all three values. goldPrice
                    // becomes a default-constructed GoldPrice, not null.
                    CachedData.antamPrices.clear();
                    CachedData.pegadaianPrices.clear();
                    CachedData.goldPrice = new GoldPrice();
                }
                // Reached alike after success, after a non-zero status and after a caught
                // exception.
                hideLoading(EmasActivity.this);
                Analytics.getInstance().notifyEvent(12);
            }
        });
    }

    public static void hideLoading(EmasActivity activity) {
        activity.hideProgress();
    }

    public static void showMessage(EmasActivity activity, String message) {
        activity.showToast(message);
    }

    public final void hideProgress() {
        handler.post(() -> pgrMain.setVisibility(View.GONE));
    }

    public final void showProgress() {
        handler.post(() -> pgrMain.setVisibility(View.VISIBLE));
    }

    public final void showToast(String message) {
        handler.post(() -> Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_emas);
        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        handler = new Handler();
        slidingTabs = findViewById(R.id.sliding_tabs);
        viewPager = findViewById(R.id.viewpager);
        pgrMain = findViewById(R.id.pgr_main);
        Toolbar.LayoutParams layoutParam = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        pgrMain.setLayoutParams(layoutParam);
        // Set directly because this runs on the creating thread, before any load starts.
        pgrMain.setVisibility(View.VISIBLE);
        viewPager.setAdapter(new EmasPagerAdapter(getSupportFragmentManager()));
        slidingTabs.setViewPager(viewPager);
        // The Antam list alone decides whether to fetch. If it already holds items, the cached
        // data is reused and event 12 is sent at once without any request.
        if (CachedData.antamPrices.size() == 0) {
            loadEmas();
        } else {
            // hideProgress posts its change, so it runs after the direct setVisibility above and
            // the wheel ends up hidden.
            hideProgress();
            Analytics.getInstance().notifyEvent(12);
        }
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
        // Only the updater is stopped, since this activity never registers with Analytics.
        AppUpdater.getInstance(getBaseContext()).stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_refresh) {
            // The wheel is shown here because loadEmas does not show it. A refresh fetches again
            // even when cached prices exist.
            showProgress();
            loadEmas();
        }
        return super.onOptionsItemSelected(item);
    }
}
