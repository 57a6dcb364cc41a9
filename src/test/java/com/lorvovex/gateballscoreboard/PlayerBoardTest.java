package com.lorvovex.gateballscoreboard;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;

public class PlayerBoardTest extends AppTestBase {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void ballFollowsTheDraggingFinger() {
        ScoreBoardActivity board = openScoreBoard(30, 10);
        click(board, R.id.btn_record_player_result_score_board);
        PlayerBoard players = follow(board, PlayerBoard.class);
        idle();
        View ball = players.img_ball_1;

        touch(ball, MotionEvent.ACTION_DOWN, 20, 30);
        touch(ball, MotionEvent.ACTION_MOVE, 120, 100);
        touch(ball, MotionEvent.ACTION_UP, 120, 100);

        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) ball.getLayoutParams();
        assertEquals(100, at.leftMargin);
        assertEquals(70, at.topMargin);
    }
}
