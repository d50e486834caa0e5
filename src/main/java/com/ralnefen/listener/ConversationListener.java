package com.ralnefen.listener;

import com.ralnefen.model.TensesDetailModel;

/**
 * A tapped row of the sentence and word lists.
 */
public interface ConversationListener {
    void onItemClick(int position, TensesDetailModel model);
}
