/*
 * Adapter that lists matches, one resultlistitem row per Match: series, match number, formatted
 * start date, both team names with flag images loaded by Glide, venue, and a result line built
 * from the Result block. Tapping a row starts the TeamPlayers activity with the match id and a
 * flag saying whether a result exists.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanriza.crictz.R;
import com.lanriza.crictz.TeamPlayers;
import com.lanriza.crictz.classfiles.Match;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultsListAdapter extends RecyclerView.Adapter<ResultsListAdapter.MyViewHolder> {

    private List<Match> matchList;
    Context mContext;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSeriesName,txtMatchNo, txtDate,txtTeamName1,txtTeamName2,txtVenue,txtResult;
        public ImageView imgTeam1, imgTeam2;

        public MyViewHolder(View view) {
            super(view);
            txtSeriesName= (TextView) view.findViewById(R.id.txtSeriesName);
            txtMatchNo = (TextView) view.findViewById(R.id.txtMatchNo);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtTeamName1 = (TextView) view.findViewById(R.id.txtTeamName1);
            txtTeamName2 = (TextView) view.findViewById(R.id.txtTeamName2);
            txtVenue = (TextView) view.findViewById(R.id.txtVenue);
            txtResult = (TextView) view.findViewById(R.id.txtResult);
            imgTeam1 = (ImageView) view.findViewById(R.id.imgTeam1);
            imgTeam2 = (ImageView) view.findViewById(R.id.imgTeam2);

        }
    }


    public ResultsListAdapter(List<Match> matchList, Context context) {
        this.matchList = matchList;
        this.mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.resultlistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Reparses a date string from the date_use_format pattern into the date_display_format
     * pattern, both read from string resources on each call; any parse failure is printed and
     * yields an empty string.
     */
    public String DateFormat(String strDate){
        String convertedDate="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.date_use_format));
            SimpleDateFormat objsdf = new SimpleDateFormat(mContext.getString(R.string.date_display_format));

            Date selectedDate = sdf.parse(strDate);
            convertedDate= objsdf.format(selectedDate);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return convertedDate;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An exception partway through leaves the remaining views of a recycled holder showing the
        // previous match, though a tap on it then opens nothing.
        try {

            Match match = matchList.get(position);
            String winTeam="";

             holder.txtSeriesName.setText(match.series_name);
            holder.txtMatchNo.setText(match.MatchNo);
            // Only the part of StartDate before the first T is formatted, so date_use_format must
            // describe that part alone; MatchTimeSpan follows in brackets.
            holder.txtDate.setText(DateFormat(match.StartDate.split("T")[0])+" ("+match.MatchTimeSpan+")");
            // Display names drop "Women" and "women" but keep spaces, so "India Women" shows as
            // "India " with a trailing space.
            holder.txtTeamName1.setText(match.Team.get(0).Team.replace("Women","").replace("women",""));
            holder.txtTeamName2.setText(match.Team.get(1).Team.replace("Women","").replace("women",""));
            holder.txtVenue.setText(match.Venue.content);

            // Image keys are lowercased with "women" and every space removed, so "Sri Lanka Women"
            // becomes "srilanka" and loads countryimagesurl followed by "srilanka.png"; the tbd
            // drawable shows until it loads.
            String team1Name=match.Team.get(0).Team.toLowerCase().replace("women","").replace(" ","");
            String team2Name=match.Team.get(1).Team.toLowerCase().replace("women","").replace(" ","");

            Glide.with(mContext.getApplicationContext()).load(mContext.getApplicationContext().getString(R.string.countryimagesurl)+team1Name+".png")
                    .placeholder(R.drawable.tbd)
                    .dontAnimate()
                    .into(holder.imgTeam1);
            Glide.with(mContext.getApplicationContext()).load(mContext.getApplicationContext().getString(R.string.countryimagesurl)+team2Name+".png")
                    .placeholder(R.drawable.tbd)
                    .dontAnimate()
                    .into(holder.imgTeam2);


            // A row with no Result hides the result line; otherwise the line is made visible
            // again, which matters because holders are recycled between rows.
            if(match.Result!=null) {
                 holder.txtResult.setVisibility(View.VISIBLE);
                // The winner is the last entry whose matchwon equals "yes" in any case; its id is
                // compared with the first team's teamid, and any other id names the second team.
                for(int i=0;i<match.Result.Team.size();i++){
                    if(match.Result.Team.get(i).matchwon.toLowerCase().equals("yes")){
                        if(match.Team.get(0).teamid.equals(match.Result.Team.get(i).id))
                            winTeam=match.Team.get(0).Team;
                        else
                            winTeam=match.Team.get(1).Team;
                    }
                }
                // An abandoned match shows only "Match " plus how; otherwise by=5 and how=wickets
                // give "<winner> has won the match by 5 wickets".
                if(match.Result.how.toLowerCase().equals("abandoned")){
                    holder.txtResult.setText("Match "+match.Result.how);
                }
                else
                holder.txtResult.setText(winTeam+" has won the match by "+match.Result.by+" "+match.Result.how);
            }
            else
                holder.txtResult.setVisibility(View.GONE);

            // The listener captures the bound position and reads matchList again at tap time, so
            // it opens whatever match sits at that index then.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Match match = matchList.get(position);
                        Intent i = new Intent(mContext, TeamPlayers.class);
                        i.putExtra("MatchId", match.matchid);
                        // TeamPlayers receives the Result extra as the string "yes" or "no", not
                        // as a boolean.
                        if(match.Result!=null)
                            i.putExtra("Result","yes");
                        else
                            i.putExtra("Result","no");
                        mContext.startActivity(i);
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });

        }
        catch (Exception ex){
            ex.printStackTrace();
            // A row that fails to bind opens nothing, rather than the match bound before.
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }
}
