/*
 * Shows one of three download states for an emoticon item: text offering the download, a progress
 * bar while it runs, or text saying it is done. Each show method makes exactly one of the three
 * views visible. The view fields are bound by the subclass after inflation and are null before
 * then.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.chat_emoticon_downloader)
public class ChatEmoticonDownloaderView extends RelativeLayout {

    @ViewById(R.id.chat_emoticon_downloader_downloading)
    protected ProgressBar downloadingProgress;

    @ViewById(R.id.chat_emoticon_downloader_downloaded)
    protected TextView downloadedText;

    @ViewById(R.id.chat_emoticon_downloader_to_download)
    protected TextView toDownloadText;

    /**
     * Constructors chain down to the three-argument form, passing null attributes and a default
     * style of 0.
     */
    public ChatEmoticonDownloaderView(Context context) {
        this(context, null);
    }

    public ChatEmoticonDownloaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmoticonDownloaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showDownloaded() {
        toDownloadText.setVisibility(GONE);
        downloadingProgress.setVisibility(GONE);
        downloadedText.setVisibility(VISIBLE);
    }

    public void showToDownload() {
        toDownloadText.setVisibility(VISIBLE);
        downloadingProgress.setVisibility(GONE);
        downloadedText.setVisibility(GONE);
    }

    public void showDownloading(int progress) {
        toDownloadText.setVisibility(GONE);
        downloadingProgress.setVisibility(VISIBLE);
        downloadedText.setVisibility(GONE);
        // ProgressBar clamps the value to its range, so an out-of-range progress shows as empty or
        // full.
        downloadingProgress.setProgress(progress);
    }
}
