package com.quaronia.ui.keyboard.handler;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.ui.keyboard.panel.PanelHeightTarget;
import com.quaronia.ui.keyboard.panel.PanelView;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;

/**
 * The logic of a keyboard root layout: from the changes of the root's measured height it tells
 * when the soft keyboard opens (the height shrinks by more than a fifth) and how tall it is; the
 * height is saved and given to the panel inside the root, and an active panel is hidden while the
 * keyboard shows.
 */
public class SwitchHelper {
    private final ViewGroup root;
    private int maxHeight;
    private boolean keyboardShowing;

    public SwitchHelper(ViewGroup root) {
        this.root = root;
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public void updateSize(int width, int height) {
        if (height <= 0) {
            return;
        }
        if (height > maxHeight) {
            maxHeight = height;
        }
        int diff = maxHeight - height;
        boolean showing = diff > maxHeight / 5;
        if (showing) {
            KeyboardUtils2.saveKeyboardHeight(root.getContext(), diff);
        }
        if (showing == keyboardShowing) {
            return;
        }
        keyboardShowing = showing;
        View panel = findPanel(root);
        if (panel instanceof PanelHeightTarget && showing) {
            ((PanelHeightTarget) panel).setPanelHeight(diff);
        }
        if (panel instanceof PanelView && showing && ((PanelView) panel).isPanelActive()) {
            ((PanelView) panel).setPanelActive(false);
            panel.setVisibility(View.GONE);
        }
    }

    private static View findPanel(View view) {
        if (view instanceof PanelView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPanel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
