/*
 * Unit tests for helper classes in this package: the range and string helpers in RangesKt and
 * StringsKt, SuppressHelper, TransitionScene, WindowToken and the Gson-mapped ChartConfig. Each
 * test builds its inputs directly, with Robolectric supplying a real activity where views need a
 * context or window. The tests check edge values such as clamping bounds, zero steps, negative
 * counts, scene ownership and equality with hashing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import kotlin.ranges.IntProgression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void rangesClampStepAndEndWhereTheySay() {
        // coerceIn returns whichever bound the value passes: 15 in 0..10 gives 10, and -3 gives 0.
        // A minimum above the maximum is rejected.
        assertEquals(10, RangesKt.coerceIn(15, 0, 10));
        assertEquals(0, RangesKt.coerceIn(-3, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceIn(1, 5, 4));
        // downTo(10, 1) stepped by 3 visits 10, 7, 4 and 1, so last is 1 and the step reads -3 for
        // the downward direction. A step of 0 is rejected.
        IntProgression down = RangesKt.step(RangesKt.downTo(10, 1), 3);
        assertEquals("10 1 -3", down.getFirst() + " " + down.getLast() + " " + down.getStep());
        assertThrows(IllegalArgumentException.class, () -> RangesKt.step(RangesKt.downTo(10, 1), 0));
        // until excludes its end, so until(0, 5) ends at 4. An end of Integer.MIN_VALUE gives an
        // empty range because no int lies below it.
        assertEquals(4, RangesKt.until(0, 5).getLast());
        assertEquals(true, RangesKt.until(0, Integer.MIN_VALUE).isEmpty());
    }

    @Test
    public void takeCapsAtTheLengthAndRejectsANegativeCount() {
        // take returns at most the string's length, so asking for 5 of "abc" gives the whole
        // string. A negative count is rejected.
        assertEquals("ab", StringsKt.take("abc", 2));
        assertEquals("abc", StringsKt.take("abc", 5));
        assertThrows(IllegalArgumentException.class, () -> StringsKt.take("abc", -1));
    }

    @Test
    public void addSuppressedReallyAdds() throws Exception {
        Exception cause = new Exception("cause");
        Exception other = new Exception("other");
        // The helper must attach other to cause's suppressed list, so other becomes its first
        // entry.
        new SuppressHelper().addSuppressed(cause, other);
        assertEquals(other, cause.getSuppressed()[0]);
    }

    @Test
    public void exitRunsOnlyForTheCurrentScene() {
        // The activity gives the FrameLayout a real context to be built with.
        FrameLayout root = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        int[] runs = {0};
        TransitionScene first = new TransitionScene();
        first.sceneRoot = root;
        first.exitAction = () -> runs[0]++;
        // exit runs exitAction only while the scene is current on its root. It runs once while
        // first is current and not after second replaces it, so runs ends at 1.
        TransitionScene.setCurrentScene(root, first);
        first.exit();
        TransitionScene second = new TransitionScene();
        TransitionScene.setCurrentScene(root, second);
        first.exit();
        assertEquals(1, runs[0]);
    }

    @Test
    public void tokensOfViewsInOneWindowAreEqual() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(activity);
        View one = new View(activity);
        View two = new View(activity);
        layout.addView(one);
        layout.addView(two);
        // Setting the layout as content puts both views in the same window.
        activity.setContentView(layout);
        // Equal tokens must also hash alike, as the hashCode contract requires.
        assertEquals(new WindowToken(one), new WindowToken(two));
        assertEquals(new WindowToken(one).hashCode(), new WindowToken(two).hashCode());
    }

    @Test
    public void chartConfigReadsItsKeysAndEqualConfigsHashAlike() {
        String json = "{\"YAxisMaxValue\":16000,\"YAxisMinValue\":15000,\"snumbersuffix\":\" Rp\","
                + "\"categories\":{\"items\":[{\"date\":\"2026-12-10\"}]},\"dataset\":{\"values\":[{\"value\":\"15800\"}]}}";
        ChartConfig config = new Gson().fromJson(json, ChartConfig.class);
        assertEquals(Integer.valueOf(16000), config.getYAxisMaxValue());
        assertEquals(Integer.valueOf(15000), config.getYAxisMinValue());
        // The JSON key snumbersuffix fills numberSuffix, while a key spelled numberSuffix is
        // ignored and leaves the field null.
        assertEquals(" Rp", config.numberSuffix);
        assertEquals("2026-12-10", config.getCategories().getItems().get(0).getDate());
        assertEquals("15800", config.getDataset().getValues().get(0).getValue());

        ChartConfig b = new Gson().fromJson(json, ChartConfig.class);
        // Two configs parsed from the same text are equal and hash alike. Changing one nested
        // value makes them unequal, so equality reaches down into the dataset values.
        assertEquals(config, b);
        assertEquals(config.hashCode(), b.hashCode());
        assertNotEquals(config, new Gson().fromJson(json.replace("15800", "15801"), ChartConfig.class));
        assertNull(new Gson().fromJson("{\"numberSuffix\":\"x\"}", ChartConfig.class).numberSuffix);
    }
}
