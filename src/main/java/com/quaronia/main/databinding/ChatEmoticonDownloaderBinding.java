/*
 * Wraps the chat_emoticon_downloader layout, whose views are inflated straight into a caller-given
 * parent, and exposes two text views and a progress bar. inflate attaches the views to parent and
 * bind searches parent for the three views, so parent becomes the root. A binding is returned only
 * if all three are found; otherwise bind throws naming the first absent one.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class ChatEmoticonDownloaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView downloaded;

  @NonNull
  public final ProgressBar downloading;

  @NonNull
  public final TextView toDownload;

  private ChatEmoticonDownloaderBinding(@NonNull View rootView, @NonNull TextView downloaded,
      @NonNull ProgressBar downloading, @NonNull TextView toDownload) {
    this.rootView = rootView;
    this.downloaded = downloaded;
    this.downloading = downloading;
    this.toDownload = toDownload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatEmoticonDownloaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument name when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_emoticon_downloader, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatEmoticonDownloaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go downloaded, downloading, to_download; the first null breaks out with id still set
    // to it, so if only downloading is absent it alone is reported.
    missingId: {
      id = R.id.chat_emoticon_downloader_downloaded;
      TextView downloaded = ViewBindings.findChildViewById(rootView, id);
      if (downloaded == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_downloader_downloading;
      ProgressBar downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.chat_emoticon_downloader_to_download;
      TextView toDownload = ViewBindings.findChildViewById(rootView, id);
      if (toDownload == null) {
        break missingId;
      }

      return new ChatEmoticonDownloaderBinding(rootView, downloaded, downloading,
          toDownload);
    }
    // getResourceName renders the id as its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
