package com.quaronia.ui.keyboard.multiconflictview;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.ui.keyboard.panel.PanelView;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;

/**
 * Switches the bottom of a screen between the soft keyboard and a panel (emoji, menu ...) so that
 * only one of them shows: a switch button toggles between them, touching the text field brings
 * the keyboard back.
 */
public class KeyboardConflictHelper {

    /** Told of each switch: true when the panel now shows, false when the keyboard does. */
    public interface OnSwitchClickListener {
        void onClickSwitch(boolean switchToPanel);
    }

    /** Told of each switch among several panels: which tab (switch view) now shows, if any. */
    public interface ConflictListener {
        void onConflictChanged(boolean isSoftInputShowing, View currentFocusView, View currentTabView);
    }

    public static void attach(View panel, View switchView, View focusView, OnSwitchClickListener listener) {
        attach(panel, switchView, focusView, false, false, false, listener);
    }

    /**
     * As attach(panel, switchView, focusView, listener); with hideSwitchOnFocus the switch view is
     * hidden while the text field has no focus, with keepFocusOnPanel the text field keeps its
     * focus while the panel shows. hidePanelOnTouch has no effect: touching the text field always
     * closes the panel and tells the listener.
     */
    public static void attach(final View panel, final View switchView, final View focusView,
                              final boolean hideSwitchOnFocus, final boolean keepFocusOnPanel,
                              final boolean hidePanelOnTouch, final OnSwitchClickListener listener) {
        if (switchView != null) {
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean toPanel = panel.getVisibility() != View.VISIBLE;
                    if (toPanel) {
                        showPanel(panel);
                        if (keepFocusOnPanel && focusView != null) {
                            focusView.requestFocus();
                        }
                    } else {
                        showKeyboard(panel, focusView);
                    }
                    if (listener != null) {
                        listener.onClickSwitch(toPanel);
                    }
                }
            });
        }
        if (focusView != null) {
            focusView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && panel.getVisibility() == View.VISIBLE) {
                        showKeyboard(panel, focusView);
                        if (listener != null) {
                            listener.onClickSwitch(false);
                        }
                    }
                    return false;
                }
            });
            if (hideSwitchOnFocus && switchView != null) {
                focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        switchView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                    }
                });
            }
        }
    }

    /** Several panels in one: each pair's button shows its content in the panel (or goes back to the keyboard). */
    public static void attach(final View panel, final View focusView, final ConflictListener listener,
                              final ConflictViewPair... pairs) {
        for (final ConflictViewPair pair : pairs) {
            pair.switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean showingThis = panel.getVisibility() == View.VISIBLE
                            && pair.contentView.getVisibility() == View.VISIBLE;
                    if (showingThis) {
                        showKeyboard(panel, focusView);
                        if (listener != null) {
                            listener.onConflictChanged(true, focusView, null);
                        }
                        return;
                    }
                    for (ConflictViewPair other : pairs) {
                        other.contentView.setVisibility(other == pair ? View.VISIBLE : View.GONE);
                    }
                    showPanel(panel);
                    if (listener != null) {
                        listener.onConflictChanged(false, focusView, pair.switchView);
                    }
                }
            });
        }
        if (focusView != null) {
            focusView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP && panel.getVisibility() == View.VISIBLE) {
                        showKeyboard(panel, focusView);
                        if (listener != null) {
                            listener.onConflictChanged(true, focusView, null);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /** The panel closes whenever the text field is touched to type. */
    public static void bind(final View panel, final View focusView) {
        focusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && panel.getVisibility() == View.VISIBLE) {
                    showKeyboard(panel, focusView);
                }
                return false;
            }
        });
    }

    /** Hides the panel and opens the keyboard for focusView. */
    public static void showKeyboard(View panel, View focusView) {
        if (panel instanceof PanelView) {
            ((PanelView) panel).setPanelActive(false);
        }
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
        KeyboardUtils2.showKeyboard(focusView);
    }

    /** Closes the keyboard and shows the panel in its place. */
    public static void showPanel(View panel) {
        if (panel instanceof PanelView) {
            ((PanelView) panel).setPanelActive(true);
        }
        View focus = panel.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtils2.hideKeyboard(focus);
        }
        panel.setVisibility(View.VISIBLE);
    }

    /** Closes both the keyboard and the panel. */
    public static void hidePanelAndKeyboard(View panel) {
        if (panel == null) {
            return;
        }
        View focus = panel.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtils2.hideKeyboard(focus);
        }
        if (panel instanceof PanelView) {
            ((PanelView) panel).setPanelActive(false);
        }
        panel.setVisibility(View.GONE);
    }
}
