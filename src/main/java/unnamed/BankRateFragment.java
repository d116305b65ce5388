package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One bank ("banktype"): each of its currencies with buy and sell. Read again on event 13. */
public class BankRateFragment extends RowListFragment {

    public BankRateFragment() {
        super(13);
    }

    @Override
    protected List<String> rows() {
        BankType bank = BankType.valueOf(getArguments().getString("banktype"));
        List<String> rows = new ArrayList<>();
        for (Rate rate : CachedData.rates) {
            if (rate.getProvider() == bank) {
                rows.add(rate.getCurrency() + "\nBeli " + NumberFormatter.format(rate.getBuy())
                        + "   Jual " + NumberFormatter.format(rate.getSell()));
            }
        }
        return rows;
    }
}
