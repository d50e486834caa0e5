/*
 * Shows favorite translation records in a list and handles delete taps from its rows. The records
 * come from DBManager.getAllRecords(true) and are shown through TranslatorHistoryAdapter, with
 * this fragment as the click listener. On a "delete" tap the record id at that position is passed
 * to deleteFavHistoryRecord with the is_favorite column, and the adapter is then rebuilt.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.adapter.TranslatorHistoryAdapter;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.TranslatorRecord;

import java.util.ArrayList;

public class TranslatorFravoriteFragment extends Fragment implements ItemClickListner {
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    ArrayList<TranslatorRecord> arrayList=new ArrayList<>();
    TranslatorHistoryAdapter translatorHistoryAdapter;
    RecyclerView myrecycler;
    public TranslatorFravoriteFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_translator_fravorite, container, false);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());
        myrecycler=view.findViewById(R.id.myrecycler);
        // Loaded once, when the view is created. Delete taps index into this same list.
        arrayList= DBManager.getInstance(getActivity()).getAllRecords(true);
        setAdapter(arrayList,false);
        return view;
    }
    /**
     * Each call makes a new layout manager and adapter and registers this fragment again. The
     * fromHistory value is handed to the adapter unchanged.
     */
    public void setAdapter(ArrayList<TranslatorRecord> arrayList, boolean fromHistory){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(layoutManager);
        translatorHistoryAdapter =new TranslatorHistoryAdapter(getActivity(),arrayList,fromHistory);
        myrecycler.setAdapter(translatorHistoryAdapter);
        translatorHistoryAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String from) {
        // Only the "delete" action is handled, and any other value is ignored.
        switch (from){
            case "delete":
                // The position comes from the adapter, which was built from this list, so both use
                // the same order.
                long id = arrayList.get(position).getWordId();
                DBManager.getInstance(getActivity()).deleteFavHistoryRecord(id, "is_favorite",1);
                // Rebuilds the adapter from the list object already held, without loading it again
                // from DBManager.
                setAdapter(arrayList,false);
                break;
        }

    }
}
