/*
 * Drives the lab hub screen, scaling its station tiles, results table, update button and tutorial
 * bubbles from 1920 by 1080 reference sizes. Each station tile sets static flags and then starts
 * that station's activity. Stations unlock in order: only the balance tile shows at first.
 * Pressing update pulls results from the balance and dilutions classes through their static
 * getters, fills the weight text and the export table, and reveals the next tile. On creation, a
 * flag from balance selects a single follow-up bubble; otherwise an unset flag from MainActivity
 * plays the three-bubble tutorial, which the hint button replays.
 */
package com.belnomex.labsimulator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class LabOverview extends AppCompatActivity {

    public ImageButton balance_obj;
    public ImageButton dilute;
    public ImageButton uv_vis;
    public ImageButton analysis;
    public ImageButton hint;

    public ViewGroup.LayoutParams params1;
    public ViewGroup.LayoutParams params2;
    public ViewGroup.LayoutParams params3;
    public ViewGroup.LayoutParams params4;
    public ViewGroup.LayoutParams params5;
    public ViewGroup.LayoutParams params6;
    public ViewGroup.LayoutParams params7;
    public ViewGroup.LayoutParams params8;
    public ViewGroup.LayoutParams params9;
    public ViewGroup.LayoutParams params10;
    public ViewGroup.LayoutParams params11;
    public ViewGroup.LayoutParams params12;
    public ViewGroup.LayoutParams params13;
    public ViewGroup.LayoutParams params14;
    public ViewGroup.LayoutParams params15;
    public ViewGroup.LayoutParams params16;
    public ViewGroup.LayoutParams params17;
    public ViewGroup.LayoutParams params18;
    public ViewGroup.LayoutParams params19;
    public ViewGroup.LayoutParams params20;
    public ViewGroup.LayoutParams params21;
    public ViewGroup.LayoutParams params22;
    public ViewGroup.LayoutParams params23;
    public ViewGroup.LayoutParams params24;
    public ViewGroup.LayoutParams params25;
    public ViewGroup.LayoutParams params26;
    public ViewGroup.LayoutParams params27;
    public ViewGroup.LayoutParams params28;
    public ViewGroup.LayoutParams params29;
    public ViewGroup.LayoutParams params30;

    public ViewGroup.LayoutParams paramstxt1;
    public ViewGroup.LayoutParams paramstxt2;
    public ViewGroup.LayoutParams paramstxt3;
    public ViewGroup.LayoutParams paramstxt4;
    public ViewGroup.LayoutParams paramstxt5;
    public ViewGroup.LayoutParams paramstxt6;
    public ViewGroup.LayoutParams paramstxt7;
    public ViewGroup.LayoutParams paramstxt8;
    public ViewGroup.LayoutParams paramstxt9;
    public ViewGroup.LayoutParams paramstxt10;

    public TableLayout t2;
    public static String datafe2;
    public static String datafe3;
    public TextView weight;

    public TextView box1;
    public TextView box7;
    public TextView exporta;
    public TextView exportb;
    public TextView exportc;
    public TextView exportd;
    public TextView exporte;
    public TextView uvtxt;
    public TextView notebooktxt;
    public TextView diltxt;
    public TextView anatxt;
    public TextView baltxt;
    public TextView box2;
    public TextView box3;
    public TextView box4;
    public TextView box5;
    public TextView box6;


    /**
     * These flags are static, so they outlive this activity and are read through the getters
     * below; each tile's click resets its own flag to false before starting its station.
     */
    public static boolean balance_opened = false;
    public static boolean dilutions_opened = false;
    public static boolean uvvis_opened = false;
    public static boolean analysis_opened = false;

    public Button update;

    public List<Double> exports;

    /**
     * Instance copy of MainActivity's flag, read in onCreate; the tutorial's last step sets only
     * this field.
     */
    public boolean lab_opened;
    public static boolean opened2;
    /**
     * Set true when the balance or dilutions tile is clicked and never reset here; update reads
     * them to decide which results to pull, and because they are static they stay true for later
     * instances of this screen.
     */
    public static boolean dilutions_bl;
    public static boolean balance_bl;

    public ImageView instruct1;
    public ImageView instruct2;
    public ImageView instruct3;
    public ImageView instruct4;

    public Button next1;
    public Button next2;
    public Button next3;
    public Button next4;

    public View step1a;
    public TextView step1atxt;

    public View step1b;
    public TextView step1btxt;

    public View step2;
    public TextView step2txt;

    public View step3;
    public TextView step3txt;

    public View notebook;

    public int height;
    public int width;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_overview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // Every size below is reference pixels times the matching ratio, cast to int. On a 2560 by
        // 1440 display both ratios are 1.333, so a 210 by 210 tile becomes 280 by 280 and the 300
        // by 110 update button becomes 400 by 146.
        double ratio_height = height/1080d;
        double ratio_width = width/1920d;

        // The station tiles share this reference size, but it is applied only to the balance,
        // dilution and UV-Vis tiles; the analysis tile keeps its layout size.
        double newheight1_4;
        newheight1_4 = 210*ratio_height;

        double newwidth1_4;
        newwidth1_4 = 210*ratio_width;

        double newheight6;
        newheight6 = 110*ratio_height;

        double newwidth6;
        newwidth6 = 300*ratio_width;

        double newheight7;
        newheight7 = 390*ratio_height;

        double newwidth7;
        newwidth7 = 420*ratio_width;

        double newwidth8;
        newwidth8 = 185*ratio_width;

        double newheight9;
        newheight9 = 200*ratio_height;

        double newwidth9;
        newwidth9 = 600*ratio_width;

        double newheight10;
        newheight10 = 95*ratio_height;

        double newheight11;
        newheight11 = 100*ratio_height;





        //dynamically change size of item with pixels

        balance_obj = (ImageButton)findViewById(R.id.balance);
        params1 = balance_obj.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params1.height = (int) newheight1_4;
        params1.width = (int) newwidth1_4;


        // Marks the balance as visited before leaving, so the next update press on this screen
        // reads the balance results and reveals the dilution tile.
        balance_obj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balance_bl=true;
                balance_opened=false;
                startActivity(new Intent(LabOverview.this, balance.class));
            }
        });

        dilute = (ImageButton)findViewById(R.id.dilution);
        params2 = dilute.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params2.height = (int) newheight1_4;
        params2.width = (int) newwidth1_4;


        // Hidden until an update press finds balance_bl set. INVISIBLE rather than GONE keeps its
        // space in the layout, so other views do not shift when it appears.
        dilute.setVisibility(View.INVISIBLE);

        dilute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dilutions_bl = true;
                dilutions_opened=false;
                startActivity(new Intent(LabOverview.this, dilutions.class));

            }
        });


        uv_vis = (ImageButton)findViewById(R.id.uvvis);
        params3 = uv_vis.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params3.height = (int) newheight1_4;
        params3.width = (int) newwidth1_4;


        // Hidden until an update press finds dilutions_bl set.
        uv_vis.setVisibility(View.INVISIBLE);

        uv_vis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uvvis_opened = false;
                startActivity(new Intent(LabOverview.this, uvvis.class));
            }
        });

        analysis = (ImageButton)findViewById(R.id.analysis);

        analysis.setVisibility(View.INVISIBLE);

        analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analysis_opened=false;
                startActivity(new Intent(LabOverview.this, analysis.class));
            }
        });

        weight = (TextView) findViewById(R.id.weight2);
        t2 = (TableLayout)findViewById(R.id.tableLayout2);

        // The results table gets a 600 by 200 reference size, and its export cells and boxes are
        // looked up inside it rather than in the whole layout.
        params13 = t2.getLayoutParams();

        params13.width = (int)newwidth9;
        params13.height = (int)newheight9;


        exporta = t2.findViewById(R.id.exporta);
        exportb = t2.findViewById(R.id.exportb);
        exportc = t2.findViewById(R.id.exportc);
        exportd = t2.findViewById(R.id.exportd);
        exporte = t2.findViewById(R.id.exporte);

        update = (Button)findViewById(R.id.update);




        // The two checks below are independent, so one press can reveal both the dilution and
        // UV-Vis tiles, and every press re-reads the current values.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println(balance_bl);
                System.out.println(dilutions_bl);
                if(balance_bl==true){

                    // Masses come back as strings, so 0.50 and 0.30 render as Fe2+: 0.50g/
                    // Fe3+:0.30g, and a null from either getter shows as the word null.
                    datafe2 = balance.getData();
                    datafe3 = balance.getData3();

                    weight.setText("Fe2+: "+datafe2 +"g/ Fe3+:"+datafe3+"g");

                    dilute.setVisibility(View.VISIBLE);


                }
                if(dilutions_bl==true){
                    // The list must hold at least ten values, or a get below throws
                    // IndexOutOfBoundsException. Entries are read as consecutive pairs, from 0 and
                    // 1 into exporta through 8 and 9 into exporte, each shown as first/second via
                    // Double.toString; for example, [1.0, 2.5, ...] puts 1.0/2.5 in the first
                    // cell.
                    exports = dilutions.getData();

                    System.out.println(exports);

                    String a1 = Double.toString(exports.get(0));
                    String a2 = Double.toString(exports.get(1));
                    exporta.setText(a1 + "/" + a2);

                    String b1 = Double.toString(exports.get(2));
                    String b2 = Double.toString(exports.get(3));
                    exportb.setText(b1 + "/" + b2);

                    String c1 = Double.toString(exports.get(4));
                    String c2 = Double.toString(exports.get(5));
                    exportc.setText(c1 + "/" + c2);

                    String d1 = Double.toString(exports.get(6));
                    String d2 = Double.toString(exports.get(7));
                    exportd.setText(d1 + "/" + d2);

                    String e1 = Double.toString(exports.get(8));
                    String e2 = Double.toString(exports.get(9));
                    exporte.setText(e1 + "/" + e2);


                    uv_vis.setVisibility(View.VISIBLE);
                }





            }
        });

        params18 = update.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params18.height = (int) newheight6;
        params18.width = (int) newwidth6;


        // The four info bubbles and their next buttons all start hidden and are sized alike, at
        // 420 by 390 and 185 by 110 reference pixels; instruct and instruct2 decide which pair
        // shows.
        instruct1 = (ImageView)findViewById(R.id.infobubblelab1);

        instruct1.setVisibility(View.INVISIBLE);

        params4 = instruct1.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params4.height = (int) newheight7;
        params4.width = (int) newwidth7;


        next1 = (Button)findViewById(R.id.nextlab1);

        next1.setVisibility(View.INVISIBLE);

        params8 = next1.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params8.height = (int) newheight6;
        params8.width = (int) newwidth8;


        instruct2 = (ImageView)findViewById(R.id.infobubblelab2);

        instruct2.setVisibility(View.INVISIBLE);

        params5 = instruct2.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params5.height = (int) newheight7;
        params5.width = (int) newwidth7;


        next2 = (Button)findViewById(R.id.nextlab2);

        next2.setVisibility(View.INVISIBLE);

        params9 = next2.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params9.height = (int) newheight6;
        params9.width = (int) newwidth8;


        instruct3 = (ImageView)findViewById(R.id.infobubblelab3);

        instruct3.setVisibility(View.INVISIBLE);

        params6 = instruct3.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params6.height = (int) newheight7;
        params6.width = (int) newwidth7;


        next3 = (Button)findViewById(R.id.nextlab3);

        next3.setVisibility(View.INVISIBLE);

        params10 = next3.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params10.height = (int) newheight6;
        params10.width = (int) newwidth8;


        instruct4 = (ImageView)findViewById(R.id.infobubblelab4);

        instruct4.setVisibility(View.INVISIBLE);

        params7 = instruct4.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params7.height = (int) newheight7;
        params7.width = (int) newwidth7;


        next4 = (Button)findViewById(R.id.nextlab4);

        next4.setVisibility(View.INVISIBLE);

        params11 = next4.getLayoutParams();
        // Changes the height and width to the specified *pixels*
        params11.height = (int) newheight6;
        params11.width = (int) newwidth8;

        // Only box1 and box7 are resized, to 100 and 95 reference pixels high; the other boxes
        // keep their layout sizes.
        box1 = t2.findViewById(R.id.box1);
        box7 = t2.findViewById(R.id.box7);

        params19 = box1.getLayoutParams();
        params25 = box7.getLayoutParams();

        // Changes the height of the table rows to the specified *pixels*
        params19.height = (int) newheight11;
        params25.height = (int) newheight10;





        // This choice must run after every bubble and next button above has been found, since both
        // instruct methods use those fields. When opened2 is set, only the fourth bubble shows,
        // even if the tutorial was never seen. Otherwise the three-step tutorial plays only when
        // MainActivity reports the lab not yet opened.
        lab_opened = MainActivity.getlabopened();

        opened2 = balance.getopened2();

        if(opened2){
            instruct2();
        }
        else if (lab_opened == false){
            instruct();
        }


        hint = (ImageButton)findViewById(R.id.hint);
        // Replays the tutorial from the first bubble at any time; it does not hide a bubble
        // already showing, so pressing it midway leaves that bubble visible next to the first.
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                instruct();
            }
        });
    }

    /**
     * Return the last masses read by an update press; both stay null until an update press finds
     * balance_bl set, and being static they persist across instances.
     */
    public static String getConc2(){
        return datafe2;
    }

    public static String getConc3(){
        return datafe3;
    }


    /**
     * Each getter returns its static flag as last set by a tile click or by dismissing the fourth
     * bubble, in any instance of this screen.
     */
    public static boolean getbalanceopened(){
        return balance_opened;
    }

    public static boolean getdilutionsopened(){
        return dilutions_opened;
    }

    public static boolean getuvvisopened(){
        return uvvis_opened;
    }

    public static boolean getanalysisopened(){
        return analysis_opened;
    }



    /**
     * Shows the first bubble and chains the next buttons: next1 swaps in bubble two, next2 swaps
     * in bubble three, and next3 hides it and sets lab_opened. Each call re-registers the
     * listeners, which replaces the earlier ones, so repeated calls never stack handlers.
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
                lab_opened = true;

            }
        });


    }

    /**
     * Shows only the fourth bubble. Dismissing it is the one place in this class where
     * balance_opened becomes true.
     */
    public void instruct2(){
        instruct4.setVisibility(View.VISIBLE);
        next4.setVisibility(View.VISIBLE);

        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct4.setVisibility(View.INVISIBLE);
                next4.setVisibility(View.INVISIBLE);
                balance_opened = true;
            }
        });


    }




}
