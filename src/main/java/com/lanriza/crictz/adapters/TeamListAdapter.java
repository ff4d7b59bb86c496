/*
 * Shows each Team as a RecyclerView row holding its display name and a flag image.
 * onCreateViewHolder inflates the row, MyViewHolder keeps its two views, and onBindViewHolder
 * fills them for one position.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Team;

import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.MyViewHolder> {

    private List<Team> teamsList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTeamName;
        public ImageView imgTeam;

        public MyViewHolder(View view) {
            super(view);
            txtTeamName = (TextView)view.findViewById(R.id.txtTeamName);
            imgTeam = (ImageView)view.findViewById(R.id.imgTeam);
        }
    }


    public TeamListAdapter(List<Team> teamsList, Context context) {
        this.teamsList = teamsList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teamlistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            Team team = teamsList.get(position);
            // "Women" and "women" are cut from the shown name, and any spaces around them stay.
            holder.txtTeamName.setText(team.Name.replace("Women", "").replace("women", ""));

            // The image key removes "women" after lower-casing and drops every space, so "West
            // Indies Women" gives "westindies", fetched as countryimagesurl plus "westindies.png".
            // The tbd drawable shows while it loads.
            String teamname = team.Name.toLowerCase().replace("women","").replace(" ","");

            Glide.with(mContext.getApplicationContext()).load(mContext.getApplicationContext().getString(R.string.countryimagesurl) + teamname + ".png")
                    .placeholder(R.drawable.tbd)
                    .dontAnimate()
                    .into(holder.imgTeam);
        }
        catch (Exception ex){
            // A failed bind is only logged, and the row keeps the text and image it had before.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return teamsList.size();
    }
}
