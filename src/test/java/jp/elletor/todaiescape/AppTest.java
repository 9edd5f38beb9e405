/*
 * Base for the app's Robolectric tests: before each test it starts MainActivity from the launcher
 * intent and drains the main looper. Its helpers find views by id or resource name, tap them, read
 * dialogs, preferences and started intents, and walk from the title to a stage. Every tap is
 * followed by idle(), so fragment transactions and posted work finish before the next assertion.
 * Expected answers and texts come from its own Mondai instance, whose table is constant.
 */
package jp.elletor.todaiescape;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app from its launcher intent and drives it the way a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    final Mondai mondai = new Mondai();

    @Before
    public void startApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start and resume, so the title screen is
        // attached before the first tap.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        // Runs whatever startup posted to the main looper, so each test begins on a settled
        // screen.
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the 2 s wait behind an interstitial pass. */
    void later() {
        // Advances the paused main looper's clock by two seconds, running every task posted with a
        // delay up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    int id(String name) {
        // Looks up an id by its resource name; an unknown name yields 0, and view(0) then returns
        // null.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The numbered button 1 to 30 of the selection. */
    int startButton(int number) {
        // Maps 1 to start01 and 30 to start30; the %02d padding must match the layout's id names.
        return id(String.format("start%02d", number));
    }

    /** The candidate letter button 1 to 12 of the puzzle. */
    int candidateButton(int number) {
        return id(String.format("inputchara%02d", number));
    }

    void tap(int id) {
        view(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A key press is a down followed by an up; both are sent so the activity sees a complete
        // back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    SharedPreferences prefs() {
        return activity.getSharedPreferences("DataSave", Context.MODE_PRIVATE);
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    Intent started() {
        // Removes and returns the next activity intent the app started, or null if there is none,
        // so each call sees a new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static int resourceOf(Drawable drawable) {
        // Gives the resource id a drawable was created from, letting images be compared by
        // resource.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** From the title: the selection, its subpage and the stage's numbered button. */
    void openStage(int stage) {
        // For stage 32 the loop taps subdown once (first is 31), stops at 61, then taps button
        // (32-1)%30+1 = 2. For stage 3 it taps button 3 with no subpage change.
        tap(R.id.start01);
        for (int first = 31; first <= stage; first += 30) {
            tap(R.id.subdown01);
        }
        tap(startButton((stage - 1) % 30 + 1));
    }

    /** Taps, for each letter, the first shown candidate that carries it. */
    void spell(String letters) {
        for (char letter : letters.toCharArray()) {
            for (int i = 1; i <= 12; i++) {
                int candidate = candidateButton(i);
                // Hidden candidates are skipped, so a letter used twice takes the next visible
                // button carrying it. A letter with no visible button is skipped silently.
                if (view(candidate).getVisibility() == View.VISIBLE && text(candidate).equals("" + letter)) {
                    tap(candidate);
                    break;
                }
            }
        }
    }

    String answer(int stage) {
        return mondai.getMondai(stage)[2];
    }
}
