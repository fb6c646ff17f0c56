/*
 * Shows the closing screen. It fetches the grade text from analysis.getResults(), builds a
 * congratulation message around it and displays it. It then sizes a button that returns to the
 * start screen. The button is scaled from 320 by 180 on a 1920 x 1080 design by the ratios of the
 * screen's width and height to that design.
 */
package com.belnomex.labsimulator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class congrats extends Activity {

    public TextView congratstxt;
    public String combinedtxt;
    public Button backtomain;
    /**
     * The grade text is kept in a static field and refreshed each time this screen is created.
     */
    public static String resulttxt;
    public int height;
    public int width;

    public android.view.ViewGroup.LayoutParams params1;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.congrats);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        height = metrics.heightPixels;
        width =  metrics.widthPixels;

        double widthfract = width/1920.0;
        double heigthfract = height/1080.0;

        congratstxt = (TextView) findViewById(R.id.congratstext);
        resulttxt = analysis.getResults();
        // The grade is inserted into the sentence as given, followed by a full stop.
        combinedtxt = "Congratulations! You finished the experiment. You got a grade of: " + resulttxt + ".";
        combinedtxt = combinedtxt + " I hope you learnt a little bit about the art of Analytical Chemistry" + " because small discrepancies in the preparation of your experiment " +
                "can lead to large uncertainties in the results. These fundamentals are important in all fields of science because sensitive instruments can " +
                "produce accurate results and as a scientist, we need to guarantee validity in our results.";
        congratstxt.setText(combinedtxt);

        backtomain = (Button) findViewById(R.id.backhome);
        backtomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(congrats.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // On a 3840 x 2160 screen both ratios are 2.0, which gives a button of 640 by 360 pixels.
        params1 = backtomain.getLayoutParams();
        params1.width = (int) (widthfract * 320);
        params1.height = (int) (heigthfract * 180);

    }

}
