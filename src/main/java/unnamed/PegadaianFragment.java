/*
 * Lists each cached Pegadaian price as one text row in GoldPriceItem's "weight   Rp price" form,
 * built again on every refresh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Pegadaian's gold prices; read again on event 12. */
public class PegadaianFragment extends RowListFragment {

    public PegadaianFragment() {
        super(12);
    }

    @Override
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (GoldPriceItem item : CachedData.pegadaianPrices) {
            rows.add(item.toString());
        }
        return rows;
    }
}
