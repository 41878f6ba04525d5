/*
 * Shows the text from a QR scan and routes known links inside the app. displayResult sorts result
 * into four cases. A numeric user link opens that user's page and closes the screen. One topic
 * link stores a saved value and closes. A campaign link is handed to the router while both result
 * views stay hidden. Anything else is shown as a link or as plain text, with an action button.
 * Every path except the topic and campaign cases records a QR_Scanned event. showResultMenu opens
 * a context menu only for a non-empty result while no campaign link has been routed.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.AppUtils;
import unnamed.ContextMenuDialog;
import unnamed.ContextMenuFactory;
import unnamed.ContextMenuListener;
import unnamed.ActionClickListener;
import unnamed.CampaignUriCallback;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class ScanResultActivity extends TitledActivity {
    public String result;

    public View resultLayout;

    public TextView resultText;

    public TextView resultSubtitle;

    public TextView resultTitle;

    public View actionView;

    /**
     * Set once a campaign link is routed; from then on, showResultMenu shows nothing.
     */
    private boolean waitingCampaign = false;

    /**
     * Built on first use and reused for later shows.
     */
    private ContextMenuDialog contextMenu;

    /**
     * Opens the result menu for the given activity, with the same checks as the instance methods.
     */
    public static void requestResultMenu(ScanResultActivity activity) {
        activity.showResultMenu();
    }

    protected final void displayResult() {
        super.initTitleBar();
        this.setTitle(getResources().getString(R.string.scan_result_activity_string_5));
        // Both result views start hidden; each branch below decides which one, if any, becomes
        // visible.
        actionView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);

        boolean showHtmlLink = false;
        if (!TextUtils.isEmpty(result)) {
            if (result.startsWith("http://www.picshare.example/user/")) {
                // The rest of the string after the user prefix, trimmed, must parse as a long. For
                // example, a suffix of "42 " gives uid 42, and the screen routes to that user and
                // finishes.
                String userId = result.substring("http://www.picshare.example/user/".length(), result.length())
                        .trim();
                try {
                    long id = Long.parseLong(userId);
                    User user = new User();
                    user.uid = id;

                    Router.handleUrl(Router.userUri(user),
                            new ContextRouteHandler(this));

                    Map<String, String> data = new HashMap<String, String>();
                    data.put("Result", "Inner");
                    data.put("Type", "URL");
                    ActionEventTracker.onActionDelayEvent(getApplicationContext(), "QR_Scanned", data);
                    this.finish();
                    return;
                } catch (Exception ex) {
                    // Not a numeric user id: shown below as a plain link.
                }
            } else if (result.startsWith("http://m.picshare.example/topic/blackandwhite")) {
                // This link is not displayed: a saved value is stored under the link, beforeFinish
                // runs, and the screen closes without an analytics event.
                AppUtils.saveValue("http://m.picshare.example/topic/blackandwhite", "yes");
                beforeFinish();
                this.finish();
                return;
            } else if (result.startsWith("http://www.picshare.example/yingyinji_campaign")) {
                // Set before routing so the context menu stays closed; both result views remain
                // hidden on return.
                waitingCampaign = true;

                Router.handleUrl(Uri.parse(result),
                        new CampaignUriCallback(this));
                return;
            }

            if (result.toLowerCase().startsWith("http://"))
                showHtmlLink = true;
            this.actionView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
        }
        // Checked again so that the empty case, which skipped the block above, shows the action
        // view and logs an Other event.
        if (TextUtils.isEmpty(result)) {
            this.actionView.setVisibility(View.VISIBLE);
            resultLayout.setVisibility(View.GONE);
            Map<String, String> data = new HashMap<String, String>();
            data.put("Result", "Outer");
            data.put("Type", "Other");
            ActionEventTracker.onActionDelayEvent(getApplicationContext(), "QR_Scanned", data);
        } else {
            addImageAction(R.drawable.paper_plane_detail_activity_image_resource, new ActionClickListener(this));
            if (showHtmlLink) {
                resultTitle.setText(getResources().getString(R.string.scan_result_activity_string_4));
                // Clears any earlier subtitle text for links.
                resultSubtitle.setText(null);
                Map<String, String> data = new HashMap<String, String>();
                data.put("Result", "Outer");
                data.put("Type", "URL");
                ActionEventTracker.onActionDelayEvent(getApplicationContext(), "QR_Scanned", data);
            } else {
                resultTitle.setText(getResources().getString(R.string.scan_result_activity_string_2));
                resultSubtitle.setText(getResources().getString(R.string.scan_result_activity_string_3));
                Map<String, String> data = new HashMap<String, String>();
                data.put("Result", "Outer");
                data.put("Type", "Text");
                ActionEventTracker.onActionDelayEvent(getApplicationContext(), "QR_Scanned", data);
            }

            // The full result text is shown in both the link case and the text case.
            resultText.setText(result);
        }
    }

    /**
     * Both public entry points share the checks in showResultMenu.
     */
    public final void showContextMenu() {
        showResultMenu();
    }

    public final void showContextMenuOnClick() {
        showResultMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStop() {
        super.onStop();
        handleStop();
    }

    private void showResultMenu() {
        // A null or empty result, or an already routed campaign link, leaves the menu unopened.
        if (!TextUtils.isEmpty(result) && !waitingCampaign) {
            if (contextMenu == null) {
                contextMenu = ContextMenuFactory.builder().build();
                contextMenu.setMenuTitle(getResources().getString(R.string.scan_result_activity_string));
                contextMenu.listener = new ContextMenuListener(this);
            }
            contextMenu.show(getSupportFragmentManager(), "ContextMenu");
        }
    }

}
