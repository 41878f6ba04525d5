/*
 * Search screen that shows a GoodPriceBuyBidSuggestFragment with a hint and an optional title
 * taken from the launching intent. It hides the keyboard when a press lands outside the focused
 * text field. dispatchTouchEvent checks each ACTION_DOWN through isTouchOutside, which also
 * remembers the focused EditText so its focus can be cleared. Opening and closing override the
 * default window transitions.
 */
package com.quaronia.main.shop.buy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_suggest_list_search)
public class MySuggestListSearchActivity extends TitledActivity {
    private String title;
    private String searchHintText = "";
    EditText searchEditText = null;

    @AfterViews
    protected void initViews() {
        // Zero animations make the screen appear without a transition.
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // Either extra may be absent: a null title keeps the default title, and the hint is passed
        // on as read.
        searchHintText = intent.getStringExtra("searchHintText");
        if (!TextUtils.isEmpty(title)) {
            setCenterTitle(title);
        }
        replaceFragment(
                R.id.fl_container, GoodPriceBuyBidSuggestFragment_.
                        newBuilder().
                        setFrom("list_search").
                        setSearchHintText(searchHintText).
                        build()
        );
        logEnterEvent();

    }

    public boolean isTouchOutside(View view, MotionEvent event) {
        if( view != null && ( view instanceof EditText ) ) {
            searchEditText = (EditText) view;
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            // Bounds are in window coordinates and the comparison is strict, so a press on the
            // edge counts as outside: with left 20 and width 100, x = 20 or x = 120 is outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Only presses are checked, so a drag that starts inside the field does not close the
        // keyboard.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                if ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE) != null) {
                    SysUtilsNew.hideSoftInput(this, v);
                    if (searchEditText != null) {
                        searchEditText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        //其他事件直接交给 Window 分发
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fadeout_50, R.anim.hold_50);
    }

    public void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterApplyStorage");
    }
}
