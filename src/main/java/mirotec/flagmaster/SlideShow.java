/*
 * Shows every flag in turn: the first appears at once, then a runnable advances every 2500 ms
 * after a first 2000 ms delay, wrapping at 206. It also sets the text switcher's background to the
 * matching flagCards entry. The shared counter is advanced by the runnable and stored in the
 * current image view's tag. InitializeUI reads that tag back when the UI is rebuilt, and the
 * instance-state methods save and restore the same counter.
 */
package mirotec.flagmaster;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.widget.ViewSwitcher;

import java.util.Random;

public class SlideShow extends Activity {
    Runnable Run;
    Handler Handler;
    ImageSwitcher ImageSlider;
    TextSwitcher TextSlider;
    /**
     * Index into the FlagsData arrays, from 0 to 205 once the show runs.
     */
    int counter = -1;
    Random Rnd = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slideshow);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        InitializeUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflates the layout and rebuilds both switchers and the runnable, continuing from the
        // flag shown.
        setContentView(R.layout.slideshow);
        InitializeUI();
    }

    private void InitializeUI() {
        // Resume from the flag currently shown; on first start there is none yet.
        try {
            // On the first call ImageSlider is still null, so this throws and the catch starts at
            // 0.
            ImageView IV = (ImageView) ImageSlider.getCurrentView();
            String Str = IV.getTag().toString();
            counter = Integer.parseInt(Str);
            // Stops the old loop, so that after a rebuild only one runnable advances counter.
            Handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            counter = 0;
        }

        ImageSlider = (ImageSwitcher) findViewById(R.id.ImageSlider);
        TextSlider = (TextSwitcher) findViewById(R.id.TextSlider);

        ImageSlider.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView IV = new ImageView(SlideShow.this);
                IV.setScaleType(ImageView.ScaleType.FIT_CENTER);
                IV.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The tag records the index of the flag this view shows; each step updates it, and
                // it is read back when the UI is rebuilt.
                IV.setTag(counter);

                return IV;
            }
        });

        TextSlider.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView TV = new TextView(SlideShow.this);
                // Size 0 keeps any set text from showing, leaving the flagCards background as what
                // the user sees.
                TV.setTextSize(0f);
                TV.setTypeface(null, Typeface.BOLD);
                TV.setGravity(Gravity.CENTER);
                TV.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return TV;
            }
        });

        ImageSlider.setImageResource(FlagsData.countryFlags[counter]);
        Run = new Runnable() {
            @Override
            public void run() {
                counter++;
                // Keeps counter in 0 to 205; 205 + 1 becomes 0, so the arrays are indexed as
                // having 206 entries.
                counter = counter % 206;
                ImageSlider.setImageResource(FlagsData.countryFlags[counter]);
                // After the switch, the current view is the new one, so its tag is updated for
                // InitializeUI to read.
                ImageSlider.getCurrentView().setTag(counter);

                TextSlider.setBackgroundResource(FlagsData.flagCards[counter]);

                Handler.postDelayed(this, 2500);
            }
        };
        // A new Handler is made on every rebuild; the previous one was cleared in the try block
        // above.
        Handler = new Handler();
        Handler.postDelayed(Run, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the show, so a closed slide show posts no more steps.
        Handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Counter", counter);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it replaces the starting flag, and the running loop
        // continues from the restored counter because both use the same field.
        counter = savedInstanceState.getInt("Counter");
        TextSlider.setText(FlagsData.countryNames[counter]);
        ImageSlider.setImageResource(FlagsData.countryFlags[counter]);
        ImageSlider.getCurrentView().setTag(counter);
    }
}
