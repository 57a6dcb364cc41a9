/*
 * Runs the live scoreboard for one competition. onCreate reads the competition id from the
 * application object, loads team names and time limits from the database, restores any stored
 * scores and wires every button. Scores live only in ten player TextViews and two team-total
 * views: each plus or minus press changes the selected player's view within 0 to 5, then sums odd
 * players into red and even players into white. Starting a game plays a seven-second spoken intro
 * on its own timer, which then starts the main countdown, and only while that countdown runs can
 * the penalty timer start. saveGameResult parses the views back into integers and inserts or
 * updates one result row per competition, and mClickSaveButton records whether the views hold
 * unsaved changes when the user leaves.
 */
package com.lorvovex.gateballscoreboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/**
 * All game state is held in these fields and in the views rather than in a separate model. Any new
 * control that changes a score must therefore also clear mClickSaveButton and call
 * updateTotalScore, as the plus and minus handlers do.
 */
public class ScoreBoardActivity extends AppCompatActivity {
    SoundPool mSoundPool;
    int[] mSoundIds;
    /**
     * True while the views match the last save. The plus, minus and reset handlers set it false
     * and the save button sets it true, and the home button asks to save only when it is false. It
     * starts true, so a board opened and left untouched leaves without a prompt.
     */
    boolean mClickSaveButton = true;
    /**
     * Set only in onCreate, and read only there, to decide whether stored scores are copied into
     * the views.
     */
    boolean mEditMode = false;
    String mGameResultId;
    /**
     * True only while the main countdown runs: startMainGameCounter sets it, and the countdown's
     * onFinish and the end button clear it. It stays false during the seven-second intro, so the
     * penalty button and the home button both treat the intro as a game not yet started.
     */
    boolean mPlayGameStart = false;
    /**
     * Lets one button toggle the penalty countdown: a press while false starts it, a press while
     * true cancels it, and onFinish clears it when the time runs out.
     */
    boolean mPlayPaneltyStart = false;
    String mContestId;
    Spinner mSpinner;
    ImageButton btn_play_penalty_timer;
    /**
     * Main game length in milliseconds. onCreate replaces this initial value with the
     * competition's minutes times 60,000; for example, 30 minutes gives 1,800,000.
     */
    int COUNTERDOWNTIME = 1800000;
    /**
     * Penalty length in milliseconds. onCreate replaces this initial value with the competition's
     * seconds times 1,000; for example, 10 seconds gives 10,000.
     */
    int PANELTYCOUNTERDOWNTIME = 10000;
    /**
     * Each timer field stays null until its button first builds a timer. That is why the end
     * handler and onDestroy check for null before calling cancel.
     */
    CountDownTimer mCountDownTimer;
    CountDownTimer mPaneltyCountDownTimer;
    CountDownTimer mStartVoiceCountDownTimer;
    Button btn_start_game;
    Button btn_end_game;
    Button btn_reset_game;
    /**
     * Player number, 1 to 10, that plus and minus act on. The spinner listener sets it to position
     * + 1, so list position 0 is player 1.
     */
    int mSelectedPlayerNum = 1;
    TextView txtPlayer1_Score;
    TextView txtPlayer1_Num;
    TextView txtPlayer2_Score;
    TextView txtPlayer2_Num;
    TextView txtPlayer3_Score;
    TextView txtPlayer3_Num;
    TextView txtPlayer4_Score;
    TextView txtPlayer4_Num;
    TextView txtPlayer5_Score;
    TextView txtPlayer5_Num;
    TextView txtPlayer6_Score;
    TextView txtPlayer6_Num;
    TextView txtPlayer7_Score;
    TextView txtPlayer7_Num;
    TextView txtPlayer8_Score;
    TextView txtPlayer8_Num;
    TextView txtPlayer9_Score;
    TextView txtPlayer9_Num;
    TextView txtPlayer10_Score;
    TextView txtPlayer10_Num;
    TextView txtPaneltyTimer;
    TextView txtGameTimer_Minute;
    TextView txtGameTimer_Second;
    TextView txtRedResult;
    TextView txtWhiteResult;
    TextView txtRedTeamName;
    TextView txtWhiteTeamName;
    GlobalVariables gMyAppVariables;
    DataBaseController mDBControler;
    Context mContext;
    /**
     * Length of mSoundIds. The five constants that follow, 0 through 4, are indexes into that
     * array, one per voice clip, and each must stay below this count.
     */
    int SOUNDCOUNT = 5;
    int COUNT = 0;
    int SEC_LAST = 1;
    int INTRODUCE_START = 2;
    int INTRODUCE_END = 3;
    int START_GAME = 4;
    private AdView mAdView;
    private InterstitialAd interstitialAd;
    /**
     * Selects the Korean or the English set of clips in prepareSoundList, so onCreate settles it
     * before making that call.
     */
    private boolean mKoreanLanguageType = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board);
        // The application object must be a GlobalVariables or this cast throws ClassCastException.
        // It supplies the competition id that keys every database call in this activity.
        gMyAppVariables = ((GlobalVariables) getApplicationContext());
        mContestId = gMyAppVariables.getgContestId();
        mContext = this;
        // Keeps the display on while this activity is in front, so the clocks stay visible through
        // a long game without the screen timing out.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // getDisplayLanguage names the default locale's language in that same language. A Korean
        // device therefore yields the Korean name tested below, and any other language falls
        // through to the English clips.
        String systemLanguage = Locale.getDefault().getDisplayLanguage();

        if (systemLanguage.compareTo("한국어") != 0) {
            mKoreanLanguageType = false;
        }

        // Loads a banner ad into the layout's AdView using a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //----------------------------
        //Init Database
        //----------------------------
        DataBaseController dbControler = new DataBaseController(getApplicationContext());
        // The activity keeps the controller returned by getmDBControler in mDBControler, not the
        // instance constructed on the line above.
        dbControler = dbControler.getmDBControler();
        mDBControler = dbControler;

        // Edit mode starts when the competition already has a stored result. mGameResultId is set
        // here in that case, otherwise by the first insert in saveGameResult.
        boolean isResultDataExist = dbControler.isResultDataOnSelectedCompetition(mContestId);
        if (isResultDataExist) {
            //Setup Edit Mode
            this.mEditMode = true;
            mGameResultId = dbControler.getGameResultId(mContestId);
        }

        mSpinner = findViewById(R.id.spinner_player_number_scoreboard);

        // Ten labels, one per player. A label's list index plus one is the player number used
        // throughout this class.
        String[] dataList = {"1번","2번","3번","4번","5번","6번","7번","8번","9번","10번"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_layout_textbox, dataList);

        dataAdapter.setDropDownViewResource(R.layout.spinner_item_layout_textbox);
        mSpinner.setAdapter(dataAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the zero-based position to the player number, then moves the yellow
                // highlight to match.
                mSelectedPlayerNum = position + 1;
                setCurrentPlayer(mSelectedPlayerNum);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // SoundPool.Builder and AudioAttributes exist only from Lollipop on. Older releases use
        // the older constructor with the same limit of eight streams, on the notification stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            mSoundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(8).build();
        } else {
            mSoundPool = new SoundPool(8, AudioManager.STREAM_NOTIFICATION,0);
        }

        // Must come after the pool is created, because prepareSoundList loads every clip into
        // mSoundPool.
        prepareSoundList();

        //Player Score Textbox
        txtPlayer1_Score = findViewById(R.id.txt_player_number_1_score_scoreboard);
        txtPlayer2_Score = findViewById(R.id.txt_player_number_2_score_scoreboard);
        txtPlayer3_Score = findViewById(R.id.txt_player_number_3_score_scoreboard);
        txtPlayer4_Score = findViewById(R.id.txt_player_number_4_score_scoreboard);
        txtPlayer5_Score = findViewById(R.id.txt_player_number_5_score_scoreboard);
        txtPlayer6_Score = findViewById(R.id.txt_player_number_6_score_scoreboard);
        txtPlayer7_Score = findViewById(R.id.txt_player_number_7_score_scoreboard);
        txtPlayer8_Score = findViewById(R.id.txt_player_number_8_score_scoreboard);
        txtPlayer9_Score = findViewById(R.id.txt_player_number_9_score_scoreboard);
        txtPlayer10_Score = findViewById(R.id.txt_player_number_10_score_scoreboard);

        //Player Number Textbox
        txtPlayer1_Num = findViewById(R.id.txt_player_number_1_scoreboard);
        txtPlayer2_Num = findViewById(R.id.txt_player_number_2_scoreboard);
        txtPlayer3_Num = findViewById(R.id.txt_player_number_3_scoreboard);
        txtPlayer4_Num = findViewById(R.id.txt_player_number_4_scoreboard);
        txtPlayer5_Num = findViewById(R.id.txt_player_number_5_scoreboard);
        txtPlayer6_Num = findViewById(R.id.txt_player_number_6_scoreboard);
        txtPlayer7_Num = findViewById(R.id.txt_player_number_7_scoreboard);
        txtPlayer8_Num = findViewById(R.id.txt_player_number_8_scoreboard);
        txtPlayer9_Num = findViewById(R.id.txt_player_number_9_scoreboard);
        txtPlayer10_Num = findViewById(R.id.txt_player_number_10_scoreboard);

        //Player Timer Textbox
        txtPaneltyTimer = findViewById(R.id.txt_penalty_seconds_scoreboard);
        txtGameTimer_Minute = findViewById(R.id.txt_timer_minute_scoreboard);
        txtGameTimer_Second = findViewById(R.id.txt_timer_second_scoreboard);

        //Team Score Textbox
        txtRedResult = findViewById(R.id.txt_red_team_sum_score_scoreboard);
        txtWhiteResult = findViewById(R.id.txt_whilte_team_sum_score_scoreboard);

        txtRedTeamName = findViewById(R.id.txt_red_ball_team_name_scoreboard);
        txtWhiteTeamName = findViewById(R.id.txt_white_ball_team_name_scoreboard);

        //Get Competition Datas
        Cursor cursorCompetition = dbControler.getCompetitionData(mContestId);
        // The competition row must exist. Its columns are read by position: 3 and 4 hold the red
        // and white team names, 5 the game length in minutes and 6 the penalty length in seconds.
        cursorCompetition.moveToFirst();

        String strRedTeamName = cursorCompetition.getString(3);
        String strWhiteTeamName = cursorCompetition.getString(4);
        // Converts minutes to milliseconds: 25 minutes gives 25 * 60 * 1000 = 1,500,000.
        int iTimeLimit = cursorCompetition.getInt(5) * 60 * 1000;
        // Converts seconds to milliseconds: 10 seconds gives 10 * 1000 = 10,000.
        int iPenaltyLimit = cursorCompetition.getInt(6) * 1000;
        cursorCompetition.close();

        // From here on both limits come from the competition. Every reset of the clock views
        // divides them back: 1,500,000 / 60,000 shows 25 minutes, and 10,000 / 1,000 shows 10
        // seconds.
        COUNTERDOWNTIME = iTimeLimit;
        PANELTYCOUNTERDOWNTIME = iPenaltyLimit;

        txtRedTeamName.setText(strRedTeamName);
        txtWhiteTeamName.setText(strWhiteTeamName);

        // Only the minutes are written here. The seconds view is first written by the running
        // clock, a reset or the end button.
        txtGameTimer_Minute.setText(String.valueOf(COUNTERDOWNTIME / (60 * 1000)));
        txtPaneltyTimer.setText(String.valueOf(PANELTYCOUNTERDOWNTIME / 1000));

        //Load previous result datas
        if (mEditMode) {
            //Get Game Datas
            Cursor cursorGameResult = dbControler.getGameResultRow(mContestId);
            // Columns 2 to 11 hold players 1 to 10, and columns 12 and 13 hold the red and white
            // totals. The totals are shown as stored, not summed again from the player scores.
            cursorGameResult.moveToFirst();

            String strPlayerResult1 = String.valueOf(cursorGameResult.getInt(2));
            String strPlayerResult2 = String.valueOf(cursorGameResult.getInt(3));
            String strPlayerResult3 = String.valueOf(cursorGameResult.getInt(4));
            String strPlayerResult4 = String.valueOf(cursorGameResult.getInt(5));
            String strPlayerResult5 = String.valueOf(cursorGameResult.getInt(6));
            String strPlayerResult6 = String.valueOf(cursorGameResult.getInt(7));
            String strPlayerResult7 = String.valueOf(cursorGameResult.getInt(8));
            String strPlayerResult8 = String.valueOf(cursorGameResult.getInt(9));
            String strPlayerResult9 = String.valueOf(cursorGameResult.getInt(10));
            String strPlayerResult10 = String.valueOf(cursorGameResult.getInt(11));
            String strRedTeamResult = String.valueOf(cursorGameResult.getInt(12));
            String strWhiteTeamResult = String.valueOf(cursorGameResult.getInt(13));
            cursorGameResult.close();

            txtPlayer1_Score.setText(strPlayerResult1);
            txtPlayer2_Score.setText(strPlayerResult2);
            txtPlayer3_Score.setText(strPlayerResult3);
            txtPlayer4_Score.setText(strPlayerResult4);
            txtPlayer5_Score.setText(strPlayerResult5);
            txtPlayer6_Score.setText(strPlayerResult6);
            txtPlayer7_Score.setText(strPlayerResult7);
            txtPlayer8_Score.setText(strPlayerResult8);
            txtPlayer9_Score.setText(strPlayerResult9);
            txtPlayer10_Score.setText(strPlayerResult10);
            txtRedResult.setText(strRedTeamResult);
            txtWhiteResult.setText(strWhiteTeamResult);
        }

        // Leaving is refused while the main clock runs. During the seven-second intro
        // mPlayGameStart is still false, so this check lets the user leave then.
        ImageButton btnHome = findViewById(R.id.imgbtn_home_scoreboard);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check activation Competition
                if (mPlayGameStart) {
                    Toast.makeText(mContext, "현재 경기가 진행중입니다. \r\n경기 종료후 홈으로 갈 수 있습니다.", Toast.LENGTH_SHORT).show();
                }
                else {
                    //Check There are changed datas
                    if (!mClickSaveButton) {
                        // Both dialog answers go to MainActivity and finish this activity. OK
                        // saves first; CANCEL drops the unsaved changes.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScoreBoardActivity.this);
                        builder.setTitle(getResources().getString(R.string.label_message_title_ask_save));
                        builder.setMessage(getResources().getString(R.string.label_message_ask_save));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Save game data.
                                saveGameResult();
                                Intent myIntent = new Intent(ScoreBoardActivity.this, MainActivity.class);
                                startActivity(myIntent);
                                finish();
                            }
                        });

                        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //Go to home activity.
                                Intent myIntent = new Intent(ScoreBoardActivity.this, MainActivity.class);
                                startActivity(myIntent);
                                finish();
                            }
                        });

                        // Create the alert dialog
                        AlertDialog dialog = builder.create();

                        // Display the alert dialog on interface
                        dialog.show();
                    }
                    else {
                        Intent myIntent = new Intent(ScoreBoardActivity.this, MainActivity.class);
                        startActivity(myIntent);
                        finish();
                    }
                }
            }
        });

        Button btnRecordPlayerResult = findViewById(R.id.btn_record_player_result_score_board);
        btnRecordPlayerResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts PlayerBoard without calling finish, unlike the home button, so this
                // activity stays on the back stack beneath it.
                Intent myIntent = new Intent(mContext, PlayerBoard.class);
                ScoreBoardActivity.this.startActivity(myIntent);
            }
        });

        Button btnSaveGameResult = findViewById(R.id.btn_save_game_result_scoreboard);
        btnSaveGameResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the views as saved before writing them. A later press of the home button
                // then leaves without asking.
                mClickSaveButton = true;
                saveGameResult();
                Toast.makeText(mContext, getResources().getString(R.string.label_message_save_game_result), Toast.LENGTH_SHORT).show();
            }
        });


        btn_play_penalty_timer = findViewById(R.id.imgbtn_play_penalty_time_scoreboard);
        btn_play_penalty_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The penalty timer runs only inside a game. Before the intro completes, or after
                // the clock has ended, a press just shows a hint toast.
                if (mPlayGameStart) {

                    // When idle, a press builds a new timer from PANELTYCOUNTERDOWNTIME. When
                    // running, a press cancels the timer and restores the full seconds in the
                    // view.
                    if (!mPlayPaneltyStart) {
                        mPlayPaneltyStart = true;
                        btn_play_penalty_timer.setBackgroundResource(R.drawable.stop_icon);

                        // A one-second interval gives one onTick per second. A new CountDownTimer
                        // is built on every start, so a cancelled timer is never restarted.
                        mPaneltyCountDownTimer = new CountDownTimer(PANELTYCOUNTERDOWNTIME, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                long secondsRemaining = millisUntilFinished / 1000;
                                // Counts up from the competition's PANELTYCOUNTERDOWNTIME. With a
                                // 10 s limit and 7000 ms left, 7000 / 1000 = 7 and the view shows
                                // "03".
                                int nSeconds = PANELTYCOUNTERDOWNTIME / 1000 - (int)secondsRemaining;
                                String strNextSec = String.valueOf(nSeconds);
                                //If one digit seconds then fill the "0" on front of string value.
                                if (strNextSec.length() == 1)
                                    strNextSec = "0" + strNextSec;

                                txtPaneltyTimer.setText(strNextSec);
                                // The last-seconds clip plays on the tick that falls between 2000
                                // and 2999 ms left, after integer division gives 2.
                                if (secondsRemaining == 2) {
                                    mSoundPool.play(mSoundIds[SEC_LAST], 1, 1, 0, 0 , 1);
                                }
                            }

                            @Override
                            public void onFinish() {
                                //When CounterDownTimer finished, call this function.
                                mPlayPaneltyStart = false;
                                btn_play_penalty_timer.setBackgroundResource(R.drawable.play_icon);
                                //Play alarm sound
                                ToneGenerator toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 3000);
                                // Released once the tone is over, which frees its native audio.
                                new Handler(Looper.getMainLooper()).postDelayed(toneGen1::release, 3000);
                                // Shows the full limit again, for example "10", ready for the next
                                // penalty.
                                txtPaneltyTimer.setText(String.valueOf(PANELTYCOUNTERDOWNTIME / 1000));
                            }
                        }.start();
                    }
                    else {
                        // The timer is non-null here, because mPlayPaneltyStart becomes true only
                        // in the branch that creates it.
                        mPaneltyCountDownTimer.cancel();
                        mPlayPaneltyStart = false;
                        btn_play_penalty_timer.setBackgroundResource(R.drawable.play_icon);
                        txtPaneltyTimer.setText(String.valueOf(PANELTYCOUNTERDOWNTIME / 1000));
                    }
                }
                else {
                    Toast.makeText(mContext, getResources().getString(R.string.label_message_first_click_game_start), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Adds one to the selected player's score, capped at 5 inside updatePlayerScore. The board
        // is marked unsaved even when the cap blocks the change.
        ImageButton imgbtnPlus = findViewById(R.id.imgbtn_plus_score_scoreboard);
        imgbtnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlayerScore(mSelectedPlayerNum, true);
                mClickSaveButton = false;
            }
        });

        // Takes one off the selected player's score, floored at 0 inside updatePlayerScore. The
        // board is marked unsaved even when the floor blocks the change.
        ImageButton imgbtnMinus = findViewById(R.id.imgbtn_minus_score_scoreboard);
        imgbtnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePlayerScore(mSelectedPlayerNum, false);
                mClickSaveButton = false;
            }
        });

        btn_start_game = findViewById(R.id.btn_start_game_scoreboard_scoreboard);
        btn_start_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons stay disabled until the end button re-enables them (or, for start
                // only, until the clock finishes). This stops a second press from stacking intros
                // or resetting mid-game.
                btn_start_game.setEnabled(false);
                btn_reset_game.setEnabled(false);
                // The intro clip starts at once; the seven-second timer below schedules the rest
                // of the announcement.
                mSoundPool.play(mSoundIds[INTRODUCE_START], 1, 1, 0, 0 , 1);

                mStartVoiceCountDownTimer = new CountDownTimer(7000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long second_remaining = millisUntilFinished / 1000;

                        // With 7000 ms in total, the tick between 4000 and 4999 ms left plays the
                        // count clip, about three seconds after the intro began.
                        if (second_remaining == 4) {
                            mSoundPool.play(mSoundIds[COUNT], 1, 1, 0, 0 , 1);
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Once the full seven seconds have passed, the start clip plays and the
                        // main countdown begins. Only at this point does mPlayGameStart become
                        // true.
                        mSoundPool.play(mSoundIds[START_GAME], 1, 1, 0, 0 , 1);
                        startMainGameCounter();
                    }
                }.start();
            }
        });


        btn_end_game = findViewById(R.id.btn_end_game_scoreboard_scoreboard);
        btn_end_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no clock running, a press resets the clock views to the full time.
                // Mid-game, a press stops the clock and leaves its last reading, so a second press
                // then resets it. For example, stopping with 12:34 left shows 12:34; pressing
                // again shows 30 and 00 for a 30-minute limit.
                if (!mPlayGameStart) {
                    txtGameTimer_Minute.setText(String.valueOf(COUNTERDOWNTIME / (60 * 1000)));
                    txtGameTimer_Second.setText("00");
                }
                else {
                    // The end clip plays only when a running game is stopped, not when the button
                    // only resets the display.
                    mSoundPool.play(mSoundIds[INTRODUCE_END], 1, 1, 0, 0, 1);
                }
                // Clearing this flag makes the penalty button refuse new starts. A penalty
                // countdown already running is not cancelled here and continues until it finishes
                // or its button is pressed.
                mPlayGameStart = false;

                // Re-enabling start lets a new game begin from the full COUNTERDOWNTIME, because
                // startMainGameCounter builds a new timer from that value on every call.
                btn_start_game.setEnabled(true);
                btn_reset_game.setEnabled(true);

                // Each is null until its first run. Ending during the intro cancels it, so its end
                // starts no game clock.
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                if (mStartVoiceCountDownTimer != null)
                    mStartVoiceCountDownTimer.cancel();
            }
        });

        btn_reset_game = findViewById(R.id.btn_reset_game_result_scoreboard);
        btn_reset_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks before clearing. OK wipes only the views, so stored scores remain in the
                // database until the next save; CANCEL does nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(ScoreBoardActivity.this);
                builder.setTitle(getResources().getString(R.string.label_message_reset_title));
                builder.setMessage(getResources().getString(R.string.label_message_reset_content));
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // A reset counts as an unsaved change, so leaving by the home button
                        // afterwards asks whether to store the zeros.
                        mClickSaveButton = false;
                        resetAllGameResult();
                    }
                });

                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });

                // Create the alert dialog
                AlertDialog dialog = builder.create();

                // Display the alert dialog on interface
                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back asks before quitting. OK saves whatever the views show, whether or not anything
        // changed, then finishes; CANCEL keeps the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.label_message_title_quit_this_app));
        builder.setMessage(getResources().getString(R.string.label_message_quit_this_app));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //Save game result.
                saveGameResult();
                finish();
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        // Create the alert dialog
        AlertDialog dialog = builder.create();

        // Display the alert dialog on interface
        dialog.show();
    }

    /**
     * Restores the views to a new game: full clock, full penalty seconds, every score and total at
     * 0, and the first spinner entry selected. No timer is touched and nothing is written to the
     * database. The reset button that calls this is disabled from the start of a game until the
     * end button is pressed.
     */
    public void resetAllGameResult(){
        txtGameTimer_Minute.setText(String.valueOf(COUNTERDOWNTIME / (60 * 1000)));
        txtGameTimer_Second.setText("00");

        // Shows the full penalty limit, for example "10" for 10,000 ms, matching what the penalty
        // timer shows when idle.
        txtPaneltyTimer.setText(String.valueOf(PANELTYCOUNTERDOWNTIME / 1000));

        txtPlayer1_Score.setText("0");
        txtPlayer2_Score.setText("0");
        txtPlayer3_Score.setText("0");
        txtPlayer4_Score.setText("0");
        txtPlayer5_Score.setText("0");
        txtPlayer6_Score.setText("0");
        txtPlayer7_Score.setText("0");
        txtPlayer8_Score.setText("0");
        txtPlayer9_Score.setText("0");
        txtPlayer10_Score.setText("0");

        // The totals are zeroed directly rather than through updateTotalScore, which would give
        // the same 0 from ten zero scores.
        txtRedResult.setText("0");
        txtWhiteResult.setText("0");

        this.mSpinner.setSelection(0);
    }

    /**
     * Sets mPlayGameStart, then starts a new countdown of COUNTERDOWNTIME with one tick per
     * second. The field is overwritten with the new timer, so only the latest one can be
     * cancelled. The disabled start button stops a second one from starting while a game runs.
     */
    public void startMainGameCounter() {
        mPlayGameStart = true;

        mCountDownTimer = new CountDownTimer(COUNTERDOWNTIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 1,234,567 ms left gives 1234 seconds. The long division 1234 /
                // 60 = 20 minutes is already floored before Math.round, and 1234 % 60 = 34
                // seconds, so the views show 20 and 34.
                long secondsRemaining = millisUntilFinished / 1000;
                int nMinutes = Math.round(secondsRemaining / 60);
                int nSeconds = (int)secondsRemaining % 60;

                // Minutes get no zero padding, so 5 minutes show as "5", while the seconds below
                // always take two digits.
                String strMinute = String.valueOf(nMinutes);
                txtGameTimer_Minute.setText(strMinute);

                String strSecond = String.valueOf(nSeconds);
                //If one digit seconds then fill the "0" on front of string value.
                if (strSecond.length() == 1)
                    strSecond = "0" + strSecond;

                txtGameTimer_Second.setText(strSecond);
            }

            @Override
            public void onFinish() {
                //When CounterDownTimer finished, call this function.
                mSoundPool.play(mSoundIds[INTRODUCE_END], 1, 1, 0, 0 , 1);
                // Unlike the end button, a full run shows "00" in both views and re-enables only
                // the start button. Reset stays disabled until the end button is pressed.
                txtGameTimer_Minute.setText("00");
                txtGameTimer_Second.setText("00");
                mPlayGameStart = false;
                btn_start_game.setEnabled(true);
            }
        }.start();
    }

    /**
     * Loads five clips into mSoundPool and stores each returned id at its constant's index. load
     * returns at once and decoding continues in the background, so a play soon after startup may
     * be silent until that clip is ready.
     */
    public void prepareSoundList(){
        mSoundIds = new int[SOUNDCOUNT];

        // Both branches fill the same five slots, from Korean or English resources, so every play
        // call finds an id in either language.
        if (mKoreanLanguageType) {
            mSoundIds[COUNT] = mSoundPool.load(this, R.raw.count, 1);
            mSoundIds[SEC_LAST] = mSoundPool.load(this, R.raw.last_sec, 1);
            mSoundIds[INTRODUCE_START] = mSoundPool.load(this, R.raw.introduce_start_game, 1);
            mSoundIds[INTRODUCE_END] = mSoundPool.load(this, R.raw.introduce_end_game, 1);
            mSoundIds[START_GAME] = mSoundPool.load(this, R.raw.start_game, 1);
        }
        else {
            mSoundIds[COUNT] = mSoundPool.load(this, R.raw.count_eng, 1);
            mSoundIds[SEC_LAST] = mSoundPool.load(this, R.raw.last_sec_eng, 1);
            mSoundIds[INTRODUCE_START] = mSoundPool.load(this, R.raw.introduce_start_game_eng, 1);
            mSoundIds[INTRODUCE_END] = mSoundPool.load(this, R.raw.introduce_end_game_eng, 1);
            mSoundIds[START_GAME] = mSoundPool.load(this, R.raw.start_game_eng, 1);
        }
    }

    /**
     * Odd-numbered players form the red team and even-numbered players the white team. With scores
     * 1, 0, 3, 2 and 5 for players 1, 3, 5, 7 and 9, the red total is 11. Each view must hold a
     * plain integer, or parseInt throws NumberFormatException. With scores capped at 5, each total
     * stays between 0 and 25.
     */
    public void updateTotalScore(){
        int nPlayerScore_Red = Integer.parseInt(txtPlayer1_Score.getText().toString()) + Integer.parseInt(txtPlayer3_Score.getText().toString()) + Integer.parseInt(txtPlayer5_Score.getText().toString()) + Integer.parseInt(txtPlayer7_Score.getText().toString()) + Integer.parseInt(txtPlayer9_Score.getText().toString());
        txtRedResult.setText(String.valueOf(nPlayerScore_Red));

        int nPlayerScore_White = Integer.parseInt(txtPlayer2_Score.getText().toString()) + Integer.parseInt(txtPlayer4_Score.getText().toString()) + Integer.parseInt(txtPlayer6_Score.getText().toString()) + Integer.parseInt(txtPlayer8_Score.getText().toString()) + Integer.parseInt(txtPlayer10_Score.getText().toString());
        txtWhiteResult.setText(String.valueOf(nPlayerScore_White));
    }

    /**
     * Reads the chosen player's view, adds one when bIsextend is true or removes one otherwise,
     * keeps the result within 0 to 5, writes it back, then recomputes both team totals. At a
     * limit, a toast explains why nothing changed: minus at 0 shows the minimum message and the
     * score stays 0. A number outside 1 to 10 matches no case, so no score or total changes.
     */
    public void updatePlayerScore(int iSelectPlayerNum, boolean bIsextend){
        int nNumPlayer = 0;

        // The ten cases differ only in which score view they touch, so a change to the limits of 0
        // and 5 must be made in all ten.
        switch (iSelectPlayerNum) {
            case 1:
                nNumPlayer = Integer.parseInt(txtPlayer1_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer1_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer1_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                // Totals are summed again even when a limit blocked the change, so after a press
                // they match the ten score views.
                updateTotalScore();
                break;
            case 2:
                nNumPlayer = Integer.parseInt(txtPlayer2_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer2_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer2_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 3:
                nNumPlayer = Integer.parseInt(txtPlayer3_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer3_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer3_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 4:
                nNumPlayer = Integer.parseInt(txtPlayer4_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer4_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer4_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 5:
                nNumPlayer = Integer.parseInt(txtPlayer5_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer5_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer5_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 6:
                nNumPlayer = Integer.parseInt(txtPlayer6_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer6_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer6_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 7:
                nNumPlayer = Integer.parseInt(txtPlayer7_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer7_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer7_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 8:
                nNumPlayer = Integer.parseInt(txtPlayer8_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer8_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer8_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 9:
                nNumPlayer = Integer.parseInt(txtPlayer9_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer9_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer9_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
            case 10:
                nNumPlayer = Integer.parseInt(txtPlayer10_Score.getText().toString());
                if (bIsextend) {
                    if (nNumPlayer < 5) {
                        nNumPlayer = nNumPlayer + 1;
                        txtPlayer10_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_maximum_score), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if (nNumPlayer > 0) {
                        nNumPlayer = nNumPlayer - 1;
                        txtPlayer10_Score.setText(String.valueOf(nNumPlayer));
                    }
                    else {
                        Toast.makeText(mContext, getResources().getString(R.string.label_alert_minimum_score), Toast.LENGTH_SHORT).show();
                    }
                }

                updateTotalScore();
                break;
        }
    }

    /**
     * Highlights the chosen player's number in yellow and clears the other nine, so one number is
     * marked at a time. A number outside 1 to 10 matches no case and leaves the highlight as it
     * was.
     */
    public void setCurrentPlayer(int iNumPlayer) {
        switch(iNumPlayer) {
            case 1:
                txtPlayer1_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 3:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 4:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 5:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 6:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 7:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 8:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 9:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.YELLOW);
                txtPlayer10_Num.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 10:
                txtPlayer1_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer2_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer3_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer4_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer5_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer6_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer7_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer8_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer9_Num.setBackgroundColor(Color.TRANSPARENT);
                txtPlayer10_Num.setBackgroundColor(Color.YELLOW);
                break;
        }
    }

    /**
     * Parses every score view and both total views, then writes one row for mContestId: an update
     * when the database already holds a result for that competition, otherwise an insert. The
     * stored totals are whatever the total views show, not a new sum of the scores.
     */
    public void saveGameResult() {
        int result_1 = Integer.parseInt(txtPlayer1_Score.getText().toString());
        int result_2 = Integer.parseInt(txtPlayer2_Score.getText().toString());
        int result_3 = Integer.parseInt(txtPlayer3_Score.getText().toString());
        int result_4 = Integer.parseInt(txtPlayer4_Score.getText().toString());
        int result_5 = Integer.parseInt(txtPlayer5_Score.getText().toString());
        int result_6 = Integer.parseInt(txtPlayer6_Score.getText().toString());
        int result_7 = Integer.parseInt(txtPlayer7_Score.getText().toString());
        int result_8 = Integer.parseInt(txtPlayer8_Score.getText().toString());
        int result_9 = Integer.parseInt(txtPlayer9_Score.getText().toString());
        int result_10 = Integer.parseInt(txtPlayer10_Score.getText().toString());

        // The totals are read from their own views. For a board loaded in edit mode, they stay as
        // stored until a plus or minus press sums them again.
        int result_total_1 = Integer.parseInt(txtRedResult.getText().toString());
        int result_total_2 = Integer.parseInt(txtWhiteResult.getText().toString());

        // The update path passes mGameResultId, which onCreate sets when a result already existed
        // and the first insert here sets to the new row.
        if (mDBControler.isResultDataOnSelectedCompetition(mContestId))
            mDBControler.updateGameResult(mGameResultId, mContestId, result_1, result_2, result_3, result_4, result_5, result_6, result_7, result_8, result_9, result_10, result_total_1, result_total_2);
        else {
            // The branch is chosen by querying the database on every save, not by mEditMode. In a
            // new competition, the second save already takes the update path.
            mDBControler.insertGameResult(mContestId, result_1, result_2, result_3, result_4, result_5, result_6, result_7, result_8, result_9, result_10, result_total_1, result_total_2);
            mGameResultId = mDBControler.getGameResultId(mContestId);
        }
    }

    /**
     * Stops the running clocks, whose ticks play sounds, then releases the SoundPool, which holds
     * native resources. The field is cleared afterwards so the pool cannot be used again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each cancel is guarded because a timer field stays null if its button was never pressed
        // in this activity.
        if (mStartVoiceCountDownTimer != null)
            mStartVoiceCountDownTimer.cancel();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        if (mPaneltyCountDownTimer != null)
            mPaneltyCountDownTimer.cancel();

        //When Activity destroyed then destroy all resources.
        for (int i = 0; i < mSoundIds.length; i++) {
            // Zeroing the stored ids leaves no entry holding an id from the pool that is released
            // next.
            mSoundIds[i] = 0;
        }

        mSoundPool.release();
        mSoundPool = null;
    }
}
