/*
 * Shows a list of contests, one contestwinnerlistitem row each, with series name, match status,
 * match number and date. When a contest's showwinners flag is set, onBindViewHolder gives that
 * row's inner RecyclerView a fresh ContestWinnerAdapter over the contest's winners. Otherwise it
 * hides the winners header and the inner list.
 */
package com.lanriza.crictz.adapters;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.ContestWinner;

import java.util.List;

public class ContestWinnerListAdapter extends RecyclerView.Adapter<ContestWinnerListAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Overwritten on each bind that shows winners, so it refers only to the inner adapter of the
     * most recently bound such row.
     */
    ContestWinnerAdapter mAdapter;
    private List<ContestWinner> contestWinnerList;
    Globalclass globalclass ;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSeriesName,txtMatchStatus,txtMatchNo,txtDate;
        RecyclerView recyclerView;
        LinearLayout layoutWinnersHead;


        public MyViewHolder(View view) {
            super(view);
            txtSeriesName = (TextView) view.findViewById(R.id.txtSeriesName);
            txtMatchStatus  = (TextView) view.findViewById(R.id.txtMatchStatus);
            txtMatchNo = (TextView) view.findViewById(R.id.txtMatchNo);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            recyclerView = (RecyclerView) view.findViewById(R.id.lstWinners);
            layoutWinnersHead = (LinearLayout) view.findViewById(R.id.layoutWinnersHead);

        }
    }


    public ContestWinnerListAdapter(List<ContestWinner> contestWinnerList,Context context) {
        this.contestWinnerList = contestWinnerList;
        this.mContext=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contestwinnerlistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try
        {

            ContestWinner oContest = contestWinnerList.get(position);
            holder.txtSeriesName.setText(oContest.seriesname);
            holder.txtMatchStatus.setText(oContest.matchstatus);
            holder.txtMatchNo.setText(oContest.matchno);
            holder.txtDate.setText( oContest.date);

            // Both branches set visibility because holders are recycled: a row that showed winners
            // may be reused for a contest that should not.
            if (oContest.showwinners) {

                holder.layoutWinnersHead.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.VISIBLE);

                // A new inner adapter and layout manager are created on every such bind, even when
                // a holder is rebound to the same contest.
                mAdapter = new ContestWinnerAdapter(oContest.winners,mContext);

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                holder.recyclerView.setLayoutManager(mLayoutManager);
                holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Tells the inner list that its own size does not depend on its adapter's
                // contents, so content changes skip a full relayout.
                holder.recyclerView.setHasFixedSize(true);
                // Keeps up to 20 off-screen winner rows bound, ready for reuse without rebinding.
                holder.recyclerView.setItemViewCacheSize(20);
                holder.recyclerView.setDrawingCacheEnabled(true);
                holder.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                holder.recyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
            else {
                holder.layoutWinnersHead.setVisibility(View.GONE);
                holder.recyclerView.setVisibility(View.GONE);
            }

        }
        catch (Exception ex) {

            // Any exception leaves the row partly bound; it is only printed.
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return contestWinnerList.size();
    }


}
