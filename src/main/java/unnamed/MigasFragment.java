package unnamed;

import java.util.Arrays;
import java.util.List;

/** One oil or gas price, the MigasItem it gets under "migas". */
public class MigasFragment extends RowListFragment {

    public MigasFragment() {
        super(0);
    }

    @Override
    protected List<String> rows() {
        MigasItem item = (MigasItem) getArguments().getSerializable("migas");
        return Arrays.asList(item.getName(), "Harga " + item.getPrice());
    }
}
