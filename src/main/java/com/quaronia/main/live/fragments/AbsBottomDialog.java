/*
 * Base class for dialog fragments that slide up from the bottom of the screen. onCreate applies
 * the no-title BottomDialog style. onStart makes the window full width, anchors it to the bottom,
 * and sizes and dims it using values that subclasses can override. Subclasses register RxJava
 * subscriptions through addDisposable, and they are all disposed when the dialog's view is
 * destroyed. Subclasses must supply a tag, which showDialog passes to show.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class AbsBottomDialog extends DialogFragment {
    private static final String TAG = AbsBottomDialog.class.getSimpleName();
    private CompositeDisposable disposables;
    private static final float DEFAULT_DIM_AMOUNT = 0.2f;

    /**
     * A disposed CompositeDisposable immediately disposes anything added to it later, so a fresh
     * one is created after disposeAll. This lets subscriptions added after a view rebuild stay
     * alive. A null disposable is ignored.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    protected void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, and
        // DialogFragment sets that content only after this view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        disposeAll();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A value outside 0..1, for example -1, leaves the window's existing dim amount unchanged.
        if (getDimAmount() >= 0 && getDimAmount() <= 1) {
            params.dimAmount = getDimAmount();
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The default getDialogHeight returns MATCH_PARENT, which is -1. It fails the > 0 test, so
        // the default dialog wraps its content. Only a positive pixel height, such as the 70% of
        // screen height from ClassBillDialogFragment, is applied.
        if (getDialogHeight() > 0) {
            params.height = getDialogHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // If the fragment is already added, visible or being removed, the call is ignored, so
        // repeated calls do not stack dialogs. Any exception from either transaction is printed
        // and the dialog is not shown.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
                manager.beginTransaction().remove(this).commit();
                super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public float getDimAmount() {
        return DEFAULT_DIM_AMOUNT;
    }

    public abstract String getDialogTag();

    public int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * Shows the dialog using the subclass's tag, so every subclass is registered under its own
     * name.
     */
    public void showDialog(@NonNull FragmentManager manager) {
        show(manager, getDialogTag());
    }
}
