/*
 * Keeps two index lists, one per language, with only one visible at a time, and a word list that
 * both share. A language switch reloads that index from resources and rebuilds its adapter. It
 * also queries the database at once for the first index entry, and tapping another entry queries
 * again. Each query runs in AsyncTaskHandler behind a non-cancelable progress dialog, replaces
 * wordsData and rebuilds the word list adapter. A word tap copies the word's details into fields,
 * and both the direct launch and the ad callbacks build the DictionaryDetailsActivity intent from
 * those fields.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import belka.us.androidtoggleswitch.widgets.BaseToggleSwitch;
import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.DBManager;
import com.ralnefen.www.LearnEnglish.activities.DictionaryDetailsActivity;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.adapter.ThesaurusAdapter;
import com.ralnefen.www.LearnEnglish.adapter.WordListAdapter;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.listners.ItemClickListner;
import com.ralnefen.www.LearnEnglish.listners.ThesaurusItemClickListner;
import com.ralnefen.www.LearnEnglish.modelclasses.DictionaryRecord;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

import java.util.ArrayList;

/**
 * Thesaurus browser. A toggle picks the English or Urdu index list. Tapping an index entry loads
 * matching words in the background. Tapping a word opens DictionaryDetailsActivity, with an
 * interstitial on every adInterval-th tap when "app_purchased" is not set.
 */
public class ThesaurusFragment extends Fragment implements ItemClickListner, ThesaurusItemClickListner, InterstitialAdListener {
    RecyclerView eng_index_recycler, urdu_index_recycler, myrecycler;
    /**
     * Set by the toggle before getIndexList and setAdapter run. The background task reads it when
     * it starts to pick the query argument, and the word list adapter receives it.
     */
    boolean isUrdu = false;
    WordListAdapter wordListAdapter;
    ThesaurusAdapter thesaurusAdapter;
    /**
     * Each array stays null until its language is first selected, because getIndexList loads only
     * the selected one. onClickThesaurus indexes the array that isUrdu picks.
     */
    String[] eng_index_array, urdu_index_array;
    ToggleSwitch toggle_switch;
    /**
     * Each background query replaces this list instead of adding to it. If the query throws, the
     * previous list stays in place.
     */
    ArrayList<DictionaryRecord> wordsData = new ArrayList<>();
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    long adInterval;
    /**
     * word_position, eng_word and urdu_meaning hold the last tapped word. They are kept in fields
     * so adClosed and AdFailed can build the intent after the ad ends.
     */
    int word_position;
    String eng_word;
    String urdu_meaning;
    /**
     * A new dialog is created for each task; onPostExecute dismisses the one the latest task
     * created.
     */
    ProgressDialog mProgressDialog;
    FrameLayout mAdView;
    GoogleAds mGoogleAds;
    Intent intent;
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    int count = 0;
    /**
     * Counts word taps made while unpurchased, starting at 1, and rises after each one whether or
     * not an ad was shown.
     */
    private long addcount = 1;

    public ThesaurusFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getActivity());
        eng_index_recycler = view.findViewById(R.id.eng_index_recycler);
        urdu_index_recycler = view.findViewById(R.id.urdu_index_recycler);
        myrecycler = view.findViewById(R.id.myrecycler);
        toggle_switch = view.findViewById(R.id.toggle_switch);
        // Read from "madcount" with default 2. It must be nonzero because onClick takes addcount %
        // adInterval.
        adInterval = SharedPref.getInstance(getActivity()).getLongPref("madcount",2);
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            mGoogleAds = new GoogleAds(getContext(), getActivity());
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        // Starts in English: loads the English index, then setAdapter builds that list and queries
        // its first entry.
        getIndexList(false);
        setAdapter(eng_index_array);

        toggle_switch.setOnToggleSwitchChangeListener(new BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public void onToggleSwitchChangeListener(int position, boolean isChecked) {
                // Position 0 means English and any other position means Urdu. isUrdu must be
                // assigned before setAdapter runs, since setAdapter picks the recycler from the
                // field, not from its argument.
                if (position == 0) {
                    isUrdu = false;
                    getIndexList(isUrdu);
                    setAdapter(eng_index_array);
                } else {
                    isUrdu = true;
                    getIndexList(isUrdu);
                    setAdapter(urdu_index_array);
                }
            }
        });
        return view;
    }

    /**
     * Shows the index list of the language isUrdu picks, hides the other, and loads its
     * index strings from resources.
     */
    private void getIndexList(boolean isUrdu) {
        if (isUrdu) {
            urdu_index_recycler.setVisibility(View.VISIBLE);
            eng_index_recycler.setVisibility(View.GONE);
            urdu_index_array = getResources().getStringArray(R.array.urdu_index_array);
        } else {
            eng_index_recycler.setVisibility(View.VISIBLE);
            urdu_index_recycler.setVisibility(View.GONE);
            eng_index_array = getResources().getStringArray(R.array.eng_index_array);
        }
    }

    /**
     * Binds a new ThesaurusAdapter to the recycler that the isUrdu field picks, then loads words
     * for array[0]. Callers must set isUrdu first, and the array must not be empty.
     */
    public void setAdapter(String[] array) {
        if (isUrdu) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            urdu_index_recycler.setLayoutManager(layoutManager);
            thesaurusAdapter = new ThesaurusAdapter(getActivity(), array);
            urdu_index_recycler.setAdapter(thesaurusAdapter);
            thesaurusAdapter.setClickListener(this);
            startAsyncTask(array[0]);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            eng_index_recycler.setLayoutManager(layoutManager);
            thesaurusAdapter = new ThesaurusAdapter(getActivity(), array);
            eng_index_recycler.setAdapter(thesaurusAdapter);
            thesaurusAdapter.setClickListener(this);
            startAsyncTask(array[0]);
        }
    }

    /**
     * Builds a fresh adapter for every result instead of updating the old one. The isUrdu passed
     * in is the language current when the results arrive.
     */
    public void setWordListAdapter(ArrayList<DictionaryRecord> wordsData, boolean isUrdu) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(layoutManager);
        wordListAdapter = new WordListAdapter(getActivity(), wordsData, isUrdu);
        myrecycler.setAdapter(wordListAdapter);
        wordListAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String text) {
        // position indexes the list shown, which wordsData no longer is once a task has replaced it.
        eng_word = wordListAdapter.arrayList.get(position).getEngWord();
        urdu_meaning = wordListAdapter.arrayList.get(position).getUrduWord();
        word_position = wordListAdapter.arrayList.get(position).getId();
        // The word's details are already stored in fields, so an immediate launch and a later
        // launch from adClosed or AdFailed build the same intent.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            // Same interval rule as in ProverbsFragment. With adInterval 2 and addcount starting at
            // 1, word taps 2, 4, 6 and so on show the ad first.
            if (addcount % adInterval == 0) {
                // Set before the ad is shown so that the close or failure callback opens this
                // word's details.
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                startActivity();
            }
            // Counted after the branch, so an ad tap also moves the cycle on.
            addcount += 1;
        } else {
            startActivity();
        }
    }

    /**
     * An overload with no arguments that builds the details intent from the three word fields. The
     * call inside resolves to Fragment.startActivity(Intent), not to itself.
     */
    public void startActivity() {
        intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
        intent.putExtra("word_position", word_position);
        intent.putExtra("eng_word", eng_word);
        intent.putExtra("urdu_meaning", urdu_meaning);
        startActivity(intent);
    }

    @Override
    public void adLoaded() {

    }

    /**
     * Rebuilds the same intent as startActivity() from the stored word fields. It runs only when a
     * tap is waiting and clears the flag first, so a repeated callback opens nothing.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            intent.putExtra("word_position", word_position);
            intent.putExtra("eng_word", eng_word);
            intent.putExtra("urdu_meaning", urdu_meaning);
            startActivity(intent);
        }
    }

    /**
     * A failed ad still opens the waiting word's details, so navigation does not depend on the ad.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            intent = new Intent(getActivity(), DictionaryDetailsActivity.class);
            intent.putExtra("word_position", word_position);
            intent.putExtra("eng_word", eng_word);
            intent.putExtra("urdu_meaning", urdu_meaning);
            startActivity(intent);
        }
    }

    /**
     * Looks up the entry in the array of the current language by position and ignores text; the
     * query then runs for that entry.
     */
    @Override
    public void onClickThesaurus(View view, int position, String text) {
        String word;
        if (isUrdu) {
            word = urdu_index_array[position];
        } else {
            word = eng_index_array[position];
        }
        startAsyncTask(word);
    }

    /**
     * Each call starts a new task. The non-cancelable progress dialog stays up until onPostExecute
     * dismisses it.
     */
    public void startAsyncTask(String word) {
        new AsyncTaskHandler().execute(word);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same as in ProverbsFragment: requests an interstitial on resume, but only while
        // unpurchased and only when none is loaded.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }

    /**
     * The String result is always empty and unused. The real output is wordsData, written on the
     * background thread and read by onPostExecute on the UI thread.
     */
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("Getting Data. Please Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Urdu mode passes "word" and English mode passes "meaning" as the first argument
                // of getThesaurus. The index entry is the second argument.
                if (isUrdu) {
                    wordsData = DBManager.getInstance(getActivity()).getThesaurus("word", strings[0]);
                } else {
                    wordsData = DBManager.getInstance(getActivity()).getThesaurus("meaning", strings[0]);
                }
            } catch (Exception e) {
                // The exception is only printed, and wordsData keeps its previous value, so
                // onPostExecute shows the previous results again.
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // The dialog is dismissed before the result check, so it closes even when nothing
                // was found. A null or empty result leaves the current word list unchanged.
                mProgressDialog.dismiss();
                if (wordsData != null && wordsData.size() > 0) {
                    setWordListAdapter(wordsData, isUrdu);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
