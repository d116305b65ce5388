package unnamed;

import java.util.List;

/** Shows rupiah deposit rates, as DepositoUsdFragment shows the USD ones. */
public class DepositoRupiahFragment extends DepositoUsdFragment {

    @Override
    protected List<DepositoRate> rates() {
        return CachedData.depositoRupiah;
    }
}
