/*
 * Main screen that fetches current exchange rates and a rate history over HTTP, then shows a
 * rotating pair of Bank Indonesia rates, the last update time and a line chart of the history.
 * fetchRates runs its callbacks on OkHttp worker threads. The callbacks fill the static lists
 * CachedData.rates, biRates and chartEntries and the static axis bounds, then report through
 * Analytics events 13 (rates) and 15 (chart). onEvent reacts to those events and to
 * Tracker.EVENT_NEXT_PAIR, and posts view changes to the main thread. onCreate binds views,
 * creates the static handler and builds the chart before registerEvents and fetchRates, because
 * the callbacks and event handlers use all of them. Because the data is static, other screens read
 * the same lists and can call fetchRates themselves.
 */
package com.ralviza.kursmatauang.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ralviza.kursmatauang.AppContext;
import com.ralviza.kursmatauang.R;
import com.github.mikephil.charting.charts.LineChart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AxisBase;
import unnamed.AxisValueFormatter;
import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.CachedData;
import unnamed.ChartDataSet;
import unnamed.ChartEntry;
import unnamed.ChartCategories;
import unnamed.ChartResponse;
import unnamed.CurrencyGroup;
import unnamed.CustomMarkerView;
import unnamed.DateFormatter;
import unnamed.Legend;
import unnamed.LineData;
import unnamed.LineDataSet;
import unnamed.MarkerView;
import unnamed.NumberFormatter;
import unnamed.BankType;
import unnamed.Rate;
import unnamed.RateItem;
import unnamed.RatesResponse;
import unnamed.TextHelper;
import unnamed.Tracker;
import unnamed.YAxis;

/**
 * Listens to Analytics while alive; registerEvents in onCreate and unregisterEvents in onDestroy
 * bracket that period.
 */
public class MainActivity extends BaseActivity implements Analytics.Listener {

    public LineChart lineChart;

    public TextHelper textHelper;

    public TextView currency1Text, currency2Text, sell1Text, sell2Text, buy1Text, buy2Text, lastUpdateText;
    public ProgressBar kursProgress, chartProgress;
    /**
     * The only data set on the chart; setupChart creates it, and refreshChart and the event-15
     * handler assume it exists.
     */
    public LineDataSet bankIndonesiaDataSet;
    public Toolbar toolbar;
    public RelativeLayout matauangLayout, bankLayout, migasLayout, productBbmLayout, emasLayout, depositoLayout;

    /**
     * Created in onCreate on the main thread; showToast posts through it, so showToast needs that
     * onCreate to have run.
     */
    public static Handler handler;
    /**
     * Points just past the last pair shown; each EVENT_NEXT_PAIR advances it by two.
     */
    public int pairIndex = 0;



    /**
     * Chart points shared with bankIndonesiaDataSet; fetchRates changes it only inside runnables
     * posted to AppContext.handler.
     */
    public static List<ChartEntry> chartEntries = new ArrayList<>();

    /**
     * Supported rates from the group coded "BI", the source of the rotating currency pair.
     */
    public static List<Rate> biRates = new ArrayList<>();

    /**
     * Y-axis bounds that setupChart uses until a chart response replaces them; the network
     * callback writes them off the main thread.
     */
    public static int axisMax = 15000;
    public static int axisMin = 10000;

    /**
     * X-axis date labels, indexed by the same position as chartEntries.
     */
    public static ChartCategories chartLabels;

    /**
     * Sends both requests without waiting. Each result arrives later on an OkHttp worker thread
     * and is reported through Analytics, not returned.
     */
    public static void fetchRates(){
        Request request;
        Request.Builder builder = new Request.Builder();
        builder.url("https://kurs-api.example/kursdollar/getdollar");
        request = builder.build();

        AppContext.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-200 status closes the response and returns without touching the lists or
                // sending event 13.
                if(response.code() != 200) { response.close(); return; }
                // With no body, both lists are emptied and event 13 still goes out, so listeners
                // see no rates.
                if(response.body() == null) {
                    CachedData.rates.clear();
                    biRates.clear();
                    Analytics.getInstance().notifyEvent(13);
                    return;
                }
                try {
                    Log.d("MAINACTIVITY", String.valueOf(response.body()));
                    RatesResponse rateResponse = AppContext.gson.fromJson(response.body().string(), RatesResponse.class);

                    // Only status 0 rebuilds the lists; any other status keeps the previous rates
                    // and sends no event.
                    if (rateResponse.getStatus() == 0) {
                        CachedData.rates.clear();
                        biRates.clear();

                        for (CurrencyGroup group : rateResponse.getGroups()) {
                            for (RateItem item : group.getItems()) {
                                // Unsupported codes are dropped; a BI rate is added to both lists
                                // as two separate Rate objects.
                                if (Rate.isSupported(item.getCode())) {
                                    CachedData.rates.add(new Rate(group, item));
                                    if(group.getCode().equals("BI")) {
                                        biRates.add(new Rate(group,item));
                                    }
                                }
                            }
                        }
                        Analytics.getInstance().notifyEvent(13);
                    }
                } catch (Exception e) {
                    // A parse failure empties both lists and shows a toast through the static
                    // handler; no event 13 is sent on this path.
                    e.printStackTrace();
                    CachedData.rates.clear();
                    biRates.clear();
                    showMessage("gagal memuat data");

                }
            }

            @Override
            public void onFailure(Call call, IOException throwable) {
                // A network failure empties the lists and still sends event 13, as the success
                // path does.
                CachedData.rates.clear();
                biRates.clear();
                Analytics.getInstance().notifyEvent(13);
            }
        });

        Request.Builder builder2 = new Request.Builder();
        builder2.url("https://kurs-api.example/kursdollar/chart/getdollar");
        Request request2 = builder2.build();

        AppContext.httpClient.newCall(request2).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-200 status returns without sending event 15 and leaves the chart data as
                // it was.
                if(response.code() != 200) { response.close(); return; }
                // With no body, event 15 is sent and the points, labels and bounds stay as they
                // were.
                if(response.body() == null) {
                    Analytics.getInstance().notifyEvent(15);
                    return;
                }
                Log.d("MAINACTIVITY", "Success from server get dollar");
                if(chartEntries == null) { chartEntries = new ArrayList<>(); }
                // Entries are cleared before parsing, so a failed parse leaves the chart empty
                // instead of showing old points.
                // The chart draws this list on the main thread, so it is changed only there, in
                // posted order.
                AppContext.handler.post(() -> chartEntries.clear());
                ChartResponse chartResponse = null;
                try {
                    chartResponse = AppContext.gson.fromJson(response.body().string(), ChartResponse.class);
                } catch(Exception e) {
                    e.printStackTrace();
                    AppContext.handler.post(() -> chartEntries.clear());
                    // On a parse error the axis becomes 0..10 and event 15 is sent. chartResponse
                    // stays null, so the return below skips the loop.
                    axisMin = 0;
                    axisMax = 10;
                    Analytics.getInstance().notifyEvent(15);
                }
                if (chartResponse == null) return;
                if(chartResponse.getData() == null) return;
                // Points are built off the main thread in a local list and handed over in one
                // posted runnable.
                final List<ChartEntry> entries = new ArrayList<>();
                // Each value string becomes a point whose x is its position, e.g. values "14100"
                // and "14150" give (0, 14100) and (1, 14150).
                for (int i = 0; i < chartResponse.getData().getDataset().getValues().size(); i++) {
                    float value = Float.valueOf(chartResponse.getData().getDataset().getValues().get(i).getValue());
                    entries.add(new ChartEntry(i, value));
                }
                // The labels change together with the points, so the formatter never looks up a
                // point past the labels it has.
                final ChartCategories labels = chartResponse.getData().getCategories();
                AppContext.handler.post(() -> {
                    chartLabels = labels;
                    chartEntries.addAll(entries);
                });
                // The bounds are written after the points are posted; the event-15 handler reads
                // them inside its own posted runnable.
                axisMax = chartResponse.getData().getYAxisMaxValue();
                axisMin = chartResponse.getData().getYAxisMinValue();
                Analytics.getInstance().notifyEvent(15);
            }

            @Override
            public void onFailure(Call call, IOException throwable) {
                // On a network failure the old points and bounds stay, and event 15 is still sent
                // so the chart progress bar is hidden.
                Log.d("MAINACTIVITY", "Response throwable get dollar chart" + throwable.toString());
                Analytics.getInstance().notifyEvent(15);
            }
        });
    }

    /**
     * Toasts must be shown on the main thread, so the message is posted through the handler
     * created in onCreate.
     */
    public static void showToast(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showMessage(String message) {
        MainActivity.showToast(message);
    }

    /**
     * Mirror of registerEvents; both methods must list the same three event ids.
     */
    public final void unregisterEvents() {
        Analytics.getInstance().unregister(this, Tracker.EVENT_NEXT_PAIR);
        Analytics.getInstance().unregister(this, 13);
        Analytics.getInstance().unregister(this, 15);

    }

    /**
     * Must run after lineChart is bound and before any event 15 is handled, because that handler
     * and refreshChart use bankIndonesiaDataSet and lineChart.getData().
     */
    public final void setupChart() {

        lineChart.setDrawGridBackground(false);

        // disable description text
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MarkerView mv = new CustomMarkerView(this, R.layout.custom_marker_view);

        // set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        lineChart.setNoDataTextColor(Color.WHITE);
        lineChart.setBorderColor(Color.WHITE);
        lineChart.setGridBackgroundColor(Color.WHITE);
        lineChart.setDrawingCacheBackgroundColor(Color.WHITE);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);

        lineChart.getXAxis().setTextColor(Color.WHITE);

        // apply the current axis range
        leftAxis.removeAllLimitLines();
        // The static bounds are read once here; when chart data arrives, the event-15 handler sets
        // them again with padding.
        leftAxis.setAxisMaximum(axisMax);
        leftAxis.setAxisMinimum(axisMin);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        lineChart.getXAxis().setValueFormatter(new AxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

               // Read into a local once so the null check and the lookup use the same labels
               // object.
               ChartCategories labels = chartLabels;
               if(labels == null) return String.valueOf(value);
                // The x value is truncated to an index, so 3.0 and 3.7 both read the fourth
                // category's date.
                return DateFormatter.formatDate(labels.getItems().get((int)value).getDate());


            }

        });

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        lineChart.animateX(2500);

        // get the legend
        Legend l = lineChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.WHITE);

        // style the Bank Indonesia line
        bankIndonesiaDataSet = new LineDataSet(chartEntries, "Bank Indonesia");
        bankIndonesiaDataSet.setHighLightColor(Color.WHITE);
        bankIndonesiaDataSet.setDrawIcons(false);
        bankIndonesiaDataSet.setDrawValues(false);
        bankIndonesiaDataSet.enableDashedLine(10.0f, 5.0f, 0.0f);
        bankIndonesiaDataSet.enableDashedHighlightLine(10.0f, 5.0f, 0.0f);
        bankIndonesiaDataSet.setColor(Color.WHITE);
        bankIndonesiaDataSet.setCircleColor(Color.WHITE);
        bankIndonesiaDataSet.setValueTextColor(Color.WHITE);
        bankIndonesiaDataSet.setLineWidth(1f);
        bankIndonesiaDataSet.setCircleRadius(3f);
        bankIndonesiaDataSet.setDrawCircleHole(true);
        bankIndonesiaDataSet.setValueTextSize(9f);
        bankIndonesiaDataSet.setDrawFilled(true);
        bankIndonesiaDataSet.setFormLineWidth(1f);
        bankIndonesiaDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        bankIndonesiaDataSet.setFormSize(15.f);
        bankIndonesiaDataSet.setFillAlpha(0);
        bankIndonesiaDataSet.setValues(chartEntries);
        ArrayList<ChartDataSet> dataSets = new ArrayList<ChartDataSet>();
        dataSets.add(bankIndonesiaDataSet); // add the datasets

        // create a data object with the datasets
        LineData dataHarian = new LineData(dataSets);

        lineChart.setData(dataHarian);

    }

    public final void registerEvents() {
        Analytics.getInstance().register(this, Tracker.EVENT_NEXT_PAIR);
        Analytics.getInstance().register(this, 13);
        Analytics.getInstance().register(this, 15);
    }

    /**
     * Posted to the main thread because it is called from onEvent. The data set, the chart data
     * and the chart are each told of the change before invalidate redraws.
     */
    public final void refreshChart() {
        AppContext.handler.post(new Runnable() {
            @Override
            public void run() {
                bankIndonesiaDataSet.notifyDataSetChanged();
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
                lineChart.invalidate();
            }
        });
    }

    /**
     * Each tile opens its own screen; no extras are put in the intents.
     */
    public final void setupNavigation() {
        matauangLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MataUangActivity.class);
                startActivity(i);
            }
        });

        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), BankActivity.class);
                startActivity(i);
            }
        });

        migasLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MiGasActivity.class);
                startActivity(i);
            }
        });

        emasLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), EmasActivity.class);
                startActivity(i);
            }
        });


        productBbmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ProductBBMActivity.class);
                startActivity(i);
            }
        });

        depositoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), DepositoActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (event == Tracker.EVENT_NEXT_PAIR) {
            // show the next pair of BI rates, starting over at the end of the list; a single rate
            // makes no pair
            if (biRates.size() < 2) return;
            // With four BI rates, pairIndex goes from 0 to 1, shows 0 and 1, and ends at 2. The
            // next event shows 2 and 3 and ends at 4. Then 3 <= 4 resets it to 0, so the pairs
            // repeat.
            if(biRates.size()-1 <= pairIndex) {
                pairIndex = 0;
            }
            pairIndex++;
            textHelper.setText(currency1Text, biRates.get(pairIndex-1).getCurrency().toString());
            textHelper.setText(currency2Text, biRates.get(pairIndex).getCurrency().toString());
            textHelper.setText(sell1Text, NumberFormatter.format(biRates.get(pairIndex-1).getSell()));
            textHelper.setText(sell2Text, NumberFormatter.format(biRates.get(pairIndex).getSell()));
            textHelper.setText(buy1Text, NumberFormatter.format(biRates.get(pairIndex-1).getBuy()));
            textHelper.setText(buy2Text, NumberFormatter.format(biRates.get(pairIndex).getBuy()));
            pairIndex++;
        } else if (event == 15) {
            // chart data loaded

            AppContext.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread. With no points it only hides the progress bar and
                    // leaves the axis range as set before.
                    chartProgress.setVisibility(View.GONE);
                    if(chartEntries.size() <= 0) return;
                    YAxis leftAxis = lineChart.getAxisLeft();
                    leftAxis.removeAllLimitLines();
                    // The range is widened by 100 on each side, e.g. bounds 14000..14500 become
                    // 13900..14600.
                    leftAxis.setAxisMaximum(axisMax + 100);
                    leftAxis.setAxisMinimum(axisMin - 100);
                    leftAxis.setDrawZeroLine(false);
                    leftAxis.setDrawLimitLinesBehindData(true);
                    refreshChartOn(MainActivity.this);
                }
            });
        } else if (event == 13) {
            // rate data loaded
            for (final Rate rate : CachedData.rates) {
                // Only the first BI rate in the list sets the update text; if the list has no BI
                // rate, the rate progress bar stays visible.
                if (rate.getProvider().equals(BankType.BI)) {
                    AppContext.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            kursProgress.setVisibility(View.GONE);
                            lastUpdateText.setText("Update terakhir " + rate.getUpdatedAt());
                        }
                    });
                    return;
                }
            }
        }
    }

    public static void refreshChartOn(MainActivity mainActivity) {
        mainActivity.refreshChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Created on the main thread, so posts run there; fetchRates can reach it through
        // showMessage.
        handler = new Handler();

        currency1Text = findViewById(R.id.txt_matauang1);
        currency2Text = findViewById(R.id.txt_matauang2);
        sell1Text = findViewById(R.id.txt_jual1);
        sell2Text = findViewById(R.id.txt_jual2);
        buy1Text = findViewById(R.id.txt_beli1);
        buy2Text = findViewById(R.id.txt_beli2);
        lastUpdateText = findViewById(R.id.txt_lastupdate);
        kursProgress = findViewById(R.id.pgr_kurs);
        chartProgress = findViewById(R.id.pgr_chart);



        toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        textHelper = TextHelper.getInstance();

        lineChart = findViewById(R.id.chart1);

        matauangLayout = findViewById(R.id.rl_matauang);
        bankLayout = findViewById(R.id.rl_bank);
        migasLayout = findViewById(R.id.rl_migas);
        productBbmLayout = findViewById(R.id.rl_product_bbm);
        emasLayout = findViewById(R.id.rl_emas);
        depositoLayout = findViewById(R.id.rl_deposito);


        // Navigation
        setupNavigation();

        // Setup the Chart
        setupChart();


        // Registering before fetchRates means the listener is already in place when event 13 or 15
        // is sent.
        registerEvents();
        fetchRates();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops Analytics from calling a destroyed activity; the static data stays
        // for other screens.
        unregisterEvents();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent nextActivity = null;

        // Each handled menu id builds one intent; any other id falls through to the base class.
        if (id == R.id.action_rate) {
            nextActivity = new Intent(Intent.ACTION_VIEW);
            nextActivity.setData(Uri.parse("market://details?id=" + getPackageName()));
        } else if (id == R.id.action_more) {
            nextActivity = new Intent(Intent.ACTION_VIEW);
            nextActivity.setData(Uri.parse("market://search?q=pub:ExamplePublisher"));
        } else if (id == R.id.action_about) {
            nextActivity = new Intent(getBaseContext(), AboutActivity.class);
        }

        if (nextActivity != null) {
            startActivity(nextActivity);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        Tracker.trackStart(this);
        Tracker.trackResume(this);
        super.onStart();
    }

}
