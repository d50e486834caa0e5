/*
 * Builds the app's home screen: a grid of cards that each open one learning activity, plus a
 * bottom banner ad. Users who have not bought the app get an interstitial on every adInterval-th
 * card tap. Taps are counted across all cards together. On those taps the chosen Intent is stored
 * in the shared intent field and mOpenActivity is set. The activity then starts from adClosed or
 * AdFailed instead of from the tap. onResume preloads the next interstitial, and the banner is
 * requested only after the consent manager reports that ads may be requested.
 */
package com.ralnefen.www.LearnEnglish.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.activities.Constants;
import com.ralnefen.www.LearnEnglish.activities.DictionaryActivity;
import com.ralnefen.www.LearnEnglish.activities.GoogleAds;
import com.ralnefen.www.LearnEnglish.activities.GoogleMobileAdsConsentManager;
import com.ralnefen.www.LearnEnglish.activities.IdiomsActivity;
import com.ralnefen.www.LearnEnglish.activities.LanuagePracticeActivity;
import com.ralnefen.www.LearnEnglish.activities.PhrasesActivity;
import com.ralnefen.www.LearnEnglish.activities.PronunciationActivity;
import com.ralnefen.www.LearnEnglish.activities.ProverbsActivity;
import com.ralnefen.www.LearnEnglish.activities.SpeakingPracticeActivity;
import com.ralnefen.www.LearnEnglish.activities.SpellCheckerActivity;
import com.ralnefen.www.LearnEnglish.activities.TranslatorActivity;
import com.ralnefen.www.LearnEnglish.listners.AdaptiveAdListener;
import com.ralnefen.www.LearnEnglish.listners.InterstitialAdListener;
import com.ralnefen.www.LearnEnglish.openads.TemplateView;
import com.ralnefen.www.LearnEnglish.sharedPreference.SharedPref;

public class HomeFragment extends Fragment implements InterstitialAdListener, AdaptiveAdListener {

    /**
     * card_spellchecker is declared but never looked up in onCreateView, so it stays null here.
     */
    CardView card_dictionary, card_translator, card_idioms, card_phrases, card_pronunciation, card_spellchecker, card_spellcheckertop, card_proverbs;
    RelativeLayout card_speakingP, card_languageP;
    RelativeLayout Rl_translator;

    private HomeViewModel homeViewModel;
    GoogleAds mGoogleAds;

    /**
     * Pending target of a tap that went through an interstitial. Every card overwrites it, and
     * adClosed or AdFailed launches it.
     */
    Intent intent;
    FrameLayout mAdView;
    Context mContext;
    /**
     * Tap counter shared by all cards and compared against adInterval. It starts at 1, so with an
     * interval of 2 the first tap opens directly. It lives as long as this fragment instance and
     * is not persisted.
     */
    private long addcount = 1;

    /**
     * mOpenActivity is true only between showing an interstitial for a tap and the ad callback
     * that launches intent. mIsBreakAd is only ever set to false in this class.
     */
    private boolean mOpenActivity = false, mIsBreakAd = false;
    /**
     * Read once per view creation from the "madcount" preference, so a changed preference applies
     * the next time the view is built.
     */
    long adInterval;
    /**
     * Static, so the field points at the container of the most recently created view. loadBannerAd
     * and getAdSize read it.
     */
    public static LinearLayout bannerContainer;
    /**
     * Created only by loadBannerAd, so it stays null for purchased users or when Constants.mbanner
     * is off. onDestroyView relies on that null check.
     */
    AdView adView;
    ShimmerFrameLayout shimmer_view_container;
    TemplateView templateView;
    int count = 0;


    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getActivity());

        // Defaults to 2 when the preference is absent, giving an interstitial on every second tap.
        adInterval = SharedPref.getInstance(mContext).getLongPref("madcount", 2);
        card_speakingP = root.findViewById(R.id.card_speakingP);
        card_languageP = root.findViewById(R.id.card_languageP);
        card_dictionary = root.findViewById(R.id.card_dictionary);
        card_translator = root.findViewById(R.id.card_translator);

        card_idioms = root.findViewById(R.id.card_idioms);
        card_phrases = root.findViewById(R.id.card_phrases);
        card_proverbs = root.findViewById(R.id.card_proverbs);

        card_pronunciation = root.findViewById(R.id.card_pronunciation);
        card_spellcheckertop = root.findViewById(R.id.card_spellcheckertop);
        Rl_translator = root.findViewById(R.id.Rl_translator);
        // Each of the five sliding cards gets its own animation resource, so their entrances can
        // be staggered independently.
        Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_left);
        Animation animationtranslator = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_leftt);
        Animation animationidioms = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_lefti);
        Animation animationphrases = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_leftp);

        Animation animationproverbs = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_leftproverbs);
        card_dictionary.startAnimation(animation);
        card_translator.startAnimation(animationtranslator);
        card_idioms.startAnimation(animationidioms);
        card_phrases.startAnimation(animationphrases);
        card_proverbs.startAnimation(animationproverbs);

        // This translator entry opens the activity directly. It neither counts toward addcount nor
        // shows an interstitial, unlike card_translator below.
        Rl_translator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, TranslatorActivity.class));
            }
        });
        bannerContainer = root.findViewById(R.id.bannerContainer);
        // mGoogleAds is created only inside this branch. Every later use of it in this class sits
        // behind the same purchase check, which keeps purchased users from reaching the null
        // field.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
            // The banner is additionally gated by a global flag, while the interstitial setup
            // below is not.
            if (Constants.mbanner) {

                loadBannerAd();
            }
            mGoogleAds = new GoogleAds(getContext(), getActivity());
            mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
            // Registers this fragment so the ad's close and failure callbacks come back to
            // adClosed and AdFailed, which finish the deferred navigation.
            mGoogleAds.setInterstitialAdListener(this);
        }

        // Template shared by all eight card listeners. Purchased users always open the activity at
        // once. Otherwise the ad tap stores the intent, raises mOpenActivity and shows the
        // interstitial. Other taps start the activity immediately.
        card_speakingP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    // An interstitial is shown on every adInterval-th tap, counted across all cards
                    // together. With addcount starting at 1 and the default of 2, taps 2, 4, 6 go
                    // through the ad and taps 1, 3, 5 open directly. The stored value must be
                    // nonzero, since long % 0 throws ArithmeticException on the first tap.
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, SpeakingPracticeActivity.class);
                        mOpenActivity = true;
                        // The activity is not started here. Navigation waits for adClosed or
                        // AdFailed, which read the intent and flag set on the two lines above.
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, SpeakingPracticeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, SpeakingPracticeActivity.class);
                    startActivity(intent);
                }
                // Incremented after both branches and for purchased users too. With an interval of
                // 2, the tap that showed an ad makes the count odd, so the next tap opens
                // directly.
                addcount++;
            }
        });
        // Same counting and ad-deferral pattern as the speaking card, targeting
        // LanuagePracticeActivity.
        card_languageP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, LanuagePracticeActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, LanuagePracticeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, LanuagePracticeActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });
        // Same pattern, targeting DictionaryActivity. Because addcount is shared, a tap here can
        // trigger the ad even if the previous tap was on another card.
        card_dictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, DictionaryActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, DictionaryActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, DictionaryActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });

        // Same pattern, targeting TranslatorActivity, and counted, unlike the Rl_translator entry
        // above.
        card_translator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, TranslatorActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, TranslatorActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, TranslatorActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });
        card_idioms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, IdiomsActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, IdiomsActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, IdiomsActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });
        card_phrases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, PhrasesActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, PhrasesActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, PhrasesActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });
        card_pronunciation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, PronunciationActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, PronunciationActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, PronunciationActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });
        // Same pattern, targeting SpellCheckerActivity through the top spell-checker card.
        card_spellcheckertop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, SpellCheckerActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, SpellCheckerActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, SpellCheckerActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });
        // Same pattern, targeting ProverbsActivity.
        card_proverbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)) {
                    if (addcount % adInterval == 0) {
                        intent = new Intent(mContext, ProverbsActivity.class);
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(mContext, ProverbsActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(mContext, ProverbsActivity.class);
                    startActivity(intent);
                }
                addcount++;
            }
        });
        return root;
    }

    /**
     * Nothing happens on load. Showing is driven only by card taps, and preloading by onResume.
     */
    @Override
    public void adLoaded() {
    }

    /**
     * The flag is cleared before starting the activity, so a later callback for the same ad cannot
     * launch the stored intent a second time. Closing an ad that was not shown for a card tap
     * leaves navigation untouched.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            startActivity(intent);
        }
    }

    /**
     * A failed interstitial still takes the user to the card they tapped, so navigation never
     * depends on the ad succeeding.
     */
    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            startActivity(intent);
        }
    }

    /**
     * Runs on first display and on each return from an opened activity. It requests a new
     * interstitial whenever none is loaded, for example after the previous one was shown and
     * consumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsBreakAd = false;

        // The purchase check comes first, so for purchased users the null mGoogleAds is never
        // dereferenced.
        if (!SharedPref.getInstance(getActivity()).getBooleanPref("app_purchased", false)
                && !mGoogleAds.isInterstitialAdLoaded()) {

            mGoogleAds.callInterstitialAds(false);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adView holds the banner created by loadBannerAd. It is released together with the view
        // hierarchy that contains it.
        if (adView != null) adView.destroy();
    }

    @Override
    public void onAdaptiveAdLoaded() {

    }


    /**
     * Creates the banner view and sizes it from the current width. It then asks the consent
     * manager to gather consent and loads the ad in the callback. The view is added to
     * bannerContainer only inside that callback, so the container stays empty when ads may not be
     * requested.
     */
    private void loadBannerAd() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // AdMob network extra that requests a collapsible banner anchored to the bottom edge.
        extras.putString("collapsible", "bottom");
        // Only request the banner once consent allows ads.
        GoogleMobileAdsConsentManager.getInstance(getActivity());
        // The callback's error argument is not inspected. Whether to load depends solely on
        // canRequestAds.
        googleMobileAdsConsentManager.gatherConsent(getActivity(), error -> {
            if (googleMobileAdsConsentManager.canRequestAds()) {

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                bannerContainer.addView(adView);
                adView.loadAd(adRequest);

            }
        });

    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, using a width in dp.
     * Example: a 1080 px wide window at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392
     * dp.
     */
    private AdSize getAdSize() {
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager windowManager = getActivity().getWindowManager();
        // Uses WindowMetrics on API 30 and above, and the deprecated Display metrics below that.
        // Only one of the two locals is ever non-null, matching the same version check further
        // down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = windowManager.getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        // If the container hasn't been laid out, fall back to the full window width.
        float widthPixels = bannerContainer.getWidth();
        // On API 30 and above, the container's own width wins when it has been laid out. Below API
        // 30, the full display width is always used and the container width is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to density-independent pixels by dividing by density. The cast truncates
        // the fraction.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }


}
