/*
 * Tests the score board reached by pressing play on a stored competition. It covers per-player
 * scoring within 0 to 5 with team sums, the game clock with its announced introduction, and the
 * penalty timer. It also covers reset, saving, and leaving by Home or Back. Clocks advance by
 * idling Robolectric's main looper for given seconds, and announcements are checked on the shadow
 * of the board's SoundPool.
 */
package com.lorvovex.gateballscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

public class ScoreBoardTest extends AppTestBase {

    /**
     * Spinner positions start at 0, so player n is chosen at position n − 1; idling lets the
     * selection listener run.
     */
    private static void choosePlayer(ScoreBoardActivity board, int number) {
        ((Spinner) board.findViewById(R.id.spinner_player_number_scoreboard)).setSelection(number - 1);
        idle();
    }

    private static void press(ScoreBoardActivity board, int id, int times) {
        for (int i = 0; i < times; i++) {
            click(board, id);
        }
    }

    private static int highlight(ScoreBoardActivity board, int id) {
        // Casts the view's background to ColorDrawable to read the highlight colour: yellow for
        // the chosen player, transparent otherwise.
        return ((ColorDrawable) board.findViewById(id).getBackground()).getColor();
    }

    private static ShadowSoundPool sounds(ScoreBoardActivity board) {
        return shadowOf(board.mSoundPool);
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void plusAndMinusScoreTheChosenPlayerWithinZeroToFive() {
        ScoreBoardActivity board = openScoreBoard(30, 10);

        // Choosing player 3 moves the yellow highlight off player 1, the default choice.
        choosePlayer(board, 3);
        assertEquals(Color.YELLOW, highlight(board, R.id.txt_player_number_3_scoreboard));
        assertEquals(Color.TRANSPARENT, highlight(board, R.id.txt_player_number_1_scoreboard));

        // Six presses stop at 5, and the sixth shows the maximum-score toast.
        press(board, R.id.imgbtn_plus_score_scoreboard, 6);
        assertEquals("5", text(board, R.id.txt_player_number_3_score_scoreboard));
        assertEquals(board.getString(R.string.label_alert_maximum_score), ShadowToast.getTextOfLatestToast());

        choosePlayer(board, 4);
        press(board, R.id.imgbtn_plus_score_scoreboard, 2);
        // Two plus and three minus presses stop at 0 with the minimum-score toast.
        press(board, R.id.imgbtn_minus_score_scoreboard, 3);
        assertEquals("0", text(board, R.id.txt_player_number_4_score_scoreboard));
        assertEquals(board.getString(R.string.label_alert_minimum_score), ShadowToast.getTextOfLatestToast());

        choosePlayer(board, 10);
        press(board, R.id.imgbtn_plus_score_scoreboard, 2);
        choosePlayer(board, 9);
        press(board, R.id.imgbtn_plus_score_scoreboard, 1);
        // Odd players count for red and even for white: red is 6 from players 3 and 9 (5 + 1),
        // white is 2 from players 4 and 10 (0 + 2).
        assertEquals("6", text(board, R.id.txt_red_team_sum_score_scoreboard));
        assertEquals("2", text(board, R.id.txt_whilte_team_sum_score_scoreboard));
    }

    @Test
    public void gameClockIntroducesCountsDownStopsAndEndsAtZero() {
        // A one-minute game keeps the run short: 7 seconds of introduction, then 60 of play.
        ScoreBoardActivity board = openScoreBoard(1, 10);

        click(board, R.id.btn_start_game_scoreboard_scoreboard);
        assertFalse(board.findViewById(R.id.btn_start_game_scoreboard_scoreboard).isEnabled());
        // Start disables itself and plays the introduction at once; the count sound follows by 4
        // seconds, and the clock starts at 7 with the start sound.
        assertTrue(sounds(board).wasResourcePlayed(R.raw.introduce_start_game_eng));
        idleFor(4);
        assertTrue(sounds(board).wasResourcePlayed(R.raw.count_eng));
        assertFalse(board.mPlayGameStart);
        idleFor(3);
        assertTrue(sounds(board).wasResourcePlayed(R.raw.start_game_eng));
        assertTrue(board.mPlayGameStart);
        idleFor(10);
        // Ten seconds into a one-minute game the board shows 0 minutes 50 seconds.
        assertEquals("0", text(board, R.id.txt_timer_minute_scoreboard));
        assertEquals("50", text(board, R.id.txt_timer_second_scoreboard));

        // End plays its own announcement, freezes the clock at 50 and enables Start again.
        click(board, R.id.btn_end_game_scoreboard_scoreboard);
        assertTrue(sounds(board).wasResourcePlayed(R.raw.introduce_end_game_eng));
        idleFor(5);
        assertEquals("50", text(board, R.id.txt_timer_second_scoreboard));
        assertTrue(board.findViewById(R.id.btn_start_game_scoreboard_scoreboard).isEnabled());

        click(board, R.id.btn_start_game_scoreboard_scoreboard);
        // A second start runs the 7-second introduction again; the remaining 50 seconds then run
        // out within the 61 idled, leaving 00:00 and the game stopped.
        idleFor(7 + 61);
        assertEquals("00", text(board, R.id.txt_timer_minute_scoreboard));
        assertEquals("00", text(board, R.id.txt_timer_second_scoreboard));
        assertFalse(board.mPlayGameStart);

        // End after time has run out puts the minutes back to the competition's 1.
        click(board, R.id.btn_end_game_scoreboard_scoreboard);
        assertEquals("1", text(board, R.id.txt_timer_minute_scoreboard));
    }

    @Test
    public void endDuringTheIntroCancelsItSoOnlyTheNextStartRunsTheClock() {
        ScoreBoardActivity board = openScoreBoard(30, 10);

        click(board, R.id.btn_start_game_scoreboard_scoreboard);
        idleFor(3);
        click(board, R.id.btn_end_game_scoreboard_scoreboard);
        // The first introduction, started 3 seconds earlier, would start the clock 4 seconds from
        // now; the game still being off then shows End cancelled it, and the second start runs the
        // clock 7 seconds after it was pressed.
        click(board, R.id.btn_start_game_scoreboard_scoreboard);
        idleFor(4);
        assertFalse(board.mPlayGameStart);
        idleFor(3);
        assertTrue(board.mPlayGameStart);
    }

    @Test
    public void leavingTheBoardStopsItsIntroGameAndPenaltyClocks() {
        // A 1-minute game with a 20-second penalty, so both clocks would end within the 61 seconds
        // idled after the board is destroyed.
        addCompetition("봄 대회", "청룡", "백호", 1, 20);
        MainActivity main = startMain();

        row(main, 0).findViewById(R.id.imgbtn_play_listview).performClick();
        ActivityController<ScoreBoardActivity> playing = followController(main, ScoreBoardActivity.class);
        click(playing.get(), R.id.btn_start_game_scoreboard_scoreboard);
        idleFor(7);
        click(playing.get(), R.id.imgbtn_play_penalty_time_scoreboard);
        // Idling past both clocks' ends runs any callback still posted, so a board that left its
        // clocks running would act after destroy inside this test.
        playing.pause().stop().destroy();
        idleFor(61);

        row(main, 0).findViewById(R.id.imgbtn_play_listview).performClick();
        ActivityController<ScoreBoardActivity> introducing = followController(main, ScoreBoardActivity.class);
        click(introducing.get(), R.id.btn_start_game_scoreboard_scoreboard);
        // Destroying during the introduction must cancel it: 7 seconds later the game has not
        // started.
        introducing.pause().stop().destroy();
        idleFor(7);
        assertFalse(introducing.get().mPlayGameStart);
    }

    /**
     * Under the ko qualifier the introduction must play the Korean sound rather than the English
     * one.
     */
    @Test
    @Config(qualifiers = "ko")
    public void aKoreanDeviceHearsTheKoreanAnnouncements() {
        ScoreBoardActivity board = openScoreBoard(30, 10);

        click(board, R.id.btn_start_game_scoreboard_scoreboard);

        assertTrue(sounds(board).wasResourcePlayed(R.raw.introduce_start_game));
        assertFalse(sounds(board).wasResourcePlayed(R.raw.introduce_start_game_eng));
    }

    @Test
    public void penaltyTimerNeedsARunningGame() {
        ScoreBoardActivity board = openScoreBoard(30, 20);

        // Without a running game the penalty button only shows a toast asking to start the game
        // first.
        click(board, R.id.imgbtn_play_penalty_time_scoreboard);

        assertEquals(board.getString(R.string.label_message_first_click_game_start), ShadowToast.getTextOfLatestToast());
        assertFalse(board.mPlayPaneltyStart);
    }

    @Test
    public void penaltyTimerCountsTheCompetitionsSecondsAndStopsOnASecondTap() {
        ScoreBoardActivity board = openScoreBoard(30, 20);
        click(board, R.id.btn_start_game_scoreboard_scoreboard);
        idleFor(7);

        click(board, R.id.imgbtn_play_penalty_time_scoreboard);
        int last = -1;
        // Each pass reads the display and then idles a second, so pass k reads the value k seconds
        // in; with a 20-second penalty it must rise from 0 without passing 20, and pass 18 must
        // read 18.
        for (int second = 0; second < 19; second++) {
            int shown = Integer.parseInt(text(board, R.id.txt_penalty_seconds_scoreboard));
            assertTrue("shown " + shown + " after " + last, shown >= last && shown >= 0 && shown <= 20);
            last = shown;
            idleFor(1);
        }
        assertEquals(18, last);
        assertTrue(sounds(board).wasResourcePlayed(R.raw.last_sec_eng));
        // Tones are reset so only those from the next 2 seconds are counted; they carry the timer
        // past 20, and there must be exactly one, after which the display returns to 20 and the
        // timer stops.
        ShadowToneGenerator.reset();
        idleFor(2);
        assertEquals("20", text(board, R.id.txt_penalty_seconds_scoreboard));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertFalse(board.mPlayPaneltyStart);

        // Started again, a second tap 3 seconds later stops the timer and puts the display back to
        // 20 at once.
        click(board, R.id.imgbtn_play_penalty_time_scoreboard);
        idleFor(3);
        click(board, R.id.imgbtn_play_penalty_time_scoreboard);
        assertFalse(board.mPlayPaneltyStart);
        assertEquals("20", text(board, R.id.txt_penalty_seconds_scoreboard));
    }

    @Test
    public void resetAsksThenPutsClocksAndScoresBack() {
        ScoreBoardActivity board = openScoreBoard(30, 10);
        choosePlayer(board, 2);
        press(board, R.id.imgbtn_plus_score_scoreboard, 2);
        ((TextView) board.findViewById(R.id.txt_timer_minute_scoreboard)).setText("12");

        // Declining the reset keeps player 2's 2 points.
        click(board, R.id.btn_reset_game_result_scoreboard);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("2", text(board, R.id.txt_player_number_2_score_scoreboard));

        click(board, R.id.btn_reset_game_result_scoreboard);
        // Confirming sets the score and the white sum to 0. The minutes return to the
        // competition's 30 despite the 12 written into the view, the seconds to 00, and the
        // highlight to player 1.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("0", text(board, R.id.txt_player_number_2_score_scoreboard));
        assertEquals("0", text(board, R.id.txt_whilte_team_sum_score_scoreboard));
        assertEquals("30", text(board, R.id.txt_timer_minute_scoreboard));
        assertEquals("00", text(board, R.id.txt_timer_second_scoreboard));
        assertEquals(Color.YELLOW, highlight(board, R.id.txt_player_number_1_scoreboard));
    }

    @Test
    public void secondSaveOfANewResultUpdatesItsRow() {
        ScoreBoardActivity board = openScoreBoard(30, 10);
        // Without a choice, plus scores player 1.
        press(board, R.id.imgbtn_plus_score_scoreboard, 2);
        click(board, R.id.btn_save_game_result_scoreboard);
        assertEquals(board.getString(R.string.label_message_save_game_result), ShadowToast.getTextOfLatestToast());
        choosePlayer(board, 3);
        press(board, R.id.imgbtn_plus_score_scoreboard, 1);
        // The second save on the same board must update the row the first save created.
        click(board, R.id.btn_save_game_result_scoreboard);
        board.finish();

        MainActivity main = startMain();
        row(main, 0).findViewById(R.id.imgbtn_play_listview).performClick();
        ScoreBoardActivity reopened = follow(main, ScoreBoardActivity.class);

        assertEquals("2", text(reopened, R.id.txt_player_number_1_score_scoreboard));
        assertEquals("1", text(reopened, R.id.txt_player_number_3_score_scoreboard));
        assertEquals("3", text(reopened, R.id.txt_red_team_sum_score_scoreboard));
        // One result row for competition "1" shows the second save updated rather than inserted.
        assertEquals(1, db().getGameResultRow("1").getCount());
    }

    @Test
    public void homeIsRefusedWhileTheGameRuns() {
        ScoreBoardActivity board = openScoreBoard(30, 10);
        click(board, R.id.btn_start_game_scoreboard_scoreboard);
        idleFor(7);

        // After the 7-second introduction the game is running, so Home only shows a toast and
        // starts nothing.
        click(board, R.id.imgbtn_home_scoreboard);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("현재 경기가 진행중입니다."));
        assertNull(shadowOf(board).getNextStartedActivity());
    }

    @Test
    public void homeAsksToSaveChangedScoresThenGoesToTheMainScreen() {
        ScoreBoardActivity board = openScoreBoard(30, 10);
        press(board, R.id.imgbtn_plus_score_scoreboard, 1);

        click(board, R.id.imgbtn_home_scoreboard);
        // A changed score makes Home ask; the positive answer saves and opens the main screen.
        answer(AlertDialog.BUTTON_POSITIVE);

        assertTrue(board.isFinishing());
        follow(board, MainActivity.class);
        assertTrue(db().isResultDataOnSelectedCompetition("1"));
    }

    @Test
    public void homeWithNothingChangedGoesStraightToTheMainScreen() {
        ScoreBoardActivity board = openScoreBoard(30, 10);

        click(board, R.id.imgbtn_home_scoreboard);

        // With nothing changed, Home asks nothing and stores nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        follow(board, MainActivity.class);
        assertFalse(db().isResultDataOnSelectedCompetition("1"));
    }

    @Test
    public void backAsksThenSavesAndCloses() {
        ScoreBoardActivity board = openScoreBoard(30, 10);
        choosePlayer(board, 2);
        press(board, R.id.imgbtn_plus_score_scoreboard, 1);

        // Back with a changed score asks; declining keeps the board open.
        board.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(board.isFinishing());

        board.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(board.isFinishing());
        Cursor saved = db().getGameResultRow("1");
        saved.moveToFirst();
        // Column 3 of the saved row is expected to hold player 2's single point.
        assertEquals(1, saved.getInt(3));
    }
}
