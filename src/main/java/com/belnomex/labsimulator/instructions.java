/*
 * Shows the instruction layout in landscape, in a window shrunk to 70% of the screen's width and
 * height.
 */
package com.belnomex.labsimulator;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class instructions extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Sizes the window itself, not its views, to 70% of each display dimension, rounded down
        // by the cast.
        getWindow().setLayout((int) (width*0.7),(int) (height*.7));

    }

}
