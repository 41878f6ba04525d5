/*
 * Lets the user type a name, checks its length and passes it to the host activity. onAttach stores
 * a weak reference to the host as a TribeCallback, and onSubmit later calls onNameSet on it.
 * setupViews needs nameInput bound first. It sets the title and the action button, opens the
 * keyboard on the field and focuses it. onSubmit hides the keyboard and shows a 3-second snackbar
 * for an empty or out-of-range name. Otherwise it records action 30003 with the name and then
 * delivers the name.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import unnamed.ActionTracker;
import unnamed.AppUtils;
import unnamed.NameClickListener;
import unnamed.SnackbarConfig;
import unnamed.SnackbarUtils;
import unnamed.TribeCallback;
import unnamed.ToastType;

public class TribeSetNameFragment extends TitledFragment {
    protected EditText nameInput;

    /**
     * Set in onAttach; onSubmit reads it to deliver the accepted name.
     */
    private WeakReference<TribeCallback> callbackRef;

    private View.OnClickListener clickListener = new NameClickListener(this);

    static {
        TribeSetNameFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.tribe_set_name_fragment, inflater, container, null);
    }

    /**
     * nameInput must already be assigned; the subclass's onViewChanged binds it just before
     * calling this.
     */
    protected final void setupViews() {
        initTitleBar();
        setTitleText((CharSequence) getString(R.string.tribe_set_name_fragment_string));
        setActionButtonText(getString(R.string.friend_fragment_v2_builder_message_2));
        AppUtils.showKeyboard(getActivity(), this.nameInput);
        this.nameInput.setFocusable(true);
        this.nameInput.setFocusableInTouchMode(true);
        this.nameInput.requestFocus();
        this.nameInput.setOnClickListener(this.clickListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // TribeCallback.
        this.callbackRef = new WeakReference((TribeCallback) activity);
    }

    @Override
    protected final void onSubmit() {
        AppUtils.hideKeyboard(getActivity(), this.nameInput);
        SnackbarUtils.dismiss(getActivity());
        // Trimming means input of only spaces is treated as empty and gets the first toast.
        String name = this.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.tribe_set_name_fragment_toast);
            return;
        }
        // Characters from U+00A0 upwards count as two
        int count = name.replaceAll("[\u00a0-\uffff]", "aa").length();
        // Accepted counts are 3 to 20 inclusive.
        if (count < 3) {
            showToast(R.string.tribe_set_name_fragment_toast_2);
        } else if (count > 20) {
            showToast(R.string.show_expand_side_slip_view_new_text);
        } else {
            // A failure while building or sending the tracking event is only logged; the name is
            // still delivered below.
            try {
                JSONObject act = new JSONObject();
                act.put("act", "30003");
                JSONObject attr = new JSONObject();
                attr.put("name", name);
                act.put("attr", attr);
                ActionTracker.onActionDelayEvent(getActivity(), act);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TribeCallback) this.callbackRef.get()).onNameSet(name);
        }
    }

    @Override
    public final void onBack() {
        AppUtils.hideKeyboard(getActivity(), this.nameInput);
        super.onBack();
    }

    /**
     * Clears any current snackbar and shows the message for 3000 ms, tied to view
     * id_tribe_set_name_fragment. Any exception is logged and no message appears.
     */
    private void showToast(int resId) {
        try {
            SnackbarUtils.dismiss(getActivity());
            SnackbarConfig.Builder builder = new SnackbarConfig.Builder();
            builder.duration = 3000;
            SnackbarConfig snackbarConfig = builder.build();
            SnackbarUtils.show(getActivity(), getString(resId), ToastType.NORMAL, R.id.id_tribe_set_name_fragment, snackbarConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
