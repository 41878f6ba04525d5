/*
 * Shows report reasons as rows of which at most one is checked. Tapping a title toggles that row,
 * clears all others and invalidates the list, so bindView redraws every row. Only the checked row
 * shows its text input and, for a USER or null target, an image picker. State lives in three maps
 * keyed by row position: the checked flags, the last EditText bound for each position, and the
 * images picked per position. Typed text is written back into the checked ReportData's detail,
 * getSelectedData returns that item, and each change tells ReportActivity to refresh its submit
 * button.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.ReportData;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.views.FeedBackThreeImageView;
import com.quaronia.main.views.listview.BaseListAdapter;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportItemAdapter extends BaseListAdapter<ReportData> {
    private final ReportActivity.ReportTarget reportType;
    private final ListView mListView;

    /**
     * The last EditText bound for each position; getSelectedData checks its tag before reading it.
     */
    public Map<Integer, NiceEmojiEditText> editTexts;

    public Map<Integer, Boolean> checkedStates;
    public Map<Integer, List<Uri>> imageUris;

    /**
     * One watcher per EditText, so rebinding a recycled EditText can remove the watcher it carried
     * for an earlier position.
     */
    private final Map<NiceEmojiEditText, TextWatcher> textWatchers = new HashMap<>();


    public ReportItemAdapter(Context context, List<ReportData> list, ListView listView) {
        this(context, list, null, listView);
    }

    public ReportItemAdapter(Context context, List<ReportData> list, ReportActivity.ReportTarget type, ListView listView) {
        super(context, list);
        // initMaps iterates items, so it must run after super(context, list).
        initMaps();
        reportType = type;
        mListView = listView;
    }

    private void initMaps() {
        editTexts = new HashMap<>();
        checkedStates = new HashMap<>();
        imageUris = new HashMap<>();

        // Every position starts with an entry because the click listener unboxes
        // checkedStates.get(position), and a missing entry would throw; items added after
        // construction get no entry.
        for (int i = 0; i < items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_report_item;
    }


    @Override
    public View bindView(final int position, View convertView, ViewHolder holder) {
        NiceEmojiTextView titleTextView = (NiceEmojiTextView) holder.findView(R.id.title);

        final NiceEmojiTextView descriptionTextView = (NiceEmojiTextView)holder.findView(R.id.description);
        titleTextView = (NiceEmojiTextView) holder.findView(R.id.title);
        RelativeLayout inputContainer = (RelativeLayout) holder.findView(R.id.report_input_container);
        final NiceEmojiEditText editText = (NiceEmojiEditText) holder.findView(R.id.report_editText);
        FeedBackThreeImageView imageView = null;
        if (reportType == null || reportType == ReportActivity.ReportTarget.USER) {
            imageView = (FeedBackThreeImageView) holder.findView(R.id.feedBackThreeImageView);
        }

        // The position is kept in the tags: the click listener reads it from the title, and
        // getSelectedData compares it on the EditText.
        titleTextView.setTag(position);
        editText.setTag(position);
        if (imageView != null) {
            imageView.setTag(position);
            imageView.setPosition(position);
        }

        editTexts.put(position, editText);

        TextWatcher watcher = new ReportTextWatcher(position);
        // Without removing the old watcher, a recycled EditText would keep writing into the detail
        // of the row it showed before.
        TextWatcher oldWatcher = textWatchers.put(editText, watcher);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        editText.addTextChangedListener(watcher);

        final ReportData reportData = (ReportData) getItem(position);

        try {

            titleTextView.setText(reportData.title);

            if (TextUtils.isEmpty(reportData.description)) {
                descriptionTextView.setVisibility(View.GONE);
            } else {
                descriptionTextView.setText(reportData.description);
                descriptionTextView.setVisibility(View.VISIBLE);
            }

            if (Boolean.TRUE.equals(checkedStates.get(position))) {

                editText.setHint(reportData.hint);
                inputContainer.setVisibility(View.VISIBLE);
                if (imageView != null) {
                    imageView.setShowPosition(position);
                    imageView.reset();
                    imageView.setVisibility(View.VISIBLE);
                    if (imageUris != null) {
                        imageView.refreshImages(imageUris.get(position));
                    }
                }

                // After 500ms the field takes focus and the stored detail, with the cursor at its
                // end; detail must be non-null by then, and setting the text also fires the
                // watcher and so notifyActivity.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        editText.requestFocus();
                        editText.setText(reportData.detail);
                        editText.setSelection(reportData.detail.length());
                    }
                }, 500);


            } else {
                inputContainer.setVisibility(View.GONE);

                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    imageView.setShowPosition(-2);
                    // Saves the images picked so far, so refreshImages can restore them when this
                    // row is checked again.
                    imageUris.put(position, imageView.getData());
                }
            }

            titleTextView.setOnClickListener(new ReportClickListener());

            SysUtilsNew.hideSoftInput(contextRef.get(), editText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void clear() {
        checkedStates.clear();
        editTexts.clear();
        imageUris.clear();
        // After this the maps are null, so bindView, findCheckedPosition and the click listener
        // must not run again; only the text watcher checks for null.
        checkedStates = null;
        editTexts = null;
        imageUris = null;
    }


    public int findCheckedPosition() {
        // The click listener keeps at most one true entry, so the unordered HashMap iteration
        // still finds the single checked position.
        for (Map.Entry<Integer, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                return entry.getKey();
            }
        }

        return -1;
    }


    public ReportData getSelectedData() {
        int position = findCheckedPosition();

        if (position == -1) {
            return null;
        } else {
            ReportData reportData = items.get(position);
            NiceEmojiEditText editText = editTexts.get(position);
            // The EditText is read only when its tag still equals this position; if it has been
            // rebound to another row, the detail kept by the watcher is used instead.
            if (Integer.valueOf(position).equals(editText.getTag())) {
                reportData.detail = editText.getText().toString();
            }
            return reportData;
        }
    }


    private class ReportClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final int position = (int) v.getTag();
            // Toggles the tapped row; tapping the row that is already checked leaves every row
            // unchecked.
            boolean checked = !checkedStates.get(position);

            if (checked) {
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        // After 600ms the list selects position + 1.
                        mListView.setSelection(position + 1);
                    }
                }, 600);

            }

            for (Integer key : checkedStates.keySet()) {
                checkedStates.put(key, false);
            }

            checkedStates.put(position, checked);
            // Invalidating makes every visible row rebind, which shows or hides each input
            // according to the new flags.
            notifyDataSetInvalidated();
            notifyActivity(position);


        }
    }

    private class ReportTextWatcher implements TextWatcher {

        private int position;

        ReportTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only text in the checked row is stored, but notifyActivity runs on every change.
            if (checkedStates != null && Boolean.TRUE.equals(checkedStates.get(position))) {
                items.get(position).detail = s.toString();
            }
            notifyActivity(position);
        }
    }

    private void notifyActivity(int position) {
        if (contextRef.get() instanceof ReportActivity) {
            // For a USER target the button update also receives the images picked for this
            // position; otherwise the plain update is used.
            if (reportType != null && reportType == ReportActivity.ReportTarget.USER && imageUris != null) {
                ((ReportActivity) contextRef.get()).updateSubmitButtonWithImages(imageUris.get(position));
            } else {
                ((ReportActivity) contextRef.get()).updateSubmitButton();
            }
        }
    }
}
