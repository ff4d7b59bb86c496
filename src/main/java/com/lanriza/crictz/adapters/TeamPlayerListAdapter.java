/*
 * Lists squad members in RecyclerView rows with name, batting style, bowling style and photo, and
 * opens PlayerInfoActivity for a tapped player. onCreateViewHolder inflates team1listitem,
 * MyViewHolder caches the views, and onBindViewHolder fills them and sets the row's click
 * listener. The listener reads the list again at the bound position to build the intent extras.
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
import com.lanriza.crictz.PlayerInfoActivity;
import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Squad;

import java.util.List;

public class TeamPlayerListAdapter extends RecyclerView.Adapter<TeamPlayerListAdapter.MyViewHolder> {

    private List<Squad> teamSquadList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtPlayerName,txtBatting,txtBowling;
        ImageView imgPlayer;

        public MyViewHolder(View view) {
            super(view);

            txtPlayerName = (TextView) view.findViewById(R.id.txtPlayerName);
            txtBatting =(TextView) view.findViewById(R.id.txtBatting);
            txtBowling =(TextView) view.findViewById(R.id.txtBowling);
            imgPlayer = (ImageView)view.findViewById(R.id.imgPlayer) ;

        }
    }


    public TeamPlayerListAdapter(List<Squad> teamSquadList, Context context) {
        this.teamSquadList = teamSquadList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.team1listitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {

            Squad squad = teamSquadList.get(position);
            // Captain is checked before keeper, so a captain who also keeps wicket shows only
            // "(Captain)". A null captain or keeper field throws and skips the rest of the bind,
            // and the row's click listener is cleared.
            if (squad.captain.toLowerCase().equals("yes")) {
                holder.txtPlayerName.setText(squad.full + " (Captain)");
            } else if (squad.keeper.toLowerCase().equals("yes")) {
                holder.txtPlayerName.setText(squad.full + " (Wicket Keeper)");
            } else {
                holder.txtPlayerName.setText(squad.full);
            }
            // The style strings are set as they come, and a null value shows as empty text.
            holder.txtBatting.setText(squad.BattingStyle);
            holder.txtBowling.setText(squad.BowlingStyle);
            // The photo value goes to Glide unchanged, and userdefault shows while it loads.
            Glide.with(mContext).load(squad.photo).placeholder(R.drawable.userdefault)
                    .dontAnimate()
                    .into(holder.imgPlayer);

            // A new listener on each bind replaces the one left by the player this recycled row
            // showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed at bind time, so if the list changes without a rebind,
                    // the tap opens whoever is now at that index.
                    Squad objSquad = teamSquadList.get(position);

                    Intent i = new Intent(mContext, PlayerInfoActivity.class);
                    i.putExtra("PlayerId", objSquad.i);
                    // The name passed on is the plain full name, without the captain or keeper
                    // suffix shown in the row.
                    i.putExtra("PlayerName", objSquad.full);
                    mContext.startActivity(i);
                }
            });

        }
        catch (Exception ex){
            ex.printStackTrace();
            // A row that fails to bind opens nothing, rather than the player bound before.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return teamSquadList.size();
    }
}
