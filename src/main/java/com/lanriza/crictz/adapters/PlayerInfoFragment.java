/*
 * Fills a player's Info tab from the first ProfileDetails entry held in the Globalclass
 * application object: its FullName, POB, DOB, BattingStyle, BowlingStyle and TeamsPlayed values go
 * into TextViews, and its ImageUrl is loaded into an ImageView with Glide. If the profile list is
 * null or empty, the inflated layout is returned unchanged.
 */
package com.lanriza.crictz.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;
import com.lanriza.crictz.classfiles.ProfileDetails;

import java.util.List;

public class PlayerInfoFragment extends Fragment {

    Globalclass globalclass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.playerinfo1, container, false);
        // The application context must be a Globalclass; with no try block here, a failed cast or
        // lookup propagates out of onCreateView.
        globalclass=(Globalclass)getActivity().getApplicationContext();
        List<ProfileDetails> profileInfoList=globalclass.getProfileDetails();
        if(profileInfoList!=null && profileInfoList.size()>0){
            TextView txtFullName,txtPOB,txtDOB,txtBatstyle,txtBowlstyle,txtTeams;
            ImageView imgPlayer;
            txtFullName=(TextView)view.findViewById(R.id.txtFullName);
            txtPOB=(TextView)view.findViewById(R.id.txtPOB);
            txtDOB=(TextView)view.findViewById(R.id.txtDOB);
            txtBatstyle=(TextView)view.findViewById(R.id.txtBatstyle);
            txtBowlstyle=(TextView)view.findViewById(R.id.txtBowlstyle);
            txtTeams=(TextView)view.findViewById(R.id.txtTeams);
            imgPlayer=(ImageView)view.findViewById(R.id.imgPlayer);

            // Glide shows the userdefault drawable until the image loads, and dontAnimate skips
            // the fade so the placeholder swaps straight to the image.
            Glide.with(getActivity().getApplicationContext()).load(profileInfoList.get(0).ImageUrl)
                    .placeholder(R.drawable.userdefault)
                    .dontAnimate()
                    .into(imgPlayer);

            txtFullName.setText(profileInfoList.get(0).FullName);
            txtPOB.setText(profileInfoList.get(0).POB);
            txtDOB.setText(profileInfoList.get(0).DOB);
            txtBatstyle.setText(profileInfoList.get(0).BattingStyle);
            txtBowlstyle.setText(profileInfoList.get(0).BowlingStyle);

            txtTeams.setText(profileInfoList.get(0).TeamsPlayed);
        }
        return view;
    }


}
