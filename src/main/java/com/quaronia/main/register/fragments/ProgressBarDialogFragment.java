/*
 * Shows a full-width dialog whose circular progress bar fills on a background thread and closes
 * once it reaches 100. After the views are bound, initViews starts a thread that raises the shared
 * progress value one step at a time and slows down past 75. Callers can push the value ahead with
 * setProgress, and both writers lock on the fragment instance. Closing goes through the handler or
 * a delayed post, and onDismiss sets a flag that stops the thread.
 */
package com.quaronia.main.register.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.helpers.guide.GuideDialogFragment;
import com.quaronia.main.views.CircleProgressBarWithNumber;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ProgressBarDialogFragment extends GuideDialogFragment {

    @ViewById(R.id.roundProgressBar)
    protected CircleProgressBarWithNumber progressBar;

    @FragmentArg
    protected boolean canceledOnTouchOutside;

    /**
     * Shared between the filler thread and setProgress callers; volatile so each side sees the
     * other's writes.
     */
    private volatile int progress;
    private volatile boolean dismissed;
    private static final int MSG_DISMISS = 1;

    /**
     * Built with no looper argument, so messages run on the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_DISMISS:
                    try {
                        // Skips dismissing when the fragment is detached or its activity is
                        // finishing; an IllegalStateException from dismiss is caught and only
                        // logged.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismiss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }


    };

    public synchronized void setProgress(int progress) {
        // Negative values are rejected. Exactly 100 fills the bar at once and dismisses after 250
        // ms; larger values are stored as 100 without that scheduled dismiss, because that check
        // runs before clamping.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress == 100 && progressBar != null) {
            progressBar.setProgress(100);
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        dismiss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            }, 250);
        }
        if (progress > 100) {
            progress = 100;
        }
        if (progress <= 100) {
            this.progress = progress;
        }

    }

    @AfterViews
    protected void initViews() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Because the test is <= 100, the last pass lifts the value to 101; the loop also
                // ends as soon as the dialog is dismissed.
                while (progress <= 100 && !dismissed) {
                    synchronized (ProgressBarDialogFragment.this) {
                        progress += 1;
                    }
                    progressBar.setProgress(progress);
                    try {
                        Random random = new Random();
                        if (progress < 75) {
                            // nextInt(40) gives 0 to 39 and modulo 11 gives 0 to 10, so each step
                            // sleeps 30 to 40 ms; for example, 25 % 11 = 3 gives 33 ms. Past 75
                            // the same scheme gives 250 to 350 ms.
                            Thread.sleep(random.nextInt(40) % (40 - 30 + 1) + 30);
                        } else {
                            Thread.sleep(random.nextInt(350) % (350 - 250 + 1) + 250);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                // Also reached when the loop ends through dismissal, so the message is sent only
                // if the value actually got to 100.
                if (progress >= 100) {
                    handler.sendEmptyMessage(MSG_DISMISS);
                }
            }
        }).start();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The no-title feature has to be requested before the dialog's content view is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_round_progress, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Makes the filler thread's loop exit on its next check.
        dismissed = true;
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            int screenWidth = ScreenUtils.getScreenWidthPx();
            if(getDialog().getWindow() != null) {
                // Widens the window to the screen width in pixels and full height; any failure,
                // such as a null dialog, is logged and ignored.
                getDialog().getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
