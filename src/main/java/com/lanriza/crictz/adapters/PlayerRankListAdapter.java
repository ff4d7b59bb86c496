/*
 * Adapter that shows ranking rows, one playerranklistitem per Player object, with its rank, team,
 * player and rating values set as text.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Player;

import java.util.List;

public class PlayerRankListAdapter  extends RecyclerView.Adapter<PlayerRankListAdapter.MyViewHolder> {

    private List<Player> playerRankList;
    Context mContext;
    /**
     * Holds the four TextViews of a row, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRank,txtTeamName,txtName,txtRating;

        public MyViewHolder(View view) {
            super(view);
            txtRank= (TextView) view.findViewById(R.id.txtRank);
            txtTeamName = (TextView) view.findViewById(R.id.txtTeamName);
            txtName = (TextView) view.findViewById(R.id.txtName);
            txtRating = (TextView) view.findViewById(R.id.txtRating);



        }
    }


    /**
     * The list is kept by reference and must not be null, because getItemCount reads its size.
     */
    public PlayerRankListAdapter(List<Player> playerRankList, Context context) {
        this.playerRankList = playerRankList;
        this.mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.playerranklistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {

            // Fields are bound in layout order; an exception is printed and leaves the later
            // fields with the recycled row's old text.
            Player rank = playerRankList.get(position);
            holder.txtRank.setText(rank.rank);
            holder.txtTeamName.setText(rank.team);
            holder.txtName.setText(rank.player);
            holder.txtRating.setText(rank.rating);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size; the owner must notify the adapter after
        // changing the list.
        return playerRankList.size();
    }
}
