package com.ralnefen.www.LearnEnglish.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * View model of the home screen. The home cards keep no state of their own, so it holds nothing.
 */
public class HomeViewModel extends ViewModel {
}
