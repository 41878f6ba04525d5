/*
 * Builds a section-indexed list of users for tagging, made of letter header rows, an optional tag
 * row at the top, and a block of recent contacts added later. setData sorts the users and
 * populateItems inserts a header row at each change of first letter. addTagUser then puts the tag
 * row first. A worker thread then fetches recent contacts and posts their insertion back to the
 * main thread. items and indexItems run in parallel: the row at each index has its section label
 * at the same index, and getPositionForSection scans those labels to jump to a section.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.utils.PinyinHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.editor.view.SearchTitleView;
import com.quaronia.main.views.ChooseUserCharView;
import com.quaronia.main.views.ChooseUserCharView_;
import com.quaronia.main.views.ChooseUserView;
import com.quaronia.main.views.ChooseUserView_;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;
import search.model.SearchItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TagUserHistoryAdapter
        extends BaseAdapter
        implements SectionIndexer {

    private static final String TAG = "TagConnectUserHistoryAd";
    private WeakReference<Context> contextRef;
    private List<User> items;
    /**
     * Parallel to items; each entry is the section letter of the row at that index, the recent
     * label for recent rows, or empty for the tag row.
     */
    private List<String> indexItems;
    /**
     * Section labels supplied by the caller, for example from buildSectionIndex; getSections and
     * getPositionForSection read them.
     */
    private List<String> sections;
    private Tag tag;
    /**
     * Volatile because the worker thread reads it while the main thread writes it. Each setData
     * sets a new token, or null when there are fewer than two rows. A recents load applies only
     * while this still holds the token it started with, and it clears the token once applied, so a
     * newer setData makes an older load drop its result.
     */
    private volatile Object recentsToken;

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 构造函数
     *
     */
    public TagUserHistoryAdapter(Context context,
                                 List<String> sections) {
        this.contextRef = new WeakReference<>(context);
        this.items = new ArrayList<>();
        this.indexItems = new ArrayList<>();
        this.sections = sections;
    }

    /**
     * 由传入的用户列表构建sectionIndex目录列表
     *
     * @param contacts 联系人列表
     * @return index目录
     */
    public static List<String> buildSectionIndex(List<User> contacts) {
        List<String> sectionIndex = new ArrayList<>();
        boolean hasOtherLetter = false;
        // Declared outside the loop: if the spelling lookup throws, the letter from the previous
        // contact is checked again; for the first contact it stays empty and counts as other.
        String letter = "";
        for (User contact : contacts) {
            String name = contact.name;
            try {
                letter = String.valueOf(PinyinHelper.getInstance().getSpelling(
                        String.valueOf(name.charAt(0))).charAt(0)).toUpperCase(Locale.US);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A letter outside A to Z sets the flag for a single # that is added after sorting, so
            // # is always last; first letters B, A and a digit give A, B, #.
            if (letter.isEmpty() || !ALPHABET.contains(letter)) {
                hasOtherLetter = true;
                continue;
            }

            if (!sectionIndex.contains(letter)) {
                sectionIndex.add(letter);
            }
        }
        Collections.sort(sectionIndex);
        if (hasOtherLetter) {
            sectionIndex.add("#");
        }
        return sectionIndex;
    }

    @WorkerThread
    private void loadRecentContacts() {
        // Skips when there were fewer than two rows, e.g. for an empty list.
        final Object token = recentsToken;
        if (token == null) {
            return;
        }

        // Recents that are null or empty leave the rows and the token unchanged.
        try {
            final List<User> recentUsers = UserManager.getInstance().getRecentContacts();
            if (recentUsers == null || recentUsers.isEmpty()) {
                return;
            }

            // The rows are changed only on the main thread, where getView reads them.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = contextRef.get();
                        // Drops the result if the context is gone or a newer setData has replaced
                        // the token; clearing the token afterwards makes the insertion happen
                        // once.
                        if (null == context || token != recentsToken) {
                            return;
                        }
                        recentsToken = null;
                        User header = new User();
                        header.name = context.getString(R.string.recent);
                        header.avatar = "";
                        // Looks for the tag row by uid 3, which addTagUser sets; when there is
                        // none, index stays -1 and the recent block starts at position 0.
                        int index = -1;
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            User user = items.get(i);
                            if (user != null && user.uid == 3) {
                                index = i;
                                break;
                            }
                        }
                        // The header goes directly after the tag row. Each recent user is then
                        // inserted at index + 2, right under the header, which reverses the
                        // fetched order: with index 0, fetched u1, u2 gives tag, header, u2, u1.
                        items.add(index + 1, header);
                        indexItems.add(index + 1, context.getString(R.string.recent));
                        Log.d(TAG, "recentContacts " + recentUsers.size());
                        for (User user : recentUsers) {
                            items.add(index + 2, user);
                            indexItems.add(index + 2, context.getString(R.string.recent));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Reached after a full insertion or a caught exception, but not after the
                    // early return above.
                    TagUserHistoryAdapter.this.notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Puts a row for the tag's brand at position 0, named with the tag_as format string and marked
     * with uid 3, which getView and loadRecentContacts look for. Its index entry is empty, so it
     * matches no letter. Any exception is caught, and the row is then left out.
     */
    private void addTagUser() {
        try {
            if (tag != null && tag.brand != null) {
                User tagUser = new User();
                tagUser.setUid(3);
                String name = this.contextRef.get().getString(R.string.tag_as);
                name = String.format(name, tag.brand.name);
                tagUser.name = name;
                items.add(0, tagUser);
                indexItems.add(0, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param contacts 联系人列表
     */
    public void populateItems(List<User> contacts) {
        // Appends to the current rows without clearing them, and expects contacts already grouped
        // by letter, as setData sorts them. A header is added whenever the letter changes: letters
        // A, A, B give rows A-header, a1, a2, B-header, b1, with index entries A, A, A, B, B.
        int size = contacts.size();
        String tempIndex = "";
        for (int i = 0; i < size; i++) {
            User contact = contacts.get(i);
            // An empty name, or an empty spelling of its first character, is put under "#".
            String name = contact.name;
            // 获取名字首字母
            String spelling = name.isEmpty() ? "" : PinyinHelper.getInstance().getSpelling(
                    String.valueOf(name.charAt(0)));
            String letter = spelling.isEmpty() ? "#"
                    : String.valueOf(spelling.charAt(0)).toUpperCase(Locale.US);
            if (!ALPHABET.contains(letter)) {
                letter = "#";
            }

            if (i == 0 || !tempIndex.equals(letter)) {
                // 构建索引联系人
                User indexContact = new User();
                indexContact.name = letter;
                items.add(indexContact);

                indexItems.add(letter);

                tempIndex = letter;
            }

            items.add(contact);
            indexItems.add(letter);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     */
    public void setData(Tag tag, List<User> listUser) {
        this.tag = tag;
        items.clear();
        indexItems.clear();

        // Both sorts are stable, so sorting by full name first and then by letter rank leaves the
        // users within each letter in name order.
        Collections.sort(listUser, new TagUserNameComparator());

        // 字母排序
        Collections.sort(listUser, new TagUserLetterComparator());

        populateItems(listUser);
        // Runs after populateItems so that the tag row sits above the first header.
        addTagUser();
        // Taken after the tag row is added, so that row counts toward the two-row threshold.
        recentsToken = items.size() < 2 ? null : new Object();
        // Recents are fetched off the main thread; the token set just above lets this load apply
        // only if no later setData has run.
        Worker.postWorker(() -> this.loadRecentContacts());

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public User getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return sections.toArray(new String[sections.size()]);
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans indexItems from position 1 for the first entry equal to the section, ignoring
        // case. If none matches, it walks back from the end to the last entry that is one of the
        // sections and returns the position after it. With index entries empty, A, A, B, B and
        // sections A, B, C, section C gives 5. If an exception is caught before the scan, such as
        // for an out-of-range section index, the result is 0.
        String letter;
        int nextIndex = 0;
        try {
            letter = String.valueOf(sections.get(sectionIndex)).toLowerCase(Locale.US);

            int i = indexItems.size() - 1;

            // search from the second index item for the first one of the section
            nextIndex = 1;
            while (nextIndex <= i && !indexItems.get(nextIndex).toLowerCase(Locale.US).equals(letter)) {
                nextIndex = nextIndex + 1;
            }

            if (nextIndex > i) {
                int j = indexItems.size();
                while (--j > 0) {
                    if (!sections.contains(indexItems.get(j - 1).toUpperCase(Locale.US))) {
                        continue;
                    }
                    break;
                }
                nextIndex = j;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Builds a new view on every call without using convertView. uid 3 selects the tag title
        // view, uid 0 the character view, and any other uid a user row.
        User user = getItem(position);
        View view;
        Context context = contextRef.get();
        if (user.uid == 3) {
            //设置成标签的联系人
            view = new SearchTitleView(context, null);
        } else if (user.uid == 0) {
            view = ChooseUserCharView_.buildFromAttributes(context, null);
        } else {
            view = ChooseUserView_.buildFromAttributes(context, null);
        }

        if (view instanceof ChooseUserView) {
            ((ChooseUserView) view).setData(user);
        } else if (view instanceof ChooseUserCharView) {
            ((ChooseUserCharView) view).setData(user.name);
        } else if (view instanceof SearchTitleView) {
            // The tag row is shown through a SearchItem holding a fresh user with uid 3 and the
            // row's name, bound under the user kind.
            User searchUser = new User();
            searchUser.setUid(3);
            searchUser.name = user.name;

            SearchItem item = new SearchItem();
            item.data = searchUser;
            ((SearchTitleView) view).bind(item, "user");
        }
        return view;
    }

    /**
     * Orders users by String.compareTo on their names, which compares UTF-16 code units.
     */
    private static class TagUserNameComparator implements Comparator<User> {
        @Override
        public int compare(User o1, User o2) {
            return o1.name.compareTo(o2.name);
        }
    }

    /**
     * Ranks a user by the first letter of the spelling of the name's first character. A to Z give
     * 0 to 25, and #, used for an empty name or an empty spelling, gives 26. Any other letter gets
     * Integer.MAX_VALUE and sorts last.
     */
    private static class TagUserLetterComparator implements Comparator<User> {
        private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

        private static String getSortLetter(User user) {
            if (user.name.isEmpty()) {
                return "#";
            }
            String firstCharacters = String.valueOf(user.name.charAt(0));

            String spelling = PinyinHelper.getInstance().getSpelling(firstCharacters);
            if (spelling.isEmpty()) {
                return "#";
            }
            String firstCharacter = String.valueOf(spelling.charAt(0)).toUpperCase(Locale.US);
            return firstCharacter;
        }

        private static int getSortIndex(User user) {
            String sortLetter = getSortLetter(user);
            int first = ALPHABET.indexOf(sortLetter);
            return first == -1 ? Integer.MAX_VALUE : first;
        }

        @Override
        public int compare(User o1, User o2) {
            Integer position1 = getSortIndex(o1);
            Integer position2 = getSortIndex(o2);
            return position1.compareTo(position2);
        }
    }
}
