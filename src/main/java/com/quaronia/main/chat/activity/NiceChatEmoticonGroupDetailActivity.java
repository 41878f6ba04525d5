/*
 * Shows one emoticon group as a four-column grid with a full-width header, loads the group's
 * details by groupId, and downloads the whole group when the adapter reports a download tap.
 * setupViews builds the adapter around an empty placeholder group and swaps in the loaded group
 * once loadGroupDetail emits it. startDownload and the listener callbacks share the downloading
 * flag and the downloadSerial counter. These stop a second tap from starting an overlapping
 * download and let error and cancel callbacks from an older download be ignored. onPause cancels
 * any running download.
 */
package com.quaronia.main.chat.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.common.events.ChatEmoticonRefreshEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.adapter.EmoticonItemInGroupAdapter;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.chat.prvdr.ChatEmoticonProvider;
import com.quaronia.main.helpers.events.LoadEvent;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * ChatEmoticonGroup对应的表情包列表Activity,显示表情包详情，并提供表情包的下载功能
 */
@EActivity(R.layout.activity_emoticon_group_detail)
public class NiceChatEmoticonGroupDetailActivity extends TitledActivity {
    private static final String TAG = NiceChatEmoticonGroupDetailActivity.class.getSimpleName();
    private EmoticonItemInGroupAdapter adapter;
    private ChatEmoticonGroup group;
    /**
     * Created in onCreate, before the views are set up, because setupViews attaches it to the
     * RecyclerView and reads its span count in the span lookup.
     */
    private GridLayoutManager layoutManager;

    private ChatEmoticonProvider provider;
    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled from the launch intent's extras before onCreate; used to load the group's details.
     */
    @Extra
    public long groupId;

    private Call downloadCall;

    /**
     * True from a download's start until its success, error or cancel; it keeps startDownload from
     * issuing overlapping requests.
     */
    boolean downloading = false;

    /**
     * Incremented for each started download. Each listener captures its own value, so the error
     * and cancel callbacks can tell whether they belong to the latest download.
     */
    private int downloadSerial = 0;


    /**
     * 取消下载
     */
    private void cancelDownload() {
        // Cancels only while a download is flagged as running. The flag is cleared here at once;
        // the later onCancel callback then resets the adapter's progress if its serial is still
        // current.
        if (downloadCall != null && downloading) {
            downloadCall.cancel();
            this.downloading = false;
        }
    }

    /**
     * 开始下载表情包
     */
    private void startDownload() {
        if (downloading) return;
        downloading = true;

        // A positive extraFlag ends the attempt without any request, clearing the flag that was
        // set just above.
        if (group.extraFlag > 0) {
            downloading = false;
            return;
        }

        Map<String, String> args = new HashMap<>();
        args.put("Function_Tapped", "Emoticon_Download");
        args.put("Emoticon_Catalog_Name", group.name);
        NiceLogAgent.onActionDelayEventByWorker(this, "Emoticon_Detail_Tapped", args);
        // Pre-increment gives the first download serial 1. After two starts, callbacks holding 1
        // see downloadSerial 2 and return early in onError and onCancel.
        final int serial = ++downloadSerial;

        this.downloadCall = ChatEmoticonManager.getInstance().downloadGroup(group,
                new ChatEmoticonManager.EmoticonDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(final int progress) {
                        // Adapter and flag changes in these callbacks are posted with
                        // runOnUiThread, whatever thread the manager calls them on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.updateDownloadStatus(progress);
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A value of 100 marks the group as fully downloaded; the three
                                // events tell other subscribers that emoticon data changed.
                                adapter.updateDownloadStatus(100);
                                EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
                                EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                                EventBus.getDefault().post(new LoadEvent());
                                downloading = false;
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A stale serial means a newer download has started since, so this
                                // result must not reset the status or the flag.
                                if (serial != downloadSerial) return;
                                Toaster.show(R.string.download_emoticon_error);
                                // A value of 0 returns the adapter's download state to not
                                // started.
                                adapter.updateDownloadStatus(0);
                                downloading = false;
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (serial != downloadSerial) return;
                                adapter.updateDownloadStatus(0);
                                downloading = false;
                            }
                        });
                    }
                });
    }

    private void applyGroupTitle(ChatEmoticonGroup group) {
        try {
            // setCenterTitle failures are caught and printed, so accept still stores and shows the
            // loaded group.
            setCenterTitle(group.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面，按屏幕宽度计算每个表情的宽度
     */
    @AfterViews
    protected void setupViews() {
        float width = ScreenUtils.getScreenDimensionsInDp(this).x;
        // Four columns share the screen width minus three 6 dp gaps plus margins. For example, 320
        // dp gives (320 - 24) / 4 = 74 dp, converted to pixels; screens 360 dp or wider use a
        // fixed 84 dp instead.
        float itemWidth = ScreenUtils.dp2px((width - 6 * 4) / 4);
        if (width >= 360) {
            itemWidth = ScreenUtils.dp2px(84.0F);
        }

        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.setHasFixedSize(true);

        // Placeholder group, so the adapter has data before loadGroupDetail delivers the real one.
        this.group = new ChatEmoticonGroup();
        this.adapter = new EmoticonItemInGroupAdapter(group, itemWidth);
        this.adapter.setOnClickDownloadChatEmoticonListener(new EmoticonItemInGroupAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick() {
                startDownload();
            }
        });

        recyclerView.setAdapter(adapter);
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header positions take all 4 spans so they fill a row; each emoticon takes 1.
                return adapter.isHeader(position) ? layoutManager.getSpanCount() : 1;
            }
        });


        ChatEmoticonProvider.loadGroupDetail(groupId).subscribe(new Consumer<ChatEmoticonGroup>() {
            @Override
            public void accept(ChatEmoticonGroup group) {
                applyGroupTitle(group);
                // The stored group is the one refreshGroupProgress returns, and it is also what
                // startDownload later passes to the manager.
                NiceChatEmoticonGroupDetailActivity.this.group = ChatEmoticonManager.getInstance().refreshGroupProgress(group);
                NiceChatEmoticonGroupDetailActivity.this.adapter.setChatEmoticonList(NiceChatEmoticonGroupDetailActivity.this.group);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.layoutManager = new GridLayoutManager(this, 4);
    }


    @Override
    public void onPause() {
        // Cancelling before the pause means no download stays in flight while the screen is in the
        // background.
        this.cancelDownload();
        super.onPause();
    }
}
