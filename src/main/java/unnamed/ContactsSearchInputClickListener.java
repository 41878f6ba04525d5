package unnamed;

import android.view.View;

import com.quaronia.main.chat.fragment.NiceContactsFragment;
import com.quaronia.utils.SysUtilsNew;

/** A tap on the contacts screen's search input: the keyboard comes up for it. */
public class ContactsSearchInputClickListener implements View.OnClickListener {
    private final NiceContactsFragment fragment;

    public ContactsSearchInputClickListener(NiceContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            SysUtilsNew.showSoftInput(fragment.getActivity(), view);
        }
    }
}
