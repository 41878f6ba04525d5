/*
 * Report screen for a user, a show or a live item. It lists reason entries in a ListView, enables
 * the submit action once an entry is picked, and sends the chosen entry to the server.
 * setupReportItems must run after listView and the target fields are set, because it reads
 * reportType and the matching target and then creates the adapter. onSubmit validates the
 * selection and its text, fills targetId from the target that matches reportType, and hands the
 * item to ApiRequest with a ReportCallback. updateSubmitButton and onDestroy both depend on the
 * adapter, which is null before setup and after destruction.
 */
package com.quaronia.main.activities;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.ReportAdapter;
import unnamed.ReportCallback;
import unnamed.ReportItem;

public class ReportActivity extends TitledActivity {
    /**
     * Chooses both the reason list built in setupReportItems and which target id onSubmit copies;
     * it is also passed to ApiRequest.report.
     */
    public enum ReportType {
        USER,
        SHOW,
        LIVE
    }

    /**
     * Not set here; ReportActivity_ binds it in onViewChanged before calling setupReportItems.
     */
    ListView listView;

    /**
     * setupReportItems appends to this list and passes it to ReportAdapter; the list is not
     * cleared first.
     */
    private List<ReportItem> items = new ArrayList<ReportItem>();
    private ReportAdapter adapter;

    /**
     * Selects which of user, show and live is read, and only that one must be non-null. For
     * example, a USER report reads user.name and user.uid but never touches show or live.
     */
    public ReportType reportType;

    public User user;

    public Show show;

    public Live live;

    /**
     * The same hint string is used for every entry and is reassigned inside each switch branch.
     */
    private String hint;

    protected final void setupReportItems() {
        super.initTitleBar();

        this.setActionText(getString(R.string.report_activity_string));

        // Runs while adapter is still null, so the submit button starts grey and disabled.
        this.updateSubmitButton();

        // Checked after the title bar is set up; a null type ends setup with IllegalStateException
        // before any items or adapter exist.
        if (this.reportType == null) {
            throw new IllegalStateException("please input reportType");
        }

        switch (reportType) {
            case USER:
                // The title is formatted with the user's name. USER yields seven entries, and two
                // of them share the RUBBISH reason value.
                this.setTitle(String.format(getString(R.string.report_activity_string_16), user.name));
                hint = getString(R.string.report_activity_hint);

                items.add(new ReportItem(getString(R.string.report_activity_string_12),
                        getString(R.string.report_activity_string_13), hint,
                        ReportItem.UserReason.RUBBISH.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_9),
                        "", hint,
                        ReportItem.UserReason.SENSITIVE.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_8),
                        "", hint,
                        ReportItem.UserReason.PORN.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_2),
                        "", hint,
                        ReportItem.UserReason.DISTURB.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_3),
                        getString(R.string.report_activity_string_4), hint,
                        ReportItem.UserReason.TORT.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_10),
                        getString(R.string.report_activity_string_11), hint,
                        ReportItem.UserReason.RUBBISH.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_6),
                        "", hint,
                        ReportItem.UserReason.OTHER.value));

                break;
            case SHOW:
                // SHOW titles use the name of the show's owner and offer six reasons taken from
                // ShowReason.
                this.setTitle(String.format(getString(R.string.report_activity_string_14), show.user.name));
                hint = getString(R.string.report_activity_hint);

                items.add(new ReportItem(getString(R.string.report_activity_string_12),
                        getString(R.string.report_activity_string_13), hint,
                        ReportItem.ShowReason.RUBBISH.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_7),
                        "", hint,
                        ReportItem.ShowReason.COPY.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_17),
                        "", hint,
                        ReportItem.ShowReason.VIOLENCE.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_8),
                        "", hint,
                        ReportItem.ShowReason.PORN.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_5),
                        "", hint,
                        ReportItem.ShowReason.POLITICS.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_6),
                        "", hint,
                        ReportItem.ShowReason.OTHER.value));

                break;
            case LIVE:
                // LIVE keeps the default title when live has no user, and reuses four ShowReason
                // values.
                if (live.user != null) {
                    this.setTitle(String.format(getString(R.string.report_activity_string_15), live.user.name));
                }

                hint = getString(R.string.report_activity_hint);

                items.add(new ReportItem(getString(R.string.report_activity_string_17),
                        "", hint,
                        ReportItem.ShowReason.VIOLENCE.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_8),
                        "", hint,
                        ReportItem.ShowReason.PORN.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_5),
                        "", hint,
                        ReportItem.ShowReason.POLITICS.value));
                items.add(new ReportItem(getString(R.string.report_activity_string_6),
                        "", hint,
                        ReportItem.ShowReason.OTHER.value));

                break;
        }

        // The adapter is created only after the items are filled; from here on, updateSubmitButton
        // can see a selection.
        adapter = new ReportAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    protected final void onSubmit() {
        if (adapter != null) {
            ReportItem item = adapter.getSelectedItem();

            if (item == null) {
                Toast.makeText(this, "请选择举报内容", Toast.LENGTH_SHORT).show();
                return;
            }

            // isEmpty handles null first, so trim is only called on a non-null string. Content of
            // "   " passes the first test and fails the second.
            if (TextUtils.isEmpty(item.content) || TextUtils.isEmpty(item.content.trim())) {
                Toast.makeText(this, "请务必输入文本", Toast.LENGTH_SHORT).show();
                return;
            }

            // Copies the id of the target that matches reportType into the item, so the request
            // names what is reported: uid for USER, id for SHOW, liveId for LIVE.
            switch (reportType) {
                case USER:
                    item.targetId = user.uid;
                    break;
                case SHOW:
                    item.targetId = show.id;
                    break;
                case LIVE:
                    item.targetId = live.liveId;
                    break;
                default:
                    break;
            }

            new StringBuilder().append("data:").append(item.toString());

            // A new request is made for each submit, and its ReportCallback is built with this
            // activity.
            ApiRequest request =  new ApiRequest();
            request.callback = new ReportCallback(this);
            request.report(reportType, item);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter and clears the field; after that, updateSubmitButton falls back to
        // the disabled state.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        super.onDestroy();
    }

    /**
     * Three states. No adapter or no selection gives a grey, disabled button; a selection with
     * blank text gives an enabled but grey button; a selection with text gives the report colour.
     * For example, choosing an entry and typing only spaces enables the button, yet onSubmit still
     * refuses it.
     */
    public final void updateSubmitButton() {
        if (adapter == null) {
            rightButton.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color_2));
            rightButton.setEnabled(false);
            return;
        }

        ReportItem item = adapter.getSelectedItem();
        if (item == null) {
            rightButton.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color_2));
            rightButton.setEnabled(false);
            return;
        }

        rightButton.setEnabled(true);

        if (TextUtils.isEmpty(item.content)
                || TextUtils.isEmpty(item.content.trim())) {
            rightButton.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color_2));
        } else {
            rightButton.setTextColor(getResources().getColor(R.color.report_activity_color));
        }

    }
}
