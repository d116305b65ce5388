package unnamed;

import java.util.Arrays;
import java.util.List;

/** One fuel product's price, the BbmItem it gets under "bbm". */
public class BbmFragment extends RowListFragment {

    public BbmFragment() {
        super(0);
    }

    @Override
    protected List<String> rows() {
        BbmItem item = (BbmItem) getArguments().getSerializable("bbm");
        return Arrays.asList(item.getName(), "Harga " + item.getPrice());
    }
}
