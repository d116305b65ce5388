package unnamed;

import android.os.Build;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's cache, shared by all screens. The lists are filled on network threads and read on the
 * main thread, so they are copy-on-write lists.
 */
public class CachedData {

    public static final List<Rate> rates = new CopyOnWriteArrayList<>();

    public static final List<DepositoRate> depositoRupiah = new CopyOnWriteArrayList<>();
    public static final List<DepositoRate> depositoUsd = new CopyOnWriteArrayList<>();
    public static final List<DepositoRate> depositoOther = new CopyOnWriteArrayList<>();

    public static final List<GoldPriceItem> antamPrices = new CopyOnWriteArrayList<>();
    public static final List<GoldPriceItem> pegadaianPrices = new CopyOnWriteArrayList<>();
    public static GoldPrice goldPrice;

    public static final List<MigasItem> migasItems = new CopyOnWriteArrayList<>();
    public static final List<BbmItem> bbmItems = new CopyOnWriteArrayList<>();

    /** Sort direction of the MataUang screen; it holds for the next visit. */
    public static boolean ascending = true;

    public static String getUserAgent() {
        return "KursMataUang/1.0 (Android " + Build.VERSION.RELEASE + ")";
    }
}
