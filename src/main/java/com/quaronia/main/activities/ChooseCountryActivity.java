/*
 * Shows a searchable, letter-indexed list of SMS countries and returns the picked one to the
 * caller. After the views are bound, initViews starts loadCountries, which keeps the result in
 * allCountries, sorts it in place by initial and passes it to showCountries. showCountries
 * flattens the countries into parallel lists of row text, row initial and Country, adding a header
 * row at each change of initial, and feeds them to CountryAdapter. Typing in the search box
 * filters allCountries and rebuilds the same lists. A tap maps the row back through
 * displayedCountries and finishes with RESULT_OK.
 */
package com.quaronia.main.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.common.layouts.indexablelistview.StringMatcher;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.login.views.ChooseCountryCharView;
import com.quaronia.main.login.views.ChooseCountryCharView_;
import com.quaronia.main.login.views.ChooseCountryDividerView_;
import com.quaronia.main.login.views.ChooseCountryView;
import com.quaronia.main.login.views.ChooseCountryView_;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_choose_country)
public class ChooseCountryActivity extends BaseActivity {
    private static final String TAG = ChooseCountryActivity.class.getSimpleName();

    @ViewById(R.id.listview)
    protected IndexableListView listView;
    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchEditText;
    @ViewById(R.id.search_cancel_btn)
    protected ImageButton searchCancelButton;
    /**
     * Created on the first showCountries call and only refreshed after that, so the click listener
     * is set once.
     */
    private CountryAdapter adapter;
    /**
     * The full list as loaded, and null until the load succeeds, which the search watcher checks.
     * sortByInitial sorts it in place, so every filtered subset keeps the same order.
     */
    private List<Country> allCountries;
    /**
     * Holds one entry per adapter row after the divider, so adapter position p maps to index p -
     * 1. Header rows hold a bare Country.
     */
    private List<Country> displayedCountries;

    /**
     * Bubble sort in place by getInitial that swaps only when strictly greater, so countries with
     * equal initials keep their loaded order. It returns and changes the same list object, which
     * is what leaves allCountries sorted. Example: initials B1, A, B2 become A, B1, B2 after the
     * first pass, and B1 stays before B2.
     */
    private List<Country> sortByInitial(List<Country> countryList) {
        int len = countryList.size();
        for (int i = 0; i < len - 1; i++) {
            for (int j = 0; j < len - i - 1; j++) {
                if (countryList.get(j).getInitial(this).compareTo(countryList.get(j + 1).getInitial(this)) > 0) {
                    Country tempCountry = countryList.get(j);
                    countryList.set(j, countryList.get(j + 1));
                    countryList.set(j + 1, tempCountry);
                }
            }
        }
        return countryList;
    }

    @SuppressLint("CheckResult")
    private void loadCountries() {
        // Collects every emitted country into one list before handling it. On error only the stack
        // trace is printed, allCountries stays null and search does nothing.
        UserInfoProvider.loadSmsCountries(true)
                .toList()
                .subscribe(new Consumer<List<Country>>() {
                    @Override
                    public void accept(List<Country> countryList) {
                        allCountries = countryList;
                        showCountries(sortByInitial(allCountries));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Needs countries grouped by initial, since a header is added whenever the initial differs
     * from the one before. Example: initials A, A, B give five rows (header A, two A countries,
     * header B, one B country), and each of the three lists gets five entries. A header's text is
     * the bare initial and a country's text is "name +prefix", which is how getView tells them
     * apart by length.
     */
    private void showCountries(List<Country> countries) {
        List<String> stringList = new ArrayList<>();
        List<String> indexList = new ArrayList<>();
        displayedCountries = new ArrayList<>();
        String currentInitial = "";
        for (int i = 0; i < countries.size(); i++) {
            // i == 0 forces a header for the first country even if its initial equals the empty
            // string that currentInitial starts with.
            if (i == 0 || !currentInitial.equals(countries.get(i).getInitial(this))) {
                currentInitial = countries.get(i).getInitial(this);
                stringList.add(countries.get(i).getInitial(this));
                indexList.add(countries.get(i).getInitial(this));
                // A placeholder that keeps displayedCountries aligned with stringList for the
                // header row.
                displayedCountries.add(new Country());
            }
            String item = countries.get(i).getName(this) + " +" + countries.get(i).prefix;
            stringList.add(item);
            // indexList holds the row's initial for both header and country rows, and
            // getPositionForSection scans it.
            indexList.add(countries.get(i).getInitial(this));
            displayedCountries.add(countries.get(i));
        }
        // The adapter is created once. Later calls, such as those from the search watcher, swap
        // its data instead.
        if (adapter == null) {
            adapter = new CountryAdapter(this, stringList, indexList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        } else {
            adapter.refreshData(stringList, indexList);
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            // Finds the root of the content view for setupWhiteStatusBar. Any failure is printed
            // and the screen still loads.
            ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View mRootView = mContentView.getChildAt(0);
            setupWhiteStatusBar(mRootView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        searchEditText.setHint(getResources().getString(R.string.search));
        searchEditText.addTextChangedListener(searchTextWatcher);
        // The cursor stays hidden until the field is tapped, which search_txt handles.
        searchEditText.setCursorVisible(false);
        // Fast scroll uses the adapter's SectionIndexer to jump between letter sections.
        listView.setFastScrollEnabled(true);
        // Called last, after listView and the search field are set up, because showCountries needs
        // listView to attach the adapter.
        loadCountries();
    }

    @Click
    protected void search_txt() {
        searchEditText.setCursorVisible(true);
        searchEditText.requestFocus();
    }

    @Click
    protected void cancel_btn() {
        onBackPressed();
    }

    @Click
    protected void search_cancel_btn() {
        // Clearing the text fires the watcher, which hides this button and rebuilds the list from
        // the empty query.
        searchEditText.setText("");
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Adapter row 0 is the divider, so the row is shifted by one to index
            // displayedCountries. A tap on the divider becomes -1 and is ignored.
            position--;
            if (position == -1) return;
            try {
                // A row whose Country has no prefix is not returned.
                if (displayedCountries.get(position).prefix == null) return;
                Intent intent = new Intent();
                // The caller gets the country id under "country", and under "info" the same "name
                // +prefix" text the row shows.
                intent.putExtra("country", displayedCountries.get(position).id);
                intent.putExtra("info", displayedCountries.get(position).getName(ChooseCountryActivity.this) + " +" + displayedCountries.get(position).prefix);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtils.log(e);
            }
        }
    };
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence arg0, int position, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int position, int asd, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            try {
                if (allCountries == null) return;
                // The query is lower-cased with Locale.US before Country.match. allCountries is
                // already in initial order, so the filtered list stays grouped as showCountries
                // needs.
                String queryString = searchEditText.getText().toString().toLowerCase(Locale.US);
                List<Country> searchedCountries = new ArrayList<>();
                // The clear button shows only while there is query text.
                searchCancelButton.setVisibility(TextUtils.isEmpty(queryString) ? View.GONE : View.VISIBLE);
                for (Country country : allCountries) {
                    if (country.match(queryString)) searchedCountries.add(country);
                }
                showCountries(searchedCountries);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private class CountryAdapter extends BaseAdapter implements SectionIndexer {
        /**
         * Holds 22 section labels. Index 0, "#", stands for initials that are digits.
         */
        private String sectionLetters = "#ABCDEFGHJKLMNPRSTWXYZ";
        /**
         * Row texts without the divider row. Index i is shown at adapter position i + 1.
         */
        private List<String> items;
        /**
         * The initial for each entry of items, at the same index.
         */
        private List<String> initials;

        public CountryAdapter(Context context, List<String> names, List<String> initials) {
            this.items = names;
            this.initials = initials;
        }

        @Override
        public Object[] getSections() {
            // Each character of sectionLetters becomes a one-character section string in the same
            // order, so a section index matches charAt in getPositionForSection.
            String[] sections = new String[sectionLetters.length()];
            for (int i = 0; i < sectionLetters.length(); i++) {
                sections[i] = String.valueOf(sectionLetters.charAt(i));
            }
            return sections;
        }

        /**
         * Returns the adapter row of the first initial that matches the section, as decided by StringMatcher.
         * With no match it tries each earlier section in turn and falls back to 0. Example: if no
         * initial matches "K" (section 10), it tries "J" (9), then "H" (8).
         */
        @Override
        public int getPositionForSection(int section) {
            try {
                Log.d(TAG, "section is: " + section);
                while (section >= 0) {
                    for (int i = 0; i < initials.size(); i++) {
                        // Section 0 has no letter to match, so it looks for an initial matching
                        // any digit from 0 to 9.
                        if (section == 0) {
                            for (int j = 0; j <= 9; j++) {
                                if ((StringMatcher.match(initials.get(i), String.valueOf(j)))) {
                                    // The +1 skips the divider row at adapter position 0.
                                    return i + 1;
                                }
                            }
                        } else {
                            if (StringMatcher.match(initials.get(i), String.valueOf(sectionLetters.charAt(section)))) {
                                return i + 1;
                            }
                        }
                    }
                    section--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }


        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public String getItem(int position) {
            // Position 0 is the divider row and has no text.
            if (position == 0) {
                return null;
            }

            return items.get(position - 1);
        }


        @Override
        public int getCount() {
            // One extra row for the divider at position 0.
            return items.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The divider row at the top is built fresh on each call.
            if (position == 0) {
                return ChooseCountryDividerView_.create(ChooseCountryActivity.this, null);
            }

            LinearLayout targetView = null;
            String str = getItem(position);
            // Header rows carry a one-letter initial and country rows always contain " +", so a
            // length of 1 marks a header.
            if (str.length() == 1) {
                ChooseCountryCharView targetView2 = ChooseCountryCharView_.create(ChooseCountryActivity.this, null);
                targetView = targetView2;
                targetView2.setData(str);

            } else {
                ChooseCountryView local = ChooseCountryView_.create(ChooseCountryActivity.this, null);
                targetView = local;
                local.setData(str);

            }
            return targetView;
        }

        /**
         * Replaces both lists together so items and initials stay index-aligned before the list
         * redraws.
         */
        public void refreshData(List<String> items, List<String> initials) {
            this.items = items;
            this.initials = initials;
            notifyDataSetChanged();
        }
    }
}
