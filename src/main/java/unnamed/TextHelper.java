/*
 * One shared instance that sets a TextView's text from a String.
 */
package unnamed;

import android.widget.TextView;

public class TextHelper {

    private static final TextHelper instance = new TextHelper();

    public static TextHelper getInstance() {
        return instance;
    }

    public void setText(TextView view, String text) {
        view.setText(text);
    }
}
