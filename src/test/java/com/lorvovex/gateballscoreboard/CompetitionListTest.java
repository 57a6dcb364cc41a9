/*
 * Tests the competition list on the main screen against the app database. It covers rows listed in
 * insertion order, adding through the new-contest dialog with its empty-field checks, and editing
 * a row in place. It also covers deleting with a warning that depends on stored results, and
 * opening a row on the score board. Each test seeds the database before it starts the main screen
 * and then drives the screen by clicks.
 */
package com.lorvovex.gateballscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CompetitionListTest extends AppTestBase {

    /**
     * Reads the adapter's item count, which counts every bound competition whether or not its row
     * view has been created.
     */
    private static int rowCount(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.rv_contest_list)).getAdapter().getItemCount();
    }

    private static String rowText(MainActivity main, int position, int id) {
        return ((TextView) row(main, position).findViewById(id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    /**
     * Opens the add dialog from the main screen's button and fills every field with valid values,
     * leaving only the title to the caller; the dialog comes back still open, so a test can change
     * a field or press a button.
     */
    private static Dialog fillNewContest(MainActivity main, String title) {
        click(main, R.id.btn_add_new_contest);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.txt_contest_title_dialog, title);
        ((DatePicker) dialog.findViewById(R.id.dtp_contest_date_in_dialog)).updateDate(2026, 3, 5);
        type(dialog, R.id.txt_game_timer_dialog, "30");
        type(dialog, R.id.txt_panelty_timer_dialog, "10");
        type(dialog, R.id.txt_red_team_name_in_dialog, "청룡");
        type(dialog, R.id.txt_white_team_name_in_dialog, "백호");
        return dialog;
    }

    @Test
    public void listShowsEveryStoredCompetition() {
        // Rows appear in insertion order: the second competition added sits at position 1 with its
        // own red and white team names.
        addCompetition("봄 대회", "청룡", "백호", 30, 10);
        addCompetition("가을 대회", "주작", "현무", 20, 5);

        MainActivity main = startMain();

        assertEquals(2, rowCount(main));
        assertEquals("가을 대회", rowText(main, 1, R.id.txt_title_listview));
        assertEquals("주작", rowText(main, 1, R.id.txt_red_team_score_listview));
        assertEquals("현무", rowText(main, 1, R.id.txt_white_team_score_listview));
        // Only the yyyy-MM-dd HH:mm:ss shape is checked, because addCompetition stamps the current
        // time.
        assertTrue(rowText(main, 1, R.id.txt_contest_date_listview).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void addStoresTheCompetitionAndListsIt() {
        MainActivity main = startMain();
        Dialog dialog = fillNewContest(main, "봄 대회");

        // OK must store the row, close the dialog and refresh the list without restarting the main
        // screen.
        click(dialog.getWindow().getDecorView(), R.id.btn_ok_dialog);

        assertFalse(dialog.isShowing());
        assertEquals(1, rowCount(main));
        assertEquals("봄 대회", rowText(main, 0, R.id.txt_title_listview));
        // DatePicker months count from zero, so the month index 3 set in fillNewContest lists as
        // 04.
        assertTrue(rowText(main, 0, R.id.txt_contest_date_listview).startsWith("2026-04-05"));
        // Columns 5 and 6 of the stored row hold the game minutes and penalty seconds typed as
        // "30" and "10", read back as integers.
        Cursor stored = db().getAllCompetitonList();
        stored.moveToFirst();
        assertEquals(30, stored.getInt(5));
        assertEquals(10, stored.getInt(6));
    }

    @Test
    public void anEmptyFieldShowsItsToastAndKeepsTheDialog() {
        MainActivity main = startMain();
        // A title of only spaces counts as empty, so the first OK gets the title toast.
        Dialog dialog = fillNewContest(main, "   ");

        click(dialog.getWindow().getDecorView(), R.id.btn_ok_dialog);
        assertEquals(main.getString(R.string.label_competition_title), ShadowToast.getTextOfLatestToast());

        // With the title fixed, an empty penalty field gets its own toast.
        type(dialog, R.id.txt_contest_title_dialog, "봄 대회");
        type(dialog, R.id.txt_panelty_timer_dialog, "");
        click(dialog.getWindow().getDecorView(), R.id.btn_ok_dialog);
        assertEquals(main.getString(R.string.label_input_game_penalty_timer), ShadowToast.getTextOfLatestToast());

        // Neither failed OK closes the dialog or writes a row.
        assertTrue(dialog.isShowing());
        assertEquals(0, db().getAllCompetitonList().getCount());
    }

    @Test
    public void cancelClosesTheDialogWithoutStoring() {
        MainActivity main = startMain();
        Dialog dialog = fillNewContest(main, "봄 대회");

        // Cancel closes the dialog and drops the typed values, so the list stays empty.
        click(dialog.getWindow().getDecorView(), R.id.btn_cancel_dialog);

        assertFalse(dialog.isShowing());
        assertEquals(0, rowCount(main));
    }

    @Test
    public void editOpensTheRowAndUpdatesIt() {
        addCompetition("봄 대회", "청룡", "백호", 30, 10);
        addCompetition("가을 대회", "주작", "현무", 20, 5);
        MainActivity main = startMain();

        // Editing row 1 must prefill the dialog with that competition's stored values, numbers as
        // plain text such as "20" and "5".
        row(main, 1).findViewById(R.id.imgbtn_edit_listview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("가을 대회", ((EditText) dialog.findViewById(R.id.txt_contest_title_dialog)).getText().toString());
        assertEquals("20", ((EditText) dialog.findViewById(R.id.txt_game_timer_dialog)).getText().toString());
        assertEquals("5", ((EditText) dialog.findViewById(R.id.txt_panelty_timer_dialog)).getText().toString());
        assertEquals("현무", ((EditText) dialog.findViewById(R.id.txt_white_team_name_in_dialog)).getText().toString());

        type(dialog, R.id.txt_contest_title_dialog, "겨울 대회");
        click(dialog.getWindow().getDecorView(), R.id.btn_ok_dialog);

        // The count staying at 2 shows OK updated the edited row instead of inserting one, and row
        // 0 keeps its title.
        assertEquals(2, rowCount(main));
        assertEquals("봄 대회", rowText(main, 0, R.id.txt_title_listview));
        assertEquals("겨울 대회", rowText(main, 1, R.id.txt_title_listview));
    }

    @Test
    public void deleteAsksFirstAndRemovesTheCompetitionWithItsResults() {
        addCompetition("봄 대회", "청룡", "백호", 30, 10);
        addCompetition("가을 대회", "주작", "현무", 20, 5);
        // Stores a result under id "1", which the test takes as the first competition added, so
        // that competition's delete question carries the results warning.
        db().insertGameResult("1", 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0);
        MainActivity main = startMain();

        row(main, 0).findViewById(R.id.imgbtn_delete_listview).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowMessage(ask).contains("결과가 모두 삭제됩니다"));
        // Declining with the negative button keeps both rows.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, rowCount(main));

        // Confirming deletes the first competition; its stored result must go with it, checked by
        // id "1" below.
        row(main, 0).findViewById(R.id.imgbtn_delete_listview).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(1, rowCount(main));
        assertEquals("가을 대회", rowText(main, 0, R.id.txt_title_listview));
        assertFalse(db().isResultDataOnSelectedCompetition("1"));

        // The remaining competition has no results, so it gets the plain question without the
        // warning.
        row(main, 0).findViewById(R.id.imgbtn_delete_listview).performClick();
        assertEquals("대회를 삭제하시겠습니까?", shadowMessage(ShadowAlertDialog.getLatestAlertDialog()));
    }

    private static String shadowMessage(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void playOpensTheCompetitionOnTheScoreBoard() {
        addCompetition("봄 대회", "청룡", "백호", 30, 10);
        // Seeds player 1 with 2, player 3 with 1 and player 10 with 4, followed by team sums 3 and
        // 4, all of which the board must show when loaded.
        db().insertGameResult("1", 2, 0, 1, 0, 0, 0, 0, 0, 0, 4, 3, 4);
        MainActivity main = startMain();

        row(main, 0).findViewById(R.id.imgbtn_play_listview).performClick();

        // Play closes the main screen and hands the competition to the board, which must show the
        // stored names, minutes, penalty seconds, player scores and team sums.
        assertTrue(main.isFinishing());
        ScoreBoardActivity board = follow(main, ScoreBoardActivity.class);
        assertEquals("청룡", text(board, R.id.txt_red_ball_team_name_scoreboard));
        assertEquals("백호", text(board, R.id.txt_white_ball_team_name_scoreboard));
        assertEquals("30", text(board, R.id.txt_timer_minute_scoreboard));
        assertEquals("10", text(board, R.id.txt_penalty_seconds_scoreboard));
        assertEquals("2", text(board, R.id.txt_player_number_1_score_scoreboard));
        assertEquals("4", text(board, R.id.txt_player_number_10_score_scoreboard));
        assertEquals("3", text(board, R.id.txt_red_team_sum_score_scoreboard));
        assertEquals("4", text(board, R.id.txt_whilte_team_sum_score_scoreboard));
    }
}
