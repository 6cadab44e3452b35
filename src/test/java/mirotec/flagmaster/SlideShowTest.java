/*
 * Checks SlideShow's timing under Robolectric by moving the main looper's clock. The first flag
 * stays 2000 ms and each later flag 2500 ms, stepping through the tables in order and back to
 * index 0 after 205. The flag image and the card behind TextSlider are compared by the resource
 * ids their drawables came from. Further tests check that the position survives a handled
 * orientation change and a recreate, and that a destroyed show stops stepping.
 */
package mirotec.flagmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlideShowTest {
    /** Robolectric moves the clock 15 ms a frame; a device's frames take none of the show's time. */
    @Before
    public void framesTakeNoTime() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    private static int shownFlag(SlideShow show) {
        ImageView view = (ImageView) show.ImageSlider.getCurrentView();
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void advance(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the show up to flag 4. */
    private static ActivityController<SlideShow> showAtFlag4() {
        ActivityController<SlideShow> controller = Robolectric.buildActivity(SlideShow.class).setup();
        // Flag 1 shows at 2000 ms, then flag 2 at 4500, flag 3 at 7000 and flag 4 at 9500.
        advance(2000 + 3 * 2500);
        assertEquals(FlagsData.countryFlags[4], shownFlag(controller.get()));
        return controller;
    }

    @Test
    public void slideShowButtonShowsFlagsInOrderWithTheirCards() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        ((LinearLayout) menu.findViewById(R.id.container1)).getChildAt(5).performClick();
        SlideShow show = Robolectric.buildActivity(SlideShow.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals(FlagsData.countryFlags[0], shownFlag(show));
        // At 1999 ms the first step has not run; one more millisecond reaches it at exactly 2000.
        advance(1999);
        assertEquals(FlagsData.countryFlags[0], shownFlag(show));
        advance(1);
        for (int flag = 1; flag <= 3; flag++) {
            assertEquals(FlagsData.countryFlags[flag], shownFlag(show));
            assertEquals(FlagsData.flagCards[flag], shadowOf(show.TextSlider.getBackground()).getCreatedFromResId());
            // Each step both changes the flag and sets TextSlider's background to the matching
            // card.
            advance(2500);
        }
    }

    @Test
    public void wrapsFrom205ToFirstFlag() {
        SlideShow show = Robolectric.buildActivity(SlideShow.class).setup().get();
        // 2000 ms reaches flag 1, and 204 more steps reach flag 205, the last table entry, at
        // 512000 ms.
        advance(2000 + 204 * 2500);
        assertEquals(FlagsData.countryFlags[205], shownFlag(show));
        advance(2500);
        // Flag 0 follows flag 205, together with its card.
        assertEquals(FlagsData.countryFlags[0], shownFlag(show));
        assertEquals(FlagsData.flagCards[0], shadowOf(show.TextSlider.getBackground()).getCreatedFromResId());
    }

    /** Turns the device to landscape, a change that SlideShow handles itself. */
    private static void turn(ActivityController<SlideShow> controller) {
        Configuration now = controller.get().getResources().getConfiguration();
        Configuration turned = new Configuration(now);
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Width and height swap as they would on a rotated screen.
        turned.screenWidthDp = now.screenHeightDp;
        turned.screenHeightDp = now.screenWidthDp;
        controller.configurationChange(turned);
    }

    @Test
    public void keepsItsPlaceAcrossConfigurationChange() {
        ActivityController<SlideShow> controller = showAtFlag4();
        SlideShow show = controller.get();
        turn(controller);
        // The same instance means the activity was not recreated for the change.
        assertSame(show, controller.get());
        assertEquals(FlagsData.countryFlags[4], shownFlag(show));
        // The test requires flag 5 within 2000 ms of the turn, less than the 2500 ms a step from
        // flag 4 would otherwise take.
        advance(2000);
        assertEquals(FlagsData.countryFlags[5], shownFlag(show));
    }

    @Test
    public void keepsItsPlaceAcrossRestoreAndAChangeRightAfter() {
        ActivityController<SlideShow> controller = showAtFlag4();
        // recreate passes saved state to a new instance, which must resume at flag 4 rather than
        // flag 0.
        controller.recreate();
        SlideShow show = controller.get();
        assertEquals(FlagsData.countryFlags[4], shownFlag(show));
        // The change comes right after the restore, before any step has run.
        turn(controller);
        assertEquals(FlagsData.countryFlags[4], shownFlag(show));
        advance(2000);
        assertEquals(FlagsData.countryFlags[5], shownFlag(show));
    }

    @Test
    public void closedSlideShowStopsStepping() {
        ActivityController<SlideShow> controller = Robolectric.buildActivity(SlideShow.class).setup();
        advance(2000);
        controller.pause().stop().destroy();
        // Had it kept running, the show would have stepped again at 4500 and 7000 ms.
        advance(5000);
        // counter is read from the destroyed instance: it reflects the one step at 2000 ms and no
        // more.
        assertEquals(1, controller.get().counter);
    }
}
