package com.lorvovex.gateballscoreboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One dialog serves both creating and editing. The long constructor turns on edit mode and
 * supplies the values to prefill.
 */
public class DialogNewContest extends Dialog {

    // Dialog에 사용될 Control 들에대한 선언이다.
    String mId;
    String mTitle;
    String mStrDate;
    int mGameTimer;
    int mPenaltyTimer;
    String mRedTeam;
    String mWhiteTeam;
    /**
     * Only the edit constructor sets this to true. In create mode mId stays null, and so does
     * getCompetitionId.
     */
    boolean mEditMode;

    // Dialog가 생성될 때 전달받은 컨텍스트를 담기 위해 사용됨
    private Context mContext;
    // '확인', '취소' 버튼에 대한 클릭 콜백리스너를 위해 선언
    private View.OnClickListener mOkClickListener;
    private View.OnClickListener mCancelClickListener;

    // 대회 명
    EditText mEditTitleCtrl;
    // 대회 일자
    DatePicker mDatePickerCtrl;
    // 경기 시간
    EditText mEditGameTimer;
    // 패널티 시간
    EditText mEditPaneltyTimer;
    // 홍팀 팀 명
    EditText mEditRedTeamName;
    // 청팀 팀 명
    EditText mEditWhiteTeamName;
    // '확인' 버튼
    private Button mOkButton;
    // '취소' 버튼
    private Button mCancelButton;

    /**
     * Dialog 초기화를 위한 Constructor
     *
     * @param  context Dialog가 생성될 Activity
     * @param onOkClickListener '확인' 버튼 클릭에 대한 콜배팅
     * @param onCancelClickListener '취소' 버튼 클릭에 대한 콜배팅
     */
    public DialogNewContest(Context context, View.OnClickListener onOkClickListener,
                            View.OnClickListener onCancelClickListener) {
        super(context);
        mContext = context;
        mOkClickListener = onOkClickListener;
        mCancelClickListener = onCancelClickListener;
    }

    /**
     * Dialog 초기화를 위한 Constructor
     *
     * @param  context Dialog가 생성될 Activity
     * @param id 대회 컨테스트 고유 번호
     * @param title 대회 명
     * @param strDate String 형의 대회 일정 YYYY-MM-DD HH:MM:SS
     * @param redTeam 홍팀 명
     * @param whiteTeam 청팀 명
     * @param gameTimer 경기 시간
     * @param panltyTime 패널티 시간
     * @param onOkClickListener '확인' 버튼 클릭에 대한 콜배팅
     * @param onCancelClickListener '취소' 버튼 클릭에 대한 콜배팅
     */
    public DialogNewContest(Context context, String id, String title, String strDate, String redTeam, String whiteTeam,
                            int gameTimer, int panltyTime, View.OnClickListener onOkClickListener,
                            View.OnClickListener onCancelClickListener) {
        super(context);
        mContext = context;
        mId = id;
        mTitle = title;
        mStrDate = strDate;
        mGameTimer = gameTimer;
        mPenaltyTimer = panltyTime;
        mRedTeam = redTeam;
        mWhiteTeam = whiteTeam;
        mEditMode = true;
        mOkClickListener = onOkClickListener;
        mCancelClickListener = onCancelClickListener;
    }

    /**
     * 변형된 Dialog가 만들어 질 수 있도록 설계된 Layout View 생성 Callback
     * Layout은 layout 폴더에 xml 화면으로 따로 구성되었다.
     * @param savedInstanceState 기존 Dialog 생성시 저장된 상태 Callback
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Dialog의 배경을 어둡게 처리하도록 Setting한다.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // dimAmount runs from 0 (no dimming) to 1 (black), so 0.8 darkens the activity behind
        // strongly.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.8f;
        getWindow().setAttributes(layoutParams);

        // Custom 화면으로 부터 UI 자원코드를 받는다.
        setContentView(R.layout.activity_dialog_new_contest);

        // 컨트롤을 선언한다
        mEditTitleCtrl = findViewById(R.id.txt_contest_title_dialog);
        mDatePickerCtrl = findViewById(R.id.dtp_contest_date_in_dialog);
        mEditGameTimer = findViewById(R.id.txt_game_timer_dialog);
        mEditPaneltyTimer = findViewById(R.id.txt_panelty_timer_dialog);
        mEditRedTeamName = findViewById(R.id.txt_red_team_name_in_dialog);
        mEditWhiteTeamName = findViewById(R.id.txt_white_team_name_in_dialog);

        // Prefill must come after setContentView and the lookups above, because the fields are
        // null before them.
        if(mEditMode) {

            mEditTitleCtrl.setText(mTitle);
            // mStrDate must match this pattern. A string that fails to parse gives a null Date,
            // and Calendar.setTime then throws.
            Calendar cal = stringToDate(mStrDate, "yyyy-MM-dd HH:mm:ss");
            // Calendar.MONTH and DatePicker both count months from 0, so no adjustment is needed.
            // The time of day is not shown.
            mDatePickerCtrl.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
            mEditGameTimer.setText(Integer.toString(mGameTimer));
            mEditPaneltyTimer.setText(Integer.toString(mPenaltyTimer));
            mEditRedTeamName.setText(mRedTeam);
            mEditWhiteTeamName.setText(mWhiteTeam);
        }

        // 확인 버튼
        mOkButton = findViewById(R.id.btn_ok_dialog);
        // 취소 버튼
        mCancelButton = findViewById(R.id.btn_cancel_dialog);
        // 버튼 클릭 콜백을 설정한다.
        setClickListener(mCancelClickListener, mOkClickListener);
    }

    /**
     * Dialog 버튼에 대한 클릭 리스너를 설정해주는 기능
     * @param cancelListener 취소
     * @param okListener 확인버튼
     */
    private void setClickListener(View.OnClickListener cancelListener, View.OnClickListener okListener) {

        // The buttons exist only after onCreate has looked them up. The OK button gets a
        // listener only when both listeners are given.
        if (cancelListener != null && okListener != null) {
            mOkButton.setOnClickListener(okListener);
            mCancelButton.setOnClickListener(cancelListener);
        } else if (cancelListener != null && okListener == null) {
            mCancelButton.setOnClickListener(cancelListener);
        }
    }

    /**
     * Dialog 컨텐츠로 구성된 컨트롤 눈에서 사용될 값 취득 기능
     *
     * @return ID
     */
    public String getCompetitionId() {
        return mId;
    }

    /**
     * Dialog 컨텐츠로 구성된 컨트롤 눈에서 사용될 값 취득 기능
     *
     * @return String 값 리턴
     */
    public String getCompetitionTitle() {
        // These getters read the widgets, so they work only after onCreate has run.
        return mEditTitleCtrl.getText().toString();
    }

    /**
     * Dialog 컨텐츠로 구성된 컨트롤 눈에서 사용될 값 취득 기능
     *
     * @return Date 값 리턴
     */
    public Date getCompetitionDate() {
        return getDateFromDatePicker(mDatePickerCtrl);
    }

    /**
     * Dialog 컨텐츠로 구성된 컨트롤 눈에서 사용될 값 취득 기능
     *
     * @return String 값 리턴
     */
    public String getRedTeamName() {
        return mEditRedTeamName.getText().toString();
    }

    /**
     * Dialog 컨텐츠로 구성된 컨트롤 눈에서 사용될 값 취득 기능
     *
     * @return String 값 리턴
     */
    public String getWhiteTeamName() {
        return mEditWhiteTeamName.getText().toString();
    }

    /**
     * Dialog 컨텐츠로 구성된 컨트롤 눈에서 사용될 값 취득 기능
     *
     * @return String 값 리턴
     */
    public String getGameTimer() {
        return mEditGameTimer.getText().toString();
    }

    /**
     * Dialog 컨텐츠로 구성된 컨트롤 눈에서 사용될 값 취득 기능
     *
     * @return String 값 리턴
     */
    public String getPaneltyTimer() {
        return mEditPaneltyTimer.getText().toString();
    }

    /**
     * Dialog 내 DatePicker 값을 Date로 변환하는 기능
     *
     * @param datePicker 날자 데이터
     * @return Date 데이터
     */
    public static Date getDateFromDatePicker(DatePicker datePicker) {

        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year =  datePicker.getYear();

        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set. Hours, minutes and seconds keep the current clock time
        // from getInstance, so the saved date carries the moment of confirmation.
        calendar.set(year, month, day);

        return calendar.getTime();
    }

    /**
     * Dialog 내 String Date to Calendar 변환 기능
     *
     * @param strDate 날자 데이터
     * @param pattern 날자 "YYYY-MM-DD HH:MM:SS"
     * @return Calendar 데이터
     */
    private Calendar stringToDate(String strDate, String pattern) {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        ParsePosition position = new ParsePosition(0);
        // With a ParsePosition, parse returns null on a mismatch instead of throwing.
        Date date = sdf.parse(strDate, position);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }

    /**
     * Dialog 내 컨텐츠가 완전히 다 채워졌는지 확인하는 기능
     *
     * @return boolean Type
     */
    public boolean isCompleteContent() {

        // Fields are checked in order, and only the first empty one is reported. Whitespace-only
        // input counts as empty. The timers are checked for presence, not for being numbers.
        if (mEditTitleCtrl.getText() == null || mEditTitleCtrl.getText().toString().trim().length() == 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.label_competition_title), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mEditRedTeamName.getText() == null || mEditRedTeamName.getText().toString().trim().length() == 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.label_input_team_name), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mEditWhiteTeamName.getText() == null || mEditWhiteTeamName.getText().toString().trim().length() == 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.label_input_team_name), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mEditGameTimer.getText() == null || mEditGameTimer.getText().toString().trim().length() == 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.label_input_game_timer), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mEditPaneltyTimer.getText() == null || mEditPaneltyTimer.getText().toString().trim().length() == 0) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.label_input_game_penalty_timer), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
