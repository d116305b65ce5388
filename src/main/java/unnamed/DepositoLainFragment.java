package unnamed;

import java.util.List;

/** Shows other-currency deposit rates, as DepositoUsdFragment shows the USD ones. */
public class DepositoLainFragment extends DepositoUsdFragment {

    @Override
    protected List<DepositoRate> rates() {
        return CachedData.depositoOther;
    }
}
