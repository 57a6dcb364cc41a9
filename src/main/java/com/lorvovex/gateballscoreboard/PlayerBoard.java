/*
 * Shows one ball image that the user drags around inside a layout area. After the first layout
 * pass, a one-time layout listener records the area's size and creates a transparent bitmap-backed
 * Canvas of that size. The touch listener turns screen touch points into area coordinates and
 * clamps them to the recorded size. On ACTION_MOVE it sets the ball's left and top margins,
 * keeping the finger at the same offset from the ball's corner as on ACTION_DOWN.
 */
package com.lorvovex.gateballscoreboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PlayerBoard extends AppCompatActivity {

    Canvas mCanvas;

    ImageView img_ball_1, img_ball_2, img_ball_3, img_ball_4, img_ball_5,
            img_ball_6, img_ball_7, img_ball_8, img_ball_9, img_ball_10;

    RelativeLayout relativelayout_canvas;

    /**
     * Width and height of the ball view, in pixels, since the layout params are given in pixels.
     */
    int mBallSize = 60;
    /**
     * The deltas hold the finger's offset from the ball's margins at ACTION_DOWN. Width and height
     * stay 0 until the layout listener runs, so a touch before that clamps to 0.
     */
    int xDelta, yDelta, windowwidth, windowheight;

    private static final String TAG = "Touch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_board);

        relativelayout_canvas = findViewById(R.id.relativelayout_canvas);

        // 레이아웃이 끝난 뒤 캔버스 크기를 구한다.
        ViewTreeObserver vto = relativelayout_canvas.getViewTreeObserver();
        // The measured size is 0 during onCreate, so the size is read once layout has finished.
        vto.addOnGlobalLayoutListener (
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Removing the listener right away makes it run once; API 16 and later
                            // use the new method name, and older versions use the deprecated one.
                            relativelayout_canvas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            relativelayout_canvas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        windowwidth = relativelayout_canvas.getMeasuredWidth();
                        windowheight = relativelayout_canvas.getMeasuredHeight();

                        // The bitmap matches the area's measured size, so it needs the layout to
                        // have finished first.
                        Bitmap backgroundBmp = Bitmap.createBitmap(windowwidth, windowheight, Bitmap.Config.ARGB_8888);
                        mCanvas = new Canvas(backgroundBmp);
                        mCanvas.drawColor(Color.TRANSPARENT);

                    }
                });

        img_ball_1 = new ImageView(this);
        img_ball_1.setImageResource(R.drawable.ball_1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mBallSize, mBallSize);
        img_ball_1.setLayoutParams(params);
        img_ball_1.requestLayout();


        // Adding the view to the RelativeLayout gives it the layout params that the touch handler
        // later reads and changes.
        relativelayout_canvas.addView(img_ball_1);

        img_ball_1.setOnTouchListener(onTouchListener());

    }


    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw values are screen coordinates; taking the canvas's place on screen away
                // gives canvas coordinates, which the canvas size below limits.
                int[] canvasOrigin = new int[2];
                relativelayout_canvas.getLocationOnScreen(canvasOrigin);
                // For example, with the area at screen (0, 200), a raw touch at (150, 500) gives X
                // = 150 and Y = 300.
                final int X = (int) event.getRawX() - canvasOrigin[0];
                final int Y = (int) event.getRawY() - canvasOrigin[1];

                // 캔버스 크기를 넘지 않도록 제한한다.
                int xPosition = Math.max(X, 0);
                int yPosition = Math.max(Y, 0);
                // The position is clamped to the range 0..width and 0..height of the area, as
                // measured by the layout listener.
                if (xPosition > windowwidth) {
                    xPosition = windowwidth;
                }
                if (yPosition > windowheight) {
                    yPosition = windowheight;
                }

                // Masking drops the pointer-index bits, so the pointer down and up actions of a
                // second finger match their cases.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        // Continuing the example, with margins 0 and 0 at ACTION_DOWN, the deltas
                        // become 150 and 300.
                        xDelta = xPosition - layoutParams.leftMargin;
                        yDelta = yPosition - layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view.getLayoutParams();

                        System.out.println("value of x"+xPosition);
                        System.out.println("value of y"+yPosition);


                        // A move to raw (250, 600) gives positions 250 and 400, so the margins
                        // become 100 and 100, moving the ball by the same amount as the finger.
                        layoutParams1 .leftMargin = xPosition - xDelta;
                        layoutParams1 .topMargin = yPosition - yDelta;

                        img_ball_1.setLayoutParams(layoutParams1 );
                        break;
                }
                relativelayout_canvas.invalidate();
                // Returning true consumes ACTION_DOWN, which is needed for the later ACTION_MOVE
                // and ACTION_UP events to reach this listener.
                return true;
            }
        };
    }

}
