/*
 * Screen for reporting a user, a show or a live stream for a chosen reason. The type, user,
 * showJson and live extras select the target, and onCreate parses showJson into show. setupViews
 * sets the action text, title and reason list for the type, then attaches a ReportItemAdapter to
 * the list. The adapter's selection and detail text, plus the pictures stored by setPictures,
 * decide whether the action button is enabled and highlighted. Tapping it runs submitReport, which
 * validates the input, fills in the target id and sends the report. Success toasts and finishes
 * the screen, and failure only toasts.
 */
package com.quaronia.main.settings.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ReportData;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.ReportItemAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.CloseEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_report)
public class ReportActivity extends TitledActivity {

    private final static String TAG = "ReportActivity";

    /**
     * LIVE_AUDIENCE has no branch in setupViews or submitReport. It gets no title and no reasons,
     * and submitReport leaves its data.id unchanged.
     */
    public enum ReportTarget {
        USER, SHOW, LIVE, LIVE_AUDIENCE
    }

    @Extra
    public ReportTarget type;

    @Extra
    public User user;

    /**
     * Not an extra: onCreate rebuilds it from showJson.
     */
    public Show show;

    @Extra
    public String showJson;

    @Extra
    public Live live;

    @ViewById(R.id.list)
    ListView listView;

    ReportItemAdapter adapter;

    List<ReportData> reportItems = new ArrayList<>();
    /**
     * Replaced by setPictures. Map.get returns null for a missing key, so getPictures can return
     * null, and the USER check treats that as having no pictures.
     */
    private List<String> selectedPictures = new ArrayList<>();

    /**
     * Each init method sets the hint before building its items. User reports use a different hint
     * resource from the others.
     */
    String hint;


    /**
     * Used for LIVE: four content reasons with ReportShowType codes.
     */
    private void initContentReports() {
        hint= getString(R.string.report_edittext_hint);
        reportItems.add(new ReportData(getString(R.string.report_violent_content), "", hint, ReportData.ReportShowType.VIOLENCE.raw));
        reportItems.add(new ReportData(getString(R.string.report_pornographic), "", hint, ReportData.ReportShowType.PORN.raw));
        reportItems.add(new ReportData(getString(R.string.report_inappropriate), "", hint, ReportData.ReportShowType.POLITICS.raw));
        reportItems.add(new ReportData(getString(R.string.report_other), "", hint, ReportData.ReportShowType.OTHER.raw));
    }


    /**
     * Used for SHOW: six reasons with ReportShowType codes. Only the spam reason carries detail
     * text.
     */
    private void initShowReports() {
        hint= getString(R.string.report_edittext_hint);
        reportItems.add(new ReportData(getString(R.string.report_spam_marketing),
                getString(R.string.report_spam_marketing_detail), hint, ReportData.ReportShowType.RUBBISH.raw));
        reportItems.add(new ReportData(getString(R.string.report_plagiarizing), "", hint, ReportData.ReportShowType.COPY.raw));
        reportItems.add(new ReportData(getString(R.string.report_violent_content), "", hint, ReportData.ReportShowType.VIOLENCE.raw));
        reportItems.add(new ReportData(getString(R.string.report_pornographic), "", hint, ReportData.ReportShowType.PORN.raw));
        reportItems.add(new ReportData(getString(R.string.report_inappropriate), "", hint, ReportData.ReportShowType.POLITICS.raw));
        reportItems.add(new ReportData(getString(R.string.report_other), "", hint, ReportData.ReportShowType.OTHER.raw));
    }


    /**
     * Used for USER: six reasons coded with ReportUserType rather than ReportShowType.
     */
    private void initUserReports() {
        hint = getString(R.string.report_hint);
        reportItems.add(new ReportData(getString(R.string.report_spam_marketing), "", hint, ReportData.ReportUserType.RUBBISH.raw));
        reportItems.add(new ReportData(getString(R.string.report_sensitive_content), "", hint, ReportData.ReportUserType.SENSITIVE.raw));
        reportItems.add(new ReportData(getString(R.string.report_pornographic), "", hint, ReportData.ReportUserType.PORN.raw));
        reportItems.add(new ReportData(getString(R.string.report_disturbing), "", hint, ReportData.ReportUserType.DISTURB.raw));
        reportItems.add(new ReportData(getString(R.string.report_slander), "", hint, ReportData.ReportUserType.CHEAT.raw));
        reportItems.add(new ReportData(getString(R.string.report_other), "", hint, ReportData.ReportUserType.OTHER.raw));
    }


    /**
     * Does nothing while the adapter is null, and toasts when no reason is selected. USER reports
     * need non-blank detail plus at least one picture, and the other types need only non-blank
     * detail. A failed check returns silently.
     */
    private void submitReport() {
        if (adapter != null) {
            ReportData data = adapter.getSelectedData();
            if (data == null) {
                Toaster.show(getString(R.string.select_report_content_tips));
                return;
            }
            if (type == ReportTarget.USER) {
                // For example, a detail of "  " trims to empty, so this returns without a toast
                // even when pictures are attached.
                if (!(!TextUtils.isEmpty(data.detail) && !TextUtils.isEmpty(data.detail.trim())
                        && getPictures() != null && getPictures().size() != 0)) {
                    return;
                }
            } else if (TextUtils.isEmpty(data.detail) || TextUtils.isEmpty(data.detail.trim())) {
                return;
            }

            // type is non-null here, because the adapter is created only after setupViews' null
            // check. Each case reads its own extra, which must be present for that type.
            switch (type) {
                case USER:
                    data.id = user.uid;
                    break;
                case SHOW:
                    data.id = show.id;
                    break;
                case LIVE:
                    data.id = live.liveId;
                    break;
            }
            Log.d(TAG, "data:" + data.toString());
            // Pictures are sent for every type. For non-USER types they are whatever setPictures
            // last stored, possibly an empty list.
            sendReport(data, getPictures());
        }
    }

    private void sendReport(ReportData data, List<String> pics) {
        // The request is tracked with addDisposable. Success toasts and closes the screen. An
        // error only toasts and leaves the screen open for a retry.
        addDisposable(UserInfoProvider.reportContent(type, data, pics)
                .subscribe(new Action() {

                    @Override
                    public void run() {
                        Toaster.show(getString(R.string.report_success));
                        ReportActivity.this.finish();
                    }

                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable e) {
                        Toaster.show(getString(R.string.report_failed));
                    }
                }));
    }

    @AfterViews
    protected void setupViews() {
        initView();
        // The adapter is still null at this point, so this call disables the action button until
        // the adapter is built.
        updateSubmitButton();
        if (type == null) {
            return;
        }
        switch (type) {
            case USER:
                // Requires the user extra to be non-null for a USER report.
                super.setCenterTitle(String.format(getString(R.string.report_title_user), user.name));
                initUserReports();
                break;
            case SHOW:
                super.setCenterTitle(String.format(getString(R.string.report_title), show.user.name));
                initShowReports();
                break;
            case LIVE:
                // A live stream with no user keeps the default title, but it still gets the
                // content reasons.
                if (live.user != null) {
                    super.setCenterTitle(String.format(getString(R.string.report_title_live), live.user.name));
                }
                initContentReports();
                break;
        }

        // Built for every non-null type, including LIVE_AUDIENCE, which gets an empty list.
        adapter = new ReportItemAdapter(this, reportItems, type, listView);
        listView.setAdapter(adapter);
    }

    /**
     * The button is enabled whenever a reason is selected, even with blank detail. Only the colour
     * shows whether the detail is filled in, and submitReport still rejects blank detail.
     */
    public void updateSubmitButton() {
        if (adapter == null) {
            actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            actionButton.setEnabled(false);
            return;
        }

        ReportData data = adapter.getSelectedData();
        if (data != null) {
            actionButton.setEnabled(true);
            if (!TextUtils.isEmpty(data.detail) && !TextUtils.isEmpty(data.detail.trim())) {
                actionButton.setTextColor(getResources().getColor(R.color.txt_titlebar_btn_action));
            } else {
                actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            }
        } else {
            actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            actionButton.setEnabled(false);
        }
    }

    /**
     * Same as updateSubmitButton, except the highlight also needs at least one image. This matches
     * the USER rule in submitReport.
     */
    public void updateSubmitButtonWithImages(List<Uri> images) {
        if (adapter == null) {
            actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            actionButton.setEnabled(false);
            return;
        }

        ReportData data = adapter.getSelectedData();
        if (data != null) {
            actionButton.setEnabled(true);
            if (!TextUtils.isEmpty(data.detail) && !TextUtils.isEmpty(data.detail.trim())
                    && images != null && images.size() > 0) {
                actionButton.setTextColor(getResources().getColor(R.color.txt_titlebar_btn_action));
            } else {
                actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            }
        } else {
            actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            actionButton.setEnabled(false);
        }
    }

    /**
     * Looks up the pictures for the checked row. A position of -1 means nothing is checked, and
     * the stored pictures are then kept.
     */
    public void setPictures(Map<Integer, List<String>> selectedPicturesMap) {
        if (adapter != null && adapter.findCheckedPosition() != -1) {
            selectedPictures = selectedPicturesMap.get(adapter.findCheckedPosition());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (showJson != null) {
                // On a JSONException the error is printed and show stays null.
                show = Show.valueOf(new JSONObject(showJson));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // The adapter is cleared and nulled, so any later call to updateSubmitButton or
            // submitReport sees no adapter.
            adapter.clear();
            adapter = null;
        }
        // A CloseEvent is posted on the default EventBus every time this screen is destroyed,
        // whether or not a report was sent.
        EventBus.getDefault().post(new CloseEvent());
        super.onDestroy();
    }

    private void initView() {
        setActionText(getString(R.string.report_abuse));
    }


    @Override
    protected void onActionButtonClick() {
        submitReport();
    }

    public List<String> getPictures() {
        return selectedPictures;
    }

}
