/*
 * Drives HardMode under Robolectric. Each riddle is a list of country indices whose first entry is
 * the answer, and the activity shows that country's name above four flag slots. Every slot's shown
 * view is tagged with its country index. The tests use that tag to find the right slot, to name
 * the flag a wrong tap should toast, and to compare drawables by resource id.
 */
package mirotec.flagmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HardModeTest {
    private static ImageSwitcher[] slots(HardMode hard) {
        return new ImageSwitcher[] {hard.HardImg1, hard.HardImg2, hard.HardImg3, hard.HardImg4};
    }

    private static int shownIndex(ImageSwitcher slot) {
        // The tag is a boxed Integer; the cast fails with an exception if a slot has none.
        return (int) slot.getCurrentView().getTag();
    }

    /** Checks the riddle on screen: its first country's name over its four flags, each once. */
    private static void assertRiddle(HardMode hard) {
        // Choice indexes into Riddels, picking the current riddle.
        List<Integer> riddle = hard.Riddels.get(hard.Choice);
        assertEquals(FlagsData.countryNames[riddle.get(0)], ((TextView) hard.HardText.getCurrentView()).getText().toString());
        HashSet<Integer> shown = new HashSet<>();
        for (ImageSwitcher slot : slots(hard)) {
            int index = shownIndex(slot);
            ImageView view = (ImageView) slot.getCurrentView();
            assertEquals(FlagsData.countryFlags[index], shadowOf(view.getDrawable()).getCreatedFromResId());
            shown.add(index);
        }
        // Set equality ignores order, so the slots may show the riddle's flags in any arrangement.
        assertEquals(new HashSet<>(riddle), shown);
    }

    @Test
    public void hardModeButtonOpensARiddle() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        ((LinearLayout) menu.findViewById(R.id.container1)).getChildAt(6).performClick();
        HardMode hard = Robolectric.buildActivity(HardMode.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertRiddle(hard);
        for (ImageSwitcher slot : slots(hard)) {
            assertTrue(slot.getHeight() > 0);
        }
    }

    @Test
    public void wrongFlagIsBlankedAndToastedOnceRightFlagStartsAnotherRiddle() {
        HardMode hard = Robolectric.setupActivity(HardMode.class);
        for (int round = 1; round <= 20; round++) {
            int solved = hard.Choice;
            // Entry 0 of the riddle is the country to find.
            int answer = hard.Riddels.get(solved).get(0);
            List<ImageSwitcher> wrong = new ArrayList<>();
            ImageSwitcher right = null;
            for (ImageSwitcher slot : slots(hard)) {
                if (shownIndex(slot) == answer) {
                    right = slot;
                } else {
                    wrong.add(slot);
                }
            }
            // With three wrong slots, round % 3 cycles through 1, 2, 0, so every wrong position
            // gets tapped over the rounds.
            ImageSwitcher tapped = wrong.get(round % 3);
            int toasts = ShadowToast.shownToastCount();
            // Read before the tap, since the tap clears the slot's image.
            String name = FlagsData.countryNames[shownIndex(tapped)];
            tapped.performClick();
            // A wrong flag is blanked by removing its drawable.
            assertNull(((ImageView) tapped.getCurrentView()).getDrawable());
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(name, ShadowToast.getTextOfLatestToast());

            // Tapping the blanked slot again must raise no second toast and keep the same riddle.
            tapped.performClick();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(solved, hard.Choice);

            right.performClick();
            assertNotEquals(solved, hard.Choice);
            assertRiddle(hard);
        }
    }
}
