/*
 * Records the scene shown in a ViewGroup as a view tag, and exit runs the exit action only while
 * this scene is still the one tagged on its root.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.R;

public class TransitionScene {

    public ViewGroup sceneRoot;
    public Runnable exitAction;

    public static TransitionScene getCurrentScene(ViewGroup view) {

        return (TransitionScene) view.getTag(R.id.transition_current_scene);
    }

    public static void setCurrentScene(ViewGroup view, TransitionScene scene) {

        view.setTag(R.id.transition_current_scene, scene);
    }

    public void exit() {

        if (getCurrentScene(sceneRoot) == this && exitAction != null) exitAction.run();
    }
}
