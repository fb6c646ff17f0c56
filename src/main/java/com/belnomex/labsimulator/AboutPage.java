/*
 * Shows the landscape about screen. onCreate reads the display size once and scales fixed
 * reference sizes, drawn for a 1920 by 1080 screen, to that size. It writes the results into the
 * layout params of the two buttons, the about text, the title, the logo and the caption. The
 * credit button swaps the about text for rendered credit markup, and the back button starts
 * MainActivity through openMainActivity.
 */
package com.belnomex.labsimulator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutPage extends AppCompatActivity {
    public Button credit;
    public Button back;
    public TextView aboutus;
    public ImageView logo;
    public TextView caption;
    public TextView title;


    public String credits;
    public int height;
    public int width;



    public ViewGroup.LayoutParams params1;
    public ViewGroup.LayoutParams params2;
    public ViewGroup.LayoutParams params3;
    public ViewGroup.LayoutParams params4;
    public ViewGroup.LayoutParams params5;
    public ViewGroup.LayoutParams params6;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_page);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // Scale factors against the 1920 by 1080 reference; the d suffix forces double division,
        // because int division would give 0 on any smaller screen. On a 1280 by 720 display both
        // ratios are about 0.667, so the 250 by 120 buttons become 166 by 80 once the int casts
        // below drop the fraction.
        double ratio_height = height/1080d;
        double ratio_width = width/1920d;

        double newheight1;
        newheight1 = 120*ratio_height;

        double newwidth1;
        newwidth1 = 250*ratio_width;

        double newheight2;
        newheight2 = 500*ratio_height;

        double newwidth2;
        newwidth2 = 800*ratio_width;

        double newheighttitle;
        newheighttitle = 150*ratio_height;

        double newheightlogo;
        newheightlogo = 450*ratio_height;

        double newwidthlogo;
        newwidthlogo = 700*ratio_width;

        double newheightcaption;
        newheightcaption = 80*ratio_height;

        double newwidthcaption;
        newwidthcaption = 600*ratio_width;





        // Editing the params object in place, without calling setLayoutParams, works here because
        // the views have not been laid out yet, so the first layout pass reads the new sizes.
        credit = (Button) findViewById(R.id.credit);
        params1 = credit.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params1.height = (int) newheight1;
        params1.width = (int) newwidth1;

        aboutus = (TextView) findViewById(R.id.textView4);
        params2 = aboutus.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params2.height = (int) newheight2;
        params2.width = (int) newwidth2;





        // Parsed only when the credit button is pressed: Html.fromHtml turns the div and anchors
        // into styled text with link spans, which the movement method set in the listener makes
        // clickable.
        credits = "<div>Icons made by "
        + "<a href=\"https://www.flaticon.com/authors/flat-icons\" title=\"Flat Icons\">Flat Icons</a> from " +
        "<a href=\"https://www.flaticon.com/\" title=\"Flaticon\">www.flaticon.com</a></div>";

        // Pressing credit replaces the about text with the credits, rendered from their markup with
        // working links; nothing in this class puts the original text back.
        credit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                aboutus.setText(Html.fromHtml(credits));
                aboutus.setMovementMethod(LinkMovementMethod.getInstance());
            }



        });

        // The back button reuses the credit button's scaled height and width, so the two buttons
        // stay the same size on every screen.
        back = (Button) findViewById(R.id.back);
        params3 = back.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params3.height = (int) newheight1;
        params3.width = (int) newwidth1;

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMainActivity();
            }
        });


        // The title takes the about text's scaled width but has its own, shorter height.
        title = (TextView) findViewById(R.id.textView3);
        params4 = title.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params4.height = (int) newheighttitle;
        params4.width = (int) newwidth2;


        logo = (ImageView) findViewById(R.id.imageView);
        params5 = logo.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params5.height = (int) newheightlogo;
        params5.width = (int) newwidthlogo;


        caption = (TextView) findViewById(R.id.textView5);
        params6 = caption.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params6.height = (int) newheightcaption;
        params6.width = (int) newwidthcaption;

    }


    /**
     * Starts MainActivity without finishing this activity, so the about page stays on the back
     * stack beneath it.
     */
    public void openMainActivity() //Runs main activty
    {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


}
