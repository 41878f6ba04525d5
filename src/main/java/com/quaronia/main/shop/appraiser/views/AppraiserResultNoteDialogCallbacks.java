/*
 * Holds static do-nothing defaults for the three ResultNoteListener callbacks. A quick-label click
 * and a cancel have no effect, and shouldInterceptNote always returns false, so a note is never
 * intercepted.
 */
package com.quaronia.main.shop.appraiser.views;

import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;

public final class AppraiserResultNoteDialogCallbacks {
    public static void onQuickLabelClick(AppraiserResultNoteDialog.ResultNoteListener self,AppraisalPostDetailBean.QuickLabelBean label) {

    }

    public static boolean shouldInterceptNote(AppraiserResultNoteDialog.ResultNoteListener self, AppraiserResultNoteDialog source,String note) {
        return false;
    }

    public static void onNoteCancel(AppraiserResultNoteDialog.ResultNoteListener self) {

    }
}
