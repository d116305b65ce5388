package unnamed;

import android.content.Context;

/** The chart's marker: the layout given, shown over a touched point. */
public class CustomMarkerView extends MarkerView {

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
