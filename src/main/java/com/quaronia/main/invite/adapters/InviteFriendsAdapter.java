/*
 * Backs an alphabetical invite-friends list and its fast-scroll index. reloadUsers sorts users by
 * name and then by the pinyin initial of the first character. addUsers walks them, inserting a
 * header row of type INVITE_USER_CHAR at each change of initial and recording the section letter
 * of every appended row in itemSections alongside users. getPositionForSection maps an entry of
 * the caller-supplied sectionTitles to a row by searching itemSections. getView builds one of
 * three row views by user type and keeps checkbox state in checkedStates, keyed by position.
 */
package com.quaronia.main.invite.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;

import androidx.collection.ArrayMap;

import com.quaronia.common.utils.PinyinHelper;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.invite.views.InviteBorderView;
import com.quaronia.main.invite.views.InviteFriendsItemView;
import com.quaronia.main.invite.views.InviteFriendsItemView_;
import com.quaronia.main.invite.views.InviteUserCharView;
import com.quaronia.main.invite.views.InviteUserCharView_;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InviteFriendsAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Name marking a title row; addUsers adds no header row before a user with exactly this name.
     */
    public final static String TITLE_MARKER = " (-TITLE-) ";
    private static final String TAG = "InviteFriendsAdapter";
    /**
     * Initials outside these 26 uppercase letters are grouped under "#".
     */
    private static final String LETTERS = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ");

    /**
     * Rows in display order, mixing real users and synthetic header users; addUsers appends to
     * itemSections in step, so index k in both lists refers to the same row.
     */
    private List<User> users;
    /**
     * Held weakly; views are built with whatever get() returns at bind time, which is null once
     * the context has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Maps a row position to true for checked rows only; an unchecked row has no entry. Keyed by
     * position, not by user.
     */
    private Map<Integer, Boolean> checkedStates = new ArrayMap<>();
    private List<String> itemSections;
    /**
     * Index titles for the fast scroller, exactly as passed to the constructor; getSections and
     * getPositionForSection read them.
     */
    private List<String> sectionTitles;

    public InviteFriendsAdapter(Context context, List<String> titles) {
        contextRef = new WeakReference<>(context);
        users = new ArrayList<>();
        itemSections = new ArrayList<>();
        Log.d(TAG, "InviteFriendsAdapter");
        sectionTitles = titles;
    }

    /**
     * Builds index titles from the distinct uppercase initials of each name's first-character
     * spelling, sorted, with "search" first and "#" last if any initial falls outside A-Z. For
     * example, initials C, B, C, 7 give [search, B, C, #]. An empty name or empty spelling makes
     * charAt throw.
     */
    public static List<String> buildSectionIndex(List<User> users) {
        List<String> indexes = new ArrayList<>();
        boolean hasSpecialChar = false;

        for (User user : users) {
            String name = user.name;
            String str = PinyinHelper.getInstance().getSpelling(String.valueOf(name.charAt(0)));
            // Locale.US keeps the uppercasing independent of the device locale.
            final String letter = String.valueOf(str.charAt(0)).toUpperCase(Locale.US);
            if (!LETTERS.contains(letter)) {
                hasSpecialChar = true;
                continue;
            }
            if (!indexes.contains(letter)) {
                indexes.add(letter);
            }
        }

        Collections.sort(indexes);

        indexes.add(0, "search");

        if (hasSpecialChar) {
            indexes.add("#");
        }

        return indexes;
    }

    @Override
    public int getItemViewType(int position) {
        User user = users.get(position);
        // A null row is treated as FOLLOW; raw values must stay below getViewTypeCount for
        // ListView view recycling.
        return (user == null ? User.Type.FOLLOW : user.type).raw;
    }

    @Override
    public int getPositionForSection(int i) {
        String letter = "";
        int position = 0;
        try {
            // Titles are lowercased and compared with lowercased itemSections entries, so "B"
            // matches "b".
            letter = String.valueOf(sectionTitles.get(i)).toLowerCase(Locale.US);

            if (letter.equals("search")) {
                // The search entry always jumps to the top of the list.
                return 0;
            }

            int end = itemSections.size() - 1;
            // The scan starts at index 1, so a match at index 0 is never returned; the first later
            // row with the same letter wins. For example, itemSections [A, A, A, B, B] and title B
            // give 3, the B header row.
            position = 1;
            // when nothing matches, the fallback below runs
            while (position <= end && !itemSections.get(position).toLowerCase(Locale.US).equals(letter)) {
                position = position + 1;
            }

            // Fallback: steps back from the last row while the entry before it, uppercased, is not
            // among the titles. For example, [A, A, B, B] with both letters titled gives 3.
            // Walking back to position 0 reads index -1, which throws, and the catch returns 0;
            // with no rows at all the result is -1.
            if (position > end) {
                int size = itemSections.size();
                position = size - 1;
                while (size > 0 && !sectionTitles.contains(itemSections.get(position - 1).toUpperCase(Locale.US))) {
                    size = position;
                    position = size - 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return position;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Always section 0; the reverse lookup from row to section is not tracked.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray(new String[sectionTitles.size()]);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per User.Type constant, whether or not getView can build a view for it.
        return User.Type.values().length;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final User user = getItem(position);
        try {
            // Views are created only for INVITE, SEARCH_INVITE, INVITE_TITLE and INVITE_USER_CHAR
            // rows; any other type leaves convertView null.
            if (convertView == null) {
                switch (user.type) {
                    case INVITE:
                    case SEARCH_INVITE:
                        InviteFriendsItemView inviteFriendsItemView = InviteFriendsItemView_
                                .buildView(contextRef.get(), null);
                        convertView = inviteFriendsItemView;
                        break;
                    case INVITE_TITLE:
                        InviteBorderView inviteBorderView = new InviteBorderView(
                                contextRef.get(), null);
                        convertView = inviteBorderView;
                        break;
                    case INVITE_USER_CHAR:
                        InviteUserCharView inviteUserCharView = InviteUserCharView_
                                .buildView(contextRef.get(), null);
                        convertView = inviteUserCharView;
                        break;
                }
            }
            // The listener is replaced before data and checkbox state are set, so a recycled view
            // records changes under this row's position, not the one it was last bound to.
            if (convertView instanceof InviteFriendsItemView) {
                ((InviteFriendsItemView_) convertView)
                        .setOnCheckedChangedListener(new CompoundButton.OnCheckedChangeListener() {

                            @Override
                            public void onCheckedChanged(CompoundButton arg01, boolean checked) {
                                if (checked) {
                                    // Only checked rows are stored; unchecking removes the entry
                                    // instead of storing false.
                                    checkedStates.put(position, checked);
                                } else {
                                    checkedStates.remove(position);
                                }
                            }
                        });

                ((InviteFriendsItemView_) convertView).setData(user);

                ((InviteFriendsItemView_) convertView).setCheckBoxState(checkedStates
                        .get(position) == null ? false : true);
            } else if (convertView instanceof InviteUserCharView) {
                ((InviteUserCharView_) convertView).setData(user.getName());
            }
        } catch (Exception e) {
            // Binding errors are printed, and the view is returned in whatever state it reached.
            e.printStackTrace();
        }

        return convertView;
    }

    public void prependUser(User user) {
        // Inserts the user as the first row and refreshes; no header row or itemSections entry is
        // added.
        users.add(0, user);
        this.notifyDataSetChanged();
    }

    /**
     * Appends rows after any already present, expecting input grouped by initial, with a header
     * row before the first user and at each change of letter. For example, [Amy, Andy, Bob]
     * appends [A header, Amy, Andy, B header, Bob] with itemSections [A, A, A, B, B].
     */
    public void addUsers(List<User> users, List<User> searchRelativeUsers) {
        if (searchRelativeUsers != null && searchRelativeUsers.size() != 0) {
            // Search-related users are inserted at the front of the caller's own list, which this
            // mutates.
            users.addAll(0, searchRelativeUsers);
        }
        int size = users.size();
        // Starts empty on each call, so the first user always gets a header even if the list
        // already ends in that section.
        String currentSection = "";

        for (int i = 0; i < size; i++) {
            User user = users.get(i);
            String name = user.name;

            CharSequence str = PinyinHelper.getInstance().getSpelling(String.valueOf(name.charAt(0)));
            String letter = String.valueOf(str.charAt(0)).toUpperCase(Locale.US);
            if (!LETTERS.contains(letter)) {
                letter = "#";
            }

            // The type overrides the initial: SEARCH_INVITE rows fall under "search" and
            // INVITE_TITLE rows under "A".
            if (user.type == User.Type.SEARCH_INVITE) {
                letter = "search";
            }

            if (user.type == User.Type.INVITE_TITLE) {
                letter = "A";
            }
            if (i == 0 || !currentSection.equals(letter)) {
                if (name.equals(TITLE_MARKER)) {
                    // 仅在需要的时候添加索引标记项
                } else {
                    // Search rows get no header and leave currentSection unchanged, so the first
                    // lettered user after them still gets its header.
                    if (!letter.equals("search")) {
                        User user1 = new User();
                        user1.name = letter;
                        user1.type = User.Type.INVITE_USER_CHAR;
                        this.users.add(user1);
                        itemSections.add(letter);
                        currentSection = letter;
                    }
                }
            }
            // Every real row is appended with its letter, keeping users and itemSections the same
            // length.
            this.users.add(user);
            itemSections.add(letter);
        }

        this.notifyDataSetChanged();
    }

    public void reloadUsers(List<User> users, List<User> recentUsers) {
        // Both lists are cleared together; checkedStates is kept.
        this.users.clear();
        itemSections.clear();
        // Collections.sort is stable, so sorting by name and then by initial leaves users grouped
        // by initial with names ordered inside each group. The caller's list is sorted in place,
        // and recent users are then put in front unsorted.
        Collections.sort(users, new NameComparator());
        Collections.sort(users, new InitialComparator());
        addUsers(users, recentUsers);
    }

    public Map<Integer, Boolean> getCheckedStates() {
        // Returns the live map that checkbox changes write into.
        return checkedStates;
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public User getItem(int i) {
        return users.get(i);
    }

    public void setCheckedStates(Map<Integer, Boolean> checkedStates) {
        // Replaces the map getView reads; rows pick it up on their next bind.
        this.checkedStates = checkedStates;
    }

    private static class NameComparator implements Comparator<User> {
        @Override
        public int compare(User one, User two) {
            // Plain String order by UTF-16 code units, so uppercase names sort before lowercase
            // ones.
            return one.name.compareTo(two.name);
        }
    }

    private static class InitialComparator implements Comparator<User> {
        /**
         * Sort order of initials: A to Z, then "#".
         */
        private static final String INDEX_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

        @Override
        public int compare(User one, User two) {
            int left = getLetterIndex(one);
            int right = getLetterIndex(two);

            // For example, initial B gives 1, while an initial missing from the table gives
            // Integer.MAX_VALUE, so such names sort after all others.
            return Integer.valueOf(left).compareTo(Integer.valueOf(right));
        }

        // find the index of the initial of this name in INDEX_CHARS
        private int getLetterIndex(User item) {
            int index = INDEX_CHARS.indexOf(getPinyinInitial(item));

            // move unfound item to the end of list
            if (index == -1) {
                index = Integer.MAX_VALUE;
            }

            return index;
        }

        // get the Pinyin initial of this item
        private String getPinyinInitial(User item) {
            // Same initial rule as buildSectionIndex and addUsers; the name must be non-empty.
            String str = String.valueOf(item.name.charAt(0));

            return String.valueOf(PinyinHelper.getInstance().getSpelling(str).charAt(0))
                    .toUpperCase(Locale.US);
        }
    }
}
