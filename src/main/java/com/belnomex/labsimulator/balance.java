/*
 * Runs the weighing step of the lab. The slider picks a scoop amount with a random error, Dispense
 * adds that amount to the running balance reading, and Confirm stores the reading for whichever of
 * the two salts is selected. The two confirmed readings go into static strings that other screens
 * read through getData() and getData3(). The button back to the lab overview appears only once
 * both strings hold text. While bal_opened is false, a four-bubble tutorial is advanced by
 * Dispense, Confirm and the second-salt button, and the hint button can replay it. Every element
 * is sized from a 1920 x 1080 design, scaled to the real screen.
 */
package com.belnomex.labsimulator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class balance extends Activity {

    private SeekBar seek_bar;

    public ImageView balance_2;
    private TextView text_view;
    public boolean second_salt;
    public TextView grams;
    public TextView instructions;
    /**
     * Confirmed reading for the first salt, stored as the balance text. It is reset to the empty
     * string in each onCreate and is read elsewhere through getData().
     */
    public static String datafe2;
    /**
     * Confirmed reading for the second salt, read through getData3(). It follows the same reset
     * rule as datafe2.
     */
    public static String datafe3;
    /**
     * Target mass for the selected salt, set on each dispense: 39.214 for the first salt and
     * 48.219 for the second. A total above this target shows the extra salt piles.
     */
    public double desired_amt;
    public Button but1;
    public Button but2;
    public Button dispense;
    public Button confirm;
    public Button clear;
    public Button backhome;

    /**
     * While this is false, Dispense, Confirm and the second-salt button advance the tutorial
     * bubbles. It is taken from LabOverview.getbalanceopened() in onCreate and set true when the
     * fourth bubble's next button is pressed.
     */
    public static boolean bal_opened;

    /**
     * Set true when the user leaves through the back-home button, and reset to false in each
     * onCreate.
     */
    public static boolean opened2;
    public static boolean getopened2(){
        return opened2;
    }

    public TextView numbers;
    public ImageView main_salt;
    public ImageView salt1;
    public ImageView salt2;
    public ImageView salt3;
    public ImageView scoop;

    public ImageView instruct1;
    public Button next1;
    public ImageView instruct2;
    public Button next2;
    public ImageView instruct3;
    public Button next3;
    public ImageView instruct4;
    public Button next4;
    public TextView asterick;
    public ImageButton hint;

    public int height;
    public int width;
    public android.view.ViewGroup.LayoutParams params7;
    public android.view.ViewGroup.LayoutParams params8;
    public android.view.ViewGroup.LayoutParams params9;
    public android.view.ViewGroup.LayoutParams params10;
    public android.view.ViewGroup.LayoutParams params26;
    public android.view.ViewGroup.LayoutParams params1;
    public android.view.ViewGroup.LayoutParams params2;
    public android.view.ViewGroup.LayoutParams params3;
    public android.view.ViewGroup.LayoutParams params4;
    public android.view.ViewGroup.LayoutParams params5;
    public android.view.ViewGroup.LayoutParams params6;
    public android.view.ViewGroup.LayoutParams params11;
    public android.view.ViewGroup.LayoutParams params12;
    public android.view.ViewGroup.LayoutParams params13;
    public android.view.ViewGroup.LayoutParams params14;

    public android.view.ViewGroup.LayoutParams params15;
    public android.view.ViewGroup.LayoutParams params16;
    public android.view.ViewGroup.LayoutParams params17;
    public android.view.ViewGroup.LayoutParams params18;

    public android.view.ViewGroup.LayoutParams params19;

    public android.view.ViewGroup.LayoutParams params20;
    public android.view.ViewGroup.LayoutParams params21;
    public android.view.ViewGroup.LayoutParams params22;
    public android.view.ViewGroup.LayoutParams params23;
    public android.view.ViewGroup.LayoutParams params24;
    public android.view.ViewGroup.LayoutParams params25;


    protected void onCreate(Bundle savedInstanceState) {


        // get initial size of user interface elements & instantiate elements
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        DisplayMetrics metrics = new DisplayMetrics();
        balance.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        height = metrics.heightPixels;
        width =  metrics.widthPixels;

        double widthfract = width/1920.0;
        double heigthfract = height/1080.0;

        // Wires the slider listener first. The method looks up the slider and its text view
        // itself, so it does not depend on the lookups that follow.
        seekbarr();
        seek_bar = (SeekBar)findViewById(R.id.slider);
        balance_2 = (ImageView)findViewById(R.id.balance);
        text_view = (TextView)findViewById(R.id.slidertext);
        instructions = (TextView) findViewById(R.id.instructions);
        numbers = (TextView) findViewById(R.id.numbers);
        // The balance reading starts at 0.0. Dispense parses this text as a double, so it has to
        // hold a number at all times.
        numbers.setText(String.valueOf(0.0));
        this.second_salt = false;
        // Both confirmed readings are cleared on each visit, so the back-home button stays hidden
        // until both salts are confirmed again.
        datafe2 = "";
        datafe3 = "";
        // Assigns the static flag through the instance. The value comes from LabOverview and
        // decides whether the tutorial runs.
        this.bal_opened = LabOverview.getbalanceopened();




        main_salt =(ImageView) findViewById(R.id.main_salt);
        salt1 =(ImageView) findViewById(R.id.salt1);
        salt2 = (ImageView) findViewById(R.id.salt2);
        salt3 = (ImageView) findViewById(R.id.salt3);

        // All salt piles start hidden and appear only after a dispense.
        salt1.setVisibility(View.INVISIBLE);
        salt2.setVisibility(View.INVISIBLE);
        salt3.setVisibility(View.INVISIBLE);
        main_salt.setVisibility(View.INVISIBLE);

        instruct1 = (ImageView) findViewById(R.id.infobubble1);
        instruct1.setVisibility(View.INVISIBLE);
        next1 = (Button) findViewById(R.id.next);
        next1.setVisibility(View.INVISIBLE);

        instruct2 = (ImageView) findViewById(R.id.infobubble2);
        instruct2.setVisibility(View.INVISIBLE);
        next2 = (Button) findViewById(R.id.next2);
        next2.setVisibility(View.INVISIBLE);

        instruct3 = (ImageView) findViewById(R.id.infobubble3);
        instruct3.setVisibility(View.INVISIBLE);
        next3 = (Button) findViewById(R.id.next3);
        next3.setVisibility(View.INVISIBLE);

        instruct4 = (ImageView) findViewById(R.id.infobubble4);
        instruct4.setVisibility(View.INVISIBLE);
        next4 = (Button) findViewById(R.id.next4);
        next4.setVisibility(View.INVISIBLE);


        clear = (Button) findViewById(R.id.clear);
        // Clear sets the balance back to 0.0 and hides the piles. It leaves the selected salt and
        // any confirmed readings unchanged.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numbers.setText(String.valueOf(0.0));
                salt1.setVisibility(View.INVISIBLE);
                salt2.setVisibility(View.INVISIBLE);
                salt3.setVisibility(View.INVISIBLE);
                main_salt.setVisibility(View.INVISIBLE);

            }
        });

        // First tutorial step: bubble one shows on arrival without its next button, and pressing
        // Dispense advances it.
        if(! bal_opened){
        instruct1.setVisibility(View.VISIBLE);}


        dispense  = (Button) findViewById(R.id.dispense);

        dispense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(! bal_opened) {
                    instruct1.setVisibility(View.INVISIBLE);
                    instruct2.setVisibility(View.VISIBLE);
                }

                // Adds the slider's reading to the balance. For example, a balance of 0.0 and a
                // slider reading of 39.0 give 39.0, which is not above the first salt's 39.214, so
                // only the main pile shows. A second press with 35.0 gives 74.0, and all piles
                // show. Until the slider first moves, its text is an integer such as 0, which
                // still parses.
                double current_weight = Double.parseDouble(text_view.getText().toString());
                double ori =  Double.parseDouble(numbers.getText().toString());
                double total = ori + current_weight;
                numbers.setText(String.valueOf(total));



                if(second_salt == false){
                    desired_amt = 39.214;
                }
                else{
                    desired_amt = 48.219;
                }

                main_salt.setVisibility(View.VISIBLE);
                // Only a total strictly above the target shows the three extra piles. At or below
                // the target they are hidden again.
                if (total > desired_amt){
                    salt1.setVisibility(View.VISIBLE);
                    salt2.setVisibility(View.VISIBLE);
                    salt3.setVisibility(View.VISIBLE);
                }
                else {
                    salt1.setVisibility(View.INVISIBLE);
                    salt2.setVisibility(View.INVISIBLE);
                    salt3.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Selecting the first salt sets its prompt and resets the balance and the piles. Any
        // reading already confirmed for either salt is kept.
        but1 = (Button) findViewById(R.id.button1);
        but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instructions.setText("Please dispense 39.214g of ferrous ammonium sulphate hexahydrate");
                second_salt = false;
                numbers.setText(String.valueOf(0.0));
                salt1.setVisibility(View.INVISIBLE);
                salt2.setVisibility(View.INVISIBLE);
                salt3.setVisibility(View.INVISIBLE);
                main_salt.setVisibility(View.INVISIBLE);

            }
        });
        but2 = (Button) findViewById(R.id.button2);
        but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Third tutorial step: choosing the second salt swaps bubble three for bubble four
                // and shows bubble four's next button.
                if(! bal_opened) {
                    instruct3.setVisibility(View.INVISIBLE);
                    instruct4.setVisibility(View.VISIBLE);
                    next4.setVisibility(View.VISIBLE);
                }

                instructions.setText("Please dispense 48.219g of ferric ammonium sulphate dodecahydrate");
                second_salt = true;
                numbers.setText(String.valueOf(0.0));
                salt1.setVisibility(View.INVISIBLE);
                salt2.setVisibility(View.INVISIBLE);
                salt3.setVisibility(View.INVISIBLE);
                main_salt.setVisibility(View.INVISIBLE);

            }
        });

        // The way back to the lab overview stays hidden until both salts have a confirmed reading.
        backhome = findViewById(R.id.backhome);
        backhome.setVisibility(View.INVISIBLE);
        opened2 = false;

        backhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(balance.this, LabOverview.class);
                startActivity(intent);
                // Records that this step was left through the back-home button; other code reads
                // this through getopened2().
                opened2 = true;
            }
        });
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Second tutorial step: confirming swaps bubble two for bubble three.
                if(! bal_opened) {
                    instruct2.setVisibility(View.INVISIBLE);
                    instruct3.setVisibility(View.VISIBLE);
                }

                // The reading goes into the slot of the selected salt, replacing any earlier
                // reading. The balance text is never empty, so confirming even 0.0 fills the slot.
                if(second_salt == false){
                datafe2 = numbers.getText().toString();}

                else if(second_salt == true){
                    datafe3 = numbers.getText().toString();

                }

                // Back-home appears only when both slots hold text. For example: confirm the first
                // salt, switch with the second-salt button, dispense, then confirm again.
                if(datafe2.length()>0 && datafe3.length() >0)
                    backhome.setVisibility(View.VISIBLE);

                else{
                    backhome.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The hint button replays the tutorial from bubble one, this time with next buttons.
        hint = (ImageButton) findViewById(R.id.hint);
        hint.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                instruct();
            }
        });




        // Closing bubble four sets bal_opened, which ends the tutorial for the rest of this visit.
        // instruct() later replaces this listener with one that does the same.
        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct4.setVisibility(View.INVISIBLE);
                next4.setVisibility(View.INVISIBLE);
                bal_opened = true;
            }
        });


        // set elements for scoopula to be used
        scoop = (ImageView) findViewById(R.id.scoop);

        // BASE SIZES OF THE ELEMENTS IN PIXELS FOR A 1920 x 1080 SCREEN
        double but1_width_pix = 120;
        double but1_height_pix = 120;
        double but2_width_pix = 120;
        double but2_height_pix = 120;
        double balance_2_width_pix = 800;
        double balance_2_height_pix = 800;
        double seekbar_width_pix = 650;
        double seekbar_height_pix = 230;
        double dispense_width_pix = 450;
        double dispense_height_pix = 120;
        double clear_width_pix = 260;
        double clear_height_pix = 130;
        double instruct1_width_pix = 750;
        double instruct1_height_pix = 525;
        double instruct2_width_pix = 750;
        double instruct2_height_pix = 525;
        double instruct3_width_pix = 750;
        double instruct3_height_pix = 525;
        double instruct4_width_pix = 750;
        double instruct4_height_pix = 525;
        double next1_width_pix = 210;
        double next1_height_pix = 120;
        double next2_width_pix = 210;
        double next2_height_pix = 120;
        double next3_width_pix = 210;
        double next3_height_pix = 120;
        double next4_width_pix = 210;
        double next4_height_pix = 120;
        double backhome_width_pix = 450;
        double backhome_height_pix = 130;
        double salt1_width_pix = 350;
        double salt1_height_pix = 350;
        double salt2_width_pix = 350;
        double salt2_height_pix = 350;
        double salt3_width_pix = 350;
        double salt3_height_pix = 350;
        double scoop_width_pix = 490;
        double scoop_height_pix = 450;
        double confirm_width_pix = 260;
        double confirm_height_pix = 130;
        double main_salt_width_pix = 350;
        double main_salt_height_pix = 350;



        // SCALE THE BASE SIZES TO THE SIZE OF THE CURRENT SCREEN

        double but1_width = widthfract * but1_width_pix;
        double but1_height = heigthfract * but1_height_pix;
        double but2_width = widthfract * but2_width_pix;
        double but2_height = heigthfract * but2_height_pix;
        double balance_2_width = widthfract * balance_2_width_pix;
        double balance_2_height = heigthfract * balance_2_height_pix;
        double seekbar_width = widthfract * seekbar_width_pix;
        double seekbar_height = heigthfract * seekbar_height_pix;
        double dispense_width = widthfract * dispense_width_pix;
        double dispense_height = heigthfract * dispense_height_pix;
        double clear_width = widthfract * clear_width_pix;
        double clear_height = heigthfract * clear_height_pix;
        double instruct1_width = widthfract * instruct1_width_pix;
        double instruct1_height = heigthfract * instruct1_height_pix;
        double instruct2_width = widthfract * instruct2_width_pix;
        double instruct2_height = heigthfract * instruct2_height_pix;
        double instruct3_width = widthfract * instruct3_width_pix;
        double instruct3_height = heigthfract * instruct3_height_pix;
        double instruct4_width = widthfract * instruct4_width_pix;
        double instruct4_height = heigthfract * instruct4_height_pix;
        double next1_width = widthfract * next1_width_pix;
        double next1_height = heigthfract * next1_height_pix;
        double next2_width = widthfract * next2_width_pix;
        double next2_height = heigthfract * next2_height_pix;
        double next3_width = widthfract * next3_width_pix;
        double next3_height = heigthfract * next3_height_pix;
        double next4_width = widthfract * next4_width_pix;
        double next4_height = heigthfract * next4_height_pix;
        double backhome_width = widthfract * backhome_width_pix;
        double backhome_height = heigthfract * backhome_height_pix;
        double salt1_width = widthfract * salt1_width_pix;
        double salt1_height = heigthfract * salt1_height_pix;
        double salt2_width = widthfract * salt2_width_pix;
        double salt2_height = heigthfract * salt2_height_pix;
        double salt3_width = widthfract * salt3_width_pix;
        double salt3_height = heigthfract * salt3_height_pix;
        double scoop_width = widthfract * scoop_width_pix;
        double scoop_height = heigthfract * scoop_height_pix;
        double confirm_width = widthfract * confirm_width_pix;
        double confirm_height = heigthfract * confirm_height_pix;
        double main_salt_width = widthfract * main_salt_width_pix;
        double main_salt_height = heigthfract * main_salt_height_pix;




        // Each element's layout parameters are fetched and overwritten with its scaled size. The
        // second salt button gets the first button's width, which has the same base value.
        params1 = but1.getLayoutParams();
        params1.width = (int) but1_width;
        params1.height = (int) but1_height;
        params2 = but2.getLayoutParams();
        params2.width = (int) but1_width;
        params2.height = (int) but2_height;
        params3 = balance_2.getLayoutParams();
        params4 = seek_bar.getLayoutParams();
        params5 = dispense.getLayoutParams();
        params6 = clear.getLayoutParams();
        params11 = instruct1.getLayoutParams();
        params12 = instruct2.getLayoutParams();
        params13 = instruct3.getLayoutParams();
        params14 = instruct4.getLayoutParams();
        params15 = next1.getLayoutParams();
        params16 = next2.getLayoutParams();
        params17 = next3.getLayoutParams();
        params18 = next4.getLayoutParams();
        params19 = backhome.getLayoutParams();
        params20 = salt1.getLayoutParams();
        params21 = salt2.getLayoutParams();
        params22 = salt3.getLayoutParams();
        params23 = main_salt.getLayoutParams();
        params24 = scoop.getLayoutParams();
        params25 = confirm.getLayoutParams();
        params3.width = (int) balance_2_width;
        params3.height = (int) balance_2_height;
        params4.width = (int) seekbar_width;
        params4.height = (int) seekbar_height;
        params5.width = (int) dispense_width;
        params5.height = (int) dispense_height;
        params6.width = (int) clear_width;
        params6.height = (int) clear_height;
        params11.width = (int) instruct1_width;
        params11.height = (int) instruct1_height;
        params12.width = (int) instruct2_width;
        params12.height = (int) instruct2_height;
        params13.width = (int) instruct3_width;
        params13.height = (int) instruct3_height;
        params14.width = (int) instruct4_width;
        params14.height = (int) instruct4_height;
        params15.width = (int) next1_width;
        params15.height = (int) next1_height;
        params16.width = (int) next2_width;
        params16.height = (int) next2_height;
        params17.width = (int) next3_width;
        params17.height = (int) next3_height;
        params18.width = (int) next4_width;
        params18.height = (int) next4_height;
        // Back-home takes the Dispense width and the Clear height, 450 by 130 at the design size,
        // which match its own base values.
        params19.width = (int) dispense_width;
        params19.height = (int) clear_height;
        params20.width = (int) salt1_width;
        params20.height = (int) salt1_height;
        params21.width = (int) salt2_width;
        params21.height = (int) salt2_height;
        params22.width = (int) salt3_width;
        params22.height = (int) salt3_height;
        params23.width = (int) main_salt_width;
        params23.height = (int) main_salt_height;
        params24.width = (int) scoop_width;
        params24.height = (int) scoop_height;
        params25.width = (int) confirm_width;
        params25.height = (int) confirm_height;

    }
    /**
     * Returns the first salt's confirmed reading, or the empty string if it has not been confirmed
     * since onCreate last ran.
     */
    public static String getData(){
        return datafe2;
    }

    public static String getData3(){
        return datafe3;
    }

    /**
     * Shows the slider's starting position. It then installs a listener that turns each position
     * into a gram reading: the scooped part gets a random error of up to 5%, and a fixed 35 g is
     * added.
     */
    public  void seekbarr(){
        seek_bar=(SeekBar)findViewById(R.id.slider);
        text_view=(TextView)findViewById(R.id.slidertext);
        text_view.setText(String.valueOf( seek_bar.getProgress()));

        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress_value;
            double amt_value;

            Bitmap myImg = BitmapFactory.decodeResource(getResources(), R.drawable.scoopula);

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                progress_value = progress;
                // The factor is uniform in [0.95, 1.05), because nextDouble() returns a value in
                // [0, 1).
                double rand_num= 0.95 + (1.05 - 0.95) * new Random().nextDouble(); // generate random number within a 10 % range
                System.out.println(rand_num);
                // For example, progress 20 with a factor of 1.02 gives 20 * 0.2 * 1.02 + 35.0 =
                // 39.08. Progress 0 always gives 35.0, whatever the factor.
                amt_value = progress_value * 0.2 * rand_num + 35.0;   // give random consistent error to be implemented on the amount in grams of salt weighed out
                // Rounds half up to four decimals. For example, 39.123456 becomes 391234.56, then
                // 391235, then 39.1235.
                amt_value = Math.round (amt_value * 10000);           // give precision to 4 decimal places for the readings
                amt_value = amt_value/10000;
                text_view.setText(String.valueOf(amt_value));           // set randomly consistent error value to display
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the slider draws a new factor. The reading shown can therefore differ
                // from the last one seen while dragging, even if the position did not change.
                double rand_num= 0.95 + (1.05 - 0.95) * new Random().nextDouble();
                System.out.println(rand_num);
                amt_value = progress_value * 0.2 * rand_num + 35.0;
                amt_value = Math.round (amt_value*10000);
                amt_value = amt_value/10000;
                text_view.setText(String.valueOf(amt_value));

            }
        });
    }


    /**
     * Shows bubble one with its next button and chains next1 through next4, so each press hides
     * the current bubble and shows the following one. Calling this again just replaces these
     * listeners.
     */
    public void instruct(){
        instruct1.setVisibility(View.VISIBLE);
        next1.setVisibility(View.VISIBLE);
        next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct1.setVisibility(View.INVISIBLE);
                next1.setVisibility(View.INVISIBLE);

                instruct2.setVisibility(View.VISIBLE);
                next2.setVisibility(View.VISIBLE);
            }
        });

        next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct2.setVisibility(View.INVISIBLE);
                next2.setVisibility(View.INVISIBLE);
                instruct3.setVisibility(View.VISIBLE);
                next3.setVisibility(View.VISIBLE);

            }
        });


        next3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct3.setVisibility(View.INVISIBLE);
                next3.setVisibility(View.INVISIBLE);
                instruct4.setVisibility(View.VISIBLE);
                next4.setVisibility(View.VISIBLE);
            }
        });

        // The last step sets bal_opened, so Dispense, Confirm and the second-salt button stop
        // advancing the tutorial.
        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct4.setVisibility(View.INVISIBLE);
                next4.setVisibility(View.INVISIBLE);
                bal_opened = true;

            }
        });
    }
}
