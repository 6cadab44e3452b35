/*
 * Runs a flag quiz: a country name is shown above four flags in shuffled slots, and tapping the
 * flag at element 0 of the current riddle loads another riddle. A wrong tap blanks that flag and
 * toasts its country name. onCreate sets the view factories, fills Riddels and then calls
 * RunFlags2, which needs both to exist. Each slot's ImageView tag holds the flag index it shows,
 * or -1 when the slot is empty, and the click listener and ImageIsTaken both read it.
 */
package mirotec.flagmaster;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class HardMode extends Activity {
    private GoogleApiClient client;
    ImageSwitcher HardImg1;
    ImageSwitcher HardImg2;
    ImageSwitcher HardImg3;
    ImageSwitcher HardImg4;
    TextSwitcher HardText;
    /**
     * One factory serves all four image switchers; each call builds a fresh ImageView.
     */
    ViewSwitcher.ViewFactory IF;
    View.OnClickListener OCL;
    /**
     * Each inner list holds four indices used with FlagsData.countryFlags and
     * FlagsData.countryNames.
     */
    ArrayList<ArrayList<Integer>> Riddels;
    Random Rnd = new Random();
    /**
     * Index into Riddels of the riddle now shown.
     */
    int Choice;

    /**
     * Riddle index of the last solved riddle, which the next draw avoids.
     */
    int before = 0;
    /**
     * Count of correct taps; while it is 0 there is no previous riddle to avoid.
     */
    int moves = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hardmode);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        HardText = (TextSwitcher) findViewById(R.id.HardText);
        HardImg1 = (ImageSwitcher) findViewById(R.id.HardImg1);
        HardImg2 = (ImageSwitcher) findViewById(R.id.HardImg2);
        HardImg3 = (ImageSwitcher) findViewById(R.id.HardImg3);
        HardImg4 = (ImageSwitcher) findViewById(R.id.HardImg4);

        IF = new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView I = new ImageView(HardMode.this);
                I.setScaleType(ImageView.ScaleType.FIT_CENTER);
                I.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return I;
            }
        };

        // The factories must be set before RunFlags2 runs, since it reads getCurrentView on each
        // switcher and the switchers build their child views through the factory.
        HardImg1.setFactory(IF);
        HardImg2.setFactory(IF);
        HardImg3.setFactory(IF);
        HardImg4.setFactory(IF);

        HardText.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView T = new TextView(HardMode.this);
                T.setGravity(Gravity.CENTER);
                T.setTextSize(35f);
                T.setTextColor(Color.BLACK);
                T.setTypeface(null, Typeface.BOLD);
                T.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return T;
            }
        });

        OCL = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception is caught and the tap leaves the screen unchanged.
                try {
                    ImageSwitcher IS = (ImageSwitcher) view;
                    ImageView IV = (ImageView) IS.getCurrentView();
                    int index = Riddels.get(Choice).get(0);
                    // A blanked slot has tag -1, which no riddle answer equals, so it can never
                    // count as correct.
                    if ((int) IV.getTag() == index) {
                        moves++;
                        before = Choice;
                        RunFlags2();

                    } else {
                        // The wrong flag is cleared and its tag set to -1. A second tap on it
                        // reaches countryNames[-1], which throws, so the catch swallows it and no
                        // toast appears.
                        IV.setImageDrawable(null);
                        Toast.makeText(HardMode.this, FlagsData.countryNames[(int) IV.getTag()], Toast.LENGTH_SHORT).show();
                        IV.setTag(-1);
                    }
                } catch (Exception e) {
                }
            }
        };
        HardImg1.setOnClickListener(OCL);
        HardImg2.setOnClickListener(OCL);
        HardImg3.setOnClickListener(OCL);
        HardImg4.setOnClickListener(OCL);
        // Riddels must be filled before RunFlags2 reads it.
        FillRiddels();
        RunFlags2();
    }

    private void RunFlags2() {
        // nextInt(15) yields 0 to 14, one for each of the 15 riddles in FillRiddels; the bound
        // must change with the riddle count.
        Choice = Rnd.nextInt(15);
        // After a solve, draws repeat until they differ; with before = 3, a draw of 3 is redrawn.
        if (moves>0){
            while (Choice == before){
                Choice = Rnd.nextInt(15);
            }
        }
        HardImg1.setImageDrawable(null);
        HardImg2.setImageDrawable(null);
        HardImg3.setImageDrawable(null);
        HardImg4.setImageDrawable(null);

        ImageView IV1 = (ImageView) HardImg1.getCurrentView();
        ImageView IV2 = (ImageView) HardImg2.getCurrentView();
        ImageView IV3 = (ImageView) HardImg3.getCurrentView();
        ImageView IV4 = (ImageView) HardImg4.getCurrentView();
        // Every tag is reset to -1 so ImageIsTaken sees all four slots as free.
        IV1.setTag(-1);
        IV2.setTag(-1);
        IV3.setTag(-1);
        IV4.setTag(-1);
        // Each riddle flag i takes a random free slot from 1 to 4 by redrawing taken ones. For
        // example, with slots 2 and 4 filled, draws repeat until 1 or 3 comes up, so the answer
        // can land in any slot.
        for (int i = 0; i < 4; i++) {
            int n = Rnd.nextInt(4) + 1;
            while (ImageIsTaken(n)) {
                n = Rnd.nextInt(4) + 1;
            }
            FillImage(n, Choice, i);
        }
        HardText.setText(FlagsData.countryNames[Riddels.get(Choice).get(0)]);
        TextView TV = (TextView) HardText.getCurrentView();
        // Each channel is nextInt(127) + 128, so 128 to 254, which keeps the background light
        // under the black text.
        TV.setBackgroundColor(Color.argb(255, Rnd.nextInt(127) + 128, Rnd.nextInt(127) + 128, Rnd.nextInt(127) + 128));
    }

    /**
     * Maps slot n to a switcher, with any value other than 1 to 3 going to slot 4. It then sets
     * that view's image and tag from element i of riddle Choice.
     */
    private void FillImage(int n, int choice, int i) {
        ImageView IV;
        switch (n) {
            case 1:
                IV = (ImageView) HardImg1.getCurrentView();
                break;
            case 2:
                IV = (ImageView) HardImg2.getCurrentView();
                break;
            case 3:
                IV = (ImageView) HardImg3.getCurrentView();
                break;
            default:
                IV = (ImageView) HardImg4.getCurrentView();
                break;
        }
        IV.setImageResource(FlagsData.countryFlags[Riddels.get(Choice).get(i)]);
        IV.setTag(Riddels.get(Choice).get(i));
    }

    /**
     * Uses the same slot mapping; a slot counts as taken once FillImage has given it a tag other
     * than -1.
     */
    private boolean ImageIsTaken(int n) {
        ImageView IV;
        switch (n) {
            case 1:
                IV = (ImageView) HardImg1.getCurrentView();
                break;
            case 2:
                IV = (ImageView) HardImg2.getCurrentView();
                break;
            case 3:
                IV = (ImageView) HardImg3.getCurrentView();
                break;
            default:
                IV = (ImageView) HardImg4.getCurrentView();
                break;
        }
        return ((int) IV.getTag() != -1);
    }

    // The first flag of each riddle is the correct answer.
    private void FillRiddels() {
        Riddels = new ArrayList<>();
        Riddels.add(new ArrayList<>(Arrays.asList(143, 46, 112, 29)));
        Riddels.add(new ArrayList<>(Arrays.asList(140, 132, 116, 106)));
        Riddels.add(new ArrayList<>(Arrays.asList(105, 141, 107, 20)));
        Riddels.add(new ArrayList<>(Arrays.asList(1, 53, 73, 92)));
        Riddels.add(new ArrayList<>(Arrays.asList(137, 134, 135, 100)));

        Riddels.add(new ArrayList<>(Arrays.asList(102, 90, 86, 33)));
        Riddels.add(new ArrayList<>(Arrays.asList(77, 122, 148, 34)));
        Riddels.add(new ArrayList<>(Arrays.asList(64, 49, 22, 171)));
        Riddels.add(new ArrayList<>(Arrays.asList(163, 193, 104, 144)));
        Riddels.add(new ArrayList<>(Arrays.asList(138, 57, 130, 103)));

        Riddels.add(new ArrayList<>(Arrays.asList(161, 47, 178, 120)));
        Riddels.add(new ArrayList<>(Arrays.asList(18, 184, 40, 17)));
        Riddels.add(new ArrayList<>(Arrays.asList(8, 149, 151, 166)));
        Riddels.add(new ArrayList<>(Arrays.asList(50, 10, 45, 13)));
        Riddels.add(new ArrayList<>(Arrays.asList(63, 75, 79, 93)));
    }
}
