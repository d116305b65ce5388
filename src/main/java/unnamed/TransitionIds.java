package unnamed;

import com.ralviza.kursmatauang.R;

/** View tag keys of the transition code. */
public class TransitionIds {

    public static final int transition_current_scene = R.id.transition_current_scene;
}
