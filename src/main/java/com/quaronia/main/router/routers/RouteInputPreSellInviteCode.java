/*
 * Shows the presale invite code dialog with the title and hint from the query and always returns
 * null, as the dialog is shown directly rather than through an Intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.quaronia.main.views.dialog.InputInviteCodeDialog;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/input_presell_invite_code$")
public class RouteInputPreSellInviteCode extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        String title = null;
        String hint = null;

        try {
            title = raw.getQueryParameter("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            hint = raw.getQueryParameter("hint");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The context is cast to AppCompatActivity to reach its support fragment manager; any
            // other kind of context throws ClassCastException, which is caught and printed, and no
            // dialog appears.
            InputInviteCodeDialog.showDialogWithTitleAndHint(
                    ((AppCompatActivity) this.listener.getContext()).getSupportFragmentManager(),
                    title,
                    hint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
