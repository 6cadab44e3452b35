/*
 * Serves as the main menu: it gives each button random colours, initializes two ad SDKs and starts
 * a repeating attempt to show a video ad. Its public methods take the clicked View and start
 * FlagShowActivity, SlideShow or HardMode. The ad loop lives on myHandler, which onDestroy clears.
 */
package mirotec.flagmaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tapdaq.sdk.Tapdaq;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.Random;

public class MainActivity extends Activity {

    LinearLayout bigContainer;
    Random Rnd = new Random();
    /**
     * Carries the repeating ad runnable; onDestroy removes everything posted to it.
     */
    Handler myHandler = new Handler();
    Handler TapdaqHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Keeps the screen on while the menu is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bigContainer = (LinearLayout) findViewById(R.id.container1);
        ColorButtons();

        // UnityAds.init takes a listener; every callback here is empty, so ad events change
        // nothing in the menu.
        IUnityAdsListener UAL = new IUnityAdsListener() {
            @Override public void onHide() {}
            @Override public void onShow() {}
            @Override public void onVideoStarted() {}
            @Override public void onVideoCompleted(String s, boolean b) {}
            @Override public void onFetchCompleted() {}
            @Override public void onFetchFailed() {}
        };
        UnityAds.init(this, "YOUR_UNITY_GAME_ID", UAL);

        // The first attempt comes 120000 ms (2 min) after creation, then it reposts itself every
        // 150000 ms (2.5 min) until the menu is destroyed. An ad shows only when canShow is true,
        // and errors from show are ignored.
        Runnable R = new Runnable() {
            @Override
            public void run() {
                if (UnityAds.canShow()) {
                    try {UnityAds.show();} catch (Exception e) {}
                }
                myHandler.postDelayed(this, 150000);
            }
        };
        myHandler.postDelayed(R, 120000);

        // Initializes Tapdaq with test adverts turned off.
        Tapdaq.tapdaq().initializeWithConfiguration()
                .withTestAdvertsEnabled(false)
                .initialize("YOUR_TAPDAQ_APP_ID", "YOUR_TAPDAQ_CLIENT_KEY",  this);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the ad loop, so a closed or recreated menu leaves none running.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only direct children of container1 that are Buttons are coloured. Backgrounds use channels
     * 170 to 254 and text uses 0 to 84, so light backgrounds always carry dark text.
     */
    private void ColorButtons(){
        View v;
        for (int i = 0; i < bigContainer.getChildCount(); i++) {
            v = bigContainer.getChildAt(i);
            if (v instanceof Button) {
                v.setBackgroundColor(Color.argb(255, Rnd.nextInt(85) + 170, Rnd.nextInt(85) + 170, Rnd.nextInt(85) + 170));
                ((Button) v).setTextColor(Color.argb(255, Rnd.nextInt(85), Rnd.nextInt(85), Rnd.nextInt(85)));
            }

        }
    }

    public void ShowFlags(View view) {
        Intent Flags = new Intent(this, FlagShowActivity.class);
        // Passes the tapped button's label as a CharSequence extra under "Key".
        Flags.putExtra("Key", ((Button) view).getText());
        startActivity(Flags);
    }

    public void ShowSlide(View view) {
        Intent Slide = new Intent(this, SlideShow.class);
        startActivity(Slide);
    }

    public void ShowHard(View view) {
        Intent Hard = new Intent(this, HardMode.class);
        startActivity(Hard);
    }
}
