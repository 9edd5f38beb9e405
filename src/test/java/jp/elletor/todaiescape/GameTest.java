/*
 * Drives a puzzle screen through letter entry, slot clearing, hints, giving up and returning.
 * Outcomes are read from the result screen's result field: 1 for a right answer and 2 after giving
 * up. The hint cases read and preset the INTER preference, which counts hints and decides when the
 * ad prompt appears.
 */
package jp.elletor.todaiescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;

public class GameTest extends AppTest {

    private int result() {
        // Valid only once the screen is the result fragment; on any other screen the cast throws
        // ClassCastException.
        return ((Result001Fragment) screen()).result;
    }

    @Test
    public void lettersFillTheFirstEmptySlotComeBackWhenTakenAndAreGraded() {
        openStage(3);
        String candidates = mondai.getMondai(3)[1];
        // Stage 3's candidates hold S twice, at buttons 4 and 10, so first is 4 and second is 10.
        int first = candidates.indexOf('S') + 1;
        int second = candidates.lastIndexOf('S') + 1;
        tap(candidateButton(first));
        tap(candidateButton(second));
        // Each tap fills the first empty slot, so the two S taps land in chara03 and chara04.
        assertEquals("S", text(R.id.chara04));

        // Clearing the S in chara04 brings back button 4, though button 10 was the one tapped into
        // it; button 10 stays hidden.
        tap(R.id.chara04);
        assertEquals("", text(R.id.chara04));
        assertEquals("the earlier hidden candidate comes back", View.VISIBLE, view(candidateButton(first)).getVisibility());
        assertEquals(View.INVISIBLE, view(candidateButton(second)).getVisibility());

        // Both slots are now empty, so U fills chara03 and the following S fills chara04.
        tap(R.id.chara03);
        spell("U");
        assertEquals("U", text(R.id.chara03));
        spell("S");
        assertEquals("S", text(R.id.chara04));
        tap(R.id.chara03);
        tap(R.id.chara04);
        // After both slots are cleared, the full answer fills all three and grades as right.
        spell("SUN");
        assertEquals(1, result());
    }

    @Test
    public void onlyAsManySlotsAsTheAnswerHasLettersShow() {
        tap(R.id.start01);
        // Stages 1 to 7 have answers of one to seven letters, so each slot count from 1 to 7 is
        // checked once.
        for (int stage = 1; stage <= 7; stage++) {
            tap(startButton(stage));
            int shown = 0;
            // The answer slots are chara03 to chara09, seven in all, matching the longest allowed
            // answer.
            for (int slot = 3; slot <= 9; slot++) {
                if (view(id("chara0" + slot)).getVisibility() == View.VISIBLE) shown++;
            }
            assertEquals(answer(stage).length(), shown);
            tap(R.id.return01);
        }
    }

    @Test
    public void hintIsFreeUnderTheLimitThenAsksForTheRewardedAd() {
        openStage(3);
        assertEquals(View.INVISIBLE, view(R.id.answer01).getVisibility());
        tap(R.id.hint01);
        assertEquals(mondai.getMondai(3)[0], message());
        press(DialogInterface.BUTTON_POSITIVE);
        // A free hint raises INTER from 0 to 1.
        assertEquals(1, prefs().getInt("INTER", 0));
        assertEquals("give up shows after a hint", View.VISIBLE, view(R.id.answer01).getVisibility());

        // At 4, the next hint first asks to watch an ad; confirming shows the hint and resets
        // INTER to 0.
        prefs().edit().putInt("INTER", 4).commit();
        tap(R.id.hint01);
        assertEquals("広告を表示後、ヒントを表示します。よろしいですか？", message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(mondai.getMondai(3)[0], message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs().getInt("INTER", -1));
    }

    @Test
    public void hintIsFreeAtTheLimitWhileNoAdIsLoaded() {
        prefs().edit().putInt("INTER", 4).commit();
        tap(R.id.start01);
        // performClick without idle() leaves queued main-looper work unrun, and
        // executePendingTransactions commits only the fragment change. The game screen is
        // therefore up while no ad is loaded, so the hint is free and INTER goes from 4 to 5.
        view(startButton(3)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        view(R.id.hint01).performClick();
        assertEquals(mondai.getMondai(3)[0], message());
        assertEquals(5, prefs().getInt("INTER", 0));
    }

    @Test
    public void givingUpAfterAHintShowsTheAnswerAsResultTwo() {
        openStage(3);
        tap(R.id.hint01);
        press(DialogInterface.BUTTON_POSITIVE);
        tap(R.id.answer01);
        assertEquals("降参しますか？", message());
        // Declining the surrender keeps the game screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen() instanceof Game001Fragment);

        tap(R.id.answer01);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, result());
        assertEquals("正解は、" + answer(3), text(R.id.text01));
    }

    @Test
    public void returnGoesBackToTheSelection() {
        openStage(3);
        tap(R.id.return01);
        assertTrue(screen() instanceof Select001Fragment);
    }

    @Test
    public void stageAfterASevenLetterAnswerIsGradedOnItsOwnLetters() {
        // Stage 28's answer DOLPHIN fills all seven slots. Returning from its result opens stage
        // 29, SCIENCE, which must not be graded until its seventh letter is in.
        openStage(28);
        assertEquals(7, answer(28).length());
        spell(answer(28));
        tap(R.id.return01);
        String next = answer(29);
        spell(next.substring(0, next.length() - 1));
        assertTrue("not graded before its last letter", screen() instanceof Game001Fragment);
        spell(next.substring(next.length() - 1));
        assertEquals(1, result());
    }
}
