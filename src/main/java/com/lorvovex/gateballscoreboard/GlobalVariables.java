package com.lorvovex.gateballscoreboard;

import android.app.Application;

/**
 * 앱 내에서 사용되는 전역변수를 담기위해서 만들어진 Class
 * 현재, 선택된 대회명, ID 값을 담는 전역 변수를 정의
 */
public class GlobalVariables extends Application {

    //전역변수 선언
    private String gContestName = "선택한 대회 정보 없음";
    /**
     * Kept in the Application object, so values last as long as the process and return to these
     * defaults when it restarts.
     */
    private String gContestId = "";
    private boolean gSelectedContest = false;

    //전역변수에 대한 getter setter

    public void setgContestNo(String str){
        this.gContestId = str;
    }
    public void setContestSelect(boolean bool){
        this.gSelectedContest = bool;
    }
    public void setContestName(String str){
        this.gContestName = str;
    }

    public String getgContestId(){
        return this.gContestId;
    }
    public boolean getContestSelect(){
        return this.gSelectedContest;
    }
    public String getContestName(){
        return  this.gContestName;
    }

    //앱 종료 시 호출
    @Override
    public void onTerminate() {

        // Android does not call onTerminate on a real device, so nothing placed here runs when the
        // app exits.
        super.onTerminate();
    }
}
