/*
 * Feedback screen where the user picks a category from a fixed list, enters details and optional
 * images through FeedbackAdapter, and sends them with FeedbackPrvdr from the title bar action. The
 * adapter's state drives the action button through updateSubmitButton, and selected images come
 * back through setFeedbackImages. Three taps on the title within two seconds upload
 * customer-service log files on a worker thread and then post the resulting URLs. Each outcome of
 * that upload is reported to analytics.
 */
package com.quaronia.main.settings.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.toolkit.toast.ToastHelper;
import com.quaronia.router.api.ContextRouteHandler;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ReportData;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.FeedbackAdapter;
import com.quaronia.main.data.managers.LoginUserManager;
import com.quaronia.main.data.providable.UploadFilesPrvdr;
import com.quaronia.main.data.providable.QiyuLogPrvdr;
import com.quaronia.main.data.providable.FeedbackPrvdr;
import com.quaronia.main.eventbus.events.FeedbackExitEvent;
import com.quaronia.main.interfaces.callbacks.ResultCallback;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.views.TipToast;
import com.quaronia.main.views.OnSingleClickListener;
import com.quaronia.main.views.pop.AnalysisOpenPop;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@ActivityCenterTitleRes(R.string.feedback)
public class FeedbackActivity extends TitledActivity {

    private static final String TAG = "FeedbackActivity";
    /**
     * Fixed category list, filled once by initFeedbackItems and shared with the adapter.
     */
    private final List<ReportData> reportItems = new ArrayList<>();
    private FeedbackAdapter adapter;
    /**
     * Images for the selected category; replaced by setFeedbackImages and read at submit time.
     */
    private List<String> feedbackImages = new ArrayList<>();

    @Override
    protected void onActionClick() {
        submitFeedback();
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        if (adapter != null) {
            ReportData feedback = adapter.getSelectedData();
            // Requires a selected category whose detail is not blank; whitespace-only text counts
            // as empty and shows the reminder toast instead.
            if (feedback != null && !TextUtils.isEmpty(feedback.detail) && !TextUtils.isEmpty(
                    feedback.detail.trim())) {
                Log.d(TAG, "data:" + feedback);
                sendFeedback(feedback, getFeedbackImages());
            } else {
                ToastHelper.showText(getString(R.string.feedback_toast));
            }
        }
    }

    /**
     * 发送意见反馈请求
     */
    private void sendFeedback(ReportData data, List<String> feedBackImgsList) {
        FeedbackPrvdr sender = new FeedbackPrvdr();
        sender.setCallback(new ResultCallback() {
            @Override
            public void onResult(Object result) {
                try {
                    // Success means a numeric code of 0. Any other code, a non-JSON result or a
                    // missing code field shows the send-failure toast.
                    JSONObject response = (JSONObject) result;
                    if (response.getInt("code") == 0) {
                        ToastHelper.showRes(R.string.feedback_ths);
                        FeedbackActivity.this.onBackPressed();
                    } else {
                        ToastHelper.showRes(R.string.send_fail);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastHelper.showRes(R.string.send_fail);
                }
            }
        });
        sender.sendFeedback(this, data, feedBackImgsList);
        // Shown as soon as the request starts, before the callback reports the outcome.
        ToastHelper.showRes(R.string.feedback_sending);
    }

    public List<String> getFeedbackImages() {
        return feedbackImages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setActionText(getString(R.string.release));
        // Runs before the adapter exists, so the action button starts disabled and grey.
        updateSubmitButton();

        // With an empty URL the header is never added, and its click handler also returns without
        // opening anything.
        final String qaUrl = LocalDataPrvdr.get("feedback_qa_entrance_url", "");
        View headerView = View.inflate(this, R.layout.feedback_listview_headerview_layout, null);
        View footerView =createFooterView();
        headerView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                try {
                    if(TextUtils.isEmpty(qaUrl)){
                        return;
                    }
                    ShareHelper.openUri(Uri.parse(qaUrl), new ContextRouteHandler(FeedbackActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        final ListView listView = (ListView) findViewById(R.id.listview_feedback);
        if (!TextUtils.isEmpty(qaUrl)) {
            listView.addHeaderView(headerView);
        }
        listView.addFooterView(footerView );

        // initialize data
        initFeedbackItems();
        // The adapter is assigned only here, after the items exist. Until then updateSubmitButton
        // keeps the button disabled and setFeedbackImages does nothing.
        adapter = new FeedbackAdapter(this, reportItems, listView);

        listView.setAdapter(adapter);

        Calendar mCalendar = Calendar.getInstance();
        int nowHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        // Warns outside service hours. The hour runs from 0 to 23, so 10:59 (hour 10) and 19:05
        // (hour 19) show the toast, while 18:45 (hour 18) does not.
        if (nowHour < 11 || nowHour > 18) {
            ToastHelper.showRes(R.string.feedback_on_offwork_time);
        }
        // Each title tap counts toward the three-tap log upload.
        titleView.setOnClickListener(view -> onLogTriggerClick(view));
        AnalysisOpenPop.show(this);
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        // Tells EventBus subscribers that the feedback screen is closing, after the adapter has
        // been released.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FeedbackExitEvent());
        super.onDestroy();
    }

    private View createFooterView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.START |Gravity.BOTTOM);
        textView.setTextSize(11);
        textView.setTextColor(getResources().getColor(R.color.secondary_color_01));
        textView.setPadding(ScreenUtils.dp2px(16), ScreenUtils.dp2px(24), ScreenUtils.dp2px(16), ScreenUtils.dp2px(24));
        // Tip text comes from local storage and is empty when nothing is saved under that key.
        textView.setText(LocalDataPrvdr.get("KEY_FEEDBACK_TIP", ""));
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,  AbsListView.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void initFeedbackItems() {
        // Each entry pairs a title, an empty detail and a hint with the raw value of its
        // FeedbackType.
        reportItems.add(new ReportData(getString(R.string.live_play_error_title),
                "",
                getString(R.string.live_play_error_hint), ReportData.FeedbackType.LIVE.raw));
        reportItems.add(new ReportData(getString(R.string.video_error_title),
                "",
                getString(R.string.video_error_hint), ReportData.FeedbackType.VIDEO.raw));
        reportItems.add(new ReportData(getString(R.string.photography_error_title),
                "",
                getString(R.string.photography_error_hint), ReportData.FeedbackType.PUB.raw));
        reportItems.add(new ReportData(getString(R.string.refresh_error_title),
                "",
                getString(R.string.refresh_error_hint),
                ReportData.FeedbackType.CONTENTREFRESH.raw));
        reportItems.add(new ReportData(getString(R.string.account_error_title),
                "",
                getString(R.string.account_error_hint), ReportData.FeedbackType.ACCOUNT.raw));
        reportItems.add(new ReportData(getString(R.string.crash_error_title),
                "",
                getString(R.string.crash_error_hint), ReportData.FeedbackType.CRASH.raw));
        reportItems.add(new ReportData(getString(R.string.feedback_item_suggestion),
                "",
                getString(R.string.feedback_item_suggestion_hint), ReportData.FeedbackType.ADVICE.raw));
        reportItems.add(new ReportData(getString(R.string.feedback_item_activity),
                "",
                getString(R.string.feedback_item_activity_hint), ReportData.FeedbackType.QUESTION.raw));
        reportItems.add(new ReportData(getString(R.string.feedback_item_other),
                "",
                getString(R.string.feedback_item_other_hint), ReportData.FeedbackType.OTHER.raw));
    }

    /**
     * 根据当前反馈数据决定提交按钮状态
     */
    public void updateSubmitButton() {
        // Before onCreate assigns the adapter, the button stays disabled.
        if (adapter == null) {
            actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            actionButton.setEnabled(false);
            return;
        }
        ReportData item = adapter.getSelectedData();
        if (item != null) {
            // A selection enables the button even when the detail is blank; only the colour shows
            // that text is missing, and submitFeedback then shows the reminder toast.
            actionButton.setEnabled(true);
            if (TextUtils.isEmpty(item.detail) || TextUtils.isEmpty(item.detail.trim())) {
                actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            } else {
                actionButton.setTextColor(getResources().getColor(R.color.txt_titlebar_btn_action));
            }
        } else {
            actionButton.setTextColor(getResources().getColor(R.color.light_text_color));
            actionButton.setEnabled(false);
        }
    }

    public void setFeedbackImages(Map<Integer,List<String>> feedbackImages) {
        if (adapter != null) {
            // -1 means no category is selected, and the current image list is kept. Otherwise the
            // list stored for the selected position replaces it.
            if (adapter.getSelectedPosition() != -1) {
                this.feedbackImages = feedbackImages.get(adapter.getSelectedPosition());
            }
        }
    }

    // 2秒内连续点击标题3次上传七鱼客服日志
    private int tapCount = 0;
    private void onLogTriggerClick(View view) {
        handleLogTap();
    }
    private void resetTapCount() {
        tapCount = 0;
    }

    private void handleLogTap() {
        try {
            // The first tap moves the count from 0 to 1 and schedules a reset 2000 ms later, and
            // the second tap moves it to 2. A third tap before that reset fires starts the upload
            // on a worker thread instead of counting.
            if (tapCount == 2) {
                Worker.postWorker(this::uploadLogFiles);
            } else {
                tapCount++;
                // Every counted tap schedules its own reset, so the earliest one clears the count
                // two seconds after the first tap.
                Worker.postMain(this::resetTapCount, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadLogFiles() {
        // A stored flag turns the upload off entirely, with no toast or report.
        if (LocalDataPrvdr.getBoolean("KEY_FORBID_UPLOAD_KF_LOG", false)) {
            return;
        }
        List<Uri> logUris = QiyuLogPrvdr.getLogFiles(FeedbackActivity.this);
        if (logUris != null && !logUris.isEmpty()) {
            // onStart shows the progress dialog. On success the returned URLs are posted and the
            // local log files cleared; on error the dialog closes, a toast appears and the failure
            // is reported without URLs.
            new UploadFilesPrvdr(logUris).setContext(this).setFileType("qiyu_log")
                    .setListener(new UploadFilesPrvdr.UploadListener() {

                        @Override
                        public void onSuccess(List<String> images) {
                            uploadLogResults(images);
                            QiyuLogPrvdr.clearLogFiles(FeedbackActivity.this);
                        }

                        @Override
                        public void onError() {
                            dismissProgressDialogOnUi();
                            TipToast.show("七鱼客服日志上传失败");
                            reportLogUpload("七鱼客服日志上传失败", null);
                        }

                        @Override
                        public void onStart() {
                            showProgressDialog("七鱼客服日志上传中");
                        }
                    }).start();
        } else {
            // A null or empty log list is also reported, with no URLs attached.
            TipToast.show("未检测到七鱼客服日志");
            reportLogUpload("未检测到七鱼客服日志", null);
        }

    }

    private void uploadLogResults(final List<String> uris) {
        // The subscription is handed to addDisposable. Both its success and error handlers close
        // the progress dialog and report the outcome with the uploaded URLs.
        addDisposable(QiyuLogPrvdr.uploadLogUrls(uris).subscribe(jo -> onLogUploadSuccess(uris, jo),
                throwable -> onLogResultUploadFailed(uris, throwable)));
    }

    private void onLogUploadSuccess(List uris, JSONObject jo) throws Exception {
        dismissProgressDialogOnUi();
        // The toast appends the number of uploaded URLs; for example, 3 URLs give a message ending
        // in :3.
        String success = "七鱼客服日志上传成功，上传数量:" + uris.size();
        TipToast.show(success);
        reportLogUpload(success, uris);
    }

    private void onLogResultUploadFailed(List uris, Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        TipToast.show("七鱼客服日志上传成功，结果上传失败");
        reportLogUpload("七鱼客服日志上传成功，结果上传失败", uris);
    }

    private void reportLogUpload(String status, List<String> urls) {
        // Falls back to uid 0 when no user is logged in.
        long uid = LoginUserManager.getInstance().getCurrentUser() != null ? LoginUserManager.getInstance().getCurrentUser().getId() : 0;
        Map map = new HashMap<String, String>();
        map.put("uid", uid+"");
        map.put("status", status);
        // The URLs are added as one JSON array string under log_urls, such as ["a","b"], and only
        // when the list is non-empty.
        if (urls !=null && !urls.isEmpty()){
            JSONArray temp = new JSONArray();
            for (String url : urls) {
                temp.put(url);
            }
            map.put("log_urls", temp.toString());
        }
        NiceLogAgent.onXLogTestEvent("android_test_qiyu_log", map);
    }
}
