/*
 * Filters the cached rates down to the currency named in the arguments, sorts them with
 * Rate.compareTo and writes one row per bank with its buy and sell rate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One currency ("matauangtype"): every bank's buy and sell, in the rates' sort order. Read again
 * on event 13.
 */
public class CurrencyFragment extends RowListFragment {

    public CurrencyFragment() {
        super(13);
    }

    @Override
    protected List<String> rows() {
        // valueOf throws IllegalArgumentException when the argument is not exactly a Currency
        // name.
        Currency currency = Currency.valueOf(getArguments().getString("matauangtype"));
        List<Rate> rates = new ArrayList<>();
        for (Rate rate : CachedData.rates) {
            if (rate.getCurrency() == currency) {
                rates.add(rate);
            }
        }
        // The sort runs on a private copy, so the shared cache keeps its order. Each rate's own
        // sortOrder decides the direction.
        Collections.sort(rates);
        List<String> rows = new ArrayList<>();
        for (Rate rate : rates) {
            // A bank name such as BCA_DDTT is shown as "BCA DDTT".
            rows.add(rate.getProvider().name().replace('_', ' ') + "\nBeli " + NumberFormatter.format(rate.getBuy())
                    + "   Jual " + NumberFormatter.format(rate.getSell()));
        }
        return rows;
    }
}
