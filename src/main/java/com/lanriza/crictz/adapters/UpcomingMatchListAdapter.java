/*
 * Lists Series as cards, each with its name, a date range and two nested lists: a horizontal one
 * of teams and a vertical one of scheduled matches. Each bind creates new layout managers and
 * adapters for both nested lists, so a recycled card is refilled with the new series' teams and
 * matches.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.Series;

import java.util.List;

/**
 * One card per Series: its name and dates, its teams through TeamListAdapter and its matches
 * through ScheduleListAdapter, which opens TeamPlayers when a match is tapped.
 */
public class UpcomingMatchListAdapter extends RecyclerView.Adapter<UpcomingMatchListAdapter.MyViewHolder> {

    /**
     * Kept by reference as given; getItemCount reads its size directly, so the list must not be
     * null.
     */
    private List<Series> seriesList;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSeriesName,txtDate;
        public RecyclerView rvTeams,rvSchedule;

        public MyViewHolder(View view) {
            super(view);
            txtSeriesName = (TextView)view.findViewById(R.id.txtSeriesName);
            txtDate = (TextView)view.findViewById(R.id.txtDate);
            rvTeams = (RecyclerView)view.findViewById(R.id.rvTeams);
            rvSchedule = (RecyclerView)view.findViewById(R.id.rvSchedule);
        }
    }

    public UpcomingMatchListAdapter(List<Series> seriesList, Context context) {
        this.seriesList = seriesList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.serieslistitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An exception thrown while binding is printed and swallowed. The card then keeps whatever
        // was set before the failing step, and the list goes on scrolling.
        try {
            Series series = seriesList.get(position);
            holder.txtSeriesName.setText(series.SeriesName);
            // The dates are joined as given, so StartDate "A" and EndDate "B" show as "A - B"; a
            // null date prints as the word null.
            holder.txtDate.setText(series.StartDate + " - " + series.EndDate);
            holder.rvTeams.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            holder.rvTeams.setAdapter(new TeamListAdapter(series.TeamsList, mContext));
            holder.rvSchedule.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rvSchedule.setAdapter(new ScheduleListAdapter(series.ScheduleList, mContext));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }
}
