/*
 * Checks the lab hub's three-step tour and its hand-off to the balance, then the balance itself:
 * slider, dispensing, clearing, switching salts and its four-step walkthrough. slide sets the
 * slider's progress and reads back the amount its label offers, and that amount feeds the expected
 * readings. The hub test carries both confirmed readings back to the hub, where the test expects
 * them in the weight line and the dilution button shown. extraSalt treats the three extra-salt
 * images as one sign that the reading exceeds the selected salt's target.
 */
package com.belnomex.labsimulator;

import android.widget.SeekBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5 and 6: the lab hub and the balance. */
public class BalanceTest extends AppTest {

    /** Moves the slider to progress and returns the amount that its label then offers. */
    static double slide(balance bal, int progress) {
        ((SeekBar) bal.findViewById(R.id.slider)).setProgress(progress);
        // The label is parsed as a double so that callers can bound it and rebuild the expected
        // reading from it.
        return Double.parseDouble(text(bal, R.id.slidertext));
    }

    static boolean extraSalt(balance bal) {
        return shown(bal, R.id.salt1) && shown(bal, R.id.salt2) && shown(bal, R.id.salt3);
    }

    @Test
    public void hubTourOpensBalanceThenShowsItsReadings() {
        LabOverview hub = open(LabOverview.class);
        int[] bubbles = {R.id.infobubblelab1, R.id.infobubblelab2, R.id.infobubblelab3};
        int[] nexts = {R.id.nextlab1, R.id.nextlab2, R.id.nextlab3};
        // The hint restarts the tour, so the tour runs twice; at each step exactly the current
        // bubble shows.
        for (int replay = 0; replay < 2; replay++) {
            for (int step = 0; step < 3; step++) {
                for (int other = 0; other < 3; other++) {
                    assertEquals(other == step, shown(hub, bubbles[other]));
                }
                click(hub, nexts[step]);
            }
            assertFalse(shown(hub, R.id.infobubblelab3));
            click(hub, R.id.hint);
        }
        // Dilution is hidden before the balance has been used.
        assertFalse(shown(hub, R.id.dilution));

        click(hub, R.id.balance);
        balance bal = follow(hub, balance.class);
        slide(bal, 20);
        click(bal, R.id.dispense);
        click(bal, R.id.confirm);
        String fe2 = text(bal, R.id.numbers);
        click(bal, R.id.button2);
        slide(bal, 60);
        click(bal, R.id.dispense);
        click(bal, R.id.confirm);
        String fe3 = text(bal, R.id.numbers);
        click(bal, R.id.backhome);

        LabOverview back = follow(bal, LabOverview.class);
        // On return from the balance, the hub opens on bubble 4 instead of the start of the tour.
        assertTrue(shown(back, R.id.infobubblelab4));
        assertFalse(shown(back, R.id.infobubblelab1));
        click(back, R.id.nextlab4);
        assertFalse(shown(back, R.id.infobubblelab4));
        click(back, R.id.update);
        // Both readings appear in the weight label once update is pressed.
        assertEquals("Fe2+: " + fe2 + "g/ Fe3+:" + fe3 + "g", text(back, R.id.weight2));
        assertTrue(shown(back, R.id.dilution));
        assertFalse(shown(back, R.id.uvvis));
        click(back, R.id.dilution);
        follow(back, dilutions.class);
    }

    @Test
    public void balanceWeighsBothSaltsWithItsWalkthrough() {
        balance bal = open(balance.class);
        assertTrue(shown(bal, R.id.infobubble1));
        double amount = slide(bal, 20);
        // The test expects 35 plus 0.2 per step, with up to 5% spread on that part, so 20 steps
        // give 38.8 up to, but not including, 39.2.
        assertTrue(amount >= 20 * 0.2 * 0.95 + 35 && amount < 20 * 0.2 * 1.05 + 35);

        click(bal, R.id.dispense);
        // The reading starts from 0.0 and adds the amount, printed the way Java prints a double; a
        // second press adds the amount again.
        assertEquals(String.valueOf(0.0 + amount), text(bal, R.id.numbers));
        assertTrue(shown(bal, R.id.infobubble2));
        assertFalse(shown(bal, R.id.infobubble1));
        click(bal, R.id.dispense);
        assertEquals(String.valueOf(amount + amount), text(bal, R.id.numbers));
        // About 78 g is above the Fe2+ target, so the extra salt shows; clear then zeroes the
        // reading and removes all the salt.
        assertTrue(extraSalt(bal));
        click(bal, R.id.clear);
        assertEquals("0.0", text(bal, R.id.numbers));
        assertFalse(shown(bal, R.id.main_salt) || shown(bal, R.id.salt1));

        click(bal, R.id.dispense);
        click(bal, R.id.confirm);
        assertTrue(shown(bal, R.id.infobubble3));
        assertFalse(shown(bal, R.id.backhome));
        click(bal, R.id.button2);
        // Switching to the second salt resets the reading and asks for 48.219 g.
        assertEquals("0.0", text(bal, R.id.numbers));
        assertEquals("Please dispense 48.219g of ferric ammonium sulphate dodecahydrate", text(bal, R.id.instructions));
        assertTrue(shown(bal, R.id.infobubble4) && shown(bal, R.id.next4));
        click(bal, R.id.next4);
        assertFalse(shown(bal, R.id.infobubble4));
        click(bal, R.id.dispense);
        click(bal, R.id.confirm);
        assertTrue(shown(bal, R.id.backhome));

        click(bal, R.id.hint);
        int[] bubbles = {R.id.infobubble1, R.id.infobubble2, R.id.infobubble3, R.id.infobubble4};
        int[] nexts = {R.id.next, R.id.next2, R.id.next3, R.id.next4};
        for (int step = 0; step < 4; step++) {
            assertTrue(shown(bal, bubbles[step]) && shown(bal, nexts[step]));
            click(bal, nexts[step]);
            assertFalse(shown(bal, bubbles[step]));
        }
        click(bal, R.id.backhome);
        follow(bal, LabOverview.class);
    }

    @Test
    public void extraSaltShowsOnlyAboveTheSelectedSaltsTarget() {
        balance bal = open(balance.class);
        // A reading of exactly the 39.214 g target shows the main salt but no extra salt, so extra
        // salt needs a reading strictly above the target.
        type(bal, R.id.slidertext, "39.214");
        click(bal, R.id.dispense);
        assertFalse(extraSalt(bal));
        assertTrue(shown(bal, R.id.main_salt));

        slide(bal, 60);  // 46.4 to 47.6 g: above the Fe2+ target, below the Fe3+ one
        click(bal, R.id.clear);
        click(bal, R.id.dispense);
        assertTrue(extraSalt(bal));
        // After button2 the target is 48.219 g, which 46.4 to 47.6 g stays under.
        click(bal, R.id.button2);
        click(bal, R.id.dispense);
        assertFalse(extraSalt(bal));
        click(bal, R.id.button1);
        // Switching back with button1 removes the salt.
        assertFalse(shown(bal, R.id.main_salt));
    }
}
