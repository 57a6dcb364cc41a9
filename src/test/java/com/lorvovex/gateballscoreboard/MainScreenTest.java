/*
 * Tests the main screen's buttons and Back. Help opens the help screen, and the video button sends
 * a view intent and copes with a device that has no viewer. Back asks before quitting, and banners
 * load on the main screen and the score board.
 */
package com.lorvovex.gateballscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends AppTestBase {

    @Test
    public void helpButtonOpensTheHelpScreen() {
        MainActivity main = startMain();

        click(main, R.id.btn_program_help);

        HelpActivity help = follow(main, HelpActivity.class);
        // The help text is the first child of the layout's root view, reached through the window's
        // content frame.
        ViewGroup content = help.findViewById(android.R.id.content);
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(help.getString(R.string.label_help), text.getText().toString());
    }

    @Test
    public void videoButtonAsksForTheVideoLinkAndIgnoresAMissingViewer() {
        MainActivity main = startMain();

        click(main, R.id.imgbtn_youtube_explain);

        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/watch?v=zv6yCBg2zlo", view.getDataString());

        // With activity checking on, Robolectric throws when no activity resolves the intent; the
        // click passing with nothing recorded shows the app handles that case.
        shadowOf(app()).checkActivities(true);
        click(main, R.id.imgbtn_youtube_explain);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeQuitting() {
        MainActivity main = startMain();

        main.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.label_message_quit_this_app), shadowOf(ask).getMessage().toString());
        // Declining keeps the app open; only the positive button finishes it.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adBannersLoadOnTheMainScreenAndTheScoreBoard() {
        ScoreBoardActivity board = openScoreBoard(30, 10);

        // AdView sets its text to "AD" only in loadAd, so the text shows each screen requested a
        // banner.
        assertEquals("AD", text(board, R.id.adView));
        assertEquals("AD", text(startMain(), R.id.adView));
    }
}
