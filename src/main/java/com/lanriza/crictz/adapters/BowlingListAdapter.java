/*
 * Binds a list of TeamBowl records to RecyclerView rows inflated from bowllistitem, one bowler per
 * row. The list is held by reference, so its current size sets the row count. Fields o, mo, r and
 * w go into the overs, maiden, runs and wickets views, and sr is formatted into txtEcon.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.TeamBowl;

import java.util.List;

public class BowlingListAdapter  extends RecyclerView.Adapter<BowlingListAdapter.MyViewHolder> {
    private List<TeamBowl> teamBowlList;
    Context mContext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBowlerName,txtOvers,txtMaiden,txtRuns,txtWickets,txtEcon;

        public MyViewHolder(View view) {
            super(view);
            txtBowlerName = (TextView) view.findViewById(R.id.txtBowlerName);
            txtOvers  = (TextView) view.findViewById(R.id.txtOvers);
            txtMaiden = (TextView) view.findViewById(R.id.txtMaiden);
            txtRuns = (TextView) view.findViewById(R.id.txtRuns);
            txtWickets = (TextView) view.findViewById(R.id.txtWickets);
            txtEcon = (TextView) view.findViewById(R.id.txtEcon);
        }
    }

    public BowlingListAdapter(List<TeamBowl> teamBowlList,Context context) {
        this.teamBowlList = teamBowlList;
        this.mContext=context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bowllistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try
        {
            TeamBowl oAwayTeamBowl = teamBowlList.get(position);
            // "&#39;" is the HTML entity for an apostrophe and is turned back into ' for display.
            // A null name throws here. The catch then sets only txtEcon, so the other views keep
            // whatever text the recycled holder last showed.
            holder.txtBowlerName.setText(oAwayTeamBowl.name.replace("&#39;","'"));
            holder.txtOvers.setText(oAwayTeamBowl.o);
            holder.txtMaiden.setText(oAwayTeamBowl.mo);
            holder.txtRuns.setText(oAwayTeamBowl.r);
            holder.txtWickets.setText(oAwayTeamBowl.w);
            // Shown to two decimals, so "4.5" becomes "4.50", using the device's default locale
            // for the decimal separator. A value that does not parse throws; the catch prints it
            // and shows "-".
            holder.txtEcon.setText(""+String.format("%.2f", Double.parseDouble(oAwayTeamBowl.sr)));


        }
        catch (Exception ex) {

            ex.printStackTrace();
            holder.txtEcon.setText("-");
        }

    }

    @Override
    public int getItemCount() {
        return teamBowlList.size();
    }


}
