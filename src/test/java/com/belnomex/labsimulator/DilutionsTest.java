/*
 * Covers the dilutions screen: its two calculators, n = c·V and C1V1 = C2V2, which fill in
 * whichever field is blank; its walkthrough; and making solutions A to E from two stock salts plus
 * water. add picks a salt in the spinner and types an amount, and water moves the water bar; with
 * a letter and submit these record one solution. The full test starts from the hub so that the
 * stock concentrations come from the balance readings, and it checks that finish hands all ten
 * concentrations back to the hub. Expected concentrations are the amount over the volume with 1.0
 * M stocks.
 */
package com.belnomex.labsimulator;

import android.graphics.drawable.ClipDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 7 and 8: the dilution calculators and preparing solutions A to E. */
public class DilutionsTest extends AppTest {

    /** The balance readings that the hub's update hands on. */
    @Before
    public void weighedStock() {
        // This runs after the base class's reset, so each test starts with both readings present.
        LabOverview.datafe2 = "39.214";
        LabOverview.datafe3 = "48.219";
    }

    static void add(dilutions dil, int solute, String amount) {
        ((Spinner) dil.findViewById(R.id.spinner)).setSelection(solute);
        // A Spinner selection reaches its listener through the main looper, so the looper is run
        // before the amount is typed and added.
        ShadowLooper.idleMainLooper();
        type(dil, R.id.solute, amount);
        click(dil, R.id.add);
    }

    static void water(dilutions dil, int progress) {
        ((SeekBar) dil.findViewById(R.id.water_bar)).setProgress(progress);
    }

    @Test
    public void calculatorsFillTheMissingValueOrAskForMoreFields() {
        dilutions dil = open(dilutions.class);
        type(dil, R.id.n_moles2, "0.002");
        type(dil, R.id.v_volume, "0.1");
        type(dil, R.id.c_initial, "0.1");
        type(dil, R.id.v_initial, "10");
        type(dil, R.id.c_final, "0.02");
        click(dil, R.id.calculate);
        // 0.002 mol in 0.1 L gives 0.02 M, and 0.1 M × 10 = 0.02 M × V2 gives 50.0.
        assertEquals("0.02", text(dil, R.id.c_conc));
        assertEquals("50.0", text(dil, R.id.v_final));

        type(dil, R.id.c_conc, "");
        type(dil, R.id.v_volume, "");
        type(dil, R.id.v_initial, "");
        type(dil, R.id.v_final, "");
        click(dil, R.id.calculate);
        // With only n, C1 and C2 left, the first calculator has one value and the second has two,
        // so both refuse and both toasts show.
        assertTrue(ShadowToast.showedToast("Must input at least 2 variable"));
        assertTrue(ShadowToast.showedToast("Must input at least 3 variable"));

        // a lone decimal point is no number either
        ShadowToast.reset();
        // A lone point counts as blank, so the first calculator keeps only V and the second only
        // V1 and C2, and both refuse again.
        type(dil, R.id.n_moles2, ".");
        type(dil, R.id.v_volume, "0.1");
        type(dil, R.id.c_initial, ".");
        type(dil, R.id.v_initial, "10");
        click(dil, R.id.calculate);
        assertTrue(ShadowToast.showedToast("Must input at least 2 variable"));
        assertTrue(ShadowToast.showedToast("Must input at least 3 variable"));
    }

    @Test
    public void calculatorsSolveForEachOtherUnknown() {
        dilutions dil = open(dilutions.class);
        type(dil, R.id.c_conc, "0.02");
        type(dil, R.id.v_volume, "0.1");
        type(dil, R.id.c_initial, "0.1");
        type(dil, R.id.c_final, "0.02");
        type(dil, R.id.v_final, "50");
        click(dil, R.id.calculate);
        // Solved the other way: 0.02 × 0.1 = 0.002 mol and 0.02 × 50 / 0.1 = 10.0.
        assertEquals("0.002", text(dil, R.id.n_moles2));
        assertEquals("10.0", text(dil, R.id.v_initial));

        for (int id : new int[]{R.id.c_conc, R.id.n_moles2, R.id.v_volume, R.id.c_initial, R.id.v_initial, R.id.c_final, R.id.v_final}) {
            type(dil, id, "");
        }
        type(dil, R.id.n_moles2, "0.002");
        type(dil, R.id.c_conc, "0.02");
        type(dil, R.id.c_initial, "0.1");
        type(dil, R.id.v_initial, "10");
        type(dil, R.id.v_final, "50");
        click(dil, R.id.calculate);
        // 0.002 / 0.02 = 0.1 L and 0.1 × 10 / 50 = 0.02 M.
        assertEquals("0.1", text(dil, R.id.v_volume));
        assertEquals("0.02", text(dil, R.id.c_final));

        type(dil, R.id.c_initial, "");
        type(dil, R.id.c_final, "0.02");
        click(dil, R.id.calculate);
        // 0.02 × 50 / 10 = 0.1.
        assertEquals("0.1", text(dil, R.id.c_initial));
    }

    @Test
    public void solutionsAreMadeRecordedAndHandedToTheHub() {
        // both salts confirmed at the balance, opened from the hub
        balance.datafe2 = "39.214";
        balance.datafe3 = "48.219";
        LabOverview.balance_bl = true;
        LabOverview hub = open(LabOverview.class);
        click(hub, R.id.update);
        click(hub, R.id.dilution);
        dilutions dil = follow(hub, dilutions.class);
        // Both readings equal the amounts the balance asks for, and the screen shows 1.0 M for
        // each stock.
        assertEquals("Conc. of Fe2+ (M): 1.0", text(dil, R.id.concfe2));
        assertEquals("Conc. of Fe3+ (M): 1.0", text(dil, R.id.concfe3));
        int[] letters = {R.id.A, R.id.B, R.id.C, R.id.D, R.id.E};
        int[] rows = {R.id.expa, R.id.expb, R.id.expc, R.id.expd, R.id.expe};
        int[] volumes = {R.id.vol1, R.id.vol2, R.id.vol3, R.id.vol4, R.id.vol5};

        // with no solute typed the bar still fills the flask, and asks for one
        water(dil, 10);
        // Moving the bar with no solute typed raises this toast.
        assertTrue(ShadowToast.showedToast("Must input solute"));

        for (int i = 0; i < 5; i++) {
            assertFalse(shown(dil, R.id.finish));
            click(dil, letters[i]);
            // Solution i gets 5 + i of the Fe2+ stock and 5 of the Fe3+ stock, so only the Fe2+
            // concentration rises from A to E.
            add(dil, 0, String.valueOf(5 + i));
            add(dil, 1, "5");
            if (i == 0) {
                click(dil, R.id.next6);  // during the walkthrough its step 6 offers submit
            }
            assertTrue(shown(dil, R.id.submit_conc));
            water(dil, 25);
            double volume = Double.parseDouble(text(dil, R.id.water_text));
            // Bar progress 25 is expected to give 75 mL, within 0.025.
            assertEquals(75.0, volume, 0.025);
            ImageView fill = dil.findViewById(R.id.volflaskcolor);
            // ClipDrawable levels run from 0 to 10000, and the fill is the volume over 130, so 75
            // mL gives level 5769.
            assertEquals((int) (volume / 130.0 * 10000), ((ClipDrawable) fill.getDrawable()).getLevel());
            assertNotNull(fill.getColorFilter());
            click(dil, R.id.submit_conc);
            // The volume is recorded in litres, so 75 mL shows as 0.075.
            assertEquals("0.075", text(dil, volumes[i]));
            if (i == 0) {
                click(dil, R.id.next8);
            }
        }
        // A is 5 / 75 = 0.0667 for each salt, and E is 9 / 75 = 0.12 for Fe2+.
        assertEquals("0.0667/0.0667", text(dil, R.id.expa));
        assertEquals("0.12/0.0667", text(dil, R.id.expe));
        assertTrue(shown(dil, R.id.finish));

        click(dil, R.id.finish);
        // The list holds Fe2+ then Fe3+ for each of A to E, rounded to four places: 6/75, 7/75 and
        // 8/75 give 0.08, 0.0933 and 0.1067.
        assertEquals(Arrays.asList(0.0667, 0.0667, 0.08, 0.0667, 0.0933, 0.0667, 0.1067, 0.0667, 0.12, 0.0667), dilutions.getData());
        hub = follow(dil, LabOverview.class);
        // The UV-Vis button is hidden on return and shows after the hub's update.
        assertFalse(shown(hub, R.id.uvvis));
        click(hub, R.id.update);
        assertEquals("0.0667/0.0667", text(hub, R.id.exporta));
        assertEquals("0.12/0.0667", text(hub, R.id.exporte));
        assertTrue(shown(hub, R.id.uvvis));

        // clear2 empties the recorded rows but keeps the volumes.
        click(dil, R.id.clear2);
        assertEquals("", text(dil, R.id.expa));
        assertEquals("0.075", text(dil, R.id.vol1));
    }

    @Test
    public void submitWithoutALetterRecordsNothing() {
        dilutions dil = open(dilutions.class);
        add(dil, 0, "5");
        add(dil, 1, "5");
        click(dil, R.id.next6);
        click(dil, R.id.submit_conc);
        assertEquals("Please select a solution you will be making.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(dil, R.id.expa));
        // A refused submit records nothing and hides the submit button.
        assertFalse(shown(dil, R.id.submit_conc));
    }

    @Test
    public void addAsksForAnAmountAndAnUntouchedBarMeansFiftyMillilitres() {
        dilutions dil = open(dilutions.class);
        click(dil, R.id.A);
        add(dil, 0, "5");
        add(dil, 1, "");
        assertEquals("Must input solute", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        add(dil, 1, ".");
        assertEquals("Must input solute", ShadowToast.getTextOfLatestToast());
        // An empty or lone-point amount raises the toast and does not bring up step 6.
        assertFalse(shown(dil, R.id.dil6));

        add(dil, 1, "5");
        click(dil, R.id.next6);
        // An untouched bar counts as 50 mL, so 5 / 50 gives 0.1 for each salt and a volume of
        // 0.05.
        assertEquals(50.0, Double.parseDouble(text(dil, R.id.water_text)), 0);
        click(dil, R.id.submit_conc);
        assertEquals("0.05", text(dil, R.id.vol1));
        assertEquals("0.1/0.1", text(dil, R.id.expa));
    }

    @Test
    public void walkthroughStepsWithTheWorkAndHintReplaysIt() {
        dilutions dil = open(dilutions.class);
        int[] bubbles = {R.id.dil1, R.id.dil2, R.id.dil3, R.id.dil33};
        int[] nexts = {R.id.next1, R.id.next2, R.id.next3, R.id.next33};
        for (int step = 0; step < 4; step++) {
            assertTrue(shown(dil, bubbles[step]));
            click(dil, nexts[step]);
            assertFalse(shown(dil, bubbles[step]));
        }
        assertTrue(shown(dil, R.id.dil4));
        click(dil, R.id.A);
        assertTrue(shown(dil, R.id.dil5));
        add(dil, 0, "5");
        assertFalse(shown(dil, R.id.dil6));
        add(dil, 1, "5");
        // Step 6 appears after the second amount, not the first, and submit waits for its next.
        assertTrue(shown(dil, R.id.dil6));
        assertFalse(shown(dil, R.id.submit_conc));
        click(dil, R.id.next6);
        assertTrue(shown(dil, R.id.dil7) && shown(dil, R.id.submit_conc));
        click(dil, R.id.submit_conc);
        assertTrue(shown(dil, R.id.dil8));
        click(dil, R.id.next8);
        assertFalse(shown(dil, R.id.dil8));

        // once the walkthrough is over, both amounts offer submit straight away
        add(dil, 0, "5");
        add(dil, 1, "5");
        assertTrue(shown(dil, R.id.submit_conc));

        // The hint replays all nine steps, including the steps that the work itself normally
        // brings up.
        click(dil, R.id.hint);
        int[] all = {R.id.dil1, R.id.dil2, R.id.dil3, R.id.dil33, R.id.dil4, R.id.dil5, R.id.dil6, R.id.dil7, R.id.dil8};
        int[] allNexts = {R.id.next1, R.id.next2, R.id.next3, R.id.next33, R.id.next4, R.id.next5, R.id.next6, R.id.next7, R.id.next8};
        for (int step = 0; step < all.length; step++) {
            assertTrue(shown(dil, all[step]) && shown(dil, allNexts[step]));
            click(dil, allNexts[step]);
            assertFalse(shown(dil, all[step]));
        }
    }
}
