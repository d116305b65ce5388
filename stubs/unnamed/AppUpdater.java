package unnamed;

import android.content.Context;

/**
 * Stand-in for the store's in-app update check, which is not rebuilt here: it finds no newer
 * version, so it never shows anything.
 */
public class AppUpdater {

    private static AppUpdater instance;

    public static synchronized AppUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    public void start() {
    }

    public void stop() {
    }
}
