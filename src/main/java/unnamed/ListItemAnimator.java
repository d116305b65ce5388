package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The animator of the deposit lists: rows fade and move as the list is refilled. */
public class ListItemAnimator extends DefaultItemAnimator {
}
