/*
 * Adapter that shows a player's career entries in a RecyclerView, one careerlistitem row per
 * CareerDetails object, binding its Match, Debut and LastPlayed values into three TextViews.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.CareerDetails;

import java.util.List;

public class PlayerCareerListAdapter  extends RecyclerView.Adapter<PlayerCareerListAdapter.MyViewHolder> {

    private List<CareerDetails> careerList;
    Context mContext;
    /**
     * Looks up the three row views once per inflated row, so binding only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtMatch,txtDebut,txtLast;

        public MyViewHolder(View view) {
            super(view);
            txtMatch= (TextView) view.findViewById(R.id.txtMatch);
            txtDebut = (TextView) view.findViewById(R.id.txtDebut);
            txtLast = (TextView) view.findViewById(R.id.txtLast);



        }
    }


    /**
     * Keeps the caller's list itself, so later changes to it appear once the owner notifies the
     * adapter; it must not be null because getItemCount reads its size.
     */
    public PlayerCareerListAdapter(List<CareerDetails> careerList, Context context) {
        this.careerList = careerList;
        this.mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.careerlistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A failed bind is printed and skipped, leaving the recycled row with whatever text it
        // held.
        try {

            CareerDetails objCareer = careerList.get(position);
            holder.txtMatch.setText(objCareer.Match);
            holder.txtDebut.setText(objCareer.Debut);
            holder.txtLast.setText(objCareer.LastPlayed);

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return careerList.size();
    }
}
