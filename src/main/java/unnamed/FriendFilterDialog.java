/*
 * Builds its whole layout in code in onCreate: a gender radio group, an activity radio group, then
 * cancel and confirm buttons. fullScreen, cancelable, filter and callback are read only in
 * onCreate, so they must be set before the dialog is first shown, and a null filter becomes the
 * default filter there. Each radio button's id encodes its enum value, and confirm decodes the
 * checked ids back into the filter in place.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FindFriendFilter;

/**
 * The find-friends filter: whom to show (men, women, all) and which users (all, lately active).
 * It edits filter, a copy the caller hands in; confirm hands the edited copy to callback, cancel
 * (the button, back or outside when cancelable) hands it back unchanged.
 */
public final class FriendFilterDialog extends Dialog {

    public boolean fullScreen;
    public boolean cancelable = true;
    public FindFriendFilter filter;
    public Callback callback;

    /**
     * Set by confirm and by the first cancel, so onCancel runs at most once and never after a
     * confirm.
     */
    private boolean answered;

    public FriendFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.filter == null) {
            this.filter = FindFriendFilter.defaultFilter();
        }
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels: at a density of 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView genderTitle = new TextView(context);
        genderTitle.setText(R.string.friend_filter_gender_title);
        root.addView(genderTitle);
        final RadioGroup genderGroup = new RadioGroup(context);
        genderGroup.setOrientation(RadioGroup.HORIZONTAL);
        // Gender ids are 1 plus the ordinal. With nothing checked, getCheckedRadioButtonId returns
        // -1, which decodes to -2 and is rejected on confirm.
        addChoice(genderGroup, R.string.male, 1 + FindFriendFilter.Gender.Male.ordinal(), this.filter.gender == FindFriendFilter.Gender.Male);
        addChoice(genderGroup, R.string.female, 1 + FindFriendFilter.Gender.Female.ordinal(), this.filter.gender == FindFriendFilter.Gender.Female);
        addChoice(genderGroup, R.string.friend_filter_all, 1 + FindFriendFilter.Gender.All.ordinal(), this.filter.gender == FindFriendFilter.Gender.All);
        root.addView(genderGroup);

        TextView activityTitle = new TextView(context);
        activityTitle.setText(R.string.friend_filter_activity_title);
        root.addView(activityTitle);
        final RadioGroup activityGroup = new RadioGroup(context);
        activityGroup.setOrientation(RadioGroup.HORIZONTAL);
        // Activity ids are offset by 100, which keeps them apart from the gender ids while Gender
        // has fewer than 99 constants.
        addChoice(activityGroup, R.string.friend_filter_all, 100 + FindFriendFilter.Activity2.All.ordinal(), this.filter.activity == FindFriendFilter.Activity2.All);
        addChoice(activityGroup, R.string.recent, 100 + FindFriendFilter.Activity2.Lately.ordinal(), this.filter.activity == FindFriendFilter.Activity2.Lately);
        root.addView(activityGroup);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> cancel());
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            // Example: a checked id of 2 decodes to Gender ordinal 1. An out-of-range result
            // leaves the filter's gender unchanged.
            int gender = genderGroup.getCheckedRadioButtonId() - 1;
            if (gender >= 0 && gender < FindFriendFilter.Gender.values().length) {
                this.filter.gender = FindFriendFilter.Gender.values()[gender];
            }
            int activity = activityGroup.getCheckedRadioButtonId() - 100;
            if (activity >= 0 && activity < FindFriendFilter.Activity2.values().length) {
                this.filter.activity = FindFriendFilter.Activity2.values()[activity];
            }
            // answered is set before dismiss so the cancel listener cannot also report this
            // dialog.
            this.answered = true;
            dismiss();
            if (this.callback != null) {
                // The same filter object that was handed in is passed on, now changed in place.
                this.callback.onConfirm(this.filter);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        // cancelable governs only the back key and outside taps; the cancel button goes through
        // cancel() and still reaches the cancel listener.
        setCancelable(this.cancelable);
        setCanceledOnTouchOutside(this.cancelable);
        // Because edits are written to the filter only on confirm, onCancel always receives the
        // filter as it stood when the dialog opened.
        setOnCancelListener(d -> {
            if (!this.answered) {
                this.answered = true;
                if (this.callback != null) {
                    this.callback.onCancel(this.filter);
                }
            }
        });
        Window window = getWindow();
        // The window is stretched to fill the screen only when fullScreen is set and a window
        // exists.
        if (this.fullScreen && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private static void addChoice(RadioGroup group, int textRes, int id, boolean checked) {
        RadioButton button = new RadioButton(group.getContext());
        button.setId(id);
        button.setText(textRes);
        group.addView(button);
        if (checked) {
            // If the filter's value matches no button, the group starts with nothing checked and
            // confirm keeps the old value for that group.
            group.check(id);
        }
    }

    /** Hears the dialog's answer. */
    public interface Callback {
        void onConfirm(FindFriendFilter filter);

        void onCancel(FindFriendFilter filter);
    }
}
