/*
 * Binds a list of Schedule records into RecyclerView rows that show the match number, date with
 * time span, both team names and flags, the venue and, when present, a result line.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its views once. onBindViewHolder
 * then fills those views for one position, formatting the date through DateFormat and loading the
 * flags with Glide. Tapping a bound row starts TeamPlayers with the match id and a "yes" or "no"
 * result flag.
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
import com.lanriza.crictz.classfiles.Schedule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MyViewHolder> {

    private List<Schedule> scheduleList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMatchNo,txtDate,txtTeamName1,txtTeamName2,txtVenue,txtResult;
        public ImageView imgTeam1,imgTeam2;

        public MyViewHolder(View view) {
            super(view);

            txtMatchNo = (TextView)view.findViewById(R.id.txtMatchNo);
            txtDate = (TextView)view.findViewById(R.id.txtDate);
            txtTeamName1 = (TextView)view.findViewById(R.id.txtTeamName1);
            txtTeamName2 = (TextView)view.findViewById(R.id.txtTeamName2);
            txtVenue = (TextView)view.findViewById(R.id.txtVenue);
            txtResult = (TextView)view.findViewById(R.id.txtResult);
            imgTeam1 = (ImageView)view.findViewById(R.id.imgTeam1);
            imgTeam2 = (ImageView)view.findViewById(R.id.imgTeam2);
        }
    }


    public ScheduleListAdapter(List<Schedule> scheduleList, Context context) {
        this.scheduleList = scheduleList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedulelistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Parses strDate with the date_use_format resource pattern and prints it again with
     * date_display_format. Any failure, including null input, is caught and returns an empty
     * string, so the row then shows only the bracketed time span.
     */
    public String DateFormat(String strDate){
        String convertedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.date_use_format));
            SimpleDateFormat objsdf = new SimpleDateFormat(mContext.getString(R.string.date_display_format));
            Date selectedDate = sdf.parse(strDate);
            convertedDate = objsdf.format(selectedDate);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return convertedDate;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            Schedule schedule = scheduleList.get(position);

            String winTeam = "";
            holder.txtMatchNo.setText(schedule.MatchNo);
            // Only the text before the first "T" of StartDate is reformatted, and the time span is
            // appended in brackets.
            holder.txtDate.setText(DateFormat(schedule.StartDate.split("T")[0]) + " (" + schedule.MatchTimeSpan + ")");
            // Both cases of "Women" are cut for display but spaces are kept, so "India Women"
            // shows as "India " with a trailing space.
            holder.txtTeamName1.setText(schedule.Team.get(0).Team.replace("Women","").replace("women",""));
            holder.txtTeamName2.setText(schedule.Team.get(1).Team.replace("Women","").replace("women",""));
            holder.txtVenue.setText(schedule.Venue.content);

            // The image key is lower-cased and stripped of "women" and of every space, so "Sri
            // Lanka Women" gives "srilanka", which is loaded as countryimagesurl plus
            // "srilanka.png".
            String team1Name = schedule.Team.get(0).Team.toLowerCase().replace("women","").replace(" ","");
            String team2Name = schedule.Team.get(1).Team.toLowerCase().replace("women","").replace(" ","");
            Glide.with(mContext.getApplicationContext()).load(mContext.getApplicationContext().getString(R.string.countryimagesurl)+team1Name+".png")
                    .placeholder(R.drawable.tbd)
                    .dontAnimate()
                    .into(holder.imgTeam1);
            Glide.with(mContext.getApplicationContext()).load(mContext.getApplicationContext().getString(R.string.countryimagesurl)+team2Name+".png")
                    .placeholder(R.drawable.tbd)
                    .dontAnimate()
                    .into(holder.imgTeam2);
            if (schedule.Result != null) {
                holder.txtResult.setVisibility(View.VISIBLE);
                // Each Result team whose matchwon reads "yes" in any case sets winTeam: team 0's
                // name if its teamid equals that entry's id, otherwise team 1's name. A later
                // marked entry overrides an earlier one.
                for(int i=0;i<schedule.Result.Team.size();i++){
                    if(schedule.Result.Team.get(i).matchwon.toLowerCase().equals("yes")){
                        if(schedule.Team.get(0).teamid.equals(schedule.Result.Team.get(i).id)){
                            winTeam =  schedule.Team.get(0).Team;
                        }
                        else{
                            winTeam =  schedule.Team.get(1).Team;
                        }
                    }
                }
                // "abandoned" in any case prints "Match " plus how. Otherwise the text runs
                // winner, by, how, so "India", "5", "wickets" gives "India has won the match by 5
                // wickets".
                if(schedule.Result.how.toLowerCase().equals("abandoned")){
                    holder.txtResult.setText("Match " + schedule.Result.how);
                }
                else{
                    holder.txtResult.setText(winTeam + " has won the match by " + schedule.Result.by + " " + schedule.Result.how);
                }
            } else {
                // GONE rather than INVISIBLE, so a recycled row that showed a result before gives
                // up that space.
                holder.txtResult.setVisibility(View.GONE);
            }
            // A new listener is set on each bind and replaces the one for the match this recycled
            // row held before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final Schedule schedule = scheduleList.get(position);
                        Intent i = new Intent(mContext, TeamPlayers.class);

                        i.putExtra("MatchId", schedule.matchid);
                        if (schedule.Result != null) {
                            i.putExtra("Result", "yes");
                        } else {
                            i.putExtra("Result", "no");
                        }
                        mContext.startActivity(i);
                    } catch (Exception ex) {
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
        return scheduleList.size();
    }
}
