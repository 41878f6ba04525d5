/*
 * Shows a searchable country list with a letter index for picking a country and dial code.
 * onCreate binds the list and search field, attaches the search watcher and click listener, and
 * subscribes to VerifyCodeRequest.loadCountries, whose success and error actions work on this
 * activity. Those outside classes reach private state through the static helpers. sortCountries
 * orders countries by sort letter, and updateList flattens them into header and country labels and
 * binds or refreshes CountryAdapter. The adapter adds a divider row at position 0, so list
 * position p shows labelItems[p - 1].
 */
package com.quaronia.main.login.activities;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.SectionIndexer;

import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.login.views.ChooseCountryCharView;
import com.quaronia.main.login.views.ChooseCountryCharView_;
import com.quaronia.main.login.views.ChooseCountryDividerView_;
import com.quaronia.main.login.views.ChooseCountryView;
import com.quaronia.main.login.views.ChooseCountryView_;
import com.quaronia.ui.activity.ActivityTitleRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.Country;
import unnamed.CountriesErrorAction;
import unnamed.CountriesLoadedAction;
import unnamed.CountryItemClickListener;
import unnamed.SearchClickListener;
import unnamed.SearchTextWatcher;
import unnamed.TextMatcher;
import unnamed.VerifyCodeRequest;

@ActivityTitleRes(value = R.string.txt_select_country_or_area)
public class ChooseCountryActivity extends TitledActivity {

    private IndexableListView listView;
    private CountryAdapter adapter;

    private EditText searchEdit;
    private AdapterView.OnItemClickListener itemClickListener = new CountryItemClickListener(this);
    private View.OnClickListener searchClickListener = new SearchClickListener(this);
    private TextWatcher searchWatcher = new SearchTextWatcher(this);
    private List<Country> countries;
    private List<Country> sectionList;

    /**
     * The static accessors exist so classes such as the load actions and listeners can read and
     * write this activity's private fields.
     */
    public static List getSectionList(ChooseCountryActivity activity) {
        return activity.sectionList;
    }

    /**
     * Bubble-sorts the given list in place by getSortLetter using String.compareTo, and returns
     * the same list. Elements swap only when strictly greater, so countries with the same letter
     * keep their order. Example: letters [C, A, B]; the first pass swaps C with A and then C with
     * B, which gives [A, B, C]. Every entry needs a non-null sort letter for compareTo.
     */
    public static List sortCountries(ChooseCountryActivity activity, List countries) {
        int n = countries.size();
        for (int i = 0; i < n - 1; i++) {
            for (int j = 0; j < n - i - 1; j++) {
                if (((Country)countries.get(j)).getSortLetter().compareTo(((Country)countries.get(j + 1)).getSortLetter()) > 0) {
                    Country temp = ((Country)countries.get(j));
                    countries.set(j, countries.get(j + 1));
                    countries.set(j + 1, temp);
                }
            }
        }
        return countries;
    }

    /**
     * The list must already be grouped by sort letter, or a letter header appears once per run of
     * that letter. Example: A1(A), A2(A), B1(B) gives labels [A, "A1 +d1", "A2 +d2", B, "B1 +d3"],
     * sections [A, A, A, B, B] and sectionList [placeholder, A1, A2, placeholder, B1]. All three
     * lists stay index-aligned.
     */
    public static void updateList(ChooseCountryActivity activity, List list) {
        ArrayList labels = new ArrayList();
        String lastLabel = "";
        ArrayList sections = new ArrayList();
        activity.sectionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The i == 0 test forces a header for the first country, because lastLabel starts
            // empty.
            if (i == 0 || !lastLabel.equals(((Country)list.get(i)).getSortLetter())) {
                lastLabel = ((Country)list.get(i)).getSortLetter();
                labels.add(((Country)list.get(i)).getSortLetter());
                sections.add(((Country)list.get(i)).getSortLetter());
                // An empty Country stands in for each header row, keeping sectionList the same
                // length and order as labels.
                activity.sectionList.add(new Country());
            }
            // A country row reads as its name, a space, "+" and its dial code, so it is always
            // longer than one character.
            labels.add(((Country)list.get(i)).getName() + " +" + ((Country)list.get(i)).dialCode);
            sections.add(((Country)list.get(i)).getSortLetter());
            ((List) activity.sectionList).add(list.get(i));
        }
        // The first call creates the adapter and attaches it together with the item click
        // listener. Later calls swap in the new lists and notify the adapter, so the same adapter
        // instance is reused.
        if (activity.adapter == null) {
            activity.adapter = activity.new CountryAdapter(labels, sections);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(activity.itemClickListener);
        } else {
            activity.adapter.labelItems = labels;
            activity.adapter.sectionItems = sections;
            activity.adapter.notifyDataSetChanged();
        }
    }

    public static List getCountries(ChooseCountryActivity activity) {
        return activity.countries;
    }

    public static List setCountries(ChooseCountryActivity activity, List countries) {
        activity.countries = countries;
        return countries;
    }

    public static EditText getSearchEdit(ChooseCountryActivity activity) {
        return activity.searchEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select_country);
        this.listView = (IndexableListView) this.findViewById(R.id.list_view);
        this.searchEdit = (EditText) this.findViewById(R.id.search_edit);
        this.searchEdit.addTextChangedListener(this.searchWatcher);
        this.searchEdit.setOnClickListener(this.searchClickListener);
        this.searchEdit.setCursorVisible(false);
        this.listView.setFastScrollEnabled(true);
        VerifyCodeRequest.loadCountries(true).subscribe(
            new CountriesLoadedAction(this),
            new CountriesErrorAction(this));
    }

    @Override
    protected final void initTitleView() { }

    /**
     * Also serves as the SectionIndexer behind the list's fast-scroll letter index.
     */
    final class CountryAdapter extends BaseAdapter implements SectionIndexer {
        List<String> labelItems;
        List<String> sectionItems;
        private ChooseCountryActivity activity;
        /**
         * Index 0, "#", stands for entries that begin with a digit, and each later character is
         * one index letter. A letter missing from this string gets no index entry.
         */
        private String sectionLetters = "#ABCDEFGHJKLMNPRSTWXYZ";

        public CountryAdapter(List<String> labels, List<String> sections) {
            this.activity = ChooseCountryActivity.this;
            this.labelItems = labels;
            this.sectionItems = sections;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Position 0 is the divider row, so every other position reads its label one slot
            // back.
            String label = position == 0 ? null : this.labelItems.get(position - 1);
            if (position == 0) {
                convertView = ChooseCountryDividerView_.create(this.activity.getBaseContext(), null);
            } else if (label.length() == 1) {
                convertView = ChooseCountryCharView_.build(this.activity, null);
                ((ChooseCountryCharView)convertView).setData(label);
            } else {
                convertView = ChooseCountryView_.build(this.activity, null);
                ((ChooseCountryView)convertView).setData(label);
            }
            return convertView;
        }

        public final int getCount() {
            // The count includes one extra row for the leading divider.
            return this.labelItems.size() + 1;
        }

        public final Object getItem(int position) {
            return this.getLabel(position);
        }

        private String getLabel(int position){
            return position == 0 ? null : this.labelItems.get(position - 1);
        }

        public final long getItemId(int position) {
            return position;
        }

        public final int getSectionForPosition(int position) {
            // Every position reports section 0.
            return 0;
        }

        /**
         * Walks from the requested index back toward "#" and returns the first sectionItems index
         * that TextMatcher.matches accepts, plus one for the divider row. Example: section 2 is
         * "B". If nothing matches B, "A" is tried, and a match at index 0 returns 1. When nothing
         * matches or an exception is thrown, the result is 0.
         */
        public final int getPositionForSection(int section) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("section is: ").append(section);
                // Walk back through the index letters until one has a matching entry; "#" matches digits
                for (int j = section; j >= 0; j--) {
                    for (int i = 0; i < this.sectionItems.size(); i++) {
                        if (j == 0) {
                            for(int k = 0; k <= 9; k++) {
                                if (TextMatcher.matches(this.sectionItems.get(i), String.valueOf(k))) {
                                    return i + 1;
                                }
                            }
                        } else {
                            if (TextMatcher.matches(this.sectionItems.get(i), String.valueOf(sectionLetters.charAt(j)))) {
                                return i + 1;
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        public final Object[] getSections() {
            // Builds one single-character String per index letter, so index j here is the same
            // section number that getPositionForSection receives.
            Object[] result = new String[sectionLetters.length()];
            for (int   i = 0; i < sectionLetters.length(); i++) {
                String cha = String.valueOf(sectionLetters.charAt(i));
                result[i] = cha;
            }
            return result;
        }

    }
}
