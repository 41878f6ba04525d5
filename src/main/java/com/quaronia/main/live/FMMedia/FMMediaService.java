/*
 * Runs a media browser service that publishes the now-playing state of a live FM stream for media
 * controllers. initSession builds the session in onCreate, and every later step uses that shared
 * mediaSession field. When the session callback receives a URI and bundle, it publishes a playing
 * state, then decodes the cover on a worker thread and sets the metadata on the main thread. The
 * other callback publishes a stopped state. Only the app's own package may browse, and
 * onStartCommand hands media-button intents to the session.
 */
package com.quaronia.main.live.FMMedia;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.quaronia.main.R;

import java.util.List;

import unnamed.ErrorReporter;
import unnamed.AppExecutors;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FMMediaService extends MediaBrowserServiceCompat {

    /**
     * Passed as the session's debug tag when the session is built.
     */
    private static String tag = FMMediaService.class.getSimpleName();

    public static final Uri liveFmUri = Uri.parse("nice:///live_fm");

    private MediaSessionCompat mediaSession;
    /**
     * The callbacks read the mediaSession field directly, so they depend on initSession having
     * assigned it in onCreate.
     */
    private MediaSessionCompat.Callback mediaCallback = new MediaSessionCompat.Callback() {

        @Override
        public void b(Uri uri, Bundle bundle) {
            mediaSession.a(true);
            // Playback state goes out at once, while metadata arrives later after the cover
            // decode, so controllers see the playing state first.
            publishPlaybackState(PlaybackStateCompat.STATE_PLAYING);
            // The bundle is dereferenced directly, so it must be non-null; a missing key only
            // yields a null string.
            String cover = bundle.getString("cover_url");
            String name = bundle.getString("user_name");
            String content = bundle.getString("fm_content");
            publishMetadata(cover, name, content);
        }

        @Override
        public void h() {
            mediaSession.a(false);
            publishPlaybackState(PlaybackStateCompat.STATE_STOPPED);
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        initSession();
    }

    private void initSession() {
        ComponentName mediaButton = new ComponentName(this.getApplicationContext(), MediaButtonReceiver.class);
        // The application context and the receiver component are given to the session so hardware
        // media buttons can be routed to it.
        mediaSession = new MediaSessionCompat(this.getApplicationContext(), tag, mediaButton, null);
        mediaSession.setCallback(this.mediaCallback);
        // Both flags are combined with bitwise OR into a single value.
        mediaSession.a(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // MediaButtonReceiver
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // Request code 0 and flags 0; the pending intent rebroadcasts ACTION_MEDIA_BUTTON to the
        // receiver.
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mediaSession.a(mediaPendingIntent);

        // Publishing the token lets browser clients connect, so it must follow session creation.
        this.setSessionToken(mediaSession.a());
    }

    // Decodes the cover off the main thread, then publishes the metadata on the main thread
    private void publishMetadata(String cover, String name, String content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {
                // The cover value is treated as a local file path; decodeFile returns null if the
                // file is missing or unreadable.
                Bitmap bitmap = BitmapFactory.decodeFile(cover);
                // In RxJava 2, a null onNext is turned into a NullPointerException error, so an
                // undecodable cover goes to the error consumer and no metadata is set.
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        })
         .subscribeOn(Schedulers.from(AppExecutors.worker()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap rawBitmap) {
                        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, rawBitmap);
                        // Title and display title both use the fixed app string, while name and
                        // content fill the author and subtitle fields.
                        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, getString(R.string.nice_fm));
                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, getString(R.string.nice_fm));
                        builder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, name);
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, name);
                        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, content);
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, content);
                        // The stream is presented as track 1 of 1.
                        builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, 1L);
                        builder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, 1L);
                        mediaSession.setMetadata(builder.build());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the error is reported and the previous metadata stays on the
                        // session.
                        ErrorReporter.report(throwable);
                    }
                });
    }

    private void publishPlaybackState(int state) {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        // Controls match the state. For example, STATE_PLAYING offers PLAY_PAUSE|PAUSE, while
        // STATE_STOPPED offers PLAY_PAUSE|PLAY.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            builder.a(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
        } else {
            builder.a(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        }
        // A live stream has no meaningful position, so the position is unknown and the speed is 0.
        builder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0.0f);
        mediaSession.setPlaybackState(builder.build());
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // TextUtils.equals tolerates null. Any other package gets a null root, which refuses its
        // connection.
        if (TextUtils.equals(clientPackageName, this.getPackageName())) {
            return new BrowserRoot(getString(R.string.app_name), null);
        }

        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.b(null);
    }

    @Override
    public void onDestroy() {
        // The session is released before the base service tears down.
        mediaSession.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Key events from ACTION_MEDIA_BUTTON intents are dispatched to the session's callback,
        // and the base class's return value is kept.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        return super.onStartCommand(intent, flags, startId);
    }
}
