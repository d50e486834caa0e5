/*
 * Opens a proverb category screen from a card tap. On some taps it shows an interstitial ad first.
 * onCreateView reads the ad interval and builds a GoogleAds helper only while the purchase flag is
 * false, with this fragment as the helper's listener. A tap on an ad turn stores its intent and
 * sets mOpenActivity before showing the ad; adClosed or AdFailed later launches that stored
 * intent. onResume asks for a new interstitial whenever none is loaded, so one can be ready for
 * the next ad turn.
 */
package com.ralnefen.www.LearnEnglish.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.activities.ProverbsOthersActivity;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

/**
 * Shows five proverb category cards. Each card opens ProverbsOthersActivity with a "TYPE" extra.
 * Without "app_purchased", every adInterval-th tap shows an interstitial before the screen opens.
 */
public class ProverbsFragment extends Fragment implements InterstitialAdListener {

    RelativeLayout card_love, card_wisdom, card_famous, card_life, card_funny;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Taps per ad cycle, read from the "madcount" preference with default 2. It must be nonzero,
     * since the tap handlers take addcount % adInterval, and a long remainder by zero throws
     * ArithmeticException.
     */
    long adInterval;
    /**
     * Built only when the purchase flag is false in onCreateView, and null otherwise. The click
     * handlers and onResume read it only inside the same flag check.
     */
    GoogleAds mGoogleAds;

    /**
     * Marks that a tap is waiting behind the ad. It is set just before the ad is shown and cleared
     * by the first close or failure callback, so one tap opens its screen at most once.
     */
    private boolean mOpenActivity = false;
    private boolean mIsBreakAd = false;
    /**
     * Holds the intent built by the last tap. On an ad turn the card handler writes it and the ad
     * callbacks read it, so a newer tap replaces the screen that will open.
     */
    Intent intent;
    /**
     * Counts taps made while unpurchased, starting at 1. It rises after every such tap, ad or not,
     * so ad turns fall on multiples of adInterval.
     */
    private long addcount = 1;

    public ProverbsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_proverbs2, container, false);
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getActivity());
        card_love = view.findViewById(R.id.card_love);
        card_wisdom = view.findViewById(R.id.card_wisdom);
        card_famous = view.findViewById(R.id.card_famous);
        card_life = view.findViewById(R.id.card_life);
        card_funny = view.findViewById(R.id.card_funny);
        adInterval = SharedPref.getInstance(getActivity()).getLongPref("madcount",2);
        // The flag is read once here to decide whether the ad helper exists at all. Every click
        // and onResume read it again.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            mGoogleAds = new GoogleAds(getContext(), getActivity());
            // Loads the ad unit named by the string resource. The listener set next sends close
            // and failure events back to adClosed and AdFailed.
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            mGoogleAds.setInterstitialAdListener(this);
        }

        // All five card handlers follow the same steps and differ only in the TYPE extra: LOVE,
        // WISDOM, FAMOUS, LIFE or FUNNY.
        card_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "LOVE");
                    // Example with adInterval 3: taps 1 and 2 open the screen at once. Tap 3 gives
                    // 3 % 3 == 0, so the ad is shown and the screen opens only after it ends. Tap
                    // 4 opens directly again.
                    if (addcount % adInterval == 0) {
                        // Set before the ad is shown, because the close or failure callback checks
                        // this flag to decide whether to start the stored intent.
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);
                    }
                    // Counted after the branch, so the tap that showed an ad also moves the cycle
                    // on.
                    addcount += 1;
                } else {
                    // Purchased users never touch mGoogleAds or addcount; the screen opens at
                    // once.
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "LOVE");
                    startActivity(intent);
                }
            }
        });

        card_wisdom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "WISDOM");
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);
                    }
                    addcount += 1;
                } else {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "WISDOM");
                    startActivity(intent);
                }
            }
        });

        card_famous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "FAMOUS");
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);
                    }
                    addcount += 1;
                } else {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "FAMOUS");
                    startActivity(intent);
                }
            }
        });

        card_life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "LIFE");
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);
                    }
                    addcount += 1;
                } else {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "LIFE");
                    startActivity(intent);
                }
            }
        });

        card_funny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "FUNNY");
                    if (addcount % adInterval == 0) {
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        startActivity(intent);
                    }
                    addcount += 1;
                } else {
                    intent = new Intent(getActivity(), ProverbsOthersActivity.class);
                    intent.putExtra("TYPE", "FUNNY");
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Nothing happens on load; a loaded ad waits until a tap lands on an ad turn.
     */
    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {
        // Does nothing when no tap is waiting. The flag is cleared before starting, so a repeated
        // callback cannot open the screen twice.
        if (mOpenActivity) {
            mOpenActivity = false;
            startActivity(intent);
        }
    }

    @Override
    public void AdFailed() {
        // A failed ad must not block navigation, so the waiting tap's screen opens just as it does
        // after a close.
        if (mOpenActivity) {
            mOpenActivity = false;
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            // Runs each time the fragment resumes, for example on return from
            // ProverbsOthersActivity. It requests an interstitial only when none is loaded.
            if (!mGoogleAds.isInterstitialAdLoaded()) {
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }
}
