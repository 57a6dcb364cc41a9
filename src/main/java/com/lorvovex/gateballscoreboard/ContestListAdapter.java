package com.lorvovex.gateballscoreboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 대회 정보 리스트 생성을 위한 Adapter 클래스 </br>
 * ContestListAdapter Class
 */
class ContestListAdapter extends RecyclerView.Adapter<ContestListAdapter.MyViewHolder> {
    /**
     * Holds the caller's list object itself. Changes the caller makes to it show only after the
     * adapter is notified.
     */
    private Context mContext;
    private ArrayList<ContestListItem> mData;
    /**
     * Stays null until setOnButtonClickListener is called. The row buttons call it without a
     * check, so it must be set before any button can be pressed.
     */
    public onItemButtonClickListener btnCallbackListener = null;

    /**
     * Customizing ListView 초기화 Constructor
     *
     * @param context  Activity context
     * @param itemList ListItem Data Array
     */
    public ContestListAdapter(Context context, ArrayList<ContestListItem> itemList) {

        mContext = context;
        mData = itemList;
    }

    /**
     * ViewHolder Class
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        // ListView의 ListItem에 대한 View 객체 선언
        public TextView txtTitle;
        public TextView txtDate;
        public TextView txtRedTeam;
        public TextView txtWhiteTeam;
        public ImageButton imgbtnPlay;
        public ImageButton imgbtnEdit;
        public ImageButton imgbtnDelete;

        /**
         * Each id is looked up once per holder, so rebinding a recycled row does not search the
         * view tree again.
         */
        public MyViewHolder(View view) {
            super(view);

            // ListView ListItem에 대한 화면 뷰 선언
            txtTitle = view.findViewById(R.id.txt_title_listview);
            txtDate = view.findViewById(R.id.txt_contest_date_listview);
            txtRedTeam = view.findViewById(R.id.txt_red_team_score_listview);
            txtWhiteTeam = view.findViewById(R.id.txt_white_team_score_listview);
            imgbtnPlay = view.findViewById(R.id.imgbtn_play_listview);
            imgbtnEdit = view.findViewById(R.id.imgbtn_edit_listview);
            imgbtnDelete = view.findViewById(R.id.imgbtn_delete_listview);
        }
    }

    /**
     * ContestListView의 Button Click 콜백인터페이스 선언
     */
    public interface onItemButtonClickListener {
        void onPlayButtonClick(ContestListItem currentItem);
        void onEditButtonClick(ContestListItem currentItem);
        void onDeleteButtonClick(ContestListItem currentItem);
    }

    /**
     * Customizing ListView의 Button에 클릭에 대한 리스너 Setting
     *
     * @param listener 가져온 리스너
     */
    public void setOnButtonClickListener(onItemButtonClickListener listener) {
        btnCallbackListener = listener;
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row to the parent itself.
     */
    @Override
    public ContestListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Activity context로부터 View를 생성하기 위한 LayoutInflater 객체 선언
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_row_contest_list, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // ContestListItem 리스트에서 각 항목별 데이터를 가져와서 ViewHolder 뷰에 Setting하고
        // ListItem Row 구성
        holder.txtTitle.setText(mData.get(position).getTitle());
        holder.txtDate.setText(mData.get(position).getDate());
        holder.txtRedTeam.setText(mData.get(position).getRedTeamName());
        holder.txtWhiteTeam.setText(mData.get(position).getWhiteTeamName());

        // 개별 버튼 클릭에 대한 클릭 콜백 인터페이스 Setting
        holder.imgbtnPlay.setOnClickListener(new View.OnClickListener() {
            // The item is read from mData when the button is pressed, at the position this row was
            // last bound with.
            @Override
            public void onClick(View v) {
                btnCallbackListener.onPlayButtonClick(mData.get(position));
            }
        });

        holder.imgbtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallbackListener.onEditButtonClick(mData.get(position));
            }
        });

        holder.imgbtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallbackListener.onDeleteButtonClick(mData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return mData.size();
    }
}
