/*
 * Shows the help screen by inflating the help layout when the activity is created; it keeps no
 * state of its own.
 */
package com.lorvovex.gateballscoreboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 프로그램 사용 방법을 보여주는 도움말 화면
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
