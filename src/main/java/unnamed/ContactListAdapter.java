/*
 * Keeps its own list of contacts, which setContacts replaces in full before asking the list to
 * redraw. getView reuses a row view when the list hands back a SelectContactUserItemView, and then
 * binds the contact at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.views.SelectContactUserItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of SelectContactsFragment's list: one SelectContactUserItemView per phone contact.
 */
public final class ContactListAdapter extends BaseAdapter {

    private final Context context;
    private final List<ContactItem> contacts = new ArrayList<>();

    public ContactListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The items are copied into this adapter's list, so later changes to the caller's list don't
     * reach the rows until setContacts runs again. A null list fails at addAll.
     */
    public void setContacts(List<ContactItem> items) {
        contacts.clear();
        contacts.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactItem getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a given id can point at a different contact after
        // each setContacts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectContactUserItemView view = convertView instanceof SelectContactUserItemView
                ? (SelectContactUserItemView) convertView : new SelectContactUserItemView(context);
        view.setData(getItem(position));
        return view;
    }
}
