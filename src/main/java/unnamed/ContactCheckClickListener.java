package unnamed;

import android.view.View;

import com.quaronia.main.live.event.SelectUserEvent;
import com.quaronia.main.views.SelectContactUserItemView;

import org.greenrobot.eventbus.EventBus;

/**
 * The check box of a contact row: the contact joins or leaves the picked ones, and the picker is
 * told the pick changed.
 */
public final class ContactCheckClickListener implements View.OnClickListener {

    private final SelectContactUserItemView view;

    public ContactCheckClickListener(SelectContactUserItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ContactItem contact = SelectContactUserItemView.getData(view);
        if (contact == null) {
            return;
        }
        contact.selected = SelectContactUserItemView.getCheckBox(view).isChecked();
        SelectedContactsManager.getInstance().select(contact, contact.selected);
        EventBus.getDefault().post(new SelectUserEvent());
    }
}
