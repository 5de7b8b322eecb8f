/*
 * Filters the main list as the search text changes. It rebuilds the shared filteredItems from
 * allItems, keeping items whose trimmed title contains the text in any letter case, then passes
 * the result to the adapter.
 */
package com.pelvavel.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final MainActivity activity;

    SearchTextWatcher(MainActivity a) {
        activity = a;
    }

    public void afterTextChanged(Editable editable) {
	}

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int textlength = activity.searchField.getText().length();
        String textContains = activity.searchField.getText().toString();
        // filteredItems is cleared in place, so the adapter and ItemClickListener see the same
        // updated list object.
        MainActivity.filteredItems.clear();
        for (int i = 0; i < MainActivity.allItems.size(); i++) {
            final String text = MainActivity.allItems.get(i).get("title").toString().trim();
            // The length check only skips titles shorter than the query, which could not contain
            // it anyway; for example, the query gm skips the title G.
            if (textlength <= text.length()) {
                // Empty text is contained in every title, so clearing the field restores the full
                // list.
                if (text.toLowerCase().contains(textContains
                    .toLowerCase())) {
                    MainActivity.filteredItems.add(MainActivity.allItems.get(i));
                }
            }
        }
        activity.adapter.setItems(MainActivity.filteredItems);
    }

}
