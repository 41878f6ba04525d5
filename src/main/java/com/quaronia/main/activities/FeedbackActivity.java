/*
 * Feedback form offering five fixed categories, each with a title and prompt text, listed through
 * a FeedbackAdapter that tracks the selected item and what the user has typed. The "send" title
 * action reflects that state through updateSubmitButton. onTitleRightClick checks that the
 * selected item has non-blank content, sends it with a LikeRequest whose listener is a
 * FeedbackSubmitCallback, and shows a submitted toast right after calling send. Outside daytime
 * hours, a notice toast appears when the screen opens.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.FeedbackAdapter;
import unnamed.FeedbackItem;
import unnamed.FeedbackSubmitCallback;
import unnamed.LikeRequest;

public class FeedbackActivity extends TitledActivity {

    private ListView listView;
    private FeedbackAdapter adapter;
    private List<FeedbackItem> feedbackItems = new ArrayList<FeedbackItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initTitleBar();
        setTitle(R.string.feedback);

        setActionText(getString(R.string.send));
        // Runs while adapter is still null, so the send action starts gray and disabled.
        updateSubmitButton();

        listView = (ListView) findViewById(R.id.list);
        feedbackItems.add(new FeedbackItem(getString(R.string.advice), "",
                getString(R.string.advice_content),
                FeedbackItem.FeedbackType.ADVICE.value));
        feedbackItems.add(new FeedbackItem(getString(R.string.can_not_post),
                "", getString(R.string.can_not_post_content),
                FeedbackItem.FeedbackType.FORBID.value));
        feedbackItems.add(new FeedbackItem(getString(R.string.network_issue),
                "", getString(R.string.network_issue_content),
                FeedbackItem.FeedbackType.NETWORK.value));
        feedbackItems.add(new FeedbackItem(getString(R.string.question), "",
                getString(R.string.question_content),
                FeedbackItem.FeedbackType.QUESTION.value));
        feedbackItems.add(new FeedbackItem(getString(R.string.other), "",
                getString(R.string.other_content),
                FeedbackItem.FeedbackType.OTHER.value));

        adapter = new FeedbackAdapter(this, feedbackItems);
        listView.setAdapter(adapter);

        // The notice shows for hours 0–9 and 20–23; for example, hour 9 or hour 20 shows it, while
        // hours 10 through 19 do not.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 10 || hour > 19) {
            Toast.makeText(this, R.string.toast_feedback_sleeping,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final void onTitleRightClick() {
        if (adapter == null) {
            return;
        }

        FeedbackItem item = adapter.getSelectedItem();

        // The trim check also rejects whitespace-only text such as "   ", so the request is sent
        // only for content with a visible character.
        if (item == null || TextUtils.isEmpty(item.content)
                || TextUtils.isEmpty(item.content.trim())) {
            Toast.makeText(this, getString(R.string.input_more_information),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            new StringBuilder().append("data:").append(item.toString());
        }

        LikeRequest api = new LikeRequest();
        api.listener = new FeedbackSubmitCallback(this);
        api.send(item, this);

        // Shown as soon as send has been called; it does not depend on any response the callback
        // receives.
        Toast.makeText(this, R.string.toast_feedback_submitted,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Disabled and gray when there is no adapter or no selection. With a selection, the action is
     * enabled but stays gray until the content is non-blank, so tapping it with blank text reaches
     * the "input more information" toast in onTitleRightClick.
     */
    public final void updateSubmitButton() {
        if (adapter == null) {
            titleRightView.setTextColor(getResources().getColor(R.color.button_gray_color));
            titleRightView.setEnabled(false);

            return;
        }

        FeedbackItem item = adapter.getSelectedItem();

        if (item == null) {
            titleRightView.setTextColor(getResources().getColor(R.color.button_gray_color));
            titleRightView.setEnabled(false);

            return;
        }

        titleRightView.setEnabled(true);

        if (TextUtils.isEmpty(item.content)
                || TextUtils.isEmpty(item.content.trim())) {
            titleRightView.setTextColor(getResources().getColor(R.color.button_gray_color));
        } else {
            titleRightView.setTextColor(getResources().getColor(R.color.submit_text_color));
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // Releasing and nulling the adapter sends any later onTitleRightClick or
            // updateSubmitButton call down its null path.
            adapter.release();
            adapter = null;
        }

        super.onDestroy();
    }
}
