/*
 * Fills the word_list layout's ListView with the entries of Global.words through a WordAdapter
 * when the fragment builds its view. An InterstitialAd is also created with the ad unit id from
 * string resources, and an item click listener is attached to the list.
 */
package com.ralnefen.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;
import com.ralnefen.adapter.WordAdapter;
import com.ralnefen.www.LearnEnglish.Global;
import com.ralnefen.www.LearnEnglish.R;

public class NumbersFragment extends Fragment {

    InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout
        final View rootView = inflater.inflate(R.layout.word_list, container, false);

        // A new ad object is made every time the view is created, replacing the one in the field.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));


        // The adapter reads the shared Global.words list as it is when the view is created.
        WordAdapter itemListAdapter = new WordAdapter(getActivity(), Global.words);

        // Find listView by ID
        ListView listView = rootView.findViewById(R.id.list);

        //Set Adapter on listView for populating list items
        listView.setAdapter(itemListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            }
        });


        // The layout was inflated without attaching it to the container; the fragment framework
        // adds the returned view itself.
        return rootView;
    }
}
