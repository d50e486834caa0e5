package com.ralnefen.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnefen.fragments.NumbersFragment;
import com.ralnefen.fragments.PhrasesFragment;
import com.ralnefen.www.LearnEnglish.R;

/**
 * {@link FragmentPagerAdapter} implementation that returns a
 * fragment corresponding to each page in the ViewPager.
 */
public class MiwokFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * Hold the instance created most recently for each page; getItem replaces them on every call.
     */
    private NumbersFragment numbersFragment;
    private PhrasesFragment phrasesFragment;

    /**
     * @param context context used to load the page titles
     * @param fm      instance of {@link FragmentManager}
     */
    public MiwokFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Method to get desired {@link Fragment} at an index in ViewPager.
     *
     * @param position index / position of the {@link Fragment} in the ViewPager
     * @return the desired fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the phrases page. FragmentPagerAdapter calls getItem
        // only when that page's fragment is not already held by the FragmentManager.
        if (position == 0) {
            numbersFragment = new NumbersFragment();
            return numbersFragment;
        } else {
            phrasesFragment = new PhrasesFragment();
            return phrasesFragment;
        }
    }

    /**
     * Method returns the total number of items / fragment objects to be shown in the ViewPager.
     *
     * @return total number of items / fragment objects to be shown in the ViewPager
     */
    @Override
    public int getCount() {
        // Must stay in step with the two branches in getItem and getPageTitle.
        return 2;
    }

    /**
     * Method returns the name of title of each fragment tab object in the ViewPager.
     *
     * @param position the index / position in an ViewPager
     * @return {@link CharSequence}, i.e. title of the fragment tab
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order as getItem: position 0 is numbers, everything else is
        // phrases.
        if (position == 0) {
            return context.getString(R.string.category_numbers);
        } else {
            return context.getString(R.string.category_phrases);
        }
    }
}
