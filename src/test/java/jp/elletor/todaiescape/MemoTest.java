/*
 * Opens the memo sheet from stage 3 and draws with synthetic touch strokes. Through Robolectric's
 * canvas shadow it checks how many paths the sheet draws and with which paint. It also checks that
 * leaving the memo stores a non-empty MemoImage preference, and that reopening on the same stage
 * shows the saved image instead of the blank sheet img_05.
 */
package jp.elletor.todaiescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import org.junit.Test;

public class MemoTest extends AppTest {
    private CanvasView canvas;

    private void openMemo() {
        tap(R.id.memo01);
        canvas = view(R.id.canvas_view);
    }

    /** A finger drawn across the memo sheet. */
    private void stroke() {
        // Down, move and up at increasing event times make one complete stroke from (10,10) to
        // (60,40).
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    /** What the memo sheet draws now: one path per stroke. */
    private Canvas drawn() {
        // Renders the view into a fresh 100 by 100 bitmap on each call, so the shadow's path count
        // reflects only what the view holds now.
        Canvas drawing = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        canvas.draw(drawing);
        return drawing;
    }

    private int sheet() {
        return resourceOf(((ImageView) view(R.id.canvas01)).getDrawable());
    }

    @Test
    public void memoDrawsUndoesAndIsSavedAndRestoredOnTheSameStage() {
        openStage(3);
        openMemo();
        assertEquals(R.drawable.mondai003, resourceOf(((ImageView) view(R.id.mondai01)).getDrawable()));
        assertEquals(R.drawable.img_05, sheet());
        stroke();
        stroke();
        // Two strokes and one undo leave one drawn path.
        tap(R.id.undo01);
        assertEquals(1, shadowOf(drawn()).getPathPaintHistoryCount());

        // start01 on the memo screen returns to the game on the same stage, and the memo is saved
        // on the way.
        tap(R.id.start01);
        assertEquals(3, ((Game001Fragment) screen()).stage);
        assertFalse(prefs().getString("MemoImage", "").isEmpty());

        openMemo();
        assertNotEquals("the saved memo comes back", R.drawable.img_05, sheet());
    }

    @Test
    public void undoOnAnEmptySheetDoesNothingAndClearRemovesEveryStroke() {
        openStage(3);
        openMemo();
        // Undo on a sheet with no strokes leaves zero paths and does not throw.
        tap(R.id.undo01);
        assertEquals(0, shadowOf(drawn()).getPathPaintHistoryCount());
        stroke();
        stroke();
        // Clear drops every stroke and puts the blank sheet back.
        tap(R.id.clear01);
        assertEquals(0, shadowOf(drawn()).getPathPaintHistoryCount());
        assertEquals(R.drawable.img_05, sheet());
        tap(R.id.start01);
        assertTrue(screen() instanceof Game001Fragment);
    }

    @Test
    public void changeColorAndChangeStrokeSetTheNextStroke() {
        openStage(3);
        openMemo();
        stroke();
        // Color index 3 (red) and width 20 apply only to strokes started afterwards; the first
        // stroke keeps the default blue at width 10.
        canvas.changeColor(3);
        canvas.changeStroke(20);
        stroke();
        Paint before = shadowOf(drawn()).getDrawnPathPaint(0);
        Paint after = shadowOf(drawn()).getDrawnPathPaint(1);
        assertEquals(ContextCompat.getColor(activity, R.color.blue), before.getColor());
        assertEquals(10f, before.getStrokeWidth(), 0f);
        assertEquals(ContextCompat.getColor(activity, R.color.red), after.getColor());
        assertEquals(20f, after.getStrokeWidth(), 0f);
    }
}
