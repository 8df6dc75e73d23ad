/*
 * Starts the app through SplashScreenTest.arrancar, opens Activity_tutorial from MainActivity's
 * bt_3, and clicks every sibling of bt_1 in turn. Each click must start an ACTION_VIEW intent, and
 * the video numbers collected in button order must match the twelve expected ones.
 */
package abs.android.absoft.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Tutorial videos: each button of Activity_tutorial asks Cr0033 for its video's address and opens it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void cadaBotonAbreSuVideo() throws Exception {
        Sesion.servidor();
        MainActivity main = SplashScreenTest.arrancar();
        main.findViewById(R.id.bt_3).performClick();
        Activity_tutorial tutorial = Robolectric.buildActivity(Activity_tutorial.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup botones = (ViewGroup) tutorial.findViewById(R.id.bt_1).getParent();
        List<String> abiertos = new ArrayList<>();
        for (int i = 0; i < botones.getChildCount(); i++) {
            botones.getChildAt(i).performClick();
            // The wait is needed because the address arrives only after the click returns. peek
            // leaves the intent queued so that getNextStartedActivity can take it on the next
            // line.
            Sesion.esperar(() -> shadowOf(tutorial).peekNextStartedActivity() != null);
            Intent video = shadowOf(tutorial).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, video.getAction());
            // Only the part after the fixed prefix is kept, so the third button's address compares
            // as "43".
            abiertos.add(video.getDataString().replace("http://company.example/videos/", ""));
        }
        assertEquals(List.of("10", "24", "43", "11", "13", "28", "32", "17", "30", "26", "14", "35"), abiertos);
    }
}
