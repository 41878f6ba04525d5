/*
 * Runs a media browser service that publishes FM playback state and metadata through a
 * MediaSessionCompat. It holds no player itself. onCreate builds the session and hands its token
 * to the browser base class, and onStartCommand routes media button intents into that session. A
 * play-from-URI request marks the session active and playing, then decodes the cover on a
 * background executor and sets the metadata on the main thread. A stop request marks the session
 * inactive and stopped. Only clients from this app's own package are given a browse root.
 */
package com.quaronia.main.live.fm;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.quaronia.main.R;

import java.util.List;

import unnamed.ThreadUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播FM后台播放服务
 */

public class FMMediaService extends MediaBrowserServiceCompat {

    public static final Uri FM_URI = Uri.parse("nice:///live_fm");
    /**
     * Passed to the session as its debugging tag.
     */
    private static String TAG = FMMediaService.class.getSimpleName();

    /**
     * Created in onCreate and released in onDestroy, and every callback and helper dereferences
     * it, so nothing may use it before onCreate runs.
     */
    private MediaSessionCompat mediaSession;
    private MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            // The state switches to playing at once, while the metadata arrives later once the
            // artwork decode finishes.
            mediaSession.setActive(true);
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            // Requires non-null extras; a missing key gives null, which flows into the metadata
            // unchanged.
            String coverUrl = extras.getString("cover_url");
            String userName = extras.getString("user_name");
            String fmContent = extras.getString("fm_content");
            loadArtworkAndMetadata(coverUrl, userName, fmContent);
        }

        @Override
        public void onStop() {
            // Stop only deactivates the session and reports STATE_STOPPED, and the last metadata
            // set stays in place.
            mediaSession.setActive(false);
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The session must exist before any start command or browser connection reaches the
        // service.
        initMediaSession();
    }

    @Override
    public void onDestroy() {
        // Released before the base class teardown runs.
        mediaSession.release();
        super.onDestroy();
    }

    private void initMediaSession() {
        // Create a MediaSessionCompat
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(),
                MediaButtonReceiver.class);
        // The component name ties the session to MediaButtonReceiver, and the null PendingIntent
        // argument is replaced by the one set below.
        mediaSession = new MediaSessionCompat(getApplicationContext(), TAG, mediaButtonReceiver, null);
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Builds a broadcast PendingIntent with request code 0 that sends ACTION_MEDIA_BUTTON to
        // MediaButtonReceiver.
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        PendingIntent mediaPendingIntent =
                PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mediaSession.setMediaButtonReceiver(mediaPendingIntent);
        // Lets connecting browsers obtain this session's token.
        setSessionToken(mediaSession.getSessionToken());

    }


    // 在后台线程解码封面，回到主线程更新元数据
    private void loadArtworkAndMetadata(final String coverUrl, final String userName, final String fmContent) {
        // Decode errors are printed, and the metadata is then set without artwork.
        Observable.<Bitmap>create(emitter -> decodeArtwork(coverUrl, emitter)).subscribeOn(Schedulers.from(ThreadUtils.getExecutor())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> updateMetadata(userName, fmContent, result), throwable -> {
                    // In RxJava 2, an exception thrown by updateMetadata in the success consumer
                    // also lands here, and the metadata is then set again without artwork.
                    throwable.printStackTrace();
                    updateMetadata(userName, fmContent, null);
                });
    }

    /**
     * coverUrl is read as a local file path. decodeFile returns null for an unreadable file, and
     * RxJava 2's emitter turns onNext(null) into a NullPointerException sent to onError. The error
     * consumer then sets metadata without artwork.
     */
    private static void decodeArtwork(String coverUrl, ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(coverUrl);
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    /**
     * Builds fresh metadata on each call, so earlier values are replaced rather than merged. Title
     * and display title both use nice_fm; author and artist carry the user name; subtitle and
     * album carry the description; track 1 of 1 marks a single item.
     */
    private void updateMetadata(String userName, String desc, Bitmap bitmap) throws Exception {
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                getString(R.string.nice_fm));
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.nice_fm));
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, userName);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, userName);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, desc);
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, desc);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1L);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1L);
        mediaSession.setMetadata(metadataBuilder.build());
    }


    /**
     * Actions depend on state: PLAY_PAUSE plus PAUSE while playing, otherwise PLAY_PAUSE plus
     * PLAY. For example, STATE_STOPPED from onStop takes the else branch and offers play. Position
     * is reported as unknown at speed 0.
     */
    private void updatePlaybackState(int state) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
        } else {
            stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        }

        stateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0.0f);
        mediaSession.setPlaybackState(stateBuilder.build());
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName,
                                                           int clientUid,
                                                           Bundle rootHints) {
        // Only callers from this app's package get a root named by app_name, and returning null
        // refuses the connection for every other client.
        if (TextUtils.equals(clientPackageName, getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }

        return null;
    }


    @Override
    public void onLoadChildren(String parentId,
                               MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Sends a null list, so browsing yields no media items.
        result.sendResult(null);
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // handleIntent dispatches ACTION_MEDIA_BUTTON intents, such as those from the
        // PendingIntent built above, to the session callback and ignores other intents.
        MediaButtonReceiver.handleIntent(mediaSession, startIntent);
        return super.onStartCommand(startIntent, flags, startId);
    }

}
