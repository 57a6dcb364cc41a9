package com.lorvovex.gateballscoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Intro screen that opens the main screen after a fixed delay.
 */
public class introScreen extends AppCompatActivity {

    Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);

        // 3초 후 메인 화면으로 이동한다.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.i("tag", ">>>>>>>>");
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        };

        mTimer = new Timer();
        // 3000 ms. The task runs on the Timer's own thread, not the UI thread.
        mTimer.schedule(task, 3000);
    }

    /**
     * Leaving the intro, by back or by the task's own finish, cancels a task still waiting and
     * ends the Timer's thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.cancel();
    }

}
