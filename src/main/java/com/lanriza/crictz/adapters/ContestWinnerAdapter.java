/*
 * Lists the winners of one contest, each row from winnerlistitem showing a serial number, name and
 * phone. ContestWinnerListAdapter creates one of these for each contest row whose winners are
 * shown and nests it in that row's RecyclerView.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Winner;

import java.util.List;

public class ContestWinnerAdapter extends RecyclerView.Adapter<ContestWinnerAdapter.MyViewHolder> {
    Context mContext;

    private List<Winner> winnerList;
    Globalclass globalclass ;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSno,txtName,txtPhone;


        public MyViewHolder(View view) {
            super(view);
            txtSno = (TextView) view.findViewById(R.id.txtSno);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtPhone = (TextView) view.findViewById(R.id.txtPhone);
        }
    }


    public ContestWinnerAdapter(List<Winner> winnerList,Context context) {
        this.winnerList = winnerList;
        this.mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.winnerlistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Winner oWinner = winnerList.get(position);

        // Serial numbers count from 1: position 0 shows "1" and position 4 shows "5". The
        // empty-string prefix makes the int into text, because setText with a bare int would treat
        // it as a string resource id.
        holder.txtSno.setText(""+(position+1));
        holder.txtName.setText(oWinner.name);
        holder.txtPhone.setText(oWinner.phone);

    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }



}
