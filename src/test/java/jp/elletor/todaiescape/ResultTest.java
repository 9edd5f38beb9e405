/*
 * Drives stages to their result screen and checks what it shows and where it leads: the wrong and
 * right views, the clear001 record, and the return to the next stage or the selection. It also
 * covers the review prompt and its HYOKA flag, the interstitial counter and the share intents.
 * Repeated results come from answering stage 3, going back to its game screen with the back key
 * and answering again.
 */
package jp.elletor.todaiescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

public class ResultTest extends AppTest {

    private int shown(int id) {
        return view(id).getVisibility();
    }

    private int counter() {
        // Reads the counter under the key named by the intercount string resource, giving -1 when
        // it is unset.
        return prefs().getInt(activity.getString(R.string.intercount), -1);
    }

    @Test
    public void wrongAnswerShowsTheWrongViewAndReplaysTheStage() {
        openStage(3);
        // NUS has SUN's letters in the wrong order, so it fills all three slots and grades as
        // wrong.
        spell("NUS");
        assertEquals("間違い！", text(R.id.text01));
        assertEquals(R.drawable.wrong, resourceOf(((ImageView) view(R.id.result02)).getDrawable()));
        assertEquals(View.INVISIBLE, shown(R.id.image11));
        assertEquals("戻る", text(R.id.returntext01));
        // After a wrong answer, return replays the same stage.
        tap(R.id.return01);
        assertEquals(3, ((Game001Fragment) screen()).stage);
    }

    @Test
    public void rightAnswerIsExplainedRecordedAndGoesOnToTheNextStage() {
        openStage(3);
        // Presets stage 1 as cleared. Answering stage 3 must set its own character and keep the
        // first, giving 101 followed by zeros up to length 33.
        prefs().edit().putString("clear001", "1").commit();
        spell(answer(3));
        assertEquals("正解は、" + answer(3), text(R.id.text01));
        assertEquals("解説\n\n" + mondai.getMondai(3)[3], text(R.id.text02));
        String record = prefs().getString("clear001", "");
        assertEquals("zero padded to the problem count", mondai.datalength(), record.length());
        assertEquals("101", record.substring(0, 3));
        // No 1 appears past index 2, so stages 4 and later stay uncleared.
        assertEquals(-1, record.indexOf('1', 3));
        tap(R.id.return01);
        assertEquals(4, ((Game001Fragment) screen()).stage);
    }

    @Test
    public void lastStageReturnsToTheSelectionShowingItCleared() {
        // getlength(0) is 33, the last stage, which sits on the second subpage at button 3.
        int last = mondai.getlength(0);
        openStage(last);
        spell(answer(last));
        tap(R.id.return01);
        assertTrue(screen() instanceof Select001Fragment);
        tap(R.id.subdown01);
        assertEquals(R.drawable.number02, resourceOf(view(startButton(last - 30)).getBackground()));
        // Button 1 on that subpage is stage 31, which is not cleared.
        assertEquals(R.drawable.number00, resourceOf(view(startButton(1)).getBackground()));
    }

    /** Answers stage 3 again and again, within a bound, until the review buttons show. */
    private void answerUntilTheReviewPrompt() {
        // The prompt shows only on some results, so the tries are capped at 80 and the check fails
        // instead of looping forever.
        for (int visit = 0; visit < 80; visit++) {
            spell(answer(3));
            // Lets the two-second interstitial wait pass before the prompt is checked.
            later();
            if (shown(R.id.hyoka02) == View.VISIBLE) {
                assertEquals(View.VISIBLE, shown(R.id.hyoka03));
                return;
            }
            back();
        }
        fail("no review prompt in 80 results");
    }

    @Test
    public void reviewPromptHidesOrOpensTheStoreAndThenNeverShows() {
        openStage(3);
        answerUntilTheReviewPrompt();
        // hyoka02 hides both buttons and starts no activity, yet the prompt can return on a later
        // result, unlike after hyoka03.
        tap(R.id.hyoka02);
        assertEquals(View.INVISIBLE, shown(R.id.hyoka02));
        assertEquals(View.INVISIBLE, shown(R.id.hyoka03));
        assertNull(started());

        back();
        answerUntilTheReviewPrompt();
        // hyoka03 opens this package's store page and sets HYOKA to 1; none of the following
        // thirty results shows the prompt again.
        tap(R.id.hyoka03);
        assertEquals(View.INVISIBLE, shown(R.id.hyoka03));
        assertEquals("https://play.google.com/store/apps/details?id=jp.elletor.todaiescape",
                started().getDataString());
        assertEquals(1, prefs().getInt("HYOKA", 0));
        for (int visit = 0; visit < 30; visit++) {
            back();
            spell(answer(3));
            later();
            assertEquals(View.INVISIBLE, shown(R.id.hyoka02));
        }
    }

    @Test
    public void everyThirdResultShowsAnInterstitialAndOpensTwoSecondsLater() {
        openStage(3);
        spell(answer(3));
        // The counter reads 2 after the first result and 4 after the second, and the result screen
        // then opens without delay.
        assertEquals(2, counter());
        back();
        spell(answer(3));
        assertEquals(4, counter());
        assertTrue(screen() instanceof Result001Fragment);
        back();
        spell(answer(3));
        // On the third result the counter resets to 0, and the game screen stays while the
        // interstitial covers it.
        assertEquals("reset after the interstitial", 0, counter());
        assertTrue(screen() instanceof Game001Fragment);
        // The ad covers the activity: it is stopped, its state saved, until the ad is dismissed.
        controller.pause().saveInstanceState(new Bundle()).stop();
        later();
        // Once the activity resumes after two seconds, the result screen opens.
        controller.restart().resume();
        assertTrue(screen() instanceof Result001Fragment);
    }

    @Test
    public void shareWithoutTheAppOpensTheTweetPageWithTheTextEncoded() {
        openStage(3);
        tap(R.id.twitter01);
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // With no sharing app installed, the share opens the web compose page; the text parameter
        // starts with %0a, an encoded newline.
        assertTrue(page.getDataString().startsWith("https://twitter.com/intent/tweet?text=%0a"));
        Uri uri = page.getData();
        // Each '#' of the hashtags must be percent-encoded, or the URI would end its query there
        // and the rest would become a fragment.
        assertNull("'#' does not cut the text", uri.getFragment());
        assertEquals("\n" + mondai.getData(3) + "\n#これ解ける？\n#東大からの脱出\nhttps://link.example/app\n",
                uri.getQueryParameter("text"));
    }

    @Test
    public void shareWithTheAppOffersItInAChooser() {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.twitter.android";
        app.activityInfo.name = "ComposerActivity";
        // Registering an activity for ACTION_SEND of image/png makes a sharing app appear
        // installed, so the share is offered through a chooser targeted at that package.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), app);
        openStage(3);
        spell(answer(3));
        tap(R.id.twitter01);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(mondai.getData(3)));
    }
}
