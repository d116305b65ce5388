/*
 * Subclasses supply rows() and an event id. onCreate makes a Handler and registers with Analytics,
 * onCreateView fills an ArrayAdapter from rows(), onEvent rebuilds that adapter and onDestroy
 * unregisters.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A tab that lists text rows. When its event is posted (0: none) the rows are read again, on the
 * main thread, as event listeners are called on the posting thread.
 */
public abstract class RowListFragment extends Fragment implements Analytics.Listener {

    private final int event;
    public ArrayAdapter<String> adapter;
    public Handler handler;

    protected RowListFragment(int event) {
        this.event = event;
    }

    protected abstract List<String> rows();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A Handler made this way is bound to the creating thread's looper, the main thread for
        // fragment callbacks, so posted refreshes run there.
        handler = new Handler();
        Analytics.getInstance().register(this, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view
        // itself.
        ListView list = (ListView) inflater.inflate(com.ralviza.kursmatauang.R.layout.fragment_list, container, false);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        adapter.addAll(rows());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onEvent(int id, Object... args) {
        handler.post(() -> {
            // The adapter is null until onCreateView runs. An event before then is skipped, since
            // onCreateView reads rows() anyway.
            if (adapter != null) {
                adapter.clear();
                // rows() runs here on the main thread, so it reads the cached lists as they stand
                // when the post runs, not when the event fired.
                adapter.addAll(rows());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before the superclass call keeps a destroyed fragment from receiving later
        // events.
        Analytics.getInstance().unregister(this, event);
        super.onDestroy();
    }
}
