/*
 * Drives the UV-Vis screen from fixed concentrations placed where dilutions hands them on,
 * checking the graph series, readings and beam colours for each solution and the list that finish
 * passes to analysis. tinted builds the filter the beam image should carry and compares the two by
 * value, which PorterDuffColorFilter's equals supports. Finish stays hidden while A to D are
 * measured and shows once E has been.
 */
package com.belnomex.labsimulator;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 9: the UV-Vis. */
public class UvVisTest extends AppTest {

    static void tinted(uvvis uv, int beam, int colour) {
        PorterDuffColorFilter expected = new PorterDuffColorFilter(uv.getResources().getColor(colour), PorterDuff.Mode.SRC_IN);
        assertEquals(expected, ((ImageView) uv.findViewById(beam)).getColorFilter());
    }

    @Test
    public void eachSolutionDrawsItsSpectrumAndFillsItsRowThenFinishHandsOnResults() {
        // what dilutions' finish hands on: Fe2+ and Fe3+ of A to E
        dilutions.exports = Arrays.asList(0.1, 0.1, 0.2, 0.2, 0.3, 0.3, 0.4, 0.4, 0.5, 0.5);
        uvvis uv = open(uvvis.class);
        GraphView graph = uv.findViewById(R.id.uvgraph);
        // Three series exist before any solution is measured; each measured solution adds one,
        // giving 8 after all five.
        assertEquals(3, graph.getSeries().size());

        click(uv, R.id.A);
        assertEquals(4, graph.getSeries().size());
        assertEquals("Conc. of Solution (M): 0.1/0.1", text(uv, R.id.conc_solution));
        for (int reading : new int[]{R.id.a_iso, R.id.a_fe2, R.id.a_fe3}) {
            // Readings show with four decimals and may be negative.
            assertTrue(text(uv, reading).matches("-?\\d+\\.\\d{4}"));
        }
        assertEquals("0.1", text(uv, R.id.a_fe2conc));
        // The total is Fe2+ plus Fe3+: 0.1 + 0.1.
        assertEquals("0.2", text(uv, R.id.a_fetotconc));
        tinted(uv, R.id.imageView6, R.color.red);
        tinted(uv, R.id.imageView7, R.color.lightred);

        int[] buttons = {R.id.B, R.id.C, R.id.D, R.id.E};
        int[][] beams = {{R.color.blue, R.color.lightblue}, {R.color.green, R.color.lightgreen},
                {R.color.magenta, R.color.lightmagenta}, {R.color.grey, R.color.lightgrey}};
        for (int i = 0; i < 4; i++) {
            assertFalse(shown(uv, R.id.finish));
            click(uv, buttons[i]);
            tinted(uv, R.id.imageView6, beams[i][0]);
            tinted(uv, R.id.imageView7, beams[i][1]);
        }
        assertEquals(8, graph.getSeries().size());
        assertEquals("0.5", text(uv, R.id.e_fe2conc));
        assertEquals("1.0", text(uv, R.id.e_fetotconc));
        assertTrue(shown(uv, R.id.finish));

        click(uv, R.id.finish);
        // There are 25 values in five groups of five, with A to E inside each group: index 14 is E
        // in the third group, and index 24 is E's total, 0.5 + 0.5.
        assertEquals(25, uvvis.getData().size());
        assertEquals(Double.valueOf(text(uv, R.id.a_iso)), uvvis.getData().get(0));
        assertEquals(Double.valueOf(text(uv, R.id.e_fe3)), uvvis.getData().get(14));
        assertEquals(1.0, uvvis.getData().get(24), 0);
        follow(uv, analysis.class);
    }

    @Test
    public void finishWaitsForEverySolutionAndReadsBackInAnyLocale() {
        dilutions.exports = Arrays.asList(0.1, 0.1, 0.2, 0.2, 0.3, 0.3, 0.4, 0.4, 0.5, 0.5);
        Locale before = Locale.getDefault();
        // The German locale formats decimals with a comma, while Double.valueOf accepts only a
        // point, so the shown reading must stay point-formatted and match what finish hands on.
        // The default locale is JVM-wide, so the finally block restores it.
        Locale.setDefault(Locale.GERMANY);
        try {
            uvvis uv = open(uvvis.class);
            for (int press = 0; press < 5; press++) {
                click(uv, R.id.A);
            }
            // Measuring A repeatedly does not count as measuring the other solutions.
            assertFalse(shown(uv, R.id.finish));
            for (int button : new int[]{R.id.B, R.id.C, R.id.D, R.id.E}) {
                click(uv, button);
            }
            assertTrue(shown(uv, R.id.finish));
            click(uv, R.id.finish);
            assertEquals(Double.valueOf(text(uv, R.id.e_iso)), uvvis.getData().get(4));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void walkthroughRunsOnOpenAndHintReplaysIt() {
        dilutions.exports = Arrays.asList(0.1, 0.1, 0.2, 0.2, 0.3, 0.3, 0.4, 0.4, 0.5, 0.5);
        uvvis uv = open(uvvis.class);
        int[] bubbles = {R.id.uvvis1, R.id.uvvis2, R.id.uvvis3, R.id.uvvis4};
        int[] nexts = {R.id.next1, R.id.next2, R.id.next3, R.id.next4};
        // The walkthrough runs when the screen opens and again after hint.
        for (int replay = 0; replay < 2; replay++) {
            for (int step = 0; step < 4; step++) {
                assertTrue(shown(uv, bubbles[step]) && shown(uv, nexts[step]));
                click(uv, nexts[step]);
                assertFalse(shown(uv, bubbles[step]));
            }
            click(uv, R.id.hint);
        }
    }
}
