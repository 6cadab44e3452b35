/*
 * Checks the menu activity under Robolectric: its window flags, and the colours and target of each
 * of its seven buttons. It also checks that a recreated, then destroyed, menu leaves nothing
 * queued on the main looper.
 */
package mirotec.flagmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void menuShowsColouredButtonsAndStartsEachJob() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        LinearLayout container = menu.findViewById(R.id.container1);
        // Buttons 0 to 4 open regional quizzes, 5 the slide show and 6 hard mode.
        assertEquals(7, container.getChildCount());
        String[] regions = {"Europe", "Africa", "Asia", "America", "Oceania"};
        for (int i = 0; i < 7; i++) {
            Button button = (Button) container.getChildAt(i);
            int background = ((ColorDrawable) button.getBackground()).getColor();
            int text = button.getCurrentTextColor();
            // Each channel at least 170 of 255 keeps the background light, and under 85 keeps the
            // text dark, so labels stay readable.
            assertTrue(Color.red(background) >= 170 && Color.green(background) >= 170 && Color.blue(background) >= 170);
            assertTrue(Color.red(text) < 85 && Color.green(text) < 85 && Color.blue(text) < 85);

            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started.
            Intent started = shadowOf(menu).getNextStartedActivity();
            if (i < 5) {
                assertEquals(FlagShowActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(regions[i], started.getStringExtra("Key"));
            } else {
                assertEquals((i == 5 ? SlideShow.class : HardMode.class).getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void recreatedThenClosedMenuLeavesNoAdLoopRunning() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate destroys the first instance and makes a second, so the check covers work
        // scheduled by either.
        controller.recreate();
        controller.pause().stop().destroy();
        // Idling runs every task already due; Duration.ZERO from getNextScheduledTaskTime means no
        // delayed task remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
