package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.main.databinding.TagContactUserItemBinding;
import com.quaronia.utils.enumerable.PhoneUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Address-book contacts as rows of tag_contact_user_item (avatar, name and a radio button). At
 * most one row is selected; a new list clears the selection.
 */
public class ContactListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PhoneUser> contacts = new ArrayList<>();
    private int selectedPosition = -1;

    public ContactListAdapter(Context context) {
        this.context = context;
    }

    public void setContacts(List<PhoneUser> users) {
        contacts.clear();
        if (users != null) {
            contacts.addAll(users);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public PhoneUser getSelectedUser() {
        if (selectedPosition < 0 || selectedPosition >= contacts.size()) {
            return null;
        }
        return contacts.get(selectedPosition);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public PhoneUser getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagContactUserItemBinding binding;
        if (convertView == null) {
            binding = TagContactUserItemBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (TagContactUserItemBinding) convertView.getTag();
        }
        PhoneUser user = getItem(position);
        binding.header.setVisibility(View.GONE);
        binding.name.setText(user.name);
        binding.avatar.setImgAvatar(user.avatar);
        binding.btnCheck.setChecked(position == selectedPosition);
        // The row's click selects it, so the button only shows the state and takes no focus
        // (a focusable child would keep the list's item clicks from firing).
        binding.btnCheck.setClickable(false);
        binding.btnCheck.setFocusable(false);
        return binding.getRoot();
    }
}
