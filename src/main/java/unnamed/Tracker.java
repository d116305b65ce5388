package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps event 14 (show the next BI pair) coming every few seconds on the main looper while the app
 * runs. One timer only: starting again while it runs changes nothing.
 */
public class Tracker {

    public static final int EVENT_NEXT_PAIR = 14;
    public static final long PERIOD_MS = 3000;

    private static final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        Analytics.getInstance().notifyEvent(EVENT_NEXT_PAIR);
        Tracker.handler.sendEmptyMessageDelayed(EVENT_NEXT_PAIR, PERIOD_MS);
        return true;
    });

    public static void trackStart(Activity activity) {
        keepRunning();
    }

    public static void trackResume(Activity activity) {
        keepRunning();
    }

    private static void keepRunning() {
        if (!handler.hasMessages(EVENT_NEXT_PAIR)) {
            handler.sendEmptyMessageDelayed(EVENT_NEXT_PAIR, PERIOD_MS);
        }
    }
}
