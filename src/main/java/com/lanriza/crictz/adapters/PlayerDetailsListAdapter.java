/*
 * Adapter that lists a player's batting figures, one battinglistitem row per Batting object, each
 * row showing its Match value followed by the Test, ODI, T20, IPL and CLT20 values.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Batting;

import java.util.List;

public class PlayerDetailsListAdapter  extends RecyclerView.Adapter<PlayerDetailsListAdapter.MyViewHolder> {

    private List<Batting> battingList;
    Context mContext;
    /**
     * Caches the six TextViews of a row when it is inflated; each id must exist in battinglistitem
     * or binding fails on a null view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMatch,txtTest,txtOdi,txtT20,txtIPL,txtCLT20;

        public MyViewHolder(View view) {
            super(view);
            txtMatch= (TextView) view.findViewById(R.id.txtMatch);
            txtTest = (TextView) view.findViewById(R.id.txtTest);
            txtOdi = (TextView) view.findViewById(R.id.txtOdi);
            txtT20 = (TextView) view.findViewById(R.id.txtT20);
            txtIPL = (TextView) view.findViewById(R.id.txtIPL);
            txtCLT20 = (TextView) view.findViewById(R.id.txtCLT20);


        }
    }


    /**
     * Holds the given list by reference; a null list makes getItemCount throw.
     */
    public PlayerDetailsListAdapter(List<Batting> battingList, Context context) {
        this.battingList = battingList;
        this.mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.battinglistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Fields are set in column order; an exception at any step is printed and the later
        // columns keep the recycled row's previous text.
        try {

            Batting batting = battingList.get(position);
            holder.txtMatch.setText(batting.Match);
            holder.txtTest.setText(batting.Test);
            holder.txtOdi.setText(batting.ODI);
            holder.txtT20.setText(batting.T20);
            holder.txtIPL.setText(batting.IPL);
            holder.txtCLT20.setText(batting.CLT20);

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so the owner must notify the adapter after
        // changing the list.
        return battingList.size();
    }
}
