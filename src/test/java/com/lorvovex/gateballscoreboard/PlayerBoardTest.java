/*
 * Tests dragging a ball on the player board, which is opened from the score board's record button.
 * Touches go to the first ball with points given relative to the canvas. Its layout margins must
 * follow the finger and stay between 0 and the board's windowwidth and windowheight.
 */
package com.lorvovex.gateballscoreboard;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Test;

public class PlayerBoardTest extends AppTestBase {

    private static PlayerBoard openPlayerBoard() {
        ScoreBoardActivity board = openScoreBoard(30, 10);
        click(board, R.id.btn_record_player_result_score_board);
        PlayerBoard players = follow(board, PlayerBoard.class);
        // Idles once more so anything the board posted on start has run before the first touch.
        idle();
        return players;
    }

    /** Touches the ball at a point given on the canvas; the event carries it in screen coordinates. */
    private static void touch(PlayerBoard players, int action, float x, float y) {
        // Adds the canvas's screen offset, so x and y given on the canvas arrive as screen
        // coordinates.
        int[] canvas = new int[2];
        players.relativelayout_canvas.getLocationOnScreen(canvas);
        long now = SystemClock.uptimeMillis();
        players.img_ball_1.dispatchTouchEvent(MotionEvent.obtain(now, now, action, canvas[0] + x, canvas[1] + y, 0));
    }

    private static RelativeLayout.LayoutParams ballAt(PlayerBoard players) {
        return (RelativeLayout.LayoutParams) players.img_ball_1.getLayoutParams();
    }

    @Test
    public void ballFollowsTheDraggingFinger() {
        PlayerBoard players = openPlayerBoard();

        touch(players, MotionEvent.ACTION_DOWN, 20, 30);
        touch(players, MotionEvent.ACTION_MOVE, 120, 100);
        touch(players, MotionEvent.ACTION_UP, 120, 100);

        // Margins of 100 and 70 are the finger's travel from (20, 30) to (120, 100), so the ball
        // moves by the drag instead of jumping to the finger.
        assertEquals(100, ballAt(players).leftMargin);
        assertEquals(70, ballAt(players).topMargin);
    }

    @Test
    public void fingerIsHeldToTheCanvasBelowTheBars() {
        PlayerBoard players = openPlayerBoard();

        touch(players, MotionEvent.ACTION_DOWN, 0, 0);
        // A move 80 past both limits clamps the margins to windowwidth and windowheight, and a
        // move to negative points clamps them to 0.
        touch(players, MotionEvent.ACTION_MOVE, players.windowwidth + 80, players.windowheight + 80);
        assertEquals(players.windowwidth, ballAt(players).leftMargin);
        assertEquals(players.windowheight, ballAt(players).topMargin);

        touch(players, MotionEvent.ACTION_MOVE, -10, -40);
        assertEquals(0, ballAt(players).leftMargin);
        assertEquals(0, ballAt(players).topMargin);
    }
}
