// Stand-in for PanelSwitchHelper (com.effective.android.panel, not served): switches between the soft keyboard and
// the panels of the activity's PanelSwitchLayout, watches the keyboard through the window's visible frame and
// reports each change to the listeners.
package com.effective.android.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import java.util.ArrayList;
import java.util.List;

public class PanelSwitchHelper {
    private static final String TAG = "PanelSwitchHelper";
    private final Activity activity;
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnViewClickListener> clickListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<ContentScrollMeasurer> scrollMeasurers;
    private final boolean log;
    private PanelContainer panelContainer;
    private final List<PanelView> panels = new ArrayList<>();
    private PanelView shownPanel;
    private boolean keyboardVisible;
    private int keyboardHeight;

    private PanelSwitchHelper(Builder b) {
        activity = b.activity;
        keyboardListeners = b.keyboardListeners;
        clickListeners = b.clickListeners;
        panelListeners = b.panelListeners;
        scrollMeasurers = b.scrollMeasurers;
        log = b.log;
        View root = activity.findViewById(android.R.id.content);
        findParts(root);
        // The keyboard height starts at a fixed 280 dp each time a helper is built and lives only
        // in this object until the keyboard is measured; the library saves the measured height and
        // reuses it on later launches.
        keyboardHeight = (int) (280 * activity.getResources().getDisplayMetrics().density);
        for (PanelView panel : panels) {
            View trigger = activity.findViewById(panel.getBindingTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    notifyClick(v);
                    if (shownPanel == panel) showKeyboard(); else showPanel(panel);
                });
            }
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = root.getRootView().getHeight() - frame.bottom;
            boolean visible = height > root.getRootView().getHeight() / 5;
            if (visible == keyboardVisible) return;
            keyboardVisible = visible;
            if (visible) keyboardHeight = height;
            for (OnKeyboardStateListener l : keyboardListeners) l.onKeyboardChange(visible, visible ? height : 0);
            if (visible) {
                hidePanel();
                for (OnPanelChangeListener l : panelListeners) l.onKeyboard();
            } else if (shownPanel == null) {
                for (OnPanelChangeListener l : panelListeners) l.onNone();
            }
        });
    }

    private void findParts(View view) {
        if (view instanceof PanelContainer) panelContainer = (PanelContainer) view;
        if (view instanceof PanelView) panels.add((PanelView) view);
        if (view instanceof EditText) {
            view.setOnClickListener(v -> {
                notifyClick(v);
                showKeyboard();
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) findParts(g.getChildAt(i));
        }
    }

    private void notifyClick(View v) {
        for (OnViewClickListener l : clickListeners) l.onClickBefore(v);
    }

    private void track(String msg) {
        if (log) Log.d(TAG, msg);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void showKeyboard() {
        hidePanel();
        View focus = activity.getCurrentFocus();
        if (focus != null) imm().showSoftInput(focus, 0);
        track("keyboard");
    }

    private void showPanel(PanelView panel) {
        View focus = activity.getCurrentFocus();
        if (focus != null) imm().hideSoftInputFromWindow(focus.getWindowToken(), 0);
        for (PanelView p : panels) p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        if (panelContainer != null) {
            ViewGroup.LayoutParams lp = panelContainer.getLayoutParams();
            int oldHeight = lp.height;
            lp.height = keyboardHeight;
            panelContainer.setLayoutParams(lp);
            panelContainer.setVisibility(View.VISIBLE);
            if (oldHeight != keyboardHeight) {
                for (OnPanelChangeListener l : panelListeners) {
                    // The portrait argument is always true in this stub; the library reports the
                    // screen's actual orientation.
                    l.onPanelSizeChange(panel, true, panelContainer.getWidth(), oldHeight, panelContainer.getWidth(),
                            keyboardHeight);
                }
            }
        }
        shownPanel = panel;
        scrollContent();
        for (OnPanelChangeListener l : panelListeners) l.onPanel(panel);
        track("panel " + panel);
    }

    private void scrollContent() {
        for (ContentScrollMeasurer m : scrollMeasurers) {
            View v = activity.findViewById(m.getScrollViewId());
            if (v != null) v.scrollBy(0, Math.max(0, m.getScrollDistance(keyboardHeight)));
        }
    }

    public boolean hidePanel() {
        if (shownPanel == null) return false;
        shownPanel = null;
        if (panelContainer != null) panelContainer.setVisibility(View.GONE);
        return true;
    }

    /** Closes an open panel or keyboard; true when something was closed (the back press is used up). */
    public boolean hookSystemBackByPanelSwitcher() {
        if (hidePanel()) {
            for (OnPanelChangeListener l : panelListeners) l.onNone();
            return true;
        }
        if (keyboardVisible) {
            View focus = activity.getCurrentFocus();
            if (focus != null) imm().hideSoftInputFromWindow(focus.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        private final List<OnViewClickListener> clickListeners = new ArrayList<>();
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        private boolean log;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener l) {
            keyboardListeners.add(l);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener l) {
            clickListeners.add(l);
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener l) {
            panelListeners.add(l);
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer m) {
            scrollMeasurers.add(m);
            return this;
        }

        public Builder logTrack(boolean log) {
            this.log = log;
            return this;
        }

        /**
         * This build() never checks for a PanelSwitchLayout and goes on with whatever panels it
         * finds, even none; the library's build() throws when the activity has no
         * PanelSwitchLayout.
         */
        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
