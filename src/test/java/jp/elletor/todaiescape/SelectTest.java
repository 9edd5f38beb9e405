/*
 * Checks the stage selection: its two subpages of up to thirty numbered buttons and their
 * wrapping, the page arrows with a single page, the help dialog and the return to the title. It
 * also checks that a button on the second subpage opens the matching stage with its candidates in
 * order.
 */
package jp.elletor.todaiescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;

public class SelectTest extends AppTest {

    private void assertShown(int id, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, view(id).getVisibility());
    }

    @Test
    public void subpagesWrapPagesStayHelpShowsAndReturnGoesToTheTitle() {
        tap(R.id.start01);
        assertShown(R.id.subup01, false);
        assertShown(R.id.subdown01, true);

        tap(R.id.subdown01);
        // The second subpage numbers its buttons from 31; with 33 problems, button 3 shows 33 and
        // button 4 is hidden.
        assertEquals("(1/1ページ)\n一般問題(2)", text(R.id.textselect01));
        assertEquals("31", text(startButton(1)));
        assertEquals("" + mondai.datalength(), text(startButton(mondai.datalength() - 30)));
        assertShown(startButton(mondai.datalength() - 29), false);
        assertShown(R.id.subup01, true);
        assertShown(R.id.subdown01, false);

        // Although hidden, subdown still responds to performClick and wraps back to the first
        // subpage.
        tap(R.id.subdown01);
        assertEquals("1", text(startButton(1)));
        tap(R.id.subup01);
        assertEquals("31", text(startButton(1)));

        // With only one page, left and right leave the label unchanged.
        tap(R.id.left01);
        assertEquals("(1/1ページ)\n一般問題(2)", text(R.id.textselect01));
        tap(R.id.right01);
        assertEquals("(1/1ページ)\n一般問題(2)", text(R.id.textselect01));

        tap(R.id.howtoplay);
        assertTrue(message().startsWith("①"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());

        tap(R.id.return01);
        assertTrue(screen() instanceof TitleFragment);
    }

    @Test
    public void numberedButtonOpensItsStageOnTheSubpage() {
        // Stage 32 is button 2 of the second subpage; its twelve candidates must appear in string
        // order, one per button.
        openStage(32);
        Game001Fragment game = (Game001Fragment) screen();
        assertEquals(32, game.stage);
        String candidates = mondai.getMondai(32)[1];
        for (int i = 1; i <= 12; i++) {
            assertEquals(candidates.substring(i - 1, i), text(candidateButton(i)));
        }
    }
}
