/*
 * Walks the user through analysing simulated iron spectroscopy results. It takes a list of 25
 * values from uvvis.getData(), shows them in a table and plots Fe(II) concentration against
 * isosbestic absorbance with a least-squares trendline, its equation, R² and the sum of squared
 * residuals. Two calculator buttons then turn user-entered values into s(y/x) and a concentration
 * limit of detection. Both results go into static fields, which the static getResults() grades
 * into a text rating. Order is enforced through visibility: an image walkthrough reveals the plot
 * button, and a valid limit-of-detection calculation reveals the last instruction image and the
 * finish button, which opens the congrats screen.
 */
package com.belnomex.labsimulator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.PointsGraphSeries;

import java.util.Arrays;
import java.util.List;

public class analysis extends Activity {
    public GraphView graph;
    public EditText n_2, sumresiduals, syx3, slopeb;
    public TextView a_fe2, a_fe3, a_fetotconc, a_fe2conc, a_iso;
    public TextView b_fe2, b_fe3, b_fetotconc, b_fe2conc, b_iso;
    public TextView c_fe2, c_fe3, c_fetotconc, c_fe2conc, c_iso;
    public TextView d_fe2, d_fe3, d_fetotconc, d_fe2conc, d_iso;
    public TextView e_fe2, e_fe3, e_fetotconc, e_fe2conc, e_iso;
    public TextView fetoteqn, fe2eqn, calcsyx, calclod, fetotr2, fe2r2, clod, syx2, sumofresiduals2;
    public double[] yiso, xfe2, xfetot;
    public Double aconcfe2, bconcfe2, cconcfe2, dconcfe2, econcfe2, aconctot, bconctot, cconctot, dconctot, econctot, aisoabs, bisoabs, cisoabs, disoabs, eisoabs;
    public double slope1, yint1, r21, slope2, yint2, r22;
    /**
     * Static so getResults() can read them without an instance; both stay 0.0 until a calculator
     * succeeds and keep their values for the life of the process.
     */
    public static double calculatedsyx, calculatedclod;
    public double res1sum;
    public Button next1, next2, next3, next4, next5, next6, finish, plot, calc1, calc2;
    /**
     * Copied from LabOverview when the screen is created and set to true by the last walkthrough
     * step.
     */
    public static boolean ana_opened;
    public ImageView instruct1, instruct2, instruct3, instruct4, instruct5, instruct6, instruct7;
    public ImageButton hint;
    /**
     * Holds 25 entries read by index in onCreate: 0-4 isosbestic absorbance, 5-9 Fe2, 10-14 Fe3,
     * 15-19 Fe2 concentration and 20-24 total iron concentration, each block ordered a to e. A
     * shorter list throws IndexOutOfBoundsException.
     */
    public static List<Double> uv_results;
    /**
     * Layout parameters of the instruction images, buttons, graph, table and boxes, resized in
     * onCreate. params26 and params27 are declared here but never assigned.
     */
    public ViewGroup.LayoutParams params1, params2, params3, params4, params5, params6, params7, params8, params9, params10, params11, params12, params13, params14, params15;
    public ViewGroup.LayoutParams params16, params17, params18, params19, params20, params21, params22, params23, params24, params25, params26, params27;
    /**
     * Regression output as indexed in the plot handler: slope at 0, intercept at 1 and R² at 2.
     */
    public double[] regression1, regression2;
    public TableLayout t2;
    public TextView box1, box2, box3, box4, box5, box6;
    public int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.analysis);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //locks the screen to landscape

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        // Scale factors against a 1920x1080 reference layout. On a 1280x720 screen both are about
        // 0.667, so a 700-pixel-wide design element becomes (int) 466.7 = 466 pixels.
        double h = height / 1080.0;
        double w = width / 1920.0;

        uv_results = uvvis.getData(); //uses uvvis class to get data from the uvvis table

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

        //uses the method getData to retrieve values
        a_iso.setText(Double.toString(uv_results.get(0)));
        b_iso.setText(Double.toString(uv_results.get(1)));
        c_iso.setText(Double.toString(uv_results.get(2)));
        d_iso.setText(Double.toString(uv_results.get(3)));
        e_iso.setText(Double.toString(uv_results.get(4)));
        a_fe2.setText(Double.toString(uv_results.get(5)));
        b_fe2.setText(Double.toString(uv_results.get(6)));
        c_fe2.setText(Double.toString(uv_results.get(7)));
        d_fe2.setText(Double.toString(uv_results.get(8)));
        e_fe2.setText(Double.toString(uv_results.get(9)));
        a_fe3.setText(Double.toString(uv_results.get(10)));
        b_fe3.setText(Double.toString(uv_results.get(11)));
        c_fe3.setText(Double.toString(uv_results.get(12)));
        d_fe3.setText(Double.toString(uv_results.get(13)));
        e_fe3.setText(Double.toString(uv_results.get(14)));
        a_fe2conc.setText(Double.toString(uv_results.get(15)));
        b_fe2conc.setText(Double.toString(uv_results.get(16)));
        c_fe2conc.setText(Double.toString(uv_results.get(17)));
        d_fe2conc.setText(Double.toString(uv_results.get(18)));
        e_fe2conc.setText(Double.toString(uv_results.get(19)));
        a_fetotconc.setText(Double.toString(uv_results.get(20)));
        b_fetotconc.setText(Double.toString(uv_results.get(21)));
        c_fetotconc.setText(Double.toString(uv_results.get(22)));
        d_fetotconc.setText(Double.toString(uv_results.get(23)));
        e_fetotconc.setText(Double.toString(uv_results.get(24)));

        //assigns the concentration of Fe(II) and Fe(total) to Double values
        aconcfe2 = Double.parseDouble(a_fe2conc.getText().toString());
        bconcfe2 = Double.parseDouble(b_fe2conc.getText().toString());
        cconcfe2 = Double.parseDouble(c_fe2conc.getText().toString());
        dconcfe2 = Double.parseDouble(d_fe2conc.getText().toString());
        econcfe2 = Double.parseDouble(e_fe2conc.getText().toString());
        aconctot = Double.parseDouble(a_fetotconc.getText().toString());
        bconctot = Double.parseDouble(b_fetotconc.getText().toString());
        cconctot = Double.parseDouble(c_fetotconc.getText().toString());
        dconctot = Double.parseDouble(d_fetotconc.getText().toString());
        econctot = Double.parseDouble(e_fetotconc.getText().toString());

        aisoabs = Double.parseDouble(a_iso.getText().toString());
        bisoabs = Double.parseDouble(b_iso.getText().toString());
        cisoabs = Double.parseDouble(c_iso.getText().toString());
        disoabs = Double.parseDouble(d_iso.getText().toString());
        eisoabs = Double.parseDouble(e_iso.getText().toString());


        plot = (Button) findViewById(R.id.plot); //button to plot the data (only appears after the instructions are finished)
        plot.setVisibility(View.INVISIBLE);

        // This listener reads graph, fe2eqn, fe2r2 and sumofresiduals2, which are assigned further
        // down in onCreate. That is safe because a click can only arrive after onCreate has
        // returned.
        plot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A second plot replaces the first rather than drawing over it.
                graph.removeAllSeries();
                PointsGraphSeries<DataPoint> points = new PointsGraphSeries<DataPoint>();

                // Two arrays are built from the same Double objects: one is sorted, the other
                // keeps the original order. The matching loop below relies on that shared
                // identity.
                Double[] xconcsarray = {aconcfe2, bconcfe2, cconcfe2, dconcfe2, econcfe2};
                Double[] originalconcs = {aconcfe2, bconcfe2, cconcfe2, dconcfe2, econcfe2};
                Double[] yisoarray = {aisoabs, bisoabs, cisoabs, disoabs, eisoabs};
                int i = 0, e = 0;
                // Arrays.sort on Double[] orders by value and is stable, so the points are
                // appended in ascending concentration order.
                Arrays.sort(xconcsarray);

                // pairs each sorted concentration with its original absorbance
                while (i < 5) {

                    // Wraps the scan back to the first sample, so a smaller value that sits
                    // earlier in the original order is still found.
                    if (e == 5) {
                        e = 0;
                    }

                    if (xconcsarray[i] == originalconcs[e]) {
                        points.appendData(new DataPoint(xconcsarray[i], yisoarray[e]), true, 5);
                        i++;
                    }
                    e++;
                }

                points.setTitle("Fe2");
                graph.addSeries(points);
                points.setColor(Color.RED);

                // The regression uses the unsorted arrays, which is fine because a least-squares
                // fit does not depend on point order. xfetot is filled but not used by this
                // handler.
                xfe2 = new double[]{aconcfe2, bconcfe2, cconcfe2, dconcfe2, econcfe2};
                xfetot = new double[]{aconctot, bconctot, cconctot, dconctot, econctot};
                yiso = new double[]{aisoabs, bisoabs, cisoabs, disoabs, eisoabs};

                graph.getLegendRenderer().setVisible(true);

                regression1 = LinearRegression.LinearRegression(xfe2, yiso);
                // Rounds to four decimals: 0.123456 × 10000 = 1234.56, which rounds to 1235,
                // giving 0.1235. The trendline, the equation text and the residuals below all use
                // these rounded values, not the raw fit.
                slope1 = Math.round(regression1[0] * 10000.0) / 10000.0;
                System.out.println(slope1);
                yint1 = Math.round(regression1[1] * 10000.0) / 10000.0;
                System.out.println(yint1);
                r21 = Math.round(regression1[2] * 10000.0) / 10000.0;

                String ds1 = String.valueOf(slope1);
                String ds2 = String.valueOf(yint1);
                String ds3 = String.valueOf(r21);

                //shows equation onscreen
                fe2eqn.setText("y = " + ds1 + "x + " + ds2);//output equation form of slope and yint
                fe2r2.setText(Html.fromHtml("R <sup>2</sup> : " + ds3));//output r^2 value

                LineGraphSeries<DataPoint> trendline = new LineGraphSeries<DataPoint>();
                // The trendline is drawn as a straight segment between the fitted values at the
                // lowest and the highest concentration.
                trendline.appendData(new DataPoint(xconcsarray[0], (xconcsarray[0] * slope1 + yint1)), true, 2);
                trendline.appendData(new DataPoint(xconcsarray[4], (xconcsarray[4] * slope1 + yint1)), true, 2);
                trendline.setTitle("Fe2 Trendline");
                graph.addSeries(trendline);
                trendline.setColor(Color.rgb(255, 204, 203)); //lightpink

                graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.BOTTOM);

                double aresidual = 0;
                double bresidual = 0;
                double cresidual = 0;
                double dresidual = 0;
                double eresidual = 0;

                // Despite the names, these first hold the predicted absorbance for each sample and
                // are then overwritten with the squared difference from the measured absorbance.
                aresidual = slope1 * aconcfe2 + yint1;
                bresidual = slope1 * bconcfe2 + yint1;
                cresidual = slope1 * cconcfe2 + yint1;
                dresidual = slope1 * dconcfe2 + yint1;
                eresidual = slope1 * econcfe2 + yint1;

                // Example: with slope 2.0 and intercept 0.01, a sample at 0.1 predicts 0.21. A
                // measured 0.23 gives a squared residual of (0.02)² = 0.0004.
                aresidual = Math.pow((aisoabs - aresidual), 2);
                bresidual = Math.pow((bisoabs - bresidual), 2);
                cresidual = Math.pow((cisoabs - cresidual), 2);
                dresidual = Math.pow((disoabs - dresidual), 2);
                eresidual = Math.pow((eisoabs - eresidual), 2);

                res1sum = (aresidual + bresidual + cresidual + dresidual + eresidual);


                // The sum is rounded to four decimals, so a very good fit can show 0.0, for
                // example a sum of 0.00004 × 10000 = 0.4, which rounds to 0.
                res1sum = Math.round(res1sum * 10000.0) / 10000.0;

                sumofresiduals2.setText(Double.toString(res1sum));
            }
        });

        // These views are looked up after the plot listener is registered but before any click can
        // happen, and the plot handler depends on them.
        fe2eqn = (TextView) findViewById(R.id.fe2eqn);
        clod = findViewById(R.id.Clod);
        syx2 = findViewById(R.id.syx2);
        sumofresiduals2 = findViewById(R.id.sumofresiduals2);
        fe2r2 = (TextView) findViewById(R.id.fe2r2);
        fe2r2.setText(Html.fromHtml("R<sup>2</sup>"));
        calcsyx = (TextView) findViewById(R.id.calcsyx);
        calclod = (TextView) findViewById(R.id.calclod);
        calcsyx.setText(Html.fromHtml("Calculate " + "s<sub>" + "y/x" + "</sub> from Fe2+ Data:"));
        calclod.setText(Html.fromHtml("Calculate the Concentration Limit of Detection from Fe2+ Data:"));

        graph = (GraphView) findViewById(R.id.anagraph);
        graph.setVisibility(View.VISIBLE);
        graph.setTitle("[Fe2+] vs. Isosbestic Absorbance");
        GridLabelRenderer g1 = graph.getGridLabelRenderer();
        g1.setHorizontalAxisTitle("Concentration of Fe2+ (M)");
        g1.setVerticalAxisTitle("Absorbance (A)");

        calc1 = (Button) findViewById(R.id.calc1);
        calc2 = (Button) findViewById(R.id.calc2);

        calc1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // An empty field gets a toast here. Text that is not empty but still not a number,
                // such as ".", is caught by the NumberFormatException handler below with the same
                // message.
                if ((n_2.getText().toString().length() <= 0) || (sumresiduals.getText().toString().length() <= 0)) {//ensures that both values are entered
                    Toast.makeText(analysis.this, Html.fromHtml("Please input both required values"), Toast.LENGTH_LONG).show();
                }

                else {
                    double denominatorsyx, numeratorsyx;
                    try {
                        denominatorsyx = Double.parseDouble(n_2.getText().toString());
                        numeratorsyx = Double.parseDouble(sumresiduals.getText().toString());
                    } catch (NumberFormatException ex) {
                        Toast.makeText(analysis.this, Html.fromHtml("Please input both required values"), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // s(y/x) = sqrt(sum of squared residuals / entered denominator), rounded to
                    // four decimals. For example, 0.0008 / 3 = 0.000267, whose square root is
                    // 0.01633, giving 0.0163. A negative ratio gives NaN, and Math.round(NaN)
                    // returns 0, so 0.0 is shown and stored.
                    if (denominatorsyx != 0) {
                        calculatedsyx = Math.round(Math.sqrt((numeratorsyx / denominatorsyx)) * 10000.0) / 10000.0;
                        syx2.setText(Double.toString(calculatedsyx));
                    }
                    else {
                        Toast.makeText(analysis.this, Html.fromHtml("Denominator cannot equal zero"), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        calc2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The second calculator takes s(y/x) and the slope from the user rather than from
                // the fields computed above, so typed values are what get graded.
                if ((syx3.getText().toString().length() <= 0) || (slopeb.getText().toString().length() <= 0)) {//ensures that both values are entered

                    Toast.makeText(analysis.this, Html.fromHtml("Please input both required values. If you don't know sy/x, use the above calculator first!"), Toast.LENGTH_LONG).show();
                }

                else {

                    double numeratorclod, denominatorclod;
                    try {
                        numeratorclod = Double.parseDouble(syx3.getText().toString());
                        denominatorclod = Double.parseDouble(slopeb.getText().toString());
                    } catch (NumberFormatException ex) {
                        Toast.makeText(analysis.this, Html.fromHtml("Please input both required values. If you don't know sy/x, use the above calculator first!"), Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (denominatorclod != 0) {

                    // Limit of detection = 3 × s(y/x) / slope, rounded to four decimals. For
                    // example, 3 × 0.0163 / 2.5 = 0.01956, giving 0.0196. A negative slope gives a
                    // negative value.
                    calculatedclod = Math.round((3 * numeratorclod / denominatorclod) * 10000.0) / 10000.0;
                    clod.setText(Double.toString(calculatedclod));
                    // A successful calculation ends the exercise: it shows the final instruction
                    // image and the finish button and hides the plot button, so plotting cannot be
                    // repeated from here.
                    instruct7.setVisibility(View.VISIBLE);
                    finish.setVisibility(View.VISIBLE);
                    plot.setVisibility(View.INVISIBLE);

                    }

                    else {
                    Toast.makeText(analysis.this, Html.fromHtml("Denominator cannot equal zero."), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        sumresiduals = (EditText) findViewById(R.id.sumresiduals);
        n_2 = (EditText) findViewById(R.id.n_2);

        syx3 = (EditText) findViewById(R.id.syx3);
        slopeb = (EditText) findViewById(R.id.slopeb);

        instruct1 = (ImageView) findViewById(R.id.ana1);
        instruct2 = (ImageView) findViewById(R.id.ana2);
        instruct3 = (ImageView) findViewById(R.id.ana3);
        instruct4 = (ImageView) findViewById(R.id.ana4);
        instruct5 = (ImageView) findViewById(R.id.ana5);

        instruct6 = (ImageView) findViewById(R.id.ana6);
        instruct7 = (ImageView) findViewById(R.id.ana7);
        // Every instruction image and navigation button starts hidden; only instruct() or the
        // calculators make them visible.
        instruct1.setVisibility(View.INVISIBLE);
        instruct2.setVisibility(View.INVISIBLE);
        instruct3.setVisibility(View.INVISIBLE);
        instruct4.setVisibility(View.INVISIBLE);
        instruct5.setVisibility(View.INVISIBLE);
        instruct6.setVisibility(View.INVISIBLE);
        instruct7.setVisibility(View.INVISIBLE);

        next1 = (Button) findViewById(R.id.next1);
        next2 = (Button) findViewById(R.id.next2);
        next3 = (Button) findViewById(R.id.next3);
        next4 = (Button) findViewById(R.id.next4);
        next5 = (Button) findViewById(R.id.next5);
        next6 = (Button) findViewById(R.id.next6);
        finish = (Button) findViewById(R.id.finish);
        next1.setVisibility(View.INVISIBLE);
        next2.setVisibility(View.INVISIBLE);
        next3.setVisibility(View.INVISIBLE);
        next4.setVisibility(View.INVISIBLE);
        next5.setVisibility(View.INVISIBLE);
        next6.setVisibility(View.INVISIBLE);
        finish.setVisibility(View.INVISIBLE);

        // Only when the flag is false are the instructions opened automatically. Because the plot
        // button becomes visible only in the last walkthrough step, a user who skips the
        // walkthrough must finish it through the hint button before plotting.
        ana_opened = LabOverview.getanalysisopened();

        if (ana_opened == false) {
            instruct(); //shows initial instructions
        }

        hint = (ImageButton) findViewById(R.id.hint);

        hint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instruct();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent1 = new Intent(analysis.this, congrats.class);
                startActivity(intent1);
            }
        });

        box1 = (TextView) findViewById(R.id.box1);
        box2 = (TextView) findViewById(R.id.box2);
        box3 = (TextView) findViewById(R.id.box3);
        box4 = (TextView) findViewById(R.id.box4);
        box5 = (TextView) findViewById(R.id.box5);
        box6 = (TextView) findViewById(R.id.box6);

        // getLayoutParams returns each view's own parameter object. These objects are changed in
        // place during onCreate, before the first layout pass, so the new sizes take effect
        // without calling setLayoutParams.
        params1 = instruct1.getLayoutParams();
        params2 = instruct2.getLayoutParams();
        params3 = instruct3.getLayoutParams();
        params4 = instruct4.getLayoutParams();
        params5 = instruct5.getLayoutParams();
        params6 = instruct6.getLayoutParams();
        params7 = instruct7.getLayoutParams();
        params8 = next1.getLayoutParams();
        params9 = next2.getLayoutParams();
        params10 = next3.getLayoutParams();
        params11 = next4.getLayoutParams();
        params12 = next5.getLayoutParams();
        params13 = next6.getLayoutParams();
        params14 = finish.getLayoutParams();
        params15 = graph.getLayoutParams();
        params16 = plot.getLayoutParams();
        params17 = calc1.getLayoutParams();
        params18 = calc2.getLayoutParams();
        params19 = t2.getLayoutParams();
        params20 = box1.getLayoutParams();
        params21 = box2.getLayoutParams();
        params22 = box3.getLayoutParams();
        params23 = box4.getLayoutParams();
        params24 = box5.getLayoutParams();
        params25 = box6.getLayoutParams();

        //height and width of instruction pages
        params1.width = (int) (700 * w);
        params1.height = (int) (580 * h);
        params2.width = (int) (700 * w);
        params2.height = (int) (580 * h);
        params3.width = (int) (700 * w);
        params3.height = (int) (580 * h);
        params4.width = (int) (700 * w);
        params4.height = (int) (580 * h);
        params5.width = (int) (700 * w);
        params5.height = (int) (580 * h);
        params6.width = (int) (700 * w);
        params6.height = (int) (580 * h);
        // The final instruction image uses a wider 1100x550 size, unlike the 700x580 pages before
        // it.
        params7.width = (int) (1100 * w);
        params7.height = (int) (550 * h);

        //next/finish buttons
        params8.width = (int) (210 * w);
        params8.height = (int) (100 * h);
        params9.width = (int) (210 * w);
        params9.height = (int) (100 * h);
        params10.width = (int) (210 * w);
        params10.height = (int) (100 * h);
        params11.width = (int) (210 * w);
        params11.height = (int) (100 * h);
        params12.width = (int) (210 * w);
        params12.height = (int) (100 * h);
        params13.width = (int) (210 * w);
        params13.height = (int) (100 * h);
        params14.width = (int) (210 * w);
        params14.height = (int) (100 * h);
        params15.width = (int) (1000 * w);
        params15.height = (int) (550 * h);
        params16.width = (int) (210 * w);
        params16.height = (int) (100 * h);
        params17.width = (int) (210 * w);
        params17.height = (int) (80 * h);
        params18.width = (int) (210 * w);
        params18.height = (int) (80 * h);

        params19.width = (int) (w * 1150);
        params19.height = (int) (h * 450);

        // Only the height of the boxes is scaled; their widths are left as the layout defines
        // them.
        params20.height = (int) (75 * h);
        params21.height = (int) (75 * h);
        params22.height = (int) (75 * h);
        params23.height = (int) (75 * h);
        params24.height = (int) (75 * h);
        params25.height = (int) (75 * h);

    }

    /**
     * Shows the first page of a six-page image walkthrough. Each next button hides its own page
     * and button and shows the following pair. Calling this again from the hint button
     * re-registers identical listeners, which replace the old ones, and restarts at page one.
     */
    public void instruct() { //opening instructions
        instruct1.setVisibility(View.VISIBLE);
        next1.setVisibility(View.VISIBLE);

        next1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instruct1.setVisibility(View.INVISIBLE);
                next1.setVisibility(View.INVISIBLE);
                instruct2.setVisibility(View.VISIBLE);
                next2.setVisibility(View.VISIBLE);
            }
        });

        next2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instruct2.setVisibility(View.INVISIBLE);
                next2.setVisibility(View.INVISIBLE);
                instruct3.setVisibility(View.VISIBLE);
                next3.setVisibility(View.VISIBLE);
            }
        });

        next3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instruct3.setVisibility(View.INVISIBLE);
                next3.setVisibility(View.INVISIBLE);
                instruct4.setVisibility(View.VISIBLE);
                next4.setVisibility(View.VISIBLE);
            }
        });

        next4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instruct4.setVisibility(View.INVISIBLE);
                next4.setVisibility(View.INVISIBLE);
                instruct5.setVisibility(View.VISIBLE);
                next5.setVisibility(View.VISIBLE);
            }
        });

        next5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instruct5.setVisibility(View.INVISIBLE);
                next5.setVisibility(View.INVISIBLE);
                instruct6.setVisibility(View.VISIBLE);
                next6.setVisibility(View.VISIBLE);
            }
        });

        // The last step shows the plot button instead of another page, which is the only place in
        // this file that makes plot visible.
        next6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                instruct6.setVisibility(View.INVISIBLE);
                next6.setVisibility(View.INVISIBLE);
                ana_opened = true;
                plot.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Grades the stored s(y/x) and limit-of-detection values. Branches are tested top to bottom
     * and the first match wins. If neither calculator has run, both values are 0.0 and the result
     * is EXCELLENT.
     */
    public static String getResults() {

        if ((calculatedsyx <= 0.01) && (calculatedclod <= 0.02)) {
            return "EXCELLENT";
        }

        else if ((calculatedsyx <= 0.1) && (calculatedsyx > 0.01) && (calculatedclod <= 0.05) && (calculatedclod > 0.02)) {
            return "GOOD";
        }

        else if ((calculatedsyx <= 0.01) && ((calculatedclod <= 0.05) && (calculatedclod > 0.02))) {
            return "GOOD";
        }

        else if ((calculatedsyx <= 0.1) && (calculatedsyx > 0.01) && (calculatedclod <= 0.02)) {
            return "GOOD";
        }

        else if ((calculatedsyx <= 0.5) && (calculatedsyx > 0.1) && (calculatedclod <= 0.1) && (calculatedclod > 0.05)) {
            return "BAD";
        }

        else if ((calculatedsyx <= 0.5) && (calculatedsyx > 0.1) && (calculatedclod <= 0.1)) {
            return "BAD";
        }

        else if ((calculatedsyx <= 0.5) && (calculatedclod <= 0.1) && (calculatedclod > 0.05)) {
            return "BAD";
        }

        else if ((calculatedsyx <= 1) && (calculatedsyx > 0.5) && (calculatedclod <= 0.5) && (calculatedclod > 0.1)) {
            return "NOT USEFUL";
        }

        else if ((calculatedsyx <= 1) && (calculatedsyx > 0.5) && (calculatedclod <= 0.5)) {
            return "NOT USEFUL";
        }

        else if ((calculatedsyx <= 1) && (calculatedclod <= 0.5) && (calculatedclod > 0.1)) {
            return "NOT USEFUL";
        }

        // Reached when s(y/x) exceeds 1 or the limit exceeds 0.5, or when a value is NaN, since
        // every comparison with NaN is false.
        return "didn't work";
    }
}
