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
 * Shows rupiah deposit rates and reloads them when event 16 is posted.
 */
public class DepositoRupiahFragment extends Fragment implements Analytics.Listener {
    public List<DepositoRate> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public DepositoRateAdapter adapter;
    public Handler handler;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(com.ralviza.kursmatauang.R.id.rv_deposito_rupiah);
        items.clear();
        items.addAll(CachedData.depositoRupiah);
        adapter = new DepositoRateAdapter(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new ListItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Analytics.getInstance().register(this, 16);
        handler = new Handler();
    }

    @Override
    public void onEvent(int id, final Object... args) {
        if (id == 16) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    items.clear();
                    items.addAll(CachedData.depositoRupiah);
                    adapter.refresh();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.ralviza.kursmatauang.R.layout.fragment_deposito_rupiah, null);

        return view;
    }

    @Override
    public void onDestroy() {
        Analytics.getInstance().unregister(this, 16);
        super.onDestroy();
    }
}
