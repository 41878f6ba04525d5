package com.quaronia.main.helpers.guide;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the guide and tip dialogs (DialogWithTitleAndImgFragment, ProgressBarDialogFragment).
 * They build their dialog, view and dismissal on the support DialogFragment; this base adds no
 * state of its own.
 */
public class GuideDialogFragment extends DialogFragment {
}
