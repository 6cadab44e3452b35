/*
 * Drives FlagShowActivity under Robolectric, started either with a "Key" extra or through the
 * intent the menu sends, and checks each round against the three parallel FlagsData tables. Each
 * card's shown view carries its country name as a tag, and NAMES turns that back into a table
 * index. The shown flag, the card backgrounds and the activity's Choice field can then all be
 * compared by index. assertRound is the shared check every test applies after a round is drawn or
 * redrawn.
 */
package mirotec.flagmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlagShowActivityTest {
    /**
     * Built once from countryNames; indexOf here relies on names being unique, which the last test
     * checks.
     */
    private static final List<String> NAMES = Arrays.asList(FlagsData.countryNames);

    private static FlagShowActivity quiz(String key) {
        return Robolectric.buildActivity(FlagShowActivity.class,
                new Intent().putExtra("Key", key)).setup().get();
    }

    private static int resId(Drawable drawable) {
        // Robolectric records which resource a drawable was inflated from, so images are compared
        // by resource id rather than by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static TextSwitcher[] cards(FlagShowActivity quiz) {
        return new TextSwitcher[] {quiz.findViewById(R.id.Text1), quiz.findViewById(R.id.Text2),
                quiz.findViewById(R.id.Text3), quiz.findViewById(R.id.Text4)};
    }

    private static int cardIndex(TextSwitcher card) {
        // A tag missing from the name table gives -1, which then fails the range check in
        // assertRound.
        return NAMES.indexOf(card.getCurrentView().getTag());
    }

    /** Checks the round on screen: the flag is from the window, one card is right, the others differ. */
    private static void assertRound(FlagShowActivity quiz, int first, int last) {
        // Choice is the index of the country whose flag is shown; first and last are inclusive
        // bounds.
        int shown = quiz.Choice;
        assertTrue(shown >= first && shown <= last);
        assertEquals(FlagsData.countryFlags[shown], resId(((ImageView) quiz.ImgFlag.getCurrentView()).getDrawable()));
        HashSet<Integer> indices = new HashSet<>();
        for (TextSwitcher card : cards(quiz)) {
            int index = cardIndex(card);
            assertTrue(index >= first && index <= last);
            assertEquals(FlagsData.flagCards[index], resId(card.getBackground()));
            indices.add(index);
        }
        // Four distinct indices mean no country appears on two cards.
        assertEquals(4, indices.size());
        assertTrue(indices.contains(shown));
    }

    @Test
    public void regionButtonOpensQuizOfThatRegion() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        ((LinearLayout) menu.findViewById(R.id.container1)).getChildAt(2).performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        FlagShowActivity quiz = Robolectric.buildActivity(FlagShowActivity.class, opened).setup().get();
        assertRound(quiz, 54, 102);
        // Heights are set only once setup has run layout, so a zero height means the view got no
        // room on screen.
        assertTrue(quiz.ImgFlag.getHeight() > 0);
        for (TextSwitcher card : cards(quiz)) {
            assertTrue(card.getHeight() > 0);
        }
    }

    @Test
    public void eachKeyDrawsFromItsWindow() {
        String[] keys = {"Africa", "Asia", "Europe", "America", "Oceania"};
        // Inclusive bounds; rangeIndex is the window's size, e.g. Asia gives 54 + 49 - 1 = 102.
        int[][] windows = {{0, 53}, {54, 102}, {103, 145}, {146, 180}, {181, 205}};
        for (int k = 0; k < keys.length; k++) {
            FlagShowActivity quiz = quiz(keys[k]);
            assertEquals(windows[k][0], quiz.startIndex);
            assertEquals(windows[k][1], quiz.startIndex + quiz.rangeIndex - 1);
            assertRound(quiz, windows[k][0], windows[k][1]);
        }
    }

    @Test
    public void rightCardStartsNewRoundAndWrongCardTurnsBlackUntilThen() {
        FlagShowActivity quiz = quiz("Europe");
        // Twenty rounds exercise many random draws within the one window.
        for (int round = 1; round <= 20; round++) {
            int answered = quiz.Choice;
            TextSwitcher wrong = null;
            TextSwitcher right = null;
            for (TextSwitcher card : cards(quiz)) {
                // assertRound guarantees exactly one card matches, so right is found and wrong
                // ends as the last other card.
                if (cardIndex(card) == answered) {
                    right = card;
                } else {
                    wrong = card;
                }
            }
            wrong.performClick();
            // A wrong tap colours that card's shown view black and keeps the same round.
            assertEquals(Color.BLACK, ((ColorDrawable) wrong.getCurrentView().getBackground()).getColor());
            assertEquals(answered, quiz.Choice);

            right.performClick();
            // moves counts solved rounds, so after round n it equals n.
            assertEquals(round, quiz.moves);
            assertNotEquals(answered, quiz.Choice);
            // Starting a new round sets the black mark back to transparent.
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) wrong.getCurrentView().getBackground()).getColor());
            assertRound(quiz, 103, 145);
        }
    }

    @Test
    public void tablesHaveEqualLengthsAndUniqueNames() {
        assertEquals(206, FlagsData.countryNames.length);
        assertEquals(206, FlagsData.countryFlags.length);
        assertEquals(206, FlagsData.flagCards.length);
        // The three tables are parallel by index, and a duplicated name would make cardIndex
        // return its first match.
        assertEquals(206, new HashSet<>(NAMES).size());
    }
}
