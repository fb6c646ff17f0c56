/*
 * Drives the analysis screen under Robolectric from a fixed set of UV-Vis readings and checks the
 * plot, the fit text, the two calculators, their refusals and the grade. Each screen test first
 * runs afterWalkthrough, because the plot button stays hidden until the six-step tour ends. The
 * grade is read from static fields, so gradesFollowSyxAndDetectionLimit sets those fields directly
 * instead of typing. Every asserted value is traced from the reading list, so changing the list
 * changes them all.
 */
package com.belnomex.labsimulator;

import com.jjoe64.graphview.GraphView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 10 and 11: the calibration plot, s y/x and the detection limit, and their grade. */
public class AnalysisTest extends AppTest {

    /** What UV-Vis' finish hands on: readings at 408, 500 and 337 nm, Fe2+ and total of A to E. */
    @Before
    public void uvVisResults() {
        // JUnit runs the base class's @Before first, so this list replaces the null that
        // newProcess leaves. It holds five groups of five, with A to E inside each group: index
        // 14, for example, is E in the third group, which the screen shows as e_fe3.
        uvvis.uv_results = Arrays.asList(
                0.2, 0.4, 0.5, 0.4, 0.5,
                0.31, 0.32, 0.33, 0.34, 0.35,
                0.41, 0.42, 0.43, 0.44, 0.45,
                0.1, 0.2, 0.3, 0.4, 0.5,
                0.2, 0.4, 0.6, 0.8, 1.0);
    }

    static analysis afterWalkthrough() {
        analysis ana = open(analysis.class);
        int[] nexts = {R.id.next1, R.id.next2, R.id.next3, R.id.next4, R.id.next5, R.id.next6};
        int[] bubbles = {R.id.ana1, R.id.ana2, R.id.ana3, R.id.ana4, R.id.ana5, R.id.ana6};
        // Each step checks that its bubble shows, that the plot stays hidden while the tour runs,
        // and that next closes that bubble.
        for (int step = 0; step < 6; step++) {
            assertTrue(shown(ana, bubbles[step]));
            assertFalse(shown(ana, R.id.plot));
            click(ana, nexts[step]);
            assertFalse(shown(ana, bubbles[step]));
        }
        return ana;
    }

    @Test
    public void plotDrawsPointsAndTrendlineWithItsFit() {
        analysis ana = afterWalkthrough();
        assertEquals("0.2", text(ana, R.id.a_iso));
        assertEquals("0.35", text(ana, R.id.e_fe2));
        assertEquals("0.45", text(ana, R.id.e_fe3));
        assertEquals("0.3", text(ana, R.id.c_fe2conc));
        assertEquals("1.0", text(ana, R.id.e_fetotconc));
        assertTrue(shown(ana, R.id.plot));

        click(ana, R.id.plot);
        GraphView graph = ana.findViewById(R.id.anagraph);
        assertEquals(2, graph.getSeries().size());
        assertEquals(0.5, graph.getSeries().get(0).getHighestValueX(), 0);
        // The fit takes the Fe2+ concentrations as x and the first group as y: the means are 0.3
        // and 0.4, sxx is 0.1 and sxy is 0.06, so the slope is 0.6 and the intercept is 0.4 −
        // 0.6·0.3 = 0.22; syy is 0.06, which gives R² = 0.0036/0.006 = 0.6.
        assertEquals("y = 0.6x + 0.22", text(ana, R.id.fe2eqn));
        assertEquals("R 2 : 0.6", text(ana, R.id.fe2r2));
        // The line predicts 0.28, 0.34, 0.40, 0.46 and 0.52, and the squared residuals add to
        // 0.0064 + 0.0036 + 0.01 + 0.0036 + 0.0004 = 0.024.
        assertEquals("0.024", text(ana, R.id.sumofresiduals2));

        click(ana, R.id.hint);
        assertTrue(shown(ana, R.id.ana1));
    }

    @Test
    public void trendlineSpansTheSamplesWhenELiesBelowA() {
        // These are the same pairs listed from E to A, so the fit is unchanged and the trendline
        // must still run from the lowest x to the highest, not from the first point to the last.
        uvvis.uv_results = Arrays.asList(
                0.5, 0.4, 0.5, 0.4, 0.2,
                0.35, 0.34, 0.33, 0.32, 0.31,
                0.45, 0.44, 0.43, 0.42, 0.41,
                0.5, 0.4, 0.3, 0.2, 0.1,
                1.0, 0.8, 0.6, 0.4, 0.2);
        analysis ana = afterWalkthrough();
        click(ana, R.id.plot);
        GraphView graph = ana.findViewById(R.id.anagraph);
        assertEquals(0.1, graph.getSeries().get(1).getLowestValueX(), 0);
        assertEquals(0.5, graph.getSeries().get(1).getHighestValueX(), 0);
        assertEquals("y = 0.6x + 0.22", text(ana, R.id.fe2eqn));
    }

    @Test
    public void sYxAndDetectionLimitOpenTheGrade() {
        analysis ana = afterWalkthrough();
        type(ana, R.id.n_2, "3");
        type(ana, R.id.sumresiduals, "0.0008");
        click(ana, R.id.calc1);
        // The typed n_2 is the denominator itself, as its zero check shows: sqrt(0.0008 / 3) =
        // 0.01633, shown to four decimals.
        assertEquals("0.0163", text(ana, R.id.syx2));

        type(ana, R.id.syx3, "0.0163");
        type(ana, R.id.slopeb, "1.5");
        click(ana, R.id.calc2);
        // The detection limit is 3 × 0.0163 / 1.5 = 0.0326.
        assertEquals("0.0326", text(ana, R.id.Clod));
        assertTrue(shown(ana, R.id.finish) && shown(ana, R.id.ana7));
        assertFalse(shown(ana, R.id.plot));
        click(ana, R.id.finish);
        follow(ana, congrats.class);
        // This pair grades GOOD, as HomeTest's end screen also expects.
        assertEquals("GOOD", analysis.getResults());
    }

    @Test
    public void calculatorsRefuseEmptyFieldsAndZeroDenominators() {
        analysis ana = afterWalkthrough();
        type(ana, R.id.sumresiduals, "0.0008");
        click(ana, R.id.calc1);
        assertEquals("Please input both required values", ShadowToast.getTextOfLatestToast());
        type(ana, R.id.n_2, "0");
        click(ana, R.id.calc1);
        assertEquals("Denominator cannot equal zero", ShadowToast.getTextOfLatestToast());

        type(ana, R.id.slopeb, "1.5");
        click(ana, R.id.calc2);
        assertEquals("Please input both required values. If you don't know sy/x, use the above calculator first!",
                ShadowToast.getTextOfLatestToast());
        type(ana, R.id.syx3, "0.0163");
        type(ana, R.id.slopeb, "0");
        click(ana, R.id.calc2);
        // This message ends with a full stop, unlike the n_2 one, so the two strings are not
        // interchangeable.
        assertEquals("Denominator cannot equal zero.", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(ana, R.id.finish));

        // a field holding only a decimal point or a sign holds no value
        type(ana, R.id.n_2, ".");
        click(ana, R.id.calc1);
        assertEquals("Please input both required values", ShadowToast.getTextOfLatestToast());
        // A lone minus sign counts as empty in the slope field too.
        type(ana, R.id.slopeb, "-");
        click(ana, R.id.calc2);
        assertEquals("Please input both required values. If you don't know sy/x, use the above calculator first!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linearRegressionFitsKnownLines() {
        assertArrayEquals(new double[]{2, 1, 1},
                LinearRegression.LinearRegression(new double[]{0, 1, 2, 3}, new double[]{1, 3, 5, 7}), 1e-12);
        // With x 1 to 5 and y 2, 4, 5, 4, 5: sxx 10, sxy 6 and syy 6 give a slope of 0.6, an
        // intercept of 4 − 1.8 = 2.2 and R² = 36/60 = 0.6. The third case checks a falling line
        // with x listed in descending order.
        assertArrayEquals(new double[]{0.6, 2.2, 0.6},
                LinearRegression.LinearRegression(new double[]{1, 2, 3, 4, 5}, new double[]{2, 4, 5, 4, 5}), 1e-12);
        assertArrayEquals(new double[]{-0.5, 3, 1},
                LinearRegression.LinearRegression(new double[]{4, 2, 0}, new double[]{1, 2, 3}), 1e-12);
    }

    @Test
    public void gradesFollowSyxAndDetectionLimit() {
        double[][] cases = {
                {0.005, 0.02}, {0.1, 0.05}, {0.005, 0.05}, {0.05, 0.01},
                {0.5, 0.1}, {0.2, 0.01}, {0.005, 0.08},
                {1, 0.5}, {0.7, 0.05}, {0.05, 0.3},
                {1.1, 0.01}, {0.005, 0.6}};
        String[] grades = {
                "EXCELLENT", "GOOD", "GOOD", "GOOD",
                "BAD", "BAD", "BAD",
                "NOT USEFUL", "NOT USEFUL", "NOT USEFUL",
                "didn't work", "didn't work"};
        for (int i = 0; i < cases.length; i++) {
            // Each row writes the statics directly, skipping the calculators, and the assert
            // message names the failing pair.
            analysis.calculatedsyx = cases[i][0];
            analysis.calculatedclod = cases[i][1];
            assertEquals(cases[i][0] + " / " + cases[i][1], grades[i], analysis.getResults());
        }
    }
}
