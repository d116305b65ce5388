/*
 * Wraps a view's WindowId so tokens taken from views in the same window compare equal and hash
 * alike; equals and hashCode both delegate to that id.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

public class WindowToken implements WindowIdentity {
    public final WindowId windowId;

    public WindowToken(View view) {
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof WindowToken)) {
            return false;
        }
        return ((WindowToken) object).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
