package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus. Listeners register per event id and are called on the posting thread, so
 * a listener that touches views posts that work to the main thread itself.
 * Events: 11 MiGas/BBM loaded, 12 gold loaded, 13 rates loaded, 14 show next BI pair,
 * 15 chart loaded, 16 deposit loaded.
 */
public class Analytics {

    public interface Listener {
        void onEvent(int id, Object... args);
    }

    private static final Analytics instance = new Analytics();

    private final Map<Integer, List<Listener>> listeners = new ConcurrentHashMap<>();

    public static Analytics getInstance() {
        return instance;
    }

    public void register(Listener listener, int id) {
        List<Listener> list = listeners.computeIfAbsent(id, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregister(Listener listener, int id) {
        List<Listener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void notifyEvent(int id, Object... args) {
        List<Listener> list = listeners.get(id);
        if (list == null) {
            return;
        }
        for (Listener listener : list) {
            listener.onEvent(id, args);
        }
    }
}
