/*
 * Runs a dilution exercise screen. It turns two stock concentration strings from LabOverview into
 * molarities. The user picks solution A–E, adds an Fe2+ and an Fe3+ amount, and sets a water
 * volume on a seek bar, and each submission records the diluted concentration of both ions in a
 * table. The add button stores one amount at a time according to the spinner position, the letter
 * buttons set make_id, and submit combines both with the volume label written by the seek bar
 * listener. Once all five table cells are filled, finish packs the ten results into the static
 * exports list, read back through getData, and returns to LabOverview. A chain of instruction
 * images guides the user while dil_opened is false, and a helper calculator solves n = c·v and
 * c1·v1 = c2·v2 for whichever value is missing.
 */
package com.belnomex.labsimulator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Also serves as the spinner's selection listener, so spinner_id always holds the position last
 * chosen.
 */
public class dilutions extends Activity implements AdapterView.OnItemSelectedListener {

    /**
     * Layout parameters captured near the end of onCreate and resized there from a 1920x1080
     * reference design.
     */
    public ViewGroup.LayoutParams params1, params2, params3, params4, params5, params6, params7, params8;
    public ViewGroup.LayoutParams params9, params10, params11, params12, params13, params14, params15, params16;
    public ViewGroup.LayoutParams params17, params18, params19, params20, params21, params73, params74;
    public ViewGroup.LayoutParams params22, params23, params24, params25, params26, params27, params28, params29, params30, params31, params32;
    public ViewGroup.LayoutParams params33, params34, params35, params36, params37, params38, params39, params40, params41;
    public ViewGroup.LayoutParams params42, params43, params44, params45, params46, params47;
    public ViewGroup.LayoutParams params48, params49, params50, params51, params52, params53;
    public ViewGroup.LayoutParams params54, params55, params56, params57, params58;
    public ViewGroup.LayoutParams params59, params60, params61, params62, params63;
    public ViewGroup.LayoutParams params64, params65, params66, params67;
    public ViewGroup.LayoutParams params68, params69;
    public ViewGroup.LayoutParams params70, params71, params72;
    public ViewGroup.LayoutParams params75, params76;


    public int width;
    public int height;
    public int spinner_id;
    public Spinner solutes;
    /**
     * Amounts entered through the add button, one per ion. Zero means "not entered yet": add shows
     * the submit button only when both are nonzero, and every successful submission resets both to
     * zero.
     */
    public Double fe2amt, fe3amt;
    public EditText solute;
    /**
     * Letter of the solution being made, set by buttons A–E. While it is empty, the submit switch
     * falls to its default case and records nothing.
     */
    public String make_id;
    /**
     * Stock molarities derived once in onCreate and used as the starting concentration in every
     * submission.
     */
    public Double fe2_calc, fe3_calc;

    public Button calculate, submitter, add, a, b, c, d, e, clear2, finish;
    public Button next1, next2, next3, next33, next4, next5, next6, next7, next8;

    public ImageButton hint;

    public TextView concfe2, concfe3, soln_text, water_text, water_text2, making;
    public TextView expa, expb, expc, expd, expe, box1, box2, box3, box4, box5, box6, box7, box8, box9, box10, box11, box12, box13, box14;
    public TextView volA, volB, volC, volD, volE;
    public TextView notebooktxt, calctxt;
    public TextView multiply2;
    public TextView equal_sign1, equal_sign2, asterick, asterick2, required;

    public ImageView vol_flask_img, vol_flask2;
    public ImageView instruct1, instruct2, instruct3, instruct33, instruct4, instruct5, instruct6, instruct7, instruct8;

    private SeekBar water_bar;

    private ClipDrawable vol_flask;
    public EditText c_conc, v_volume, n_mole2, c_i, v_f, v_i, c_f;
    public EditText m_mass, m_molar, n_mole;
    /**
     * Static, so the rounded stock molarities stay readable through getDatafe2 and getDatafe3
     * after this screen is gone.
     */
    public static String fe2_str, fe3_str;
    public View rectbox;
    public TableLayout t1;

    /**
     * False while the guided tutorial should run. It is reloaded from LabOverview in each
     * onCreate, and next8 sets it to true.
     */
    public static boolean dil_opened;
    /**
     * Diluted concentrations per solution, written by the submit handler and gathered into exports
     * by finish.
     */
    public static Double export_expa_fe2, export_expb_fe2, export_expc_fe2, export_expd_fe2, export_expe_fe2;
    public static Double export_expa_fe3, export_expb_fe3, export_expc_fe3, export_expd_fe3, export_expe_fe3;

    /**
     * Filled only when finish is clicked, in the order A Fe2, A Fe3, B Fe2, B Fe3 … E Fe3. It
     * stays null until then.
     */
    public static List<Double> exports;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dilutions);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        // Scale factors against a 1920x1080 reference layout. For example, a 1280x720 screen gives
        // 0.6667 on both axes, and every size set at the end of onCreate is a reference pixel
        // count times one of these factors.
        double vertical = height/1080.0;
        double horizontal = width/1920.0;

        dil_opened = LabOverview.getdilutionsopened();

        concfe2 = (TextView) findViewById(R.id.concfe2);
        concfe3 = (TextView) findViewById(R.id.concfe3);

        String conc_2 = LabOverview.getConc2();
        String conc_3 = LabOverview.getConc3();

        // Both strings must parse as decimal numbers. Double.parseDouble throws
        // NumberFormatException otherwise, and nothing here catches it.
        fe2_calc = Double.parseDouble(conc_2);
        fe3_calc = Double.parseDouble(conc_3);

        // Each stock value is divided by its own fixed divisor and then by 0.1. For example,
        // "3.9214" for Fe2+ gives 3.9214 / 392.14 = 0.01, then 0.01 / 0.1 = 0.1.
        fe2_calc = fe2_calc/392.14;
        fe3_calc = fe3_calc/482.19;

        fe2_calc = fe2_calc/0.1;
        fe3_calc = fe3_calc/0.1;

        // Rounds to four decimals: 0.123456 × 10000 = 1234.56, which rounds to 1235 and divides
        // back to 0.1235.
        fe2_calc = Math.round(fe2_calc*10000.0)/10000.0;
        fe3_calc = Math.round(fe3_calc*10000.0)/10000.0;

        fe2_str = Double.toString(fe2_calc);
        fe3_str = Double.toString(fe3_calc);

        concfe2.setText("Conc. of Fe2+ (M): " + fe2_str);
        concfe3.setText("Conc. of Fe3+ (M): " + fe3_str);

        soln_text = (TextView) findViewById(R.id.sol_text);

        water_text = (TextView) findViewById(R.id.water_text);
        vol_flask_img = (ImageView) findViewById(R.id.volflaskcolor);
        vol_flask2 = (ImageView) findViewById(R.id.volflask);
        solute = (EditText) findViewById(R.id.solute);
        submitter = (Button) findViewById(R.id.submit_conc);

        // Starts empty so that a submit before any letter is chosen only shows the default-case
        // toast.
        make_id = "";

        making = (TextView) findViewById(R.id.making);
        t1 = (TableLayout) findViewById(R.id.tableLayout);
        expa = (TextView) t1.findViewById(R.id.expa);
        expb = (TextView) t1.findViewById(R.id.expb);
        expc = (TextView) t1.findViewById(R.id.expc);
        expd = (TextView) t1.findViewById(R.id.expd);
        expe = (TextView) t1.findViewById(R.id.expe);
        clear2 = (Button) findViewById(R.id.clear2);
        volA = (TextView) t1.findViewById(R.id.vol1);
        volB = (TextView) t1.findViewById(R.id.vol2);
        volC = (TextView) t1.findViewById(R.id.vol3);
        volD = (TextView) t1.findViewById(R.id.vol4);
        volE = (TextView) t1.findViewById(R.id.vol5);


        multiply2 = (TextView) findViewById(R.id.multiply2);
        equal_sign1 = (TextView) findViewById(R.id.equal_sign3);
        equal_sign2 = (TextView) findViewById(R.id.equal_sign4);



        instruct1 = (ImageView) findViewById(R.id.dil1);
        instruct2 = (ImageView) findViewById(R.id.dil2);
        instruct3 = (ImageView) findViewById(R.id.dil3);
        instruct33 = (ImageView) findViewById(R.id.dil33);
        instruct4 = (ImageView) findViewById(R.id.dil4);
        instruct5 = (ImageView) findViewById(R.id.dil5);
        instruct6 = (ImageView) findViewById(R.id.dil6);
        instruct7 = (ImageView) findViewById(R.id.dil7);
        instruct8 = (ImageView) findViewById(R.id.dil8);

        // All instruction images start hidden. The tutorial block near the end of onCreate reveals
        // the first one when dil_opened is false.
        instruct1.setVisibility(View.INVISIBLE);
        instruct2.setVisibility(View.INVISIBLE);
        instruct3.setVisibility(View.INVISIBLE);
        instruct33.setVisibility(View.INVISIBLE);
        instruct4.setVisibility(View.INVISIBLE);
        instruct5.setVisibility(View.INVISIBLE);
        instruct6.setVisibility(View.INVISIBLE);
        instruct7.setVisibility(View.INVISIBLE);
        instruct8.setVisibility(View.INVISIBLE);

        // images being turned on/off
        next1 = (Button) findViewById(R.id.next1);
        next2 = (Button) findViewById(R.id.next2);
        next3 = (Button) findViewById(R.id.next3);
        next33 = (Button) findViewById(R.id.next33);
        next4 = (Button) findViewById(R.id.next4);
        next5 = (Button) findViewById(R.id.next5);
        next6 = (Button) findViewById(R.id.next6);
        next7 = (Button) findViewById(R.id.next7);
        next8 = (Button) findViewById(R.id.next8);

        // Every next button starts hidden. Only the tutorial chains and the add handler make them
        // visible.
        next1.setVisibility(View.INVISIBLE);
        next2.setVisibility(View.INVISIBLE);
        next3.setVisibility(View.INVISIBLE);
        next33.setVisibility(View.INVISIBLE);
        next4.setVisibility(View.INVISIBLE);
        next5.setVisibility(View.INVISIBLE);
        next6.setVisibility(View.INVISIBLE);
        next7.setVisibility(View.INVISIBLE);
        next8.setVisibility(View.INVISIBLE);

        finish = (Button) findViewById(R.id.finish);
        finish.setVisibility(View.INVISIBLE);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ten values are listed in pairs per solution, Fe2+ before Fe3+. Arrays.asList
                // returns a fixed-size list, so any reader must treat it as read-only.
                exports = Arrays.asList(export_expa_fe2, export_expa_fe3, export_expb_fe2, export_expb_fe3, export_expc_fe2, export_expc_fe3, export_expd_fe2, export_expd_fe3, export_expe_fe2, export_expe_fe3);

                Intent n = new Intent(dilutions.this, LabOverview.class);
                startActivity(n);

                System.out.println(exports.get(0));

            }
        });


        add = (Button) findViewById(R.id.add);
        a = (Button) findViewById(R.id.A);
        b = (Button) findViewById(R.id.B);
        c = (Button) findViewById(R.id.C);
        d = (Button) findViewById(R.id.D);
        e = (Button) findViewById(R.id.E);
        solutes = (Spinner) findViewById(R.id.spinner);

        // Spinner entries come from R.array.solutions. The add handler treats position 0 as Fe2+
        // and any other position as Fe3+.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.solutions, R.layout.my_spinner);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        solutes.setAdapter(adapter);

        // Must run after water_text, vol_flask_img and solute are bound, because water_bar writes
        // the label at once and its listener reads all three.
        water_bar();

        solutes.setOnItemSelectedListener(this);

        c_conc = (EditText) findViewById(R.id.c_conc);
        v_volume = (EditText) findViewById(R.id.v_volume);
        n_mole2 = (EditText) findViewById(R.id.n_moles2);
        c_i = (EditText) findViewById(R.id.c_initial);
        v_i = (EditText) findViewById(R.id.v_initial);
        c_f = (EditText) findViewById(R.id.c_final);
        v_f = (EditText) findViewById(R.id.v_final);

        calculate = (Button) findViewById(R.id.calculate);

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String c_string = c_conc.getText().toString();
                String v_string = v_volume.getText().toString();
                String n_string2 = n_mole2.getText().toString();

                try {
                    // Branch order decides what gets solved. When v and n are both filled, c is
                    // computed even if c was also filled, overwriting it. For example, n = 0.02
                    // and v = 0.1 give c = 0.2. A zero divisor yields Infinity or NaN in double
                    // arithmetic rather than an exception.
                    if (v_volume.getText().length() > 0 && n_mole2.getText().length() > 0) {
                        Double c_calc_dbl = Double.parseDouble(n_string2) / Double.parseDouble(v_string);
                        String c_calc_str = Double.toString(c_calc_dbl);
                        c_conc.setText(c_calc_str);
                    } else if (v_volume.getText().length() > 0 && c_conc.getText().length() > 0) {
                        Double n_calc_dbl = Double.parseDouble(c_string) * Double.parseDouble(v_string);
                        String n_calc_str = Double.toString(n_calc_dbl);
                        n_mole2.setText(n_calc_str);
                    } else if (n_mole2.getText().length() > 0 && c_conc.getText().length() > 0) {
                        Double v_calc_dbl = Double.parseDouble(n_string2)/Double.parseDouble(c_string);
                        String v_calc_str = Double.toString(v_calc_dbl);
                        v_volume.setText(v_calc_str);
                    } else if ((n_string2.matches("") && v_string.matches("")) || (c_string.matches("") && v_string.matches("")) || (n_string2.matches("") && c_string.matches(""))) {
                        Toast.makeText(dilutions.this, "Must input at least 2 variable", Toast.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException ex) {
                    Toast.makeText(dilutions.this, "Must input at least 2 variable", Toast.LENGTH_LONG).show();
                }

                // The dilution calculator always runs after the first one, whatever the first one
                // did, so a single click can show two toasts.
                String string_ci = c_i.getText().toString();
                String string_cf = c_f.getText().toString();
                String string_vi = v_i.getText().toString();
                String string_vf = v_f.getText().toString();
                double double_vf;

                try {
                    // Uses c_i·v_i = c_f·v_f, and the first complete triple wins. If all four
                    // fields are filled, v_f is recomputed. For example, c_i 0.2, v_i 10 and c_f
                    // 0.05 give v_f = 0.2 × 10 / 0.05 = 40.
                    if (c_i.getText().length() > 0 && c_f.getText().length() > 0 && v_i.getText().length() > 0) {
                        Double v_calc_dbled = (Double.parseDouble(string_ci) * Double.parseDouble(string_vi))/Double.parseDouble(string_cf);
                        String v_calc_str = Double.toString(v_calc_dbled);
                        v_f.setText(v_calc_str);

                    } else if (c_i.getText().length() > 0 && c_f.getText().length() > 0 && v_f.getText().length() > 0) {
                        double double_ci = Double.parseDouble(string_ci);
                        double_vf = Double.parseDouble(string_vf);

                        double v_calc2 = (double_vf*Double.parseDouble(string_cf))/double_ci;
                        String v_calc2_str = Double.toString(v_calc2);
                        v_i.setText(v_calc2_str);

                    } else if (c_i.getText().length() > 0 && v_i.getText().length() > 0 && v_f.getText().length() > 0) {
                        Double c_calc2 = (Double.parseDouble(string_ci)*Double.parseDouble(string_vi))/Double.parseDouble(string_vf);
                        String c_calc2_str = Double.toString(c_calc2);
                        c_f.setText(c_calc2_str);

                    } else if (c_f.getText().length() > 0 && v_f.getText().length() > 0 && v_i.getText().length() > 0) {
                        double_vf = Double.parseDouble(string_vf);
                        double double_vi = Double.parseDouble(string_vi);

                        double c_calc2 = (double_vf*Double.parseDouble(string_cf))/double_vi;
                        String c_calc2_str = Double.toString(c_calc2);
                        c_i.setText(c_calc2_str);

                   } else {
                        Toast.makeText(dilutions.this, "Must input at least 3 variable", Toast.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException ex) {
                    Toast.makeText(dilutions.this, "Must input at least 3 variable", Toast.LENGTH_LONG).show();
                }

            }
        });

        // Each letter button only records which table row the next submission fills. In the
        // tutorial, it also moves from step 4 to step 5. All five letter handlers behave the same
        // way.
        a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make_id = "A";
                making.setText("Making Solution: A");
                if (!dil_opened) {
                    instruct4.setVisibility(View.INVISIBLE);
                    instruct5.setVisibility(View.VISIBLE);
                }

            }
        });

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make_id = "B";
                making.setText("Making Solution: B");

                if (!dil_opened) {
                    instruct4.setVisibility(View.INVISIBLE);
                    instruct5.setVisibility(View.VISIBLE);
                }

            }
        });

        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make_id = "C";
                making.setText("Making Solution: C");

                if (!dil_opened) {
                    instruct4.setVisibility(View.INVISIBLE);
                    instruct5.setVisibility(View.VISIBLE);
                }

            }
        });

        d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make_id = "D";
                making.setText("Making Solution: D");

                if (!dil_opened) {
                    instruct4.setVisibility(View.INVISIBLE);
                    instruct5.setVisibility(View.VISIBLE);
                }

            }
        });

        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                make_id = "E";
                making.setText("Making Solution: E");

                if (!dil_opened) {
                    instruct4.setVisibility(View.INVISIBLE);
                    instruct5.setVisibility(View.VISIBLE);
                }

            }
        });

        clear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the composition column. The volume column and the static export
                // values keep their contents, and finish is re-evaluated only at the next
                // submission.
                expa.setText("");
                expb.setText("");
                expc.setText("");
                expd.setText("");
                expe.setText("");
            }
        });



        // Hidden until add sees both amounts, or until next6 reveals it during the tutorial.
        submitter.setVisibility(View.INVISIBLE);

        // Zero marks an amount as not yet entered; see the check in the add handler.
        fe2amt = 0.0;
        fe3amt = 0.0;

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String solute_string = solute.getText().toString();

                try {
                    // Each click stores one ion's amount, overwriting the previous one for that
                    // ion. Entering 0 leaves that ion counted as missing.
                    if (spinner_id == 0) {
                        fe2amt = Double.parseDouble(solute_string);
                    } else {
                        fe3amt = Double.parseDouble(solute_string);
                    }
                } catch (NumberFormatException ex) {
                    Toast.makeText(dilutions.this, "Must input solute", Toast.LENGTH_SHORT).show();
                    return;
                }

                // In the tutorial, having both amounts advances to step 6 and shows next6. Outside
                // it, the submit button appears directly.
                if (fe2amt != 0 && fe3amt != 0) {

                    if (!dil_opened) {
                        instruct5.setVisibility(View.INVISIBLE);
                        instruct6.setVisibility(View.VISIBLE);
                        next6.setVisibility(View.VISIBLE);
                    } else {
                        submitter.setVisibility(View.VISIBLE);
                    }
                } else {
                    submitter.setVisibility(View.INVISIBLE);
                }
            }
        });

        submitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label holds the volume shown by the seek bar. Dividing by 1000 and rounding
                // to three decimals turns "80.015" into 0.080015 and then 0.08.
                double current_v = Double.parseDouble(water_text.getText().toString())/1000;
                current_v = Math.round(current_v*1000.0)/1000.0;
                String current_vstr = Double.toString(current_v);

                // Hidden on every submit, so both amounts must be added again before the next one.
                submitter.setVisibility(View.INVISIBLE);

                if (!dil_opened) {
                    instruct7.setVisibility(View.INVISIBLE);
                    instruct8.setVisibility(View.VISIBLE);
                    next8.setVisibility(View.VISIBLE);
                }

                double ex_fe2, ex_fe3;
                String ex_str_fe2, ex_str_fe3;

                // Every case applies the same arithmetic and differs only in the cells and export
                // fields it writes. Each result is amount / 1000 × stock molarity / volume,
                // rounded to four decimals. For example, 10 × 0.1 / 1000 = 0.001, and 0.001 /
                // 0.075 = 0.01333, which rounds to 0.0133.
                switch (make_id) {
                    case "A":

                        ex_fe2 = (fe2amt/1000) * fe2_calc;
                        ex_fe2 = ex_fe2/current_v;
                        ex_fe2 = Math.round(ex_fe2*10000.0)/10000.0;
                        ex_str_fe2 = Double.toString(ex_fe2);

                        ex_fe3 = (fe3amt/1000) * fe3_calc;
                        ex_fe3 = ex_fe3/current_v;
                        ex_fe3 = Math.round(ex_fe3*10000.0)/10000.0;
                        ex_str_fe3 = Double.toString(ex_fe3);

                        // The cell shows the Fe2+ result, then a slash, then the Fe3+ result, for
                        // example "0.0133/0.0067".
                        expa.setText(ex_str_fe2 + "/" + ex_str_fe3);
                        volA.setText(current_vstr);
                        export_expa_fe2 = ex_fe2;
                        export_expa_fe3 = ex_fe3;
                        // Resetting both amounts means the next solution needs fresh entries from
                        // add.
                        fe2amt = 0.0;
                        fe3amt = 0.0;
                        break;
                    case "B":

                        ex_fe2 = (fe2amt/1000) * fe2_calc;
                        ex_fe2 = ex_fe2/current_v;
                        ex_fe2 = Math.round(ex_fe2*10000.0)/10000.0;
                        ex_str_fe2 = Double.toString(ex_fe2);

                        ex_fe3 = (fe3amt/1000) * fe3_calc;
                        ex_fe3 = ex_fe3/current_v;
                        ex_fe3 = Math.round(ex_fe3*10000.0)/10000.0;
                        ex_str_fe3 = Double.toString(ex_fe3);

                        expb.setText(ex_str_fe2 + "/" + ex_str_fe3);
                        volB.setText(current_vstr);
                        export_expb_fe2 = ex_fe2;
                        export_expb_fe3 = ex_fe3;
                        fe2amt = 0.0;
                        fe3amt = 0.0;
                        break;
                    case "C":

                        ex_fe2 = (fe2amt/1000) * fe2_calc;
                        ex_fe2 = ex_fe2/current_v;
                        ex_fe2 = Math.round(ex_fe2*10000.0)/10000.0;
                        ex_str_fe2 = Double.toString(ex_fe2);

                        ex_fe3 = (fe3amt/1000) * fe3_calc;
                        ex_fe3 = ex_fe3/current_v;
                        ex_fe3 = Math.round(ex_fe3*10000.0)/10000.0;
                        ex_str_fe3 = Double.toString(ex_fe3);

                        expc.setText(ex_str_fe2 + "/" + ex_str_fe3);
                        volC.setText(current_vstr);
                        export_expc_fe2 = ex_fe2;
                        export_expc_fe3 = ex_fe3;
                        fe2amt = 0.0;
                        fe3amt = 0.0;
                        break;
                    case "D":

                        ex_fe2 = (fe2amt/1000) * fe2_calc;
                        ex_fe2 = ex_fe2/current_v;
                        ex_fe2 = Math.round(ex_fe2*10000.0)/10000.0;
                        ex_str_fe2 = Double.toString(ex_fe2);

                        ex_fe3 = (fe3amt/1000) * fe3_calc;
                        ex_fe3 = ex_fe3/current_v;
                        ex_fe3 = Math.round(ex_fe3*10000.0)/10000.0;
                        ex_str_fe3 = Double.toString(ex_fe3);

                        expd.setText(ex_str_fe2 + "/" + ex_str_fe3);
                        volD.setText(current_vstr);
                        export_expd_fe2 = ex_fe2;
                        export_expd_fe3 = ex_fe3;
                        fe2amt = 0.0;
                        fe3amt = 0.0;
                        break;
                    case "E":

                        ex_fe2 = (fe2amt/1000) * fe2_calc;
                        ex_fe2 = ex_fe2/current_v;
                        ex_fe2 = Math.round(ex_fe2*10000.0)/10000.0;
                        ex_str_fe2 = Double.toString(ex_fe2);

                        ex_fe3 = (fe3amt/1000) * fe3_calc;
                        ex_fe3 = ex_fe3/current_v;
                        ex_fe3 = Math.round(ex_fe3*10000.0)/10000.0;
                        ex_str_fe3 = Double.toString(ex_fe3);

                        expe.setText(ex_str_fe2 + "/" + ex_str_fe3);
                        volE.setText(current_vstr);
                        export_expe_fe2 = ex_fe2;
                        export_expe_fe3 = ex_fe3;
                        fe2amt = 0.0;
                        fe3amt = 0.0;
                        break;

                    // No letter was chosen, so the amounts are kept and nothing is recorded. The
                    // submit button was still hidden above, and the tutorial still advanced.
                    default:
                        Toast.makeText(dilutions.this, "Please select a solution you will be making.", Toast.LENGTH_SHORT).show();
                        break;
                }

                // The check reads the cell texts, so clear2 hides finish again at the next
                // submission until all five rows are refilled.
                if (expa.getText().length() > 0 && expb.getText().length() > 0 && expc.getText().length() > 0 && expd.getText().length() > 0 && expe.getText().length() > 0) {
                    finish.setVisibility(View.VISIBLE);
                } else {
                    finish.setVisibility(View.INVISIBLE);
                }

                // Returns the bar to zero. The listener restores the 50 baseline only when this
                // actually changes the progress.
                water_bar.setProgress(0);
            }
        });


        // if instructions havent already been turned on
        if (!dil_opened) {
            // Tutorial chain for this session: steps 1 → 2 → 3 → 33 → 4. Step 4 has no next
            // button; a letter button moves on to step 5, add moves on to step 6, and so on.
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
                    instruct33.setVisibility(View.VISIBLE);
                    next33.setVisibility(View.VISIBLE);
                }
            });

            next33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    instruct33.setVisibility(View.INVISIBLE);
                    next33.setVisibility(View.INVISIBLE);
                    instruct4.setVisibility(View.VISIBLE);
                }
            });
        }

        // Bound in every session but visible only through the tutorial path. It moves from step 6
        // to step 7 and reveals the submit button.
        next6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct6.setVisibility(View.INVISIBLE);
                next6.setVisibility(View.INVISIBLE);
                instruct7.setVisibility(View.VISIBLE);
                submitter.setVisibility(View.VISIBLE);
            }
        });

        // Ends the tutorial. With dil_opened true, the letter and add handlers stop driving
        // instruction steps.
        next8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct8.setVisibility(View.INVISIBLE);
                next8.setVisibility(View.INVISIBLE);
                dil_opened = true;
            }
        });

        hint = (ImageButton) findViewById(R.id.hint);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the full instruction sequence on demand; see instruct.
                instruct();
            }
        });


        notebooktxt = (TextView) findViewById(R.id.Notebook);
        box1 = (TextView) t1.findViewById(R.id.box1);
        box7 = (TextView) t1.findViewById(R.id.box7);
        box13 = (TextView) t1.findViewById(R.id.box13);
        box14 = (TextView) t1.findViewById(R.id.box14);

        // These parameter objects are changed in place before the first layout pass, so the new
        // sizes apply when the views are first measured.
        params1 = instruct1.getLayoutParams();
        params2 = instruct2.getLayoutParams();
        params3 = instruct3.getLayoutParams();
        params4 = instruct4.getLayoutParams();
        params5 = instruct5.getLayoutParams();
        params6 = instruct6.getLayoutParams();
        params7 = instruct7.getLayoutParams();
        params8 = instruct8.getLayoutParams();
        params9 = next1.getLayoutParams();
        params10 = next2.getLayoutParams();
        params11 = next3.getLayoutParams();
        params12 = next4.getLayoutParams();
        params13 = next5.getLayoutParams();
        params14 = next6.getLayoutParams();
        params15 = next7.getLayoutParams();
        params16 = next8.getLayoutParams();
        params17 = a.getLayoutParams();
        params18 = b.getLayoutParams();
        params19 = c.getLayoutParams();
        params20 = d.getLayoutParams();
        params21 = e.getLayoutParams();
        params33 = solutes.getLayoutParams();
        params34 = calculate.getLayoutParams();
        params35 = submitter.getLayoutParams();
        params39 = water_bar.getLayoutParams();
        params40 = vol_flask_img.getLayoutParams();
        params41 = vol_flask2.getLayoutParams();
        params42 = box1.getLayoutParams();
        params48 = box7.getLayoutParams();
        params64 = clear2.getLayoutParams();
        params68 = finish.getLayoutParams();
        params70 = equal_sign1.getLayoutParams();
        params71 = equal_sign2.getLayoutParams();
        params72 = t1.getLayoutParams();
        params73 = box13.getLayoutParams();
        params74 = box14.getLayoutParams();

        // Reference pixel sizes times the scale factors. The (int) casts below truncate, so 620 ×
        // 0.6667 = 413.3 becomes 413.
        double params1twidth = 620 * horizontal;
        double params1theight = 500 * vertical;
        double params9width = 200 * horizontal;
        double params9height = 120 * vertical;
        double params17width = 130 * horizontal;
        double params17height = 130 * vertical;
        double params70width = 50 * horizontal;
        double params70height = 60 * vertical;
        double params33width = 230 * horizontal;
        double params68width = 210 * horizontal;
        double params34width = 240 * horizontal;
        double params34height = 105 * vertical;
        double params35width = 220 * horizontal;
        double params35height = 215 * vertical;

        double params39height = 100 * vertical;

        double params40width = 480 * horizontal;
        double params40height = 520 * vertical;

        double params72width = 1000 * horizontal;
        double params72height = 335 * vertical;

        double params42height = 80 * vertical;

        // sets the instructions
        params1.width = (int) params1twidth;
        // All eight instruction images share one size.
        params1.height = (int) params1theight;
        params2.width = (int) params1twidth;
        params2.height = (int) params1theight;
        params3.width = (int) params1twidth;
        params3.height = (int) params1theight;
        params4.width = (int) params1twidth;
        params4.height = (int) params1theight;
        params5.width = (int) params1twidth;
        params5.height = (int) params1theight;
        params6.width = (int) params1twidth;
        params6.height = (int) params1theight;
        params7.width = (int) params1twidth;
        params7.height = (int) params1theight;
        params8.width = (int) params1twidth;
        params8.height = (int) params1theight;

        // All nine next buttons share one size, including next4, next5 and next7, which are used
        // only by instruct. next33 is not resized here.
        params9.width = (int) params9width;
        params9.height = (int) params9height;
        params10.width = (int) params9width;
        params10.height = (int) params9height;
        params11.width = (int) params9width;
        params11.height = (int) params9height;
        params12.width = (int) params9width;
        params12.height = (int) params9height;
        params13.width = (int) params9width;
        params13.height = (int) params9height;
        params14.width = (int) params9width;
        params14.height = (int) params9height;
        params15.width = (int) params9width;
        params15.height = (int) params9height;
        params16.width = (int) params9width;
        params16.height = (int) params9height;

        // The letter buttons are square in the reference layout, at 130 by 130.
        params17.width = (int) params17width;
        params17.height = (int) params17height;
        params18.width = (int) params17width;
        params18.height = (int) params17height;
        params19.width = (int) params17width;
        params19.height = (int) params17height;
        params20.width = (int) params17width;
        params20.height = (int) params17height;
        params21.width = (int) params17width;
        params21.height = (int) params17height;

        params70.width = (int) params70width;
        params70.height = (int) params70height;
        params71.width = (int) params70width;
        params71.height = (int) params70height;
        params33.width = (int) params33width;
        params34.width = (int) params34width;
        params34.height = (int) params34height;
        params35.width = (int) params35width;
        // The spinner height reuses the letter button height, and the submit and clear buttons
        // reuse the next button height.
        params33.height = (int) params17height;
        params35.height = (int) params9height;
        params64.width = (int) params35width;
        params64.height = (int) params9height;
        params68.height = (int) params35height;
        params68.width = (int) params68width;

        params39.height = (int) params39height;
        params41.width = (int) params40width;
        params41.height = (int) params40height;
        params40.width = (int) params40width;
        params40.height = (int) params40height;
        params72.width = (int) params72width;
        params72.height = (int) params72height;
        // The table header cells take the next button width. box14 is given the calculate button's
        // height instead of the cell height.
        params42.width = (int) params9width;
        params42.height = (int) params42height;
        params48.width = (int) params9width;
        params48.height = (int) params42height;
        params73.width = (int) params9width;
        params73.height = (int) params42height;
        params74.width = (int) params9width;
        params74.height = (int) params34height;
    }

    /**
     * Shows step 1 and rebinds every next button for a nine-step walk in which next4, next5 and
     * next7 also appear. setOnClickListener keeps only the last listener, so after this, next6
     * leads to next7 instead of revealing the submit button. The walk ends, like the onCreate
     * chain, by setting dil_opened to true.
     */
    public void instruct() {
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
                instruct33.setVisibility(View.VISIBLE);
                next33.setVisibility(View.VISIBLE);
            }
        });

        next33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct33.setVisibility(View.INVISIBLE);
                next33.setVisibility(View.INVISIBLE);
                instruct4.setVisibility(View.VISIBLE);
                next4.setVisibility(View.VISIBLE);
            }
        });

        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct4.setVisibility(View.INVISIBLE);
                next4.setVisibility(View.INVISIBLE);
                instruct5.setVisibility(View.VISIBLE);
                next5.setVisibility(View.VISIBLE);
            }
        });

        next5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct5.setVisibility(View.INVISIBLE);
                next5.setVisibility(View.INVISIBLE);
                instruct6.setVisibility(View.VISIBLE);
                next6.setVisibility(View.VISIBLE);
            }
        });

        next6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct6.setVisibility(View.INVISIBLE);
                next6.setVisibility(View.INVISIBLE);
                instruct7.setVisibility(View.VISIBLE);
                next7.setVisibility(View.VISIBLE);
            }
        });

        next7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct7.setVisibility(View.INVISIBLE);
                next7.setVisibility(View.INVISIBLE);
                instruct8.setVisibility(View.VISIBLE);
                next8.setVisibility(View.VISIBLE);
            }
        });

        next8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct8.setVisibility(View.INVISIBLE);
                next8.setVisibility(View.INVISIBLE);
                dil_opened = true;
            }
        });


    }

    /**
     * Binds the water seek bar and syncs its label with the current progress, from the 50 baseline.
     * The listener's fields persist between callbacks, so onStopTrackingTouch reuses the last
     * amt_value computed in onProgressChanged, or the baseline before any change.
     */
    public void water_bar() {

        water_bar = (SeekBar) findViewById(R.id.water_bar);
        // With progress 0, the label starts at "50.0", the same baseline the listener uses.
        water_text.setText(String.valueOf(water_bar.getProgress() + 50.0));

        water_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            double amt_covered, sol_amt, amt_value = 50, color, progress_value;
            int amt_covered_int, color_int, trans;

            @Override
            public void onProgressChanged(SeekBar water_bar, int progress, boolean fromUser) {
                // The flask image's drawable must be a ClipDrawable, or this cast throws
                // ClassCastException.
                vol_flask = (ClipDrawable) vol_flask_img.getDrawable();



                Random r = new Random();
                // A new Random is created on each change, giving a factor in [0.999, 1.001). That
                // jitters the shown volume by up to 0.1%.
                double randomValue = 0.999 + (1.001 - 0.999) * r.nextDouble();

                progress_value = progress;
                // Progress 0 maps exactly to the 50 baseline, with no jitter.
                if (progress_value == 0) {
                    amt_value = 50;
                    water_text.setText(String.valueOf(amt_value));

                    // A ClipDrawable level runs from 0 to 10000, and 130 counts as a full flask. A
                    // volume of 50 gives 50 / 130 × 10000 = 3846.
                    amt_covered = (amt_value/130.0) * 10000;
                    amt_covered_int = (int) amt_covered;

                    vol_flask.setLevel(amt_covered_int);

                    // Alpha is 255 minus twice the volume, clamped at 0 from a volume of 127.5
                    // upward. A volume of 50 gives 255 − 100 = 155.
                    color = amt_value * 2;
                    color_int = (int) color;

                    if (255 - color_int < 0) {
                        trans = 0;
                    } else {
                        trans = 255 - color_int;
                    }


                    // With no solute text, the tint is made fully transparent, and a toast appears
                    // on every progress change.
                    if (solute.getText().length() <= 0) {
                        trans = 0;
                        Toast.makeText(dilutions.this, "Must input solute", Toast.LENGTH_SHORT).show();
                    }

                    vol_flask_img.setColorFilter(Color.argb(trans, 0, 255, 185));
                }
                else {
                        // Rounds to four decimals after jitter. For example, progress 30 × 1.0005
                        // + 50 = 80.015, which gives level 6155 and alpha 255 − 160 = 95.
                        amt_value = Math.round((progress_value*randomValue + 50.0)*10000.0);
                        amt_value = amt_value/10000.0;

                    water_text.setText(String.valueOf(amt_value));

                    amt_covered = (amt_value/130.0) * 10000;
                    amt_covered_int = (int) amt_covered;

                    vol_flask.setLevel(amt_covered_int);

                    color = amt_value * 2;
                    color_int = (int) color;

                    if (255 - color_int < 0) {
                        trans = 0;
                    } else {
                        trans = 255 - color_int;
                    }

                    if (solute.getText().length() <= 0) {
                        trans = 0;
                        Toast.makeText(dilutions.this, "Must input solute", Toast.LENGTH_SHORT).show();
                    }

                    vol_flask_img.setColorFilter(Color.argb(trans, 0, 255, 185));
                }


            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Redraws from the amt_value kept from the last change, with no new jitter, so the
                // label settles on that value.
                vol_flask = (ClipDrawable) vol_flask_img.getDrawable();
                water_text.setText(String.valueOf(amt_value));

                amt_covered = (amt_value/130.0) * 10000;
                amt_covered_int = (int) amt_covered;

                vol_flask.setLevel(amt_covered_int);

                color = amt_value * 2;
                color_int = (int) color;

                if (255 - color_int < 0) {
                    trans = 0;
                } else {
                    trans = 255 - color_int;
                }

                if (solute.getText().length() <= 0) {
                    trans = 0;
                    Toast.makeText(dilutions.this, "Must input solute", Toast.LENGTH_LONG).show();
                }

                vol_flask_img.setColorFilter(Color.argb(trans, 0, 255, 185));

            }


        });
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The add handler reads this position to decide which ion an entered amount belongs to.
        spinner_id = pos;
        System.out.println(spinner_id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Toast.makeText(dilutions.this, "Select a solute.", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns null until finish has been clicked. Being static, it keeps the last packed results
     * for as long as the process lives.
     */
    public static List<Double> getData(){
        return exports;
    }

    /**
     * Set in each onCreate from the stock concentration. It is null before this screen has been
     * created.
     */
    public static String getDatafe2(){
        return fe2_str;
    }

    public static String getDatafe3(){
        return fe3_str;
    }

}
