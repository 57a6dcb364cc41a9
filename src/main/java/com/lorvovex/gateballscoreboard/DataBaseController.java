package com.lorvovex.gateballscoreboard;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Opens a database file copied from assets instead of building a schema. onCreate and onUpgrade do
 * nothing, so the asset file must already hold tb_competition and tb_result.
 */
class DataBaseController extends SQLiteOpenHelper {

    // 프로젝트 패키지이름
    private static String PACKAGENAME = "";
    // Database 버전 관리
    private static final int DATABASE_VERSION = 1;
    // DB명
    private static final String DATABASE_NAME = "gateball_scoreboard_db.db";

    // 테이블명 정의
    public static final String TB_COMPETITION = "tb_competition";
    private static final String TB_TEAM = "tb_team";
    private static final String TB_RESULT = "tb_result";

    /**
     * Both fields are static and shared by every instance. mDB stays null until openDataBase runs
     * through getmDBControler, and the write methods use it directly.
     */
    private static DataBaseController mDbHelper = null;
    public static SQLiteDatabase mDB = null;
    private Context mContext = null;

    // 시작시 DB 가 없으면 어셋에서 DB 복사가 수행
    public DataBaseController(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        // PACKAGENAME is static and set here. The path methods take the database path from the
        // context, where SQLiteOpenHelper opens it.
        PACKAGENAME = context.getPackageName();
        // The copy runs only when no file exists, so an installed database is never replaced by a
        // newer asset. Any exception from the check or the copy is discarded and construction
        // still completes.
        try {
            boolean bool = isCheckDB(context);
            Log.i("MiniApp", "DB Check=" + bool);
            if (!bool) {
                copyDB(context);
            } else {
                Log.i("MiniApp", "DB Check=" + bool);
            }
        } catch (Exception e) {
        }
    }

    // 최초 DB를 만들때 한번만 호출된다. DB는 어셋에서 복사하므로 처리 없음
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    // 버전이 올라갔을경우 실행된다. (즉, DB를 업그레이드해야할 경우)
    // 이전 버전과 달라진 부분이 있다면 여기서 해당 구문을 넣어주면 된다.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //DB가 있는지 확인한다.
    public boolean isCheckDB(Context context) {
        // The same path that copyDB writes to and SQLiteOpenHelper opens.
        String filePath = context.getDatabasePath(DATABASE_NAME).getPath();
        File file = new File(filePath);

        if (file.exists()) {
            return true;
        }

        return false;
    }

    // DB를 카피한다.
    public void copyDB(Context context) {
        Log.d("MiniApp", "copyDB");
        AssetManager manager = context.getAssets();
        String folderPath = context.getDatabasePath(DATABASE_NAME).getParent();
        String filePath = context.getDatabasePath(DATABASE_NAME).getPath();

        File folder = new File(folderPath);
        File file = new File(filePath);
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            is = manager.open("db/" + DATABASE_NAME);
            bis = new BufferedInputStream(is);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // An existing file is deleted and recreated before writing.
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            int read = -1;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks, and each write uses only the bytes read. For example, a
            // 2500-byte asset is written as 1024, 1024 and 452.
            while ((read = bis.read(buffer, 0, 1024)) != -1) {
                bos.write(buffer, 0, read);
            }
            bos.flush();
            bos.close();
            fos.close();
            bis.close();
            is.close();
        } catch (IOException e) {
            // A partly written file would pass isCheckDB on the next start and never be copied
            // again, so it is removed.
            file.delete();
            Log.e("ErrorMessage : ", e.getMessage());
        } finally {
            // Closes what a failure left open; on success the streams are already closed and a
            // second close does nothing.
            try {
                if (bos != null) bos.close();
                if (bis != null) bis.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 대회 정보 저장을 위한 기능
     * @param title : 대회 명
     * @param date : 대회 일자
     * @param red_team_name : 홍팀 팀 명
     * @param white_team_name : 청팀 팀 명
     * @param com_game_timer : 경기 진행 시간
     * @param com_panalty_timer : 패널티 진행 시간
     * @return : 저장된 대회의 행 ID (실패 시 -1)
     */
    public int insertCompetitionData(String title, Date date, String red_team_name,
                                     String white_team_name, String com_game_timer, String com_panalty_timer ) {

        // Every write method returns -1 when the connection is closed, but mDB itself must not be
        // null.
        if(mDB.isOpen()) {

            // Stored as text in this pattern, the same one DialogNewContest parses back when
            // editing.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            ContentValues addRowValue = new ContentValues();
            addRowValue.put("com_title", title);
            addRowValue.put("com_date", sdf.format(date));
            addRowValue.put("red_team_name", red_team_name);
            addRowValue.put("white_team_name", white_team_name);
            addRowValue.put("com_game_timer", com_game_timer);
            addRowValue.put("com_panalty_timer", com_panalty_timer);

            // SQLiteDatabase.insert returns the new row id as a long, or -1 on failure. The id is
            // narrowed to int here.
            return (int)mDB.insert(TB_COMPETITION, null, addRowValue);
        }

        return -1;
    }

    /**
     * 대회 정보 업데이트를 위한 기능
     * @param id : 대회 고유 번호
     * @param title : 대회 명
     * @param date : 대회 일자
     * @param red_team_name : 홍팀 팀 명
     * @param white_team_name : 청팀 팀 명
     * @param com_game_timer : 경기 진행 시간
     * @param com_panalty_timer : 패널티 진행 시간
     * @return : DB update 결과값
     */
    public int updateCompetitionData(String id, String title, Date date, String red_team_name,
                                     String white_team_name, String com_game_timer, String com_panalty_timer ) {

        if(mDB.isOpen()) {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            ContentValues addRowValue = new ContentValues();
            addRowValue.put("com_title", title);
            addRowValue.put("com_date", sdf.format(date));
            addRowValue.put("red_team_name", red_team_name);
            addRowValue.put("white_team_name", white_team_name);
            addRowValue.put("com_game_timer", com_game_timer);
            addRowValue.put("com_panalty_timer", com_panalty_timer);

            // Returns the number of rows changed, which is 0 when no row has this com_no.
            return mDB.update(TB_COMPETITION, addRowValue, "com_no=?", new String[]{String.valueOf(id)});
        }

        return -1;
    }

    /**
     * 대회 정보 삭제를 위한 기능
     * and 대회 진행 결과 모두 삭제
     * @param id : 대회 고유 번호
     * @return : DB delete 결과값
     */
    public int deleteCompetitionData(String id) {

        if(mDB.isOpen()) {

            try {
                // Deletes the competition first, then its results. An exception in the first
                // delete skips the second and returns -1; 0 does not mean rows were removed.
                mDB.delete(TB_COMPETITION, "com_no = ?", new String[]{id});
                mDB.delete(TB_RESULT, "com_no = ?", new String[]{id});
            } catch (Exception e) {
                Log.e("DELETE", e.getMessage());
                return -1;
            }
            return 0;
        }

        return -1;
    }

    /**
     * 특정 테이블의 모든 데이터에 대한 정보를 호출
     * @param name : 테이블 명
     * @return : 현재 저장 DB의 데이터 RowSet
     */
    public Cursor getDataBaseRows(String name) {
        // The name goes into the SQL text as given, so it must be one of the table constants.
        String sql = "SELECT * FROM " + name;
        return mDB.rawQuery(sql, null);
    }

    /**
     * DB Table에 저장되어 있는 모든 대회 리스트를 반환
     * 대회 고유 번호 오름차순으로 정렬
     * @return : DB의 대회 리스트 RowSet
     */
    public Cursor getAllCompetitonList() {
        String sql = "SELECT * FROM " + TB_COMPETITION + " ORDER BY com_no" + " ASC";
        return mDB.rawQuery(sql, null);
    }

    /**
     * 경기 결과 화면에서 대회 정보를 가져오는 기능
     * @param com_id : 대회 고유 번호
     * @return : DB의 특정 대회 정보 RowSet
     */
    public Cursor getCompetitionData(String com_id) {

        String sql = "SELECT * FROM " + TB_COMPETITION + " WHERE com_no = ?";
        return mDB.rawQuery(sql, new String[]{String.valueOf(com_id)});
    }

    public int deleteAllResultInfo(String result_id) {

        return mDB.delete(TB_RESULT, "com_no = ?", new String[]{result_id});
    }

    /**
     * 경기 시작 전 선택된 대회에 이전 경기 정보에 대한 결과값이 있는지 확인할 때 사용되는 기능
     * @param com_id : 대회 고유 번호
     * @return : True, False
     */
    public boolean isContestResult(String com_id) {
        String query = "SELECT * FROM " + TB_RESULT + " WHERE com_no = ?";
        Cursor cursor = mDB.rawQuery(query, new String[]{String.valueOf(com_id)});
        int count = cursor.getCount();
        cursor.close();

        // True when at least one result row exists for this competition.
        if (count > 0)
            return true;

        return false;
    }

    /**
     * 경기 종료 후 결과 값을 저장하는 함수
     * @param com_id : 대회 고유 번호
     * @param r1 r2 r3 r4 r5 : 각 장의 결과
     * @param r6 r7 r8 r9 r10 : 각 장의 결과
     * @param total_r1 total_r2 : 각 팀의 Score 결과
     * @return : 성공 시 0, 실패 시 -1
     */
    public int insertGameResult(String com_id, int r1, int r2, int r3, int r4, int r5,
                                int r6, int r7, int r8, int r9, int r10,
                                int total_r1, int total_r2) {

        // SQLiteDatabase.insert reports a failed insert as -1 without throwing, so both a throw
        // and a -1 row id return -1.
        try {

            ContentValues addRowValue = new ContentValues();
            addRowValue.put("com_no", com_id);
            addRowValue.put("round_1", r1);
            addRowValue.put("round_2", r2);
            addRowValue.put("round_3", r3);
            addRowValue.put("round_4", r4);
            addRowValue.put("round_5", r5);
            addRowValue.put("round_6", r6);
            addRowValue.put("round_7", r7);
            addRowValue.put("round_8", r8);
            addRowValue.put("round_9", r9);
            addRowValue.put("round_10", r10);
            addRowValue.put("red_team_total_score", total_r1);
            addRowValue.put("white_team_total_score", total_r2);

            if (mDB.insert(TB_RESULT, null, addRowValue) == -1)
                return -1;
        } catch (Exception e) {
            return -1;
        }

        return 0;
    }

    public int updateGameResult(String result_id, String com_id, int r1, int r2, int r3, int r4, int r5,
                                int r6, int r7, int r8, int r9, int r10,
                                int total_r1, int total_r2) {

        if(mDB.isOpen()) {

            ContentValues addRowValue = new ContentValues();
            addRowValue.put("com_no", com_id);
            addRowValue.put("round_1", r1);
            addRowValue.put("round_2", r2);
            addRowValue.put("round_3", r3);
            addRowValue.put("round_4", r4);
            addRowValue.put("round_5", r5);
            addRowValue.put("round_6", r6);
            addRowValue.put("round_7", r7);
            addRowValue.put("round_8", r8);
            addRowValue.put("round_9", r9);
            addRowValue.put("round_10", r10);
            addRowValue.put("red_team_total_score", total_r1);
            addRowValue.put("white_team_total_score", total_r2);

            // Rows are matched on result_no, while com_no is rewritten from com_id.
            return mDB.update(TB_RESULT, addRowValue, "result_no=?", new String[]{String.valueOf(result_id)});
        }

        return -1;
    }

    /**
     * 선택된 대회 정보에 대한 결과가 있는지 확인하는 기능
     * @param com_id : 대회 고유 번호
     * @return : True, False
     */
    public boolean isResultDataOnSelectedCompetition(String com_id) {

        String query = "SELECT count(*) FROM " + TB_RESULT + " WHERE com_no=?";
        Cursor c1 = mDB.rawQuery(query, new String[]{String.valueOf(com_id)});
        // count(*) always yields exactly one row, so moveToFirst succeeds even when nothing
        // matches.
        c1.moveToFirst();
        int count = c1.getInt(0);
        c1.close();

        if (count > 0)
            return true;

        return false;
    }

    /**
     * 대회 결과를 리턴하는 함수
     * @param com_id : 대회고유번호
     * @return : RowSet
     */
    public Cursor getGameResultRow(String com_id) {

        String sql = "SELECT * FROM " + TB_RESULT + " WHERE com_no = ?";
        return mDB.rawQuery(sql, new String[]{String.valueOf(com_id)});
    }

    public String getGameResultId(String com_id) {

        String sql = "SELECT * FROM " + TB_RESULT + " WHERE com_no = ?";
        Cursor cursor = mDB.rawQuery(sql, new String[]{String.valueOf(com_id)});
        // At least one result row must exist for com_id, or reading from the empty cursor throws.
        // Column 0 of SELECT * is the first table column, read here as the result id.
        cursor.moveToFirst();
        String resultId = String.valueOf(cursor.getInt(0));
        cursor.close();

        return resultId;
    }

    private void openDataBase() {

        // Creates the shared helper and connection once. Later calls reuse them until
        // closeDataBase clears the helper.
        if (mDbHelper == null) {
            mDbHelper = new DataBaseController(mContext);
            mDB = mDbHelper.getWritableDatabase();
        }
    }

    /**
     * Returns the shared helper, not this instance.
     */
    public DataBaseController getmDBControler() {
        openDataBase();
        return mDbHelper;
    }

    public void closeDataBase() {

        // Clears the helper so the next getmDBControler opens a new connection. mDB keeps the
        // closed handle, so the isOpen checks return -1 until then.
        if (mDbHelper != null) {
            Log.e("TAG", "Exception in Close SQL");
            mDB.close();
            mDbHelper = null;
        }
    }
}
