/*
 * Checks the title screen after launch: its buttons, portrait orientation, and that the banner,
 * interstitial and sound are loaded. The interstitial and sound are read from private MainActivity
 * fields by reflection. It also covers the comment dialog, opening the selection with cleared
 * stages marked from the clear001 record, and back-key navigation from a stage to the selection
 * and then the title.
 */
package jp.elletor.todaiescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;

import java.lang.reflect.Field;

public class TitleTest extends AppTest {

    private Object field(String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        // Reads a private field by name; if the field is renamed, this throws
        // NoSuchFieldException.
        return field.get(activity);
    }

    @Test
    public void startShowsTheTitleWithAdsAndSoundLoadedInPortrait() throws Exception {
        assertTrue(screen() instanceof TitleFragment);
        assertEquals("スタート", text(R.id.start01));
        assertEquals("コメント", text(R.id.comment));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The banner counts as loaded once it has a background.
        assertNotNull("banner loaded", view(R.id.adView).getBackground());
        assertNotNull("interstitial loaded", field("mInterstitialAd"));
        // sound1 holds a nonzero id once the sound is loaded.
        assertNotEquals("sound loaded", 0, field("sound1"));
    }

    @Test
    public void commentRequestOpensTheFeedbackPageOrOnlyCloses() {
        tap(R.id.comment);
        String request = message();
        assertTrue(request.startsWith("バグや依頼"));
        // The neutral button only closes the dialog and starts nothing.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog().isShowing());
        assertNull(started());

        tap(R.id.comment);
        // Reopening must show identical text, not the request appended a second time.
        assertEquals("the message is not appended twice", request, message());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://feedback.example/todaiescape", page.getDataString());
    }

    @Test
    public void startOpensTheSelectionWithClearedStagesMarked() {
        // Record 01 marks stage 2 cleared; opening the selection pads it with zeros to 33
        // characters.
        prefs().edit().putString("clear001", "01").commit();
        tap(R.id.start01);
        assertTrue(screen() instanceof Select001Fragment);
        assertEquals("(1/1ページ)\n一般問題(1)", text(R.id.textselect01));
        for (int number = 1; number <= 30; number++) {
            assertEquals("" + number, text(startButton(number)));
        }
        // number00 is the background of an uncleared stage and number02 that of a cleared one.
        assertEquals(R.drawable.number00, resourceOf(view(startButton(1)).getBackground()));
        assertEquals(R.drawable.number02, resourceOf(view(startButton(2)).getBackground()));
        assertEquals("record padded to the problem count", mondai.datalength(),
                prefs().getString("clear001", "").length());
    }

    @Test
    public void backKeyReturnsToThePreviousScreen() {
        openStage(3);
        back();
        assertTrue(screen() instanceof Select001Fragment);
        back();
        assertTrue(screen() instanceof TitleFragment);
    }
}
