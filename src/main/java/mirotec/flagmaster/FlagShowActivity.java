/*
 * Runs a flag quiz screen. It shows a random flag from the region named by the launching intent's
 * "Key" extra, with four text switchers holding the right country and three different wrong ones
 * in shuffled slots. RunFlags picks the flag index and the wrong indexes, then FillTextSwitchers
 * places them through SetImageToSwitcher, which tags each slot's current view with a country name.
 * The shared click listener compares that tag with the name at Choice. A match counts a move and
 * starts a new round with a different flag, while a miss blackens the tapped slot.
 */
package mirotec.flagmaster;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher.ViewFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

public class FlagShowActivity extends Activity {
    TextSwitcher Text1, Text2, Text3, Text4;
    ImageSwitcher ImgFlag;
    ViewFactory VF, IF;
    View.OnClickListener OCL;
    Random Rnd = new Random();
    /**
     * Index into the FlagsData arrays of the flag on screen; the click listener reads it to judge
     * each tap.
     */
    int Choice;
    String Key;
    /**
     * The three wrong-answer indexes, rebuilt each round and consumed by FillTextSwitchers.
     */
    ArrayList<Integer> Others;
    /**
     * Bounds of each random draw, which falls in startIndex to startIndex + rangeIndex - 1.
     */
    int startIndex, rangeIndex;
    /**
     * moves counts correct answers; before keeps the last correct index so the next round can
     * avoid it.
     */
    int moves = 0, before = 0;
    Handler TappxHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flagshow);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Key = getIntent().getStringExtra("Key");

        ImgFlag = (ImageSwitcher) findViewById(R.id.ImgFlag);
        Text1 = (TextSwitcher) findViewById(R.id.Text1);
        Text2 = (TextSwitcher) findViewById(R.id.Text2);
        Text3 = (TextSwitcher) findViewById(R.id.Text3);
        Text4 = (TextSwitcher) findViewById(R.id.Text4);

        // Each TextSwitcher calls this factory to build its two children, so all answer slots
        // share the centered bold black style.
        VF = new ViewFactory() {
            @Override
            public View makeView() {
                TextView TV = new TextView(FlagShowActivity.this);
                TV.setGravity(Gravity.CENTER);
                TV.setTextSize(24);
                TV.setTextColor(Color.BLACK);
                TV.setTypeface(null, Typeface.BOLD);
                TV.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                return TV;
            }
        };

        IF = new ViewFactory() {
            @Override
            public View makeView() {
                ImageView IV = new ImageView(FlagShowActivity.this);
                IV.setScaleType(ImageView.ScaleType.FIT_CENTER);
                IV.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                return IV;
            }
        };

        Text1.setFactory(VF);
        Text2.setFactory(VF);
        Text3.setFactory(VF);
        Text4.setFactory(VF);

        ImgFlag.setFactory(IF);

        OCL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextSwitcher B = (TextSwitcher) v;
                // Concatenating with "" turns a missing tag into the text "null" instead of
                // throwing, so the equals check simply fails.
                String S = "" + B.getCurrentView().getTag();
                if (FlagsData.countryNames[Choice].equals(S)) {
                    moves++;
                    // Stored before RunFlags runs, because RunFlags rerolls Choice until it
                    // differs from this value.
                    before = Choice;
                    RunFlags();
                } else {
                    TextView TV = (TextView) B.getCurrentView();
                    // Only the current child is blackened; SetImageToSwitcher sets it back to
                    // transparent in the next round.
                    TV.setBackgroundColor(Color.BLACK);
                }
            }
        };

        Text1.setOnClickListener(OCL);
        Text2.setOnClickListener(OCL);
        Text3.setOnClickListener(OCL);
        Text4.setOnClickListener(OCL);


        // Runs after the factories and listeners are set, since RunFlags fills the switchers'
        // current views.
        RunFlags();
    }

    private void RunFlags() {
        // For example, "Asia" gives 54 and 49, so draws fall in 54 to 102, and any unlisted key
        // gives 181 to 205. A null Key makes this switch throw NullPointerException.
        switch (Key) {
            case "Europe":
                startIndex = 103;
                rangeIndex = 43;
                break;
            case "Africa":
                startIndex = 0;
                rangeIndex = 54;
                break;
            case "Asia":
                startIndex = 54;
                rangeIndex = 49;
                break;
            case "America":
                startIndex = 146;
                rangeIndex = 35;
                break;
            default:
                startIndex = 181;
                rangeIndex = 25;
                break;
        }

        Others = new ArrayList<>();

        Choice = Rnd.nextInt(rangeIndex) + startIndex;

        // choose a Differnt Index
        if (moves > 0) {
            // Only after a correct answer: the draw repeats until it differs from the last flag,
            // so the same flag never shows twice in a row.
            while (Choice == before)
                Choice = Rnd.nextInt(rangeIndex) + startIndex;
        }

        int Check;

        // Set the Others in ArrayList<Integer> Others
        Check = Rnd.nextInt(rangeIndex) + startIndex;
        // The first wrong index only has to differ from Choice. The next loop also rejects values
        // already in Others, so all three are distinct, which needs a range of at least four
        // indexes.
        while (Check == Choice) {
            Check = Rnd.nextInt(rangeIndex) + startIndex;
        }
        Others.add(Check);

        for (int Z = 0; Z < 2; Z++) {
            Check = Rnd.nextInt(rangeIndex) + startIndex;
            while (Others.contains(Check) || Check == Choice) {
                Check = Rnd.nextInt(rangeIndex) + startIndex;
            }
            Others.add(Check);
        }

        ImgFlag.setImageResource(FlagsData.countryFlags[Choice]);

        FillTextSwitchers();
    }

    private void FillTextSwitchers() {
        ArrayList<Integer> List = new ArrayList<>();
        List.add(1);
        List.add(2);
        List.add(3);
        List.add(4);

        // The Corerct Anser
        int Index = Rnd.nextInt(4) + 1;
        // The correct answer goes to a random slot from 1 to 4, and that slot is removed so only
        // wrong answers fill the rest.
        SetImageToSwitcher(Index, Choice);
        List.remove((Integer) Index);

        //Others
        Index = Rnd.nextInt(4) + 1;
        // Each pass rerolls Index until it names a free slot, then reads Others at List.size() -
        // 1. With 3, 2 and 1 free slots this reads Others indexes 2, 1 and 0, so each wrong answer
        // is used once.
        while (List.size() > 0) {
            while (!List.contains(Index))
                Index = Rnd.nextInt(4) + 1;

            SetImageToSwitcher(Index, Others.get(List.size() - 1));
            List.remove((Integer) Index);
        }
    }

    /**
     * The Choice parameter shadows the field, and any Index outside 1 to 3 maps to Text4. The slot
     * shows the flag card as its background, and the tag holds the name the click listener
     * compares.
     */
    private void SetImageToSwitcher(int Index, int Choice) {
        TextSwitcher TS;
        switch (Index) {
            case 1:
                TS = (TextSwitcher) findViewById(R.id.Text1);
                break;
            case 2:
                TS = (TextSwitcher) findViewById(R.id.Text2);
                break;
            case 3:
                TS = (TextSwitcher) findViewById(R.id.Text3);
                break;
            default:
                TS = (TextSwitcher) findViewById(R.id.Text4);
                break;
        }
        TS.setBackgroundResource(FlagsData.flagCards[Choice]);
        TextView TV = (TextView) TS.getCurrentView();
        TV.setTag(FlagsData.countryNames[Choice]);
        TV.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Sets the text and gives the current child a random light background: nextInt(127) yields 0
     * to 126, so each channel lands in 128 to 254.
     */
    private void SetTextToSwitcher(int Index, String Text) {
        TextSwitcher TS;
        switch (Index) {
            case 1:
                TS = (TextSwitcher) findViewById(R.id.Text1);
                break;
            case 2:
                TS = (TextSwitcher) findViewById(R.id.Text2);
                break;
            case 3:
                TS = (TextSwitcher) findViewById(R.id.Text3);
                break;
            default:
                TS = (TextSwitcher) findViewById(R.id.Text4);
                break;
        }

        TS.setText(Text);
        TextView TV = (TextView) TS.getCurrentView();
        TV.setBackgroundColor(Color.argb(255, Rnd.nextInt(127) + 128,
                Rnd.nextInt(127) + 128,
                Rnd.nextInt(127) + 128));
    }
}
