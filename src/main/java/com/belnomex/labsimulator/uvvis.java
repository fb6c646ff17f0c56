/*
 * Simulates a UV-Vis measurement screen. onCreate reads ten dilution values, wires five solution
 * buttons, draws three fixed wavelength guides on a GraphView and scales the layout to the screen.
 * Each solution press evaluates a sixth-degree polynomial in wavelength from 300 to 548 nm and
 * adds it to the graph as a new curve. It also writes four-decimal readings at 408, 500 and 337 nm
 * and two concentration figures into that solution's table row. The handlers share the counter bit
 * mask, which reveals the finish button only after all five rows are filled; finish parses the 25
 * table cells into the static uv_results list that getData returns, then opens the analysis
 * screen.
 */
package com.belnomex.labsimulator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Simulated UV-Vis run for five solutions, A to E. Each button plots a fitted absorbance curve
 * from 300 to 550 nm and fills its table row with readings at 408, 500 and 337 nm plus its
 * concentrations from dilutions. Once all five are measured, the finish button sends the results
 * to the analysis screen.
 */
public class uvvis extends Activity {

    private int mInterval = 25;
    private Handler mHandler;

    public Button a;
    public Button b;
    public Button c;
    public Button d;
    public Button e;

    public Button Fe2;
    public Button Fe3;

    public GraphView graph;

    /**
     * Ten values from dilutions.getData(), read in pairs: indices 2k and 2k+1 belong to solution
     * k, counting A as 0, so C uses indices 4 and 5. Handlers B to E read these raw numbers again
     * to compute their curve shifts.
     */
    public List<Double> exports;

    public TableLayout t2;

    public TextView conc_sol;
    public TextView a_iso;
    public TextView b_iso;
    public TextView c_iso;
    public TextView d_iso;
    public TextView e_iso;
    public TextView a_fe2;
    public TextView b_fe2;
    public TextView c_fe2;
    public TextView d_fe2;
    public TextView e_fe2;
    public TextView a_fe3;
    public TextView b_fe3;
    public TextView c_fe3;
    public TextView d_fe3;
    public TextView e_fe3;
    public TextView a_fe2conc;
    public TextView b_fe2conc;
    public TextView c_fe2conc;
    public TextView d_fe2conc;
    public TextView e_fe2conc;
    public TextView a_fetotconc;
    public TextView b_fetotconc;
    public TextView c_fetotconc;
    public TextView d_fetotconc;
    public TextView e_fetotconc;

    public ImageView uv1, uv2, uv3, uv4, initray, finalray;

    public Button finish;

    /**
     * Static, so it outlives this activity, and it stays null until finish is pressed. Holds 25
     * readings in the order the finish handler builds.
     */
    public static List<Double> uv_results;

    /**
     * Bit mask of the solutions measured in this instance; 31 is binary 11111, with all five bits
     * set.
     */
    public int counter;

    /**
     * Sum of each solution's two dilution values, shown in its total concentration cell.
     * Double.toString prints every digit of the double, not four places like the readings.
     */
    public Double expatot;
    public Double expbtot;
    public Double expctot;
    public Double expdtot;
    public Double expetot;

    /**
     * First dilution value of each solution as text, shown in the header line and in that
     * solution's fe2conc cell.
     */
    public String expa;
    public String expb;
    public String expc;
    public String expd;
    public String expe;

    /**
     * Second dilution value of each solution as text; only the concentration header line shows it.
     */
    public String expa2;
    public String expb2;
    public String expc2;
    public String expd2;
    public String expe2;

    /**
     * Screen size in pixels, read once in onCreate and divided by the 1920 × 1080 design frame to
     * scale the views.
     */
    public int height;
    public int width;

    public ImageButton hint;

    /**
     * LayoutParams of the views resized at the end of onCreate; each is the view's own params
     * object, so setting width and height here resizes that view.
     */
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

    public ImageView instruct1, instruct2, instruct3, instruct4;
    public Button next1, next2, next3, next4;

    /**
     * Static flag for whether the walk-through has been seen. onCreate overwrites it from
     * LabOverview each time, and the last walk-through step sets it to true.
     */
    public static boolean uv_opened;

    /**
     * Six text boxes of which only the heights are scaled; their widths come from the layout.
     */
    public TextView box1;
    public TextView box2;
    public TextView box3;
    public TextView box4;
    public TextView box5;
    public TextView box6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uvvis);
        // Landscape matches the 1920 wide by 1080 tall frame that the size scaling below divides
        // by.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // Scale factors against the design frame. On a 1280 × 720 screen both are about 0.667, so
        // a 900-pixel design width becomes 600.
        double HeightRelation = height / 1080.0;
        double WidthRelation = width / 1920.0;

        // Needs at least ten values: a shorter list makes get throw IndexOutOfBoundsException, and
        // a null result throws NullPointerException at the first get.
        exports = dilutions.getData();

        expa = Double.toString(exports.get(0));
        expa2 = Double.toString(exports.get(1));
        // The pairs are turned into text and sums once here, and the handlers reuse these fields
        // rather than recomputing them.
        expatot = exports.get(0) + exports.get(1);
        expb = Double.toString(exports.get(2));
        expb2 = Double.toString(exports.get(3));
        expbtot = exports.get(2) + exports.get(3);
        expc = Double.toString(exports.get(4));
        expc2 = Double.toString(exports.get(5));
        expctot = exports.get(4) + exports.get(5);
        expd = Double.toString(exports.get(6));
        expd2 = Double.toString(exports.get(7));
        expdtot = exports.get(6) + exports.get(7);
        expe = Double.toString(exports.get(8));
        expe2 = Double.toString(exports.get(9));
        expetot = exports.get(8) + exports.get(9);

        // The table cells below are looked up inside the table's own subtree rather than the whole
        // window.
        t2 = (TableLayout) findViewById(R.id.tableLayout2);

        a_iso = (TextView) t2.findViewById(R.id.a_iso);
        b_iso = (TextView) t2.findViewById(R.id.b_iso);
        c_iso = (TextView) t2.findViewById(R.id.c_iso);
        d_iso = (TextView) t2.findViewById(R.id.d_iso);
        e_iso = (TextView) t2.findViewById(R.id.e_iso);

        a_fe2 = (TextView) t2.findViewById(R.id.a_fe2);
        b_fe2 = (TextView) t2.findViewById(R.id.b_fe2);
        c_fe2 = (TextView) t2.findViewById(R.id.c_fe2);
        d_fe2 = (TextView) t2.findViewById(R.id.d_fe2);
        e_fe2 = (TextView) t2.findViewById(R.id.e_fe2);

        a_fe3 = (TextView) t2.findViewById(R.id.a_fe3);
        b_fe3 = (TextView) t2.findViewById(R.id.b_fe3);
        c_fe3 = (TextView) t2.findViewById(R.id.c_fe3);
        d_fe3 = (TextView) t2.findViewById(R.id.d_fe3);
        e_fe3 = (TextView) t2.findViewById(R.id.e_fe3);

        a_fe2conc = (TextView) t2.findViewById(R.id.a_fe2conc);
        b_fe2conc = (TextView) t2.findViewById(R.id.b_fe2conc);
        c_fe2conc = (TextView) t2.findViewById(R.id.c_fe2conc);
        d_fe2conc = (TextView) t2.findViewById(R.id.d_fe2conc);
        e_fe2conc = (TextView) t2.findViewById(R.id.e_fe2conc);

        a_fetotconc = (TextView) t2.findViewById(R.id.a_fetotconc);
        b_fetotconc = (TextView) t2.findViewById(R.id.b_fetotconc);
        c_fetotconc = (TextView) t2.findViewById(R.id.c_fetotconc);
        d_fetotconc = (TextView) t2.findViewById(R.id.d_fetotconc);
        e_fetotconc = (TextView) t2.findViewById(R.id.e_fetotconc);

        // The two beam images that every solution handler tints; each press replaces the tint from
        // the previous press.
        initray = (ImageView) findViewById(R.id.imageView6);
        finalray = (ImageView) findViewById(R.id.imageView7);

        counter = 0;
        finish = (Button) findViewById(R.id.finish);
        // Hidden until the solution handlers have set all five bits of counter.
        finish.setVisibility(View.INVISIBLE);
        // Reachable only once finish is visible, that is after all five handlers have written
        // their cells, so every parse below meets text those handlers set.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The readings were formatted with Locale.US and use a dot decimal, which
                // Double.parseDouble requires; the concentration cells hold Double.toString
                // output, which also parses back.
                Double a_iso_val = Double.parseDouble(a_iso.getText().toString());
                Double b_iso_val = Double.parseDouble(b_iso.getText().toString());
                Double c_iso_val = Double.parseDouble(c_iso.getText().toString());
                Double d_iso_val = Double.parseDouble(d_iso.getText().toString());
                Double e_iso_val = Double.parseDouble(e_iso.getText().toString());

                Double a_fe2_val = Double.parseDouble(a_fe2.getText().toString());
                Double b_fe2_val = Double.parseDouble(b_fe2.getText().toString());
                Double c_fe2_val = Double.parseDouble(c_fe2.getText().toString());
                Double d_fe2_val = Double.parseDouble(d_fe2.getText().toString());
                Double e_fe2_val = Double.parseDouble(e_fe2.getText().toString());

                Double a_fe3_val = Double.parseDouble(a_fe3.getText().toString());
                Double b_fe3_val = Double.parseDouble(b_fe3.getText().toString());
                Double c_fe3_val = Double.parseDouble(c_fe3.getText().toString());
                Double d_fe3_val = Double.parseDouble(d_fe3.getText().toString());
                Double e_fe3_val = Double.parseDouble(e_fe3.getText().toString());

                Double a_fe2conc_val = Double.parseDouble(a_fe2conc.getText().toString());
                Double b_fe2conc_val = Double.parseDouble(b_fe2conc.getText().toString());
                Double c_fe2conc_val = Double.parseDouble(c_fe2conc.getText().toString());
                Double d_fe2conc_val = Double.parseDouble(d_fe2conc.getText().toString());
                Double e_fe2conc_val = Double.parseDouble(e_fe2conc.getText().toString());

                Double a_fetotconc_val = Double.parseDouble(a_fetotconc.getText().toString());
                Double b_fetotconc_val = Double.parseDouble(b_fetotconc.getText().toString());
                Double c_fetotconc_val = Double.parseDouble(c_fetotconc.getText().toString());
                Double d_fetotconc_val = Double.parseDouble(d_fetotconc.getText().toString());
                Double e_fetotconc_val = Double.parseDouble(e_fetotconc.getText().toString());


                // Grouped by reading, then by solution A to E, so index = group × 5 + solution:
                // C's 337 nm reading sits at 2 × 5 + 2 = 12 and E's total concentration at 4 × 5 +
                // 4 = 24. Arrays.asList gives a fixed-size list, so add or remove on it throws.
                uv_results = Arrays.asList(a_iso_val, b_iso_val, c_iso_val, d_iso_val, e_iso_val,
                        a_fe2_val, b_fe2_val, c_fe2_val, d_fe2_val, e_fe2_val,
                        a_fe3_val, b_fe3_val, c_fe3_val, d_fe3_val, e_fe3_val,
                        a_fe2conc_val, b_fe2conc_val, c_fe2conc_val, d_fe2conc_val, e_fe2conc_val,
                        a_fetotconc_val, b_fetotconc_val, c_fetotconc_val, d_fetotconc_val, e_fetotconc_val);

                // startActivity without a finish() call keeps this screen on the back stack
                // beneath the analysis screen.
                Intent intent = new Intent(uvvis.this, analysis.class);
                startActivity(intent);
            }
        });

        // Here, we display the current values next to the concentration of solution and we continuously plot the values and print it out onto the graph.
        // For each new spectrum type, we put in a new loop.
        conc_sol = (TextView) findViewById(R.id.conc_solution);

        // This one graph receives every solution curve as well as the three guide lines added
        // further down.
        graph = (GraphView) findViewById(R.id.uvgraph);



        // Solution A. Unlike B to E, it never uses its dilution values to shape the curve; they
        // only appear as text in the header and table.
        a = (Button) findViewById(R.id.A);
        a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows both dilution values of this solution, separated by a slash.
                String t = "Conc. of Solution (M): " + expa + "/" + expa2;
                conc_sol.setText(t);

                // A fresh empty series for each press; earlier curves stay on the graph, so
                // pressing A twice stacks two identical red curves.
                LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[0]);

                double x;
                double y;

                // Graphing out the spectrum; each point is plotted at the wavelength it was computed for
                x = 300;
                // x runs 300, 302, … 548, giving 125 points, and 550 itself is excluded. x only
                // grows, as appendData expects, and 125 stays under the 250-point cap, so no point
                // is dropped.
                while (x < 550) {
                    // Sixth-degree polynomial in wavelength with fixed coefficients; the result is
                    // the plotted absorbance and is not clamped to the 0 to 1.05 viewport.
                    y = (Math.pow(10, -13) * -4.38185 * Math.pow(x, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(x, 5)) - (Math.pow(10, -6) * 1.437379 * Math.pow(x, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(x, 3)) - (Math.pow(x, 2) * 0.30495015688) + (55.398856906 * x) - (4148.715);

                    // Android routes System.out to logcat, so each press logs 125 values.
                    System.out.println(y);

                    DataPoint point = new DataPoint(x, y);
                    series.appendData(point, true, 250);
                    x += 2;
                }

                graph.addSeries(series);
                series.setColor(Color.RED);


                // Calculating the peaks and displaying them on the screen
                double isosbestic = (Math.pow(10, -13) * -4.38185 * Math.pow(408, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(408, 5)) - (Math.pow(10, -6) * 1.437379 * Math.pow(408, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(408, 3)) - (Math.pow(408, 2) * 0.30495015688) + (22602.733617648) - (4148.715);
                // 27699.428453 is 55.398856906 × 500, so this is the curve's value at 500 nm,
                // under the first guide line.
                double fe2 = (Math.pow(10, -13) * -4.38185 * Math.pow(500, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(500, 5)) - (Math.pow(10, -6) * 1.437379 * Math.pow(500, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(500, 3)) - (Math.pow(500, 2) * 0.30495015688) + (27699.428453) - (4148.715);
                // 18669.414777322 is 55.398856906 × 337, giving the curve's value at 337 nm.
                double fe3 = (Math.pow(10, -13) * -4.38185 * Math.pow(337, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(337, 5)) - (Math.pow(10, -6) * 1.437379 * Math.pow(337, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(337, 3)) - (Math.pow(337, 2) * 0.30495015688) + (18669.414777322) - (4148.715);

                // Locale.US forces a dot decimal on any device locale, which lets the finish
                // handler parse these cells back; %.4f rounds to four places.
                String isosbesticnum = String.format(Locale.US, "%.4f", isosbestic);
                String fe2num = String.format(Locale.US, "%.4f", fe2);
                String fe3num = String.format(Locale.US, "%.4f", fe3);

                a_fe2.setText(fe2num);
                a_fe3.setText(fe3num);
                a_iso.setText(isosbesticnum);
                // The fe2conc cell gets the first dilution value as text, and the fetotconc cell
                // gets the sum of both values.
                a_fe2conc.setText(expa);
                a_fetotconc.setText(Double.toString(expatot));

                // counter keeps one bit for each of A to E (1, 2, 4, 8 and 16), so a repeated
                // press adds nothing and finish shows once all five rows are filled. The same
                // three lines are repeated in every handler.
                counter |= 1;
                if (counter == 31) {
                    finish.setVisibility(View.VISIBLE);
                }

                // SRC_IN recolours each image to the given colour while keeping its shape; A uses
                // red and light red, matching its red curve.
                initray.setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN);
                finalray.setColorFilter(getResources().getColor(R.color.lightred), PorterDuff.Mode.SRC_IN);

            }
        });


        // Solution B has the same structure as A, but its curve shifts with its dilution values
        // around 0.2. Its constant is 4148.6713995 instead of 4148.715, so with both shifts zero
        // its curve sits 0.0436005 above A's at every wavelength.
        b = (Button) findViewById(R.id.B);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = "Conc. of Solution (M): " + expb + "/" + expb2;
                conc_sol.setText(t);

                LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[0]);

                // fe2shift is the relative deviation of this solution's first value from 0.2, scaled
                // by 1e-8. For example, 0.22 gives (0.02 / 0.2) × 1e-8 = 1e-9. That is added to
                // 1.437379 before the 1e-6 factor, so at 500 nm absorbance drops by 1e-15 ×
                // 6.25e10 ≈ 6.3e-5. At exactly 0.2 it is zero.
                Double fe2shift = (exports.get(2) - 0.2) / ((0.2)) * (0.00000001);
                // fe3shift uses the same relative deviation, scaled by 1e-4 and subtracted from every
                // y. For example, 0.22 gives 0.1 × 1e-4 = 1e-5 lower absorbance. A value below 0.2
                // makes it negative and raises the curve.
                Double fe3shift = (exports.get(3) - 0.2) / ((0.2)) * (0.0001);
                double x;
                double y;

                // Graphing out the spectrum; each point is plotted at the wavelength it was computed for
                x = 300;
                while (x < 550) {
                    // Only the x⁴ coefficient and the constant differ from A's formula, and those
                    // two terms carry the shifts.
                    y = (Math.pow(10, -13) * -4.38185 * Math.pow(x, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(x, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(x, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(x, 3)) - (Math.pow(x, 2) * 0.30495015688) + (55.398856906 * x) - (fe3shift + 4148.6713995);

                    System.out.println(y);

                    DataPoint point = new DataPoint(x, y);
                    series.appendData(point, true, 250);
                    x += 2;
                }

                graph.addSeries(series);
                series.setColor(Color.BLUE);


                // Calculating the peaks and displaying them on the screen
                double isosbestic = (Math.pow(10, -13) * -4.38185 * Math.pow(408, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(408, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(408, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(408, 3)) - (Math.pow(408, 2) * 0.30495015688) + (22602.733617648) - (fe3shift + 4148.6713995);
                double fe2 = (Math.pow(10, -13) * -4.38185 * Math.pow(500, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(500, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(500, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(500, 3)) - (Math.pow(500, 2) * 0.30495015688) + (27699.428453) - (fe3shift + 4148.6713995);
                double fe3 = (Math.pow(10, -13) * -4.38185 * Math.pow(337, 6)) + (Math.pow(10, -9) * 1.233407 * Math.pow(337, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(337, 4)) + (Math.pow(10, -4) * 8.866078 * Math.pow(337, 3)) - (Math.pow(337, 2) * 0.30495015688) + (18669.414777322) - (fe3shift + 4148.6713995);

                String isosbesticnum = String.format(Locale.US, "%.4f", isosbestic);
                String fe2num = String.format(Locale.US, "%.4f", fe2);
                String fe3num = String.format(Locale.US, "%.4f", fe3);

                b_fe2.setText(fe2num);
                b_fe3.setText(fe3num);
                b_iso.setText(isosbesticnum);
                b_fe2conc.setText(expb);
                b_fetotconc.setText(Double.toString(expbtot));

                counter |= 2;
                if (counter == 31) {
                    finish.setVisibility(View.VISIBLE);
                }

                // Blue and light blue, matching B's blue curve.
                initray.setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_IN);
                finalray.setColorFilter(getResources().getColor(R.color.lightblue), PorterDuff.Mode.SRC_IN);

            }
        });



        // Solution C uses 0.3 as the reference for both shifts and slightly different coefficients
        // for the x⁶, x⁵, x³ and x² terms.
        c = (Button) findViewById(R.id.C);
        c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = "Conc. of Solution (M): " + expc + "/" + expc2;
                conc_sol.setText(t);

                LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[0]);

                // For example, 0.33 gives (0.03 / 0.3) × 1e-8 = 1e-9, which at 408 nm lowers
                // absorbance by 1e-15 × 408⁴ ≈ 2.8e-5.
                Double fe2shift = (exports.get(4) - 0.3) / ((0.3)) * (0.00000001);
                // For example, 0.27 gives (−0.03 / 0.3) × 1e-4 = −1e-5, so every point rises by
                // 1e-5.
                Double fe3shift = (exports.get(5) - 0.3) / ((0.3)) * (0.0001);
                double x;
                double y;

                // Graphing out the spectrum; each point is plotted at the wavelength it was computed for
                x = 300;
                while (x < 550) {
                    // The x⁴ base and the constant match B's; the other coefficients differ from A
                    // and B only in their later digits.
                    y = (Math.pow(10, -13) * -4.3812091577 * Math.pow(x, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(x, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(x, 4)) + (Math.pow(10, -4) * 8.866097748 * Math.pow(x, 3)) - (Math.pow(x, 2) * 0.3049501) + (55.398856906 * x) - (fe3shift + 4148.6713995);

                    System.out.println(y);

                    DataPoint point = new DataPoint(x, y);
                    series.appendData(point, true, 250);
                    x += 2;
                }

                // Calculating the peaks and displaying them on the screen
                double isosbestic = (Math.pow(10, -13) * -4.3812091577 * Math.pow(408, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(408, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(408, 4)) + (Math.pow(10, -4) * 8.866097748 * Math.pow(408, 3)) - (Math.pow(408, 2) * 0.3049501) + (22602.733617648) - (fe3shift + 4148.6713995);
                double fe2 = (Math.pow(10, -13) * -4.3812091577 * Math.pow(500, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(500, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(500, 4)) + (Math.pow(10, -4) * 8.866097748 * Math.pow(500, 3)) - (Math.pow(500, 2) * 0.3049501) + (27699.428453) - (fe3shift + 4148.6713995);
                double fe3 = (Math.pow(10, -13) * -4.3812091577 * Math.pow(337, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(337, 5)) - ((fe2shift + 1.437379) * Math.pow(10, -6) * Math.pow(337, 4)) + (Math.pow(10, -4) * 8.866097748 * Math.pow(337, 3)) - (Math.pow(337, 2) * 0.3049501) + (18669.414777322) - (fe3shift + 4148.6713995);

                String isosbesticnum = String.format(Locale.US, "%.4f", isosbestic);
                String fe2num = String.format(Locale.US, "%.4f", fe2);
                String fe3num = String.format(Locale.US, "%.4f", fe3);

                c_fe2.setText(fe2num);
                c_fe3.setText(fe3num);
                c_iso.setText(isosbesticnum);
                c_fe2conc.setText(expc);
                c_fetotconc.setText(Double.toString(expctot));
                // The series is added only after the table is filled, but the loop has already
                // built it, so the plot comes out as in the other handlers.
                graph.addSeries(series);
                series.setColor(Color.GREEN);




                counter |= 4;
                if (counter == 31) {
                    finish.setVisibility(View.VISIBLE);
                }

                // Green and light green, matching C's green curve.
                initray.setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.SRC_IN);
                finalray.setColorFilter(getResources().getColor(R.color.lightgreen), PorterDuff.Mode.SRC_IN);

            }
        });

        // Solution D uses 0.4 as its shift reference and 1.437376 as its base x⁴ coefficient.
        d = (Button) findViewById(R.id.D);
        d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = "Conc. of Solution (M): " + expd + "/" + expd2;
                conc_sol.setText(t);

                LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[0]);

                // For example, 0.44 gives (0.04 / 0.4) × 1e-8 = 1e-9, the same shift that 0.22
                // gives for B, since each value is taken relative to its own reference.
                Double fe2shift = (exports.get(6) - 0.4) / ((0.4)) * (0.00000001);
                // Exactly 0.4 gives zero; 0.48 gives 0.2 × 1e-4 = 2e-5 lower absorbance at every
                // wavelength.
                Double fe3shift = (exports.get(7) - 0.4) / ((0.4)) * (0.0001);
                double x;
                double y;

                // Graphing out the spectrum; each point is plotted at the wavelength it was computed for
                x = 300;
                while (x < 550) {
                    // The x⁴ base 1.437376 is 3e-6 below B's, which on its own raises this curve
                    // by 3e-12 × x⁴, about 0.19 at 500 nm.
                    y = (Math.pow(10, -13) * -4.38119 * Math.pow(x, 6)) + (Math.pow(10, -9) * 1.23337663 * Math.pow(x, 5)) - ((fe2shift + 1.437376) * Math.pow(10, -6) * Math.pow(x, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(x, 3)) - (Math.pow(x, 2) * 0.30495015688) + (55.398856906 * x) - (fe3shift + 4148.6713995);

                    System.out.println(y);

                    DataPoint point = new DataPoint(x, y);
                    series.appendData(point, true, 250);
                    x += 2;
                }

                graph.addSeries(series);
                series.setColor(Color.MAGENTA);


                // Calculating the peaks and displaying them on the screen
                double isosbestic = (Math.pow(10, -13) * -4.38119 * Math.pow(408, 6)) + (Math.pow(10, -9) * 1.23337663 * Math.pow(408, 5)) - ((fe2shift + 1.437376) * Math.pow(10, -6) * Math.pow(408, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(408, 3)) - (Math.pow(408, 2) * 0.30495015688) + (22602.733617648) - (fe3shift + 4148.6713995);
                double fe2 = (Math.pow(10, -13) * -4.38119 * Math.pow(500, 6)) + (Math.pow(10, -9) * 1.23337663 * Math.pow(500, 5)) - ((fe2shift + 1.437376) * Math.pow(10, -6) * Math.pow(500, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(500, 3)) - (Math.pow(500, 2) * 0.30495015688) + (27699.428453) - (fe3shift + 4148.6713995);
                double fe3 = (Math.pow(10, -13) * -4.38119 * Math.pow(337, 6)) + (Math.pow(10, -9) * 1.23337663 * Math.pow(337, 5)) - ((fe2shift + 1.437376) * Math.pow(10, -6) * Math.pow(337, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(337, 3)) - (Math.pow(337, 2) * 0.30495015688) + (18669.414777322) - (fe3shift + 4148.6713995);

                String isosbesticnum = String.format(Locale.US, "%.4f", isosbestic);
                String fe2num = String.format(Locale.US, "%.4f", fe2);
                String fe3num = String.format(Locale.US, "%.4f", fe3);

                d_fe2.setText(fe2num);
                d_fe3.setText(fe3num);
                d_iso.setText(isosbesticnum);
                d_fe2conc.setText(expd);
                d_fetotconc.setText(Double.toString(expdtot));

                counter |= 8;
                if (counter == 31) {
                    finish.setVisibility(View.VISIBLE);
                }

                // Magenta and light magenta, matching D's magenta curve.
                initray.setColorFilter(getResources().getColor(R.color.magenta), PorterDuff.Mode.SRC_IN);
                finalray.setColorFilter(getResources().getColor(R.color.lightmagenta), PorterDuff.Mode.SRC_IN);

            }
        });

        // Solution E uses 0.5 as its shift reference, 1.4373742036 as its x⁴ base and 4148.62 as
        // its constant.
        e = (Button) findViewById(R.id.E);
        e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = "Conc. of Solution (M): " + expe + "/" + expe2;
                conc_sol.setText(t);

                LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[0]);

                // For example, 0.55 gives (0.05 / 0.5) × 1e-8 = 1e-9.
                Double fe2shift = (exports.get(8) - 0.5) / ((0.5)) * (0.00000001);
                // For example, 0.45 gives (−0.05 / 0.5) × 1e-4 = −1e-5, which raises every point
                // by 1e-5.
                Double fe3shift = (exports.get(9) - 0.5) / ((0.5)) * (0.0001);
                double x;
                double y;

                // Graphing out the spectrum; each point is plotted at the wavelength it was computed for
                x = 300;
                while (x < 550) {
                    // The constant 4148.62 is 0.0513995 below the 4148.6713995 used by B to D,
                    // which lifts this curve by that amount against theirs, apart from the other
                    // coefficient differences.
                    y = (Math.pow(10, -13) * -4.3812091577 * Math.pow(x, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(x, 5)) - ((fe2shift + 1.4373742036) * Math.pow(10, -6) * Math.pow(x, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(x, 3)) - (Math.pow(x, 2) * 0.30495015688) + (55.398856906 * x) - (fe3shift + 4148.62);

                    System.out.println(y);

                    DataPoint point = new DataPoint(x, y);
                    series.appendData(point, true, 250);
                    x += 2;
                }

                graph.addSeries(series);
                series.setColor(Color.BLACK);


                // Calculating the peaks and displaying them on the screen
                double isosbestic = (Math.pow(10, -13) * -4.3812091577 * Math.pow(408, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(408, 5)) - ((fe2shift + 1.4373742036) * Math.pow(10, -6) * Math.pow(408, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(408, 3)) - (Math.pow(408, 2) * 0.30495015688) + (22602.733617648) - (fe3shift + 4148.62);
                double fe2 = (Math.pow(10, -13) * -4.3812091577 * Math.pow(500, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(500, 5)) - ((fe2shift + 1.4373742036) * Math.pow(10, -6) * Math.pow(500, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(500, 3)) - (Math.pow(500, 2) * 0.30495015688) + (27699.428453) - (fe3shift + 4148.62);
                double fe3 = (Math.pow(10, -13) * -4.3812091577 * Math.pow(337, 6)) + (Math.pow(10, -9) * 1.2333766315 * Math.pow(337, 5)) - ((fe2shift + 1.4373742036) * Math.pow(10, -6) * Math.pow(337, 4)) + (Math.pow(10, -4) * 8.8660977489 * Math.pow(337, 3)) - (Math.pow(337, 2) * 0.30495015688) + (18669.414777322) - (fe3shift + 4148.62);

                String isosbesticnum = String.format(Locale.US, "%.4f", isosbestic);
                String fe2num = String.format(Locale.US, "%.4f", fe2);
                String fe3num = String.format(Locale.US, "%.4f", fe3);

                e_fe2.setText(fe2num);
                e_fe3.setText(fe3num);
                e_iso.setText(isosbesticnum);
                e_fe2conc.setText(expe);
                e_fetotconc.setText(Double.toString(expetot));

                counter |= 16;
                if (counter == 31) {
                    finish.setVisibility(View.VISIBLE);
                }

                // Grey and light grey, chosen with E's black curve.
                initray.setColorFilter(getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
                finalray.setColorFilter(getResources().getColor(R.color.lightgrey), PorterDuff.Mode.SRC_IN);

            }
        });

        // Here, we add the peaks onto the graph
        // Each two-point series draws a vertical gray guide from 0 to 1.05, at 500, 337 and 408
        // nm. These are the wavelengths the handlers read as fe2, fe3 and isosbestic.
        LineGraphSeries<DataPoint> fe2guide = new LineGraphSeries<>(new DataPoint[0]);
        // The cap of 2 matches the two points each guide holds, so neither point is dropped.
        DataPoint f1 = new DataPoint(500, 0);
        fe2guide.appendData(f1, true, 2);
        DataPoint f2 = new DataPoint(500, 1.05);
        fe2guide.appendData(f2, true, 2);
        fe2guide.setColor(Color.GRAY);

        LineGraphSeries<DataPoint> fe3guide = new LineGraphSeries<>(new DataPoint[0]);
        DataPoint f3 = new DataPoint(337, 0);
        fe3guide.appendData(f3, true, 2);
        DataPoint f4 = new DataPoint(337, 1.05);
        fe3guide.appendData(f4, true, 2);
        fe3guide.setColor(Color.GRAY);

        LineGraphSeries<DataPoint> isoguide = new LineGraphSeries<>(new DataPoint[0]);
        DataPoint f5 = new DataPoint(408, 0);
        isoguide.appendData(f5, true, 2);
        DataPoint f6 = new DataPoint(408, 1.05);
        isoguide.appendData(f6, true, 2);
        isoguide.setColor(Color.GRAY);

        // Added once per onCreate; the solution curves added by later presses come after these in
        // the graph's series list.
        graph.addSeries(fe2guide);
        graph.addSeries(fe3guide);
        graph.addSeries(isoguide);


        graph.setVisibility(View.VISIBLE);
        // The x range runs to 600 while the curves stop at 548, so the right strip stays empty; y
        // tops out at 1.05, the height of the guides.
        graph.getViewport().setMinX(300);
        graph.getViewport().setMaxX(600);
        graph.getViewport().setMaxY(1.05);
        graph.getViewport().setMinY(0);



        // keep the axis bounds set above
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setYAxisBoundsManual(true);


        // Graph Label
        graph.setTitle("UV-Vis Results");
        // Axis titles name what the handlers plot: wavelength on x, absorbance on y.
        GridLabelRenderer gridLabel = graph.getGridLabelRenderer();
        gridLabel.setHorizontalAxisTitle("Wavelength (nm)");
        gridLabel.setVerticalAxisTitle("Absorbance (A)");

        // All four walk-through images and their next buttons start hidden; instruct() reveals
        // them one pair at a time.
        instruct1 = (ImageView) findViewById(R.id.uvvis1);
        instruct1.setVisibility(View.INVISIBLE);
        next1 = (Button) findViewById(R.id.next1);
        next1.setVisibility(View.INVISIBLE);

        instruct2 = (ImageView) findViewById(R.id.uvvis2);
        instruct2.setVisibility(View.INVISIBLE);
        next2 = (Button) findViewById(R.id.next2);
        next2.setVisibility(View.INVISIBLE);

        instruct3 = (ImageView) findViewById(R.id.uvvis3);
        instruct3.setVisibility(View.INVISIBLE);
        next3 = (Button) findViewById(R.id.next3);
        next3.setVisibility(View.INVISIBLE);

        instruct4 = (ImageView) findViewById(R.id.uvvis4);
        instruct4.setVisibility(View.INVISIBLE);
        next4 = (Button) findViewById(R.id.next4);
        next4.setVisibility(View.INVISIBLE);

        // Read from LabOverview on every create; when it is false, the walk-through starts at
        // once.
        uv_opened = LabOverview.getuvvisopened();

        if(uv_opened == false) {
            instruct();
        }

        hint = (ImageButton) findViewById(R.id.hint);

        // The hint button replays the walk-through from its first step at any time.
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct();
            }
        });

        // Sizes are design pixels in the 1920 × 1080 frame, scaled by the factors above. On a 2560
        // × 1440 screen both factors are 1.333, so 700 × 600 becomes about 933 × 800.
        double top1left1_width = 700 * WidthRelation;
        double top1left1_height = 600 * HeightRelation;

        double top1right1_width = 1100 * WidthRelation;
        double top1right1_height = 500 * HeightRelation;

        double middleleft1_width = 600 * WidthRelation;
        // the width of the four next buttons and uv3
        double narrow_width = 200 * WidthRelation;

        double middleleft2_height = 120 * HeightRelation;
        double middleleft2_width = 900 * WidthRelation;

        double middleright1_width = 110 * WidthRelation;
        double middleright1_height = 140 * HeightRelation;

        double middleright2_width = 210 * WidthRelation;
        double middleright2_height = 210 * HeightRelation;

        double middleright3_width = 360 * WidthRelation;

        double middleright4_width = 310 * WidthRelation;
        double middleright4_height = 100 * HeightRelation;

        double box_height = 70 * HeightRelation;
        double time_width = 1250 * WidthRelation;
        double time_height = 400 * HeightRelation;

        // These four images are resized below with their own design sizes.
        uv1=(ImageView)findViewById(R.id.imageView5);
        uv2=(ImageView)findViewById(R.id.imageView6);
        uv3=(ImageView)findViewById(R.id.imageView4);
        uv4=(ImageView)findViewById(R.id.imageView7);

        box1=(TextView)findViewById(R.id.box1);
        box2=(TextView)findViewById(R.id.box2);
        box3=(TextView)findViewById(R.id.box3);
        box4=(TextView)findViewById(R.id.box4);
        box5=(TextView)findViewById(R.id.box5);
        box6=(TextView)findViewById(R.id.box6);

        // The params objects are collected first and sized below; the int casts truncate, so
        // 466.67 becomes 466.
        params1 = instruct1.getLayoutParams();
        params2 = instruct2.getLayoutParams();
        params3 = instruct3.getLayoutParams();
        params4 = instruct4.getLayoutParams();

        params5 = next1.getLayoutParams();
        params6 = next2.getLayoutParams();
        params7 = next3.getLayoutParams();
        params8 = next4.getLayoutParams();

        params9 = graph.getLayoutParams();

        params10 = a.getLayoutParams();
        params11 = b.getLayoutParams();
        params12 = c.getLayoutParams();
        params13 = d.getLayoutParams();
        params14 = e.getLayoutParams();

        params15 = uv1.getLayoutParams();
        params16 = uv2.getLayoutParams();
        params17 = uv3.getLayoutParams();
        params18 = uv4.getLayoutParams();

        params19 = box1.getLayoutParams();
        params20 = box2.getLayoutParams();
        params21 = box3.getLayoutParams();
        params22 = box4.getLayoutParams();
        params23 = box5.getLayoutParams();
        params24 = box6.getLayoutParams();

        params25 = t2.getLayoutParams();

        // Both of the first two instruction images get 700 × 600; the third gets 1100 × 500 and
        // the fourth 600 × 500.
        params1.width = (int) top1left1_width;
        params1.height = (int) top1left1_height;

        params2.width = (int) top1left1_width;
        params2.height = (int) top1left1_height;

        params3.width = (int) top1right1_width;
        params3.height = (int) top1right1_height;

        params4.width = (int) middleleft1_width;
        params4.height = (int) top1right1_height;

        // Each of the four next buttons gets 200 × 120.
        params5.width = (int) narrow_width;
        params5.height = (int) middleleft2_height;

        params6.width = (int) narrow_width;
        params6.height = (int) middleleft2_height;

        params7.width = (int) narrow_width;
        params7.height = (int) middleleft2_height;

        params8.width = (int) narrow_width;
        params8.height = (int) middleleft2_height;

        // The graph gets 900 × 600 in design pixels.
        params9.width = (int) middleleft2_width;
        params9.height = (int) top1left1_height;

        // All five solution buttons get the same 110 × 140.
        params10.width = (int) middleright1_width;
        params10.height = (int) middleright1_height;

        params11.width = (int) middleright1_width;
        params11.height = (int) middleright1_height;

        params12.width = (int) middleright1_width;
        params12.height = (int) middleright1_height;

        params13.width = (int) middleright1_width;
        params13.height = (int) middleright1_height;

        params14.width = (int) middleright1_width;
        params14.height = (int) middleright1_height;

        // The four images get 210 × 210, 360 × 210, 200 × 500 and 310 × 100 in order.
        params15.width = (int) middleright2_width;
        params15.height = (int) middleright2_height;

        params16.width = (int) middleright3_width;
        params16.height = (int) middleright2_height;

        params17.width = (int) narrow_width;
        params17.height = (int) top1right1_height;

        params18.width = (int) middleright4_width;
        params18.height = (int) middleright4_height;

        // The box widths stay as the layout sets them; only the heights scale to 70.
        params19.height = (int) box_height;
        params20.height = (int) box_height;
        params21.height = (int) box_height;
        params22.height = (int) box_height;
        params23.height = (int) box_height;
        params24.height = (int) box_height;

        // The result table gets 1250 × 400. These are edits to params objects during onCreate, so
        // they take effect when the views are first laid out.
        params25.width = (int) time_width;
        params25.height = (int) time_height;
    }



    /**
     * Shows step one and gives each next button the job of hiding its own step and showing the
     * following one. setOnClickListener replaces any listener from an earlier call, so replaying
     * through hint does not stack handlers.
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

                instruct4.setVisibility(View.VISIBLE);
                next4.setVisibility(View.VISIBLE);
            }
        });

        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instruct4.setVisibility(View.INVISIBLE);
                next4.setVisibility(View.INVISIBLE);
                // Sets only this class's static flag; onCreate reloads it from LabOverview, so
                // this value holds only until then.
                uv_opened = true;
            }
        });
    }

    /**
     * Returns the list built by the finish handler, or null if finish has not been pressed yet in
     * this process.
     */
    public static List<Double> getData() {
        return uv_results;
    }
}
