/*
 * Shows team rankings in a RecyclerView, one Teamrank per row with rank, team, matches, points and
 * rating. onCreateViewHolder inflates teamranklistitem, MyViewHolder keeps the five text views,
 * and onBindViewHolder copies the record's fields into them unchanged.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Teamrank;

import java.util.List;

public class TeamRankListAdapter extends RecyclerView.Adapter<TeamRankListAdapter.MyViewHolder> {

    private List<Teamrank> teamRankList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtRank,txtTeamName,txtMat,txtPts,txtRating;

        public MyViewHolder(View view) {
            super(view);

            txtRank = (TextView) view.findViewById(R.id.txtRank);
            txtTeamName =(TextView) view.findViewById(R.id.txtTeamName);
            txtMat =(TextView) view.findViewById(R.id.txtMat);
            txtPts =(TextView) view.findViewById(R.id.txtPts);
            txtRating =(TextView) view.findViewById(R.id.txtRating);

        }
    }


    public TeamRankListAdapter(List<Teamrank> teamRankList, Context context) {
        this.teamRankList = teamRankList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teamranklistitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TeamRankListAdapter.MyViewHolder holder, int position) {

        try{
            Teamrank rank = teamRankList.get(position);
            // Values are written as they come, with no formatting or null checks, in the layout's
            // column order.
            holder.txtRank.setText(rank.rank);
            holder.txtTeamName.setText(rank.team);
            holder.txtMat.setText(rank.matches);
            holder.txtPts.setText(rank.points);
            holder.txtRating.setText(rank.rating);

        }
        catch (Exception ex){
            // A failure is only logged. Columns already written keep their new values, and the
            // rest keep what the recycled row showed.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count is read from the list given to the constructor, so changes to that list appear
        // once the adapter is notified.
        return teamRankList.size();
    }
}
