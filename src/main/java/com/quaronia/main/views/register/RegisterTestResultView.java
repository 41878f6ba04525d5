/*
 * Shows the result picked from a RegisterTestData as a coloured title and lets the user submit the
 * recommended items left checked in container. setData picks the result and formats the title.
 * Outside classes keep selectedCount and hasAnswer current through the static accessors, and
 * itemListener wraps this view as a CheckListener. submit turns the checked children into a Result
 * and hands it to the listener at most once per view.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AutomaticFloatingCenterLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.HandlerUtils;
import unnamed.RegisterTestData;
import unnamed.RegisterTestListener;
import unnamed.RegisterTestResultItemListener;
import unnamed.RegisterTestResultTask;

public class RegisterTestResultView extends RelativeLayout {
    private static final String TAG = RegisterTestResultView.class.getSimpleName();
    public RecommendTestItemView.CheckListener itemListener = new RegisterTestResultItemListener(this);
    protected Button submitButton;
    protected ImageButton closeButton;
    protected TextView titleView;
    public AutomaticFloatingCenterLayout container;
    public WeakReference<Context> contextRef;
    public RegisterTestData.Result selectedResult;
    private int position;
    private boolean hasAnswer;
    private boolean submitted;
    /**
     * The listener is held weakly, so once it is collected every message and submission is
     * silently dropped.
     */
    private WeakReference<RegisterTestListener> listenerRef;
    private int testType;
    private int selectedCount;

    public static int getSelectedCount(RegisterTestResultView view) {
        return view.selectedCount;
    }

    public static int setSelectedCount(RegisterTestResultView view, int selectedCount) {
        view.selectedCount = selectedCount;
        return selectedCount;
    }

    public static boolean setHasAnswer(RegisterTestResultView view, boolean hasAnswer) {
        view.hasAnswer = hasAnswer;
        return hasAnswer;
    }

    public RegisterTestResultView(Context context, RegisterTestListener listener, int testType) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        this.listenerRef = new WeakReference<>(listener);
        this.testType = testType;
    }

    public void setData(RegisterTestData data, int position) {
        this.position = position;
        this.selectedCount = 0;
        // data and data.results must be non-null, because the size checks run before the try.
        if (data.results.size() == 1) {
            this.selectedResult = data.results.get(0);
        }

        // With two or more results the test type decides: type 3 takes the first and type 4 the
        // second, while any other type, like an empty list, keeps whatever selectedResult was set
        // before.
        if (data.results.size() >= 2) {
            if (this.testType == 3) {
                this.selectedResult = data.results.get(0);
            }

            if (this.testType == 4) {
                this.selectedResult = data.results.get(1);
            }
        }

        try {
            if (this.selectedResult != null && this.selectedResult.name != null) {
                String text = String.format(this.getContext().getString(R.string.register_test_result_view_text), this.selectedResult.name);
                int start = 0;
                if (!TextUtils.isEmpty(this.selectedResult.name)) {
                    start = this.selectedResult.name.length();
                }

                // An empty colour is replaced by a default and written back into the result; an
                // unparseable colour makes Color.parseColor throw, so the title stays unchanged
                // and the task is not posted.
                this.selectedResult.color = TextUtils.isEmpty(this.selectedResult.color) ? "#ffd800" : this.selectedResult.color;
                SpannableString content = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(this.selectedResult.color));
                // The span starts at index 2 and covers as many characters as the name has, so the
                // name "Cat" gives 2 to 5; setSpan throws if that reaches past the end of the
                // text.
                int end = start + 2;
                content.setSpan(span, 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.titleView.setText(content);
                HandlerUtils.runOnUiThread(new RegisterTestResultTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void submit() {
        // When selectedCount is 0 but the listener is gone, this test fails and the else branch
        // still runs.
        if (this.selectedCount <= 0 && this.listenerRef.get() != null) {
            this.listenerRef.get().onMessage(this.getResources().getString(R.string.register_test_result_view_string));
        } else if (this.selectedResult != null || this.hasAnswer) {
            RegisterTestData.Result data = new RegisterTestData.Result();
            data.items = new ArrayList<>();

            for (int i = 0; i < this.container.getChildCount(); ++i) {
                // Every child of container is cast to RecommendTestItemView, so it must hold only
                // those.
                RecommendTestItemView childAt = (RecommendTestItemView) this.container.getChildAt(i);
                if (childAt.getCheckedData() != null) {
                    data.items.add(childAt.getCheckedData());
                }
            }

            (new StringBuilder(" submit >>> viewCount=")).append(this.container.getChildCount()).append(";\tselectedCount=")
                    .append(data.items.size());
            // submitted is never cleared in this class, so a later setData cannot lead to a second
            // onSubmit from the same view.
            if (!this.submitted && data.items.size() > 0) {
                this.setButtonsSelected(true);
                this.submitted = true;
                if (this.listenerRef.get() != null) {
                    this.listenerRef.get().onSubmit(data, this.position);
                }
            }

        }
    }

    public final void setButtonsSelected(boolean selected) {
        this.submitButton.setSelected(selected);
        this.closeButton.setSelected(selected);
    }
}
