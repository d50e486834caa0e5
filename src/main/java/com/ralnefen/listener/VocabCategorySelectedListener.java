package com.ralnefen.listener;

import com.ralnefen.model.VocabularyCategoryModel;

/**
 * A tapped row of the category lists.
 */
public interface VocabCategorySelectedListener {
    void onCategorySelected(int position, VocabularyCategoryModel category);
}
