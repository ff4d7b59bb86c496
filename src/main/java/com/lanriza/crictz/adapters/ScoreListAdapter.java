/*
 * Fills scorecard rows from a list of TeamScore records, one player per row, with a name, a status
 * column, runs, balls, fours, sixes and strike rate. onCreateViewHolder inflates the row, and
 * MyViewHolder caches its seven text views. onBindViewHolder writes each field in turn and shows
 * "-" for a missing value.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.TeamScore;

import java.util.List;

public class ScoreListAdapter extends RecyclerView.Adapter<ScoreListAdapter.MyViewHolder> {

    private List<TeamScore> teamScoreList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtPlayerName,txtWicket,txtRuns,txtBalls,txtFours,txtSixes,txtStrikeRate;


        public MyViewHolder(View view) {
            super(view);

            txtPlayerName = (TextView) view.findViewById(R.id.txtPlayerName);
            txtWicket =(TextView) view.findViewById(R.id.txtWicket);
            txtRuns =(TextView) view.findViewById(R.id.txtRuns);
            txtBalls =(TextView) view.findViewById(R.id.txtBalls);
            txtFours =(TextView) view.findViewById(R.id.txtFours);
            txtSixes =(TextView) view.findViewById(R.id.txtSixes);
            txtStrikeRate  =  (TextView) view.findViewById(R.id.txtStrikeRate);

        }
    }


    public ScoreListAdapter(List<TeamScore> teamScoreList,Context context) {
        this.teamScoreList = teamScoreList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scorelistitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScoreListAdapter.MyViewHolder holder, int position) {

        try{
            TeamScore score = teamScoreList.get(position);

            // The HTML entity "&#39;" arrives in names and dismissals and is shown as an
            // apostrophe.
            holder.txtPlayerName.setText(score.name.replace("&#39;","'"));
            // A status that is null or the literal text "null" shows "-". "batting" in any case
            // shows "not out". Any other value is shown with the apostrophe entity replaced.
            if(score.c == null || score.c.equals("null")){
                holder.txtWicket.setText("-");
            }
            else {
                if(score.c.toLowerCase().equals("batting")){
                    holder.txtWicket.setText("not out");
                }
                else{
                    holder.txtWicket.setText("" + score.c.replace("&#39;","'"));
                }

            }

            // Each numeric column follows the same rule: null or the string "null" shows "-", and
            // anything else is shown unchanged.
            if(score.r == null || score.r.equals("null")){
                holder.txtRuns.setText("-");
            }
            else{
                // Concatenating with "" always hands setText a String, so the value is never taken
                // as a resource id.
                holder.txtRuns.setText("" + score.r);
            }
            if(score.b == null || score.b.equals("null")){
                holder.txtBalls.setText("-");
            }
            else{
                holder.txtBalls.setText("" + score.b);
            }
            if(score.four == null || score.four.equals("null")){
                holder.txtFours.setText("-");
            }
            else{
                holder.txtFours.setText("" + score.four);
            }
            if(score.six == null || score.six.equals("null")){
                holder.txtSixes.setText("-");
            }
            else{
                holder.txtSixes.setText("" + score.six);
            }

            if(score.sr == null || score.sr.equals("null")){
                holder.txtStrikeRate.setText("-");
            }
            else{
                // The strike rate is rounded to two decimals, so "133.3333" becomes "133.33".
                // Formatting follows the default locale, so the separator may be a comma. A
                // non-numeric value throws, is caught below, and shows "-".
                holder.txtStrikeRate.setText("" + String.format("%.2f", Double.parseDouble(score.sr)));
            }


        }
        catch (Exception ex){
            // Fields written before the failure keep their new values. Later ones keep what the
            // recycled row showed, and only the strike rate is reset to "-".
            ex.printStackTrace();
            holder.txtStrikeRate.setText("-");
        }

    }

    @Override
    public int getItemCount() {
        return teamScoreList.size();
    }
}
