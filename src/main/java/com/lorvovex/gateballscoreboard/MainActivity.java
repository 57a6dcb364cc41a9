/*
 * Lists the saved competitions from the database and lets the user add, edit, delete or open one
 * for scoring. The adapter shares mContestList, and loadingContestList clears and refills that
 * same list from the competition table before notifying the adapter, so every change ends with a
 * reload. A single DialogNewContest serves both adding and editing; mEditMode, set before the
 * dialog opens, tells okClickListener whether to update or insert. Opening a competition stores
 * its number and name in the application-wide GlobalVariables, then starts the score board and
 * finishes this screen.
 */
package com.lorvovex.gateballscoreboard;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    RecyclerView mRecylerList;
    RecyclerView.LayoutManager mLayoutManager;

    ContestListAdapter mAdapter;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled in place
     * rather than replaced, or the adapter would keep showing the old rows.
     */
    ArrayList<ContestListItem> mContestList;

    DialogNewContest mContestDialog;

    Context mContext;

    DataBaseController mDBControler;

    /**
     * Set to true only by the edit button; showNewContestDialog and the cancel listener reset it
     * to false.
     */
    boolean mEditMode = false;
    /**
     * Holds the id from the last delete tap until the Yes button of the confirmation dialog reads
     * it.
     */
    static String mDeleteCompetitionId = "0";

    /**
     * Assigned at the end of onCreate; the play handler that uses it can only run after onCreate
     * has returned.
     */
    GlobalVariables gMyAppVariables;

    static boolean mSelectedContest;

    private InterstitialAd interstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

        // The database controller is created first because loadingContestList and all the button
        // handlers below use it.
        mDBControler = new DataBaseController(getApplicationContext()).getmDBControler();

        // The ad library is initialized with the app id from resources before the banner request
        // is made.
        MobileAds.initialize(this, getResources().getString(R.string.app_id) );

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Button mAddNewContest = findViewById(R.id.btn_add_new_contest);
        mAddNewContest.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                showNewContestDialog();
            }
        });

        // ****** RecyclerView 생성 *****//
        mRecylerList = findViewById(R.id.rv_contest_list);

        mLayoutManager = new LinearLayoutManager(this);

        // 아이템 사이에 구분선을 넣어준다.
        DividerItemDecoration dividerItemDecoration  = new DividerItemDecoration(mRecylerList.getContext(), new LinearLayoutManager(this).getOrientation());
        mRecylerList.addItemDecoration(dividerItemDecoration);

        mRecylerList.setLayoutManager(mLayoutManager);

        // ****** ArrayList 생성 *****//
        mContestList = new ArrayList<>();

        // ****** Adapter 생성 *****//
        mAdapter = new ContestListAdapter(this, mContestList);

        // ****** RecyclerView에 Adapter 설정 *****//
        mRecylerList.setAdapter(mAdapter);

        // Kept so the anonymous listeners can build dialogs, where `this` would mean the listener
        // itself.
        mContext = this;

        // Fills the list before any listeners exist, so the first screen already shows the stored
        // competitions.
        loadingContestList();
        mAdapter.notifyDataSetChanged();

        // ****** RecyclerView에 Adapter의 OnItemButton Click listener 설정 *****//
        mAdapter.setOnButtonClickListener(new ContestListAdapter.onItemButtonClickListener() {
            @Override
            public void onEditButtonClick(ContestListItem item) {
                // 하나의 Competition item 정보를 화면에 전달한다.

                String mId, mTitle, mDate, mRedTeamName, mWhiteTeamName, mGameSeconds, mPaneltySeconds;

                // The timer strings always come from String.valueOf(int) in loadingContestList,
                // so the parseInt calls below get plain decimal numbers.
                mId = item.getItemID(); mTitle = item.getTitle(); mDate = item.getDate();
                mRedTeamName = item.getRedTeamName(); mWhiteTeamName = item.getWhiteTeamName();
                mGameSeconds = item.getGameTimer(); mPaneltySeconds = item.getPenaltyTimer();
                // Makes okClickListener call updateCompetitionData for this item's id instead of
                // inserting a new row.
                mEditMode = true;

                // This constructor fills the form with the item's current values, and the timers
                // are passed as ints.
                mContestDialog = new DialogNewContest(mContext, mId, mTitle, mDate, mRedTeamName, mWhiteTeamName,
                        Integer.parseInt(mGameSeconds), Integer.parseInt(mPaneltySeconds), okClickListener, cancelClickListener);
                mContestDialog.setTitle("COMPETITION");
                mContestDialog.show();
            }

            @Override
            public void onDeleteButtonClick(ContestListItem item) {
                mDeleteCompetitionId = item.getItemID();

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                // The warning also mentions the results only when some are stored for this
                // competition, since deleting removes them too.
                if (mDBControler.isResultDataOnSelectedCompetition(mDeleteCompetitionId)){
                    builder.setMessage("대회를 삭제하시겠습니까? \r\n 입력된 결과가 모두 삭제됩니다.");
                }
                else{
                   builder.setMessage("대회를 삭제하시겠습니까?");
                }

                builder.setCancelable(true);

                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // The row is deleted first and the list is then reloaded, so the
                                // removed item disappears from the screen.
                                mDBControler.deleteCompetitionData(mDeleteCompetitionId);
                                loadingContestList();
                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();

            }

            @Override
            public void onPlayButtonClick(ContestListItem item) {
                // 현재 대회번호 및 대회이름을 Global variable 에 저장한다.
                gMyAppVariables.setgContestNo(item.getItemID());
                // The number, name and selected flag go to the application object so the score
                // board can read which competition is open.
                gMyAppVariables.setContestName(item.getTitle());
                gMyAppVariables.setContestSelect(true);

                // 스코어 보드를 보여준다.
                Intent mScoreIntent = new Intent(MainActivity.this, ScoreBoardActivity.class);
                startActivity(mScoreIntent);
                // Finishing here leaves no main screen underneath the score board.
                finish();
            }
        });

        Button mProgramHelp = findViewById(R.id.btn_program_help);
        //------------------------------------------ 도움말 버튼 이벤트 --------------------------------------
        mProgramHelp.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {
                Intent mHelpIntent = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(mHelpIntent);
            }
        });

        ImageButton mYouTubeURL = findViewById(R.id.imgbtn_youtube_explain);
        //------------------------------------------ 설명 동영상 버튼 이벤트 --------------------------------------
        mYouTubeURL.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=zv6yCBg2zlo"));

                // When no app can handle ACTION_VIEW, the ActivityNotFoundException is caught and
                // the tap does nothing.
                try
                {
                    MainActivity.this.startActivity(intent);
                }
                catch(ActivityNotFoundException ex){}
            }
        });


        // 현재 대회 선택 여부를 읽어온다.
        gMyAppVariables = ((GlobalVariables)getApplicationContext());
        // Reads whether a competition is currently selected from the application object.
        mSelectedContest = gMyAppVariables.getContestSelect();

    }


    //---------------------------------- 메인화면에서 BACK BUTTON을 누를 경우 Program 종료 처리 확인 메시지 출력 -----------------//
    @Override
    public void onBackPressed()
    {
        // Replaces the default back behaviour with a confirmation. OK finishes the activity;
        // CANCEL has an empty listener, so the dialog just closes.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.label_message_title_quit_this_app));
        alert.setMessage(getResources().getString(R.string.label_message_quit_this_app));
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        alert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        alert.create().show();
    }

    // New Contest를 Add하기 위한 Modal 화면을 출력한다.
    void showNewContestDialog() {

        // A new entry always inserts, even if the previous dialog was an edit.
        mEditMode = false;

        // 새로운 대회를 추가할 수 있는 Dialog창 선언 및 이벤트 설정
        mContestDialog = new DialogNewContest(this, okClickListener, cancelClickListener);
        // The dialog can't be dismissed by touching outside or by back. It closes only through OK
        // with a complete form, or through Cancel.
        mContestDialog.setCancelable(false);
        mContestDialog.show();

    }

    // ok버튼을 눌렀을 때의 처리
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // 입력사항이 모두 채워졌으면 대회 정보를 저장하고 리스트를 갱신한다.

            String mId, mTitle, mRedTeamName, mWhiteTeamName, mGameSeconds, mPaneltySeconds; Date mDate;

            // When the form is incomplete, nothing is saved and the dialog stays open for
            // correction.
            if (mContestDialog.isCompleteContent()){

                mId = mContestDialog.getCompetitionId();
                mTitle = mContestDialog.getCompetitionTitle();
                mDate = mContestDialog.getCompetitionDate();
                mRedTeamName = mContestDialog.getRedTeamName();
                mWhiteTeamName = mContestDialog.getWhiteTeamName();
                mGameSeconds = mContestDialog.getGameTimer();
                mPaneltySeconds = mContestDialog.getPaneltyTimer();

                // The id from the dialog is used only when updating; the insert call is not given
                // an id.
                if (mEditMode){
                    // 기존 정보를 업데이트한다.
                    mDBControler.updateCompetitionData(mId, mTitle, mDate, mRedTeamName, mWhiteTeamName,
                            mGameSeconds, mPaneltySeconds);
                }
                else{
                    // Competition DB 에 Contest Table에 insert한다.
                    mDBControler.insertCompetitionData(mTitle, mDate, mRedTeamName, mWhiteTeamName,
                            mGameSeconds, mPaneltySeconds);
                }

                loadingContestList();

                // The dialog closes only after the save and the reload have run.
                mContestDialog.dismiss();
            }

        }
    };

    // Cancel 버튼을 눌렀을 때의 처리
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            mEditMode = false;

            // Dialog 창을 닫는다.
            mContestDialog.dismiss();
        }
    };

    // DB로 부터 리스트를 loading한다.
    private void loadingContestList() {

        // Without this clear, each reload would append duplicates of every row.
        mContestList.clear();

        Cursor cur = mDBControler.getDataBaseRows(DataBaseController.TB_COMPETITION);
        // On an empty table, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and the list stays empty.
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            // Columns are read by position: 0 id, 1 title, 2 date, 3 red team, 4 white team, 5
            // game seconds, 6 penalty seconds.
            int intCompetitionId = cur.getInt(0);
            String strTitle = cur.getString(1);
            String strDate = cur.getString(2);
            String strRedTeamName = cur.getString(3);
            String strWhiteTeamName = cur.getString(4);
            int intGameSeconds = cur.getInt(5);
            int intPaneltySeconds = cur.getInt(6);

            // 읽어들인 아이템을 Adapter에 데이터를 채운다.
            mContestList.add(new ContestListItem(String.valueOf(intCompetitionId), strTitle, strDate, strRedTeamName, strWhiteTeamName, String.valueOf(intGameSeconds), String.valueOf(intPaneltySeconds)));

            cur.moveToNext();
        }
        // The cursor is closed before the adapter is notified.
        cur.close();

        // notify adapter with new data reloaded.
        mAdapter.notifyDataSetChanged();

    }


}
