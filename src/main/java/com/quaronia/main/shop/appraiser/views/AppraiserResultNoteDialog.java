/*
 * A bottom-sheet dialog where the user types a note or taps quick labels, each tap appending the
 * label's remark to the note, and then confirms. The static show methods build an instance through
 * AppraiserResultNoteDialog_.builder(), store the title, color, hint, labels and listener in
 * fields, and show it. The views do not exist yet at that point, so each setter records its field
 * and touches a view only when it is non-null, and initViews reapplies every field once the views
 * are bound. Confirm, close and label taps are reported to the ResultNoteListener, and onDismiss
 * notifies any listener before the base dismissal runs.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.editor.view.FlowLayout;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.views.AutoFitScrollView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import phone.SimpleTextWatcher;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_appraiser_result_note_dialog)
public class AppraiserResultNoteDialog extends AbsBottomDialog {

    /**
     * Returned by getDialogTag as the tag under which the dialog is shown.
     */
    public static final String TAG = "AppraiserResultNoteDialog";

    /**
     * Background dim fraction returned by getDimAmount.
     */
    private static final float DIM_AMOUNT = 0.6f;
    /**
     * Upper bound shown in the counter. The watcher clamps the displayed count with Math.min, so
     * 205 typed characters display as 200/200.
     */
    public final static int MAX_NOTE_LENGTH = 200;

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.iv_close)
    ImageView closeView;

    @ViewById(R.id.et_note)
    EditText noteEdit;

    @ViewById(R.id.tv_note_word_length)
    TextView wordCountView;

    @ViewById(R.id.rl_note_edit)
    RelativeLayout noteEditLayout;

    @ViewById(R.id.flow_label)
    FlowLayout labelFlow;

    @ViewById(R.id.tv_confirm_button)
    TextView confirmButton;

    @ViewById(R.id.tv_quick_label_title)
    TextView quickLabelTitle;

    @ViewById(R.id.scroll_label)
    AutoFitScrollView labelScrollView;

    /**
     * Title, color and hint are held here so that values set before the views are bound can be
     * applied later by applyTitle and applyHint.
     */
    private int titleColor = Color.BLACK;
    private String title = "";
    private String hint = "";

    /**
     * Labels to render as chips. A null or empty list hides the label title and the scroll area.
     */
    private List<AppraisalPostDetailBean.QuickLabelBean> quickLabels;

    private ResultNoteListener listener;

    /**
     * Drives both the confirm button's look and the empty-note check in onConfirmClick. It
     * defaults to true.
     */
    private boolean requireNote = true;


    /**
     * Callbacks from the dialog. shouldInterceptNote returns true to keep the dialog open, or false to let
     * it dismiss itself.
     */
    public interface ResultNoteListener {
        /**
         * 点击确定
         */
        boolean shouldInterceptNote(AppraiserResultNoteDialog dialog, String note);

        /**
         * 点击备注标签
         */
        void onQuickLabelClick(AppraisalPostDetailBean.QuickLabelBean label);

        /**
         * 关闭提示框
         */
        void onDismiss();
    }

    /**
     * Uses an empty title, a black title color, no hint and requireNote true. The empty hint
     * leaves the layout's own hint in place.
     */
    public static void showDefault(FragmentActivity activity, List<AppraisalPostDetailBean.QuickLabelBean> quickLabels, ResultNoteListener listener) {
        show(activity, "", Color.BLACK, "", true, quickLabels, listener);
    }

    /**
     * The setters run before showDialog, while the view fields are still null, so they only record
     * values. initViews applies them later, which is why the order of these setters does not
     * matter.
     */
    public static void show(FragmentActivity activity, String title, int titleColor, String hint, boolean requireNote, List<AppraisalPostDetailBean.QuickLabelBean> quickLabels,ResultNoteListener listener) {
        AppraiserResultNoteDialog dialog = AppraiserResultNoteDialog_
                .builder()
                .build();
        dialog.setQuickLabels(quickLabels);
        dialog.setListener(listener);
        dialog.setTitle(title);
        dialog.setTitleColor(titleColor);
        dialog.setHint(hint);
        dialog.setRequireNote(requireNote);
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    /**
     * Runs once the view fields are bound and syncs every view to the stored fields. Listeners are
     * attached last, so the counter text comes only from applyHint until the first edit fires the
     * watcher.
     */
    @AfterViews
    public void initViews() {
        applyTitle();
        applyHint();
        refreshLabels();
        syncConfirmState();
        bindListeners();
    }

    @Override
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    /**
     * Shared by the close and confirm paths.
     */
    public void dismissDialog() {
        dismiss();
    }

    public void setListener(ResultNoteListener listener) {
        this.listener = listener;
    }

    private void bindListeners() {
        closeView.setOnClickListener(this::onCloseClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        // Runs after every edit, including appends from label taps. It recomputes the confirm
        // state and rewrites the counter, so typing "abc" shows "3/200".
        noteEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // With requireNote true the button stays enabled whatever the text. Otherwise it
                // is enabled only while the note is non-empty.
                setConfirmEnabled(requireNote || !TextUtils.isEmpty(noteEdit.getText().toString()));
                String note = noteEdit.getText().toString();
                int textLength = 0;
                if (!TextUtils.isEmpty(note)) {
                    textLength = Math.min(note.length(), MAX_NOTE_LENGTH);
                }
                // Locale.CHINA fixes the number formatting regardless of the device locale.
                wordCountView.setText(String.format(Locale.CHINA, "%d/%d", textLength, MAX_NOTE_LENGTH));
            }
        });
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    /**
     * When requireNote is false and the note is empty, a toast is shown and nothing else happens.
     * Otherwise the listener receives the current text; a true return keeps the dialog open, while
     * false or having no listener dismisses it.
     */
    private void onConfirmClick(View view) {
        if (!requireNote && TextUtils.isEmpty(getNoteText())) {
            ToastUtils.show("请先完善备注信息后,再点击确定");
            return;
        }
        boolean consumed = false;
        if (listener != null) {
            consumed = listener.shouldInterceptNote(this, getNoteText());
        }
        if (!consumed) {
            dismissDialog();
        }
    }

    /**
     * Appends the remark directly after the existing text with no separator. That fires the
     * watcher, which updates the counter and the confirm state, and then the listener is told
     * which label was tapped.
     */
    private void onLabelClick(AppraisalPostDetailBean.QuickLabelBean label, View view) {
        appendNote(label.remark);
        if (listener != null) {
            listener.onQuickLabelClick(label);
        }
    }

    /**
     * The selected state marks the disabled look: enabled true clears it and false sets it. The
     * button still receives clicks in both states, so onConfirmClick performs its own empty check.
     */
    private void setConfirmEnabled(boolean enabled) {
        if (confirmButton != null) {
            confirmButton.setSelected(!enabled);
        }
    }

    /**
     * Only switching requireNote on updates a live button. Switching it off leaves the current
     * look until the next edit or until initViews runs.
     */
    public void setRequireNote(boolean requireNote) {
        this.requireNote = requireNote;
        if (requireNote && confirmButton != null) {
            setConfirmEnabled(true);
        }
    }

    /**
     * An empty hint is stored but never applied, so the layout's own hint remains.
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (noteEdit != null && !TextUtils.isEmpty(hint)) {
            noteEdit.setHint(hint);
        }
    }

    private void appendNote(String remark) {
        if (noteEdit != null) {
            noteEdit.append(remark);
        }
    }

    /**
     * Returns "" before the views are bound, so callers get a string either way.
     */
    private String getNoteText() {
        return noteEdit != null ? noteEdit.getText().toString() : "";
    }

    /**
     * Can be called before or after binding, because refreshLabels ignores views that are still
     * null.
     */
    public void setQuickLabels(List<AppraisalPostDetailBean.QuickLabelBean> quickLabels) {
        this.quickLabels = quickLabels;
        refreshLabels();
    }

    /**
     * Rebuilds the chip row from scratch. removeAllViews runs first so repeated calls do not
     * duplicate chips. A non-empty list with a bound FlowLayout shows the title and scroll area;
     * any other case hides them, and before binding those views are null, so nothing changes.
     */
    private void refreshLabels() {
        if (labelFlow != null && quickLabels != null && !quickLabels.isEmpty()) {
            if (quickLabelTitle != null) {
                quickLabelTitle.setVisibility(View.VISIBLE);
            }
            if (labelScrollView != null) {
                labelScrollView.setVisibility(View.VISIBLE);
            }
            labelFlow.removeAllViews();
            for (final AppraisalPostDetailBean.QuickLabelBean label : quickLabels) {
                TextView labelView = createLabelView(label);
                // A missing context or a null label yields no view and is skipped, so the row can
                // hold fewer chips than the list has entries.
                if (labelView == null) {
                    continue;
                }
                // Each chip is 32dp tall with 8dp right and bottom margins, which keeps wrapped
                // rows spaced apart.
                ViewGroup.MarginLayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(32));
                params.rightMargin = ScreenUtils.dp2px(8);
                params.bottomMargin = ScreenUtils.dp2px(8);
                // Each chip's click handler captures its own label from this iteration.
                labelView.setOnClickListener(v -> onLabelClick(label, v));
                labelFlow.addView(labelView, params);
            }
        } else {
            if (quickLabelTitle != null) {
                quickLabelTitle.setVisibility(View.GONE);
            }
            if (labelScrollView != null) {
                labelScrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a chip showing label.remark as 14sp centered text with 12dp side padding, drawn on a
     * 4dp-rounded background with a 0.5dp grey outline.
     */
    private TextView createLabelView(AppraisalPostDetailBean.QuickLabelBean label) {
        if (getContext() == null) {
            return null;
        }
        if (label == null) {
            return null;
        }

        TextView labelView = new TextView(getContext());
        labelView.setTextSize(14);
        labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
        labelView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
        labelView.setGravity(Gravity.CENTER);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(ScreenUtils.dp2px(0.5f), Color.parseColor("#d9d9d9"));
        drawable.setCornerRadius(ScreenUtils.dp2px(4));
        labelView.setBackground(drawable);

        labelView.setText(label.remark);
        return labelView;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Dereferences titleView without a null check, so it must only run after binding, as it does
     * from initViews.
     */
    private void applyTitle() {
        titleView.setText(title);
        titleView.setTextColor(titleColor);
    }

    /**
     * Sets the hint and resets the counter to "0/200" only when a hint was given. Without a hint,
     * the counter keeps the layout's initial text until the first edit.
     */
    private void applyHint() {
        if (!TextUtils.isEmpty(hint)) {
            noteEdit.setHint(hint);
            wordCountView.setText(String.format(Locale.CHINA, "0/%d", MAX_NOTE_LENGTH));
        }
    }
    /**
     * The button starts enabled when requireNote is true and disabled otherwise.
     */
    private void syncConfirmState() {
        setConfirmEnabled(requireNote);
    }

    /**
     * Shows the dialog with no listener, so confirm dismisses whenever it gets past the empty
     * check, and label taps only append text.
     */
    public static void showWithLabels(FragmentActivity activity, List<AppraisalPostDetailBean.QuickLabelBean> quickLabels) {
        showDefault(activity, quickLabels, null);
    }
}
