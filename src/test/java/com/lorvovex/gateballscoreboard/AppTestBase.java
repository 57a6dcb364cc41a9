package com.lorvovex.gateballscoreboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;

/**
 * Starts the app's screens the way the app itself joins them, and releases the app's static
 * database connection after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static GlobalVariables app() {
        return (GlobalVariables) RuntimeEnvironment.getApplication();
    }

    static DataBaseController db() {
        return new DataBaseController(app()).getmDBControler();
    }

    static void addCompetition(String title, String red, String white, int minutes, int penalty) {
        db().insertCompetitionData(title, new Date(), red, white, String.valueOf(minutes), String.valueOf(penalty));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given one asked for, with the intent it gave. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return followController(from, expected).get();
    }

    /** Like follow, but hands back the controller, which can take the activity through destroy. */
    static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rv_contest_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds a competition, starts the main screen and presses the competition's play button. */
    static ScoreBoardActivity openScoreBoard(int minutes, int penalty) {
        addCompetition("봄 대회", "청룡", "백호", minutes, penalty);
        MainActivity main = startMain();
        row(main, 0).findViewById(R.id.imgbtn_play_listview).performClick();
        return follow(main, ScoreBoardActivity.class);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    @After
    public void closeDataBase() {
        new DataBaseController(app()).closeDataBase();
    }
}
