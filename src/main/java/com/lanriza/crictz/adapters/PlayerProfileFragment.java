/*
 * Shows the profile text held by the application object in the one TextView of the playerprofile
 * layout, reading it afresh each time the view is created.
 */
package com.lanriza.crictz.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanriza.crictz.Globalclass;
import com.lanriza.crictz.R;

/**
 * Profile page of the player pager: the profile text held by the application object.
 */
public class PlayerProfileFragment extends Fragment {

    Globalclass globalclass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.playerprofile, container, false);
        // The cast assumes the application context is a Globalclass; any other application class
        // throws here.
        globalclass=(Globalclass)getActivity().getApplicationContext();
        ((TextView)view.findViewById(R.id.txtProfile)).setText(globalclass.getProfile());
        return view;
    }
}
