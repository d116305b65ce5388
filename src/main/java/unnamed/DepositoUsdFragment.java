package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows USD deposit rates and reloads them when event 16 is posted.
 */
public class DepositoUsdFragment extends Fragment implements Analytics.Listener {

    public List<DepositoRate> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public DepositoRateAdapter adapter;
    public Handler handler;

    @Override
    public void onViewCreated(View view, Bundle bundle) {

        super.onViewCreated(view, bundle);
        recyclerView = view.findViewById(com.ralviza.kursmatauang.R.id.rv_deposito_usd);
        // The list is refilled in place because the adapter keeps this same list object.
        items.clear();
        items.addAll(rates());
        adapter = new DepositoRateAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new ListItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // The registration for id 16 is paired with the removal in onDestroy. The handler is created
        // here, so onCreate must run before any event arrives.
        Analytics.getInstance().register(this, 16);
        handler = new Handler();
    }

    // Event 16 signals that the USD deposit rates were updated
    @Override
    public void onEvent(int id, final Object... args) {

        if (id == 16) {
            // The reload runs later on the handler's looper, not inside the notifying call.
            handler.post(new Runnable() {
                @Override
                public void run() {

                    items.clear();
                    items.addAll(rates());
                    adapter.refresh();
                }
            });
        }
    }

    /** The deposit rates this tab lists; the rupiah and other-currency tabs list their own. */
    protected List<DepositoRate> rates() {
        return CachedData.depositoUsd;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout parameters from container are not applied.
        return inflater.inflate(com.ralviza.kursmatauang.R.layout.fragment_deposito_usd, null);
    }

    @Override
    public void onDestroy() {

        Analytics.getInstance().unregister(this, 16);
        super.onDestroy();
    }
}
