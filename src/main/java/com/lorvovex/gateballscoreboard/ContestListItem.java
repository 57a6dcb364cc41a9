package com.lorvovex.gateballscoreboard;

/**
 * 대회 정보를 표현할 때 사용되는 모델 Class </br>
 * ListView의 Data 전달을 위해 사용됨 </br>
 * ContestListItem Class
 */
class ContestListItem {

    /**
     * Fixed slot order: 0 id, 1 title, 2 date, 3 red team, 4 white team, 5 game timer, 6 penalty
     * timer. Every named getter depends on these indexes.
     */
    private String[] mData;

    // 클릭 제한을 위해 선언
    private boolean mSelectable = true;

    /**
     * 대회 데이터 초기화를 위한 Constructor
     *
     * @param itemId     대회 데이터 ID
     * @param title      대회 제목
     * @param date       대회 일자
     * @param redTeam    홍팀 명
     * @param whiteTeam  청팀 명
     * @param gameTimer  경기 시간
     * @param panltyTime 패널티 시간
     */
    public ContestListItem(String itemId, String title, String date, String redTeam,
                           String whiteTeam, String gameTimer, String panltyTime) {

        // ContestList 항목별 데이터 배열 생성 및 파라미터로 전달받은 값을 Setting
        mData = new String[7];
        mData[0] = itemId;
        mData[1] = title;
        mData[2] = date;
        mData[3] = redTeam;
        mData[4] = whiteTeam;
        mData[5] = gameTimer;
        mData[6] = panltyTime;
    }

    // 클릭 가능 여부에 대한 getter
    public boolean isSelectable() {
        return mSelectable;
    }

    // 항목 전체 데이터(Array)에 대한 getter
    public String[] getData() {
        // Returns the internal array itself, so writing into it changes this item.
        return mData;
    }

    /**
     * 항목 특정 데이터에 대한 getter
     *
     * @param index Array 값에 대한 인덱스번호
     * @return 데이터 값 반환
     */
    public String getData(int index) {

        // Returns null for an index at or past the end, or when no array is set. A negative index
        // still throws.
        if (mData == null || index >= mData.length) {
            return null;
        }

        return mData[index];
    }

    // 대회 ID값 getter
    public String getItemID() {
        return mData[0];
    }

    // 대회 제목에 대한 getter
    public String getTitle() {
        return mData[1];
    }

    // 대회 일시에 대한 getter
    public String getDate() {
        return mData[2];
    }

    // Red 팀 명에 대한 getter
    public String getRedTeamName() {
        return mData[3];
    }

    // White 팀 명에 대한 getter
    public String getWhiteTeamName() {
        return mData[4];
    }

    // 대회 설정된 경기 시간에 대한 getter
    public String getGameTimer() {
        return mData[5];
    }

    // 대회 설정된 패널티 시간에 대한 getter
    public String getPenaltyTimer() {
        return mData[6];
    }

    /**
     * 항목에 대한 전체 데이터 Setter
     *
     * @param data 설정 데이터
     */
    public void setData(String[] data) {
        // The array replaces the current one as given. One shorter than 7 makes the higher-index
        // getters throw.
        mData = data;
    }
}
