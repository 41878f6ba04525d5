/*
 * Builds a section-indexed invite list. updateData sorts the contacts, populateItems inserts
 * letter header rows, and a worker thread then fetches recent contacts and posts them to the top
 * on the main thread. items and indexItems stay parallel, each row paired with the section label
 * that getPositionForSection scans. Each row's kind comes from its User.Type; getItemViewType
 * reports it so the list recycles views by kind, and getView builds the matching view only when
 * none is recycled.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import androidx.annotation.WorkerThread;

import com.quaronia.common.utils.PinyinHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.invite.views.InviteBorderView;
import com.quaronia.main.invite.views.InviteUserCharView_;
import com.quaronia.main.views.CommentConnectUserView;
import com.quaronia.main.views.CommentConnectUserView_;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 邀请好友adapter
 */
public class UserIndexAdapter
        extends BaseAdapter
        implements SectionIndexer {

    private static final String TAG = UserIndexAdapter.class.getSimpleName();

    private final WeakReference<Context> contextRef;
    private final List<User> items;
    private final List<String> indexItems;
    /**
     * Supplied by the caller, for example from buildSectionIndex, which puts search first.
     */
    private final List<String> sections;

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * 构造函数
     *
     */
    public UserIndexAdapter(Context context,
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
        for (User contact : contacts) {
            String name = contact.getName();
            String letter = String.valueOf(PinyinHelper.getInstance().getSpelling(
                    String.valueOf(name.charAt(0))).charAt(0)).toUpperCase(Locale.US);
            if (!ALPHABET.contains(letter)) {
                hasOtherLetter = true;
                continue;
            }

            if (!sectionIndex.contains(letter)) {
                sectionIndex.add(letter);
            }
        }
        Collections.sort(sectionIndex);
        // search is added after sorting so that it stays first, and # is added last when any first
        // letter falls outside A to Z; first letters B, A and a digit give search, A, B, #.
        sectionIndex.add(0, "search");
        if (hasOtherLetter) {
            sectionIndex.add("#");
        }
        return sectionIndex;
    }

    @WorkerThread
    private void loadRecentContacts() {
        Log.d(TAG, "cur items is: " + items.size());
        // Recents are added only when at least two rows are listed.
        if (items.size() < 2) {
            return;
        }

        try {
            final List<User> recentUsers = UserManager.getInstance().getRecentContacts();
            // No recent contacts means the rows stay as they are.
            if (recentUsers.size() == 0) {
                return;
            }

            // The rows are changed only on the main thread, where getView reads them.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = contextRef.get();
                        if (null == context) {
                            return;
                        }
                        // The current list already carries the recent rows.
                        if (!indexItems.isEmpty()
                                && indexItems.get(0).equals(context.getString(R.string.recent))) {
                            return;
                        }
                        // The header is typed INVITE_USER_CHAR, so it is drawn like a letter row.
                        // Each recent user has its type set to INVITE on the fetched object itself
                        // and is inserted at 1, under the header, which reverses the fetched
                        // order: u1, u2 gives header, u2, u1. Every one of these rows is indexed
                        // under the recent label.
                        User header = new User();
                        header.remarkName = context.getString(R.string.recent);
                        header.name = context.getString(R.string.recent);
                        header.avatar = "";
                        header.type = User.Type.INVITE_USER_CHAR;
                        items.add(0, header);
                        indexItems.add(0, context.getString(R.string.recent));
                        Log.d(TAG, "recentContacts " + recentUsers.size());
                        for (User user : recentUsers) {
                            user.type = User.Type.INVITE;
                            items.add(1, user);
                            indexItems.add(1, context.getString(R.string.recent));
                        }
                        UserIndexAdapter.this.notifyDataSetChanged();
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @param contacts 联系人列表
     */
    public void populateItems(List<User> contacts) {
        int size = contacts.size();
        String tempIndex = "";
        for (int i = 0; i < size; i++) {
            User contact = contacts.get(i);
            String remarkName = contact.remarkName;
            if (TextUtils.isEmpty(remarkName)) {
                // 没有备注名的不显示
                continue;
            }

            // 获取名字首字母
            String letter = String.valueOf(PinyinHelper.getInstance().getSpelling(
                    String.valueOf(remarkName.charAt(0))).charAt(0)).toUpperCase(Locale.US);
            if (!ALPHABET.contains(letter)) {
                letter = "#";
            }
            // The type overrides the computed letter: SEARCH_INVITE rows are filed under search
            // and INVITE_TITLE rows under A.
            if (contact.type == User.Type.SEARCH_INVITE) {
                letter = "search";
            }
            if (contact.type == User.Type.INVITE_TITLE) {
                letter = "A";
            }

            if (i == 0 || !tempIndex.equals(letter)) {
                // No header is added for the entry whose remark name is " (-TITLE-) " or for
                // search rows. tempIndex then keeps its earlier value, so a search row first
                // followed by an A contact still puts an A header before that contact.
                if (!remarkName.equals(" (-TITLE-) ") && !letter.equals("search")) {
                    // 构建索引联系人
                    User indexContact = new User();
                    indexContact.name = letter;
                    indexContact.remarkName = letter;
                    indexContact.type = User.Type.INVITE_USER_CHAR;
                    items.add(indexContact);

                    indexItems.add(letter);

                    tempIndex = letter;
                }
            }

            items.add(contact);
            indexItems.add(letter);
        }
        Log.d(TAG, "items is: " + items.size());
        Log.d(TAG, "indexItems is: " + indexItems.size());
        notifyDataSetChanged();
    }

    /**
     * 更新数据
     *
     * @param contacts 联系人列表
     */
    public void updateData(List<User> contacts) {
        // The lists are final, so they are cleared in place; populateItems then refills them.
        items.clear();
        indexItems.clear();

        // Both sorts are stable, so sorting by name first and then by letter rank keeps the
        // contacts within each letter in name order.
        Collections.sort(contacts, new UserNameComparator());

        // 字母排序
        Collections.sort(contacts, new UserLetterComparator());

        populateItems(contacts);

        // Each call posts its own recents load; a posted insertion skips itself when the first
        // index entry already carries the recent label.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                loadRecentContacts();
            }
        });
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public User getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type's raw value; a null row counts as FOLLOW and a row without a type as
        // INVITE. BaseAdapter requires every returned value to lie from 0 to getViewTypeCount()
        // minus 1.
        User contact = items.get(position);
        if (null != contact && null != contact.type) {
            return contact.type.raw;
        } else if (null == contact) {
            return User.Type.FOLLOW.raw;
        } else {
            return User.Type.INVITE.raw;
        }
    }

    @Override
    public int getViewTypeCount() {
        // One view type for each User.Type constant.
        return User.Type.values().length;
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
        String letter;
        int nextIndex = 0;
        try {
            letter = String.valueOf(sections.get(sectionIndex)).toLowerCase(Locale.US);
            // The search section always maps to row 0.
            if (letter.equals("search")) {
                return 0;
            }
            // As in the letter scan, matching starts at position 1; entries A, A, B, B with
            // section B give 2. With no match, the result is the position after the last entry
            // whose label is one of the sections.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return nextIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        User user = getItem(position);
        Log.d(TAG, "user is: " + user.type);
        try {
            // A view is built only when none is recycled; because getItemViewType groups rows by
            // type, a recycled view already fits the row.
            if (convertView == null) {
                if (null != user.type) {
                    switch (user.type) {
                        case INVITE:
                        case SEARCH_INVITE:
                            convertView = CommentConnectUserView_.buildFromAttributes(contextRef.get(), null);
                            break;
                        case INVITE_TITLE:
                            convertView = new InviteBorderView(contextRef.get(), null);
                            break;
                        case INVITE_USER_CHAR:
                            convertView = InviteUserCharView_.buildView(contextRef.get(), null);
                            break;
                        default:
                            break;
                    }
                } else {
                    convertView = CommentConnectUserView_.buildFromAttributes(contextRef.get(), null);
                }
            }
            // User rows are bound with the whole User and letter rows with the name only;
            // InviteBorderView rows receive no data.
            if (convertView instanceof CommentConnectUserView) {
                ((CommentConnectUserView) convertView).setData(user);
            } else if (convertView instanceof InviteUserCharView_) {
                ((InviteUserCharView_) convertView).setData(user.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Returns the live backing list, including header and recent rows.
     */
    public List<User> getItems() {
        return items;
    }

    /**
     * Orders users by String.compareTo on getName, which compares UTF-16 code units.
     */
    private static class UserNameComparator implements Comparator<User> {
        @Override
        public int compare(User o1, User o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }

    /**
     * Ranks a user by the first letter of the spelling of the name's first character. A to Z give
     * 0 to 25 and # gives 26; any other letter gets Integer.MAX_VALUE and sorts last.
     */
    private static class UserLetterComparator implements Comparator<User> {
        private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

        private static String getSortLetter(User user) {
            String name = user.getName();
            String firstCharacters = String.valueOf(name.charAt(0));

            String firstCharacter = String.valueOf(PinyinHelper.getInstance().getSpelling(
                    firstCharacters).charAt(0)).toUpperCase(Locale.US);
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
