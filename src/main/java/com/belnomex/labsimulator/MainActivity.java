/*
 * Shows the landscape start screen, sizes its two buttons and its title in proportion to the
 * screen, and opens the about page or the lab overview when the matching button is tapped. Each
 * size is given for a 1920 x 1080 design and multiplied by the ratio of the real screen's width or
 * height to that design, so each element keeps the same share of the screen. The static lab_open
 * flag is reset to false on each creation and is read through getlabopened().
 */
package com.belnomex.labsimulator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    Button about_us;
    Button lab_time;
    public TextView title;
    public int height;
    public int width;

    // setting LayoutParameters to store positioning and size of elements
    public android.view.ViewGroup.LayoutParams params1;
    public android.view.ViewGroup.LayoutParams params2;
    public android.view.ViewGroup.LayoutParams params3;


    /**
     * Exposes lab_open without needing an instance; it reads false after any creation of this
     * screen, since onCreate resets it and nothing here sets it true.
     */
    public static boolean getlabopened(){
        return lab_open;
    }

    public static boolean lab_open;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // instantiate elements and set initial dimensions for all user interface elements
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        DisplayMetrics metrics = new DisplayMetrics();
        MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        height = metrics.heightPixels;
        width =  metrics.widthPixels;

        // These are the ratios of the real screen to the 1920 x 1080 design. On a 3840 x 2160
        // screen both are 2.0, which gives the about button 434 by 580 pixels and the title 600 by
        // 2600.
        double widthfract = width/1920.0;
        double heigthfract = height/1080.0;




        about_us = findViewById(R.id.about_us);

        params1 = about_us.getLayoutParams();
        params1.height = (int) (heigthfract * 217);
        params1.width = (int) (widthfract * 290);
        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAboutPage();
            }
        });
        lab_time = findViewById(R.id.lab_time);
        params2 = lab_time.getLayoutParams();
        // The lab button copies the about button's scaled size instead of computing its own, so
        // the two buttons stay the same size.
        params2.height = params1.height;
        params2.width = params1.width;
        lab_open = false;
        lab_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLabOverview();
            }


        });
        title = findViewById(R.id.textView);
        params3 = title.getLayoutParams();
        params3.height = (int) (heigthfract * 300);
        params3.width = (int) (widthfract * 1300);


    }


    public void openAboutPage(){
        Intent intent = new Intent(this, AboutPage.class);
        startActivity(intent);
    }
    public void openLabOverview(){
        Intent intent = new Intent(this, LabOverview.class);
        startActivity(intent);
    }



}
