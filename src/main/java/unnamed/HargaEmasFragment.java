/*
 * Shows three rows for the cached gold price: the buy and sell prices per gram and the time of the
 * last update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The gold price per gram, CachedData.goldPrice; read again on event 12. */
public class HargaEmasFragment extends RowListFragment {

    public HargaEmasFragment() {
        super(12);
    }

    @Override
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        GoldPrice price = CachedData.goldPrice;
        // The list stays empty while no price is cached or the cached one has no buy value.
        if (price != null && price.getBuy() != null) {
            rows.add("Beli per gram   Rp " + NumberFormatter.format(price.getBuy()));
            rows.add("Jual per gram   Rp " + NumberFormatter.format(price.getSell()));
            rows.add("Update terakhir " + price.getUpdatedAt());
        }
        return rows;
    }
}
