/*
 * Fills the word_list layout's ListView with the entries of Global.phrases through a WordAdapter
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

public class PhrasesFragment extends Fragment {

    InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout
        final View rootView = inflater.inflate(R.layout.word_list, container, false);

        // The field gets a fresh ad object whenever onCreateView runs again, for example after the
        // view is recreated.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));


        // The rows show the shared Global.phrases list as it stands when the view is created.
        WordAdapter itemListAdapter = new WordAdapter(getActivity(), Global.phrases);

        // Find listView by ID
        ListView listView = rootView.findViewById(R.id.list);

        //Set Adapter on listView for populating list items
        listView.setAdapter(itemListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            }
        });


        // Inflated with attachToRoot false, so the returned view is added to the container by the
        // fragment framework.
        return rootView;
    }
}
