/*
 * Shows a star-piece picture through Fresco and plays a short pulse animation when a new piece
 * arrives. show makes the view visible with a piece's picture. prefetchAndPlay, which only acts
 * while the view is shown, loads the new picture into Fresco's caches on an io thread and then
 * plays the pulse on the main thread. hide, also run on detach, resets the view. The hidden flag
 * gates all of these: show only acts while hidden, and hide, playAnimation and prefetchAndPlay
 * only act while shown.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.live.data.LiveStarPieces;
import com.quaronia.utils.Log;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveStarPiecesView extends RemoteDraweeView {

    private LiveStarPieces piece;
    private AnimationSet enterAnimation;
    /**
     * Starts true so that the first show call takes effect.
     */
    private boolean hidden = true;

    public LiveStarPiecesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks Fresco whether the image is already in the disk cache; if that is not confirmed, it
     * queues high-priority fetches into both the disk and bitmap caches. A result that is not
     * ready yet, or null, counts as not cached. Any error is printed and never thrown.
     */
    public static void prefetchImage(String url) {
        try {
            Log.d("lll", "prefetchImage start");
            Uri uri = Uri.parse(url);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setRequestPriority(Priority.HIGH).build();
            ImagePipeline pipeline = Fresco.getImagePipeline();
            DataSource<Boolean> mainDataSource = pipeline.isInDiskCache(uri);
            if (mainDataSource == null || mainDataSource.getResult() == null || !mainDataSource.getResult()) {
                pipeline.prefetchToDiskCache(request, null);
                pipeline.prefetchToBitmapCache(request, null);
            }
            Log.d("lll", "prefetchImage end");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hiding on detach resets the hidden flag, so a later show works again.
        hide();
    }

    public void hide() {
        if (hidden) {
            return;
        }
        // Clears and resets the animation so the next pulse starts from its beginning.
        hidden = true;
        setVisibility(GONE);
        clearAnimation();
        if (enterAnimation != null) {
            enterAnimation.reset();
        }
    }

    public void playAnimation() {
        if (hidden) {
            return;
        }
        // Built once and then reused: three 100 ms scale steps around the view centre, 1 to 0.8,
        // 0.8 to 1.25 and 1.25 to 1, starting at 0, 100 and 200 ms, with the whole set delayed by
        // 100 ms and sharing a decelerate interpolator.
        if (enterAnimation == null) {
            ScaleAnimation animation1 = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation1.setDuration(100);

            ScaleAnimation animation2 = new ScaleAnimation(0.8f, 1.25f, 0.8f, 1.25f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation2.setDuration(100);
            animation2.setStartOffset(100);

            ScaleAnimation animation3 = new ScaleAnimation(1.25f, 1f, 1.25f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation3.setDuration(100);
            animation3.setStartOffset(200);
            enterAnimation = new AnimationSet(true);
            enterAnimation.addAnimation(animation1);
            enterAnimation.addAnimation(animation2);
            enterAnimation.addAnimation(animation3);
            enterAnimation.setInterpolator(new DecelerateInterpolator());
            enterAnimation.setStartOffset(100);
            // When the first shrink step ends, the picture switches to piece.picUrl, read at that
            // moment, so it shows whichever piece show or prefetchAndPlay stored last.
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setUri(Uri.parse(piece.picUrl));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(enterAnimation);
    }

    public void show(LiveStarPieces newPiece) {
        try {
            // Ignored while the view is already shown; a visible view takes new pieces only
            // through prefetchAndPlay.
            if (!hidden || newPiece == null) {
                return;
            }
            hidden = false;
            this.piece = newPiece;
            setUri(Uri.parse(newPiece.picUrl));
            setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prefetchAndPlay(LiveStarPieces newPiece) {
        if (hidden || newPiece == null || TextUtils.isEmpty(newPiece.picUrl)) {
            return;
        }
        // piece is stored before the prefetch so that the animation's end listener loads this URL.
        this.piece = newPiece;
        // playAnimation checks hidden again on the main thread, so hiding the view before the
        // callback runs skips the pulse.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> e) throws Exception {
                prefetchImage(newPiece.picUrl);
                e.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        playAnimation();
                    }
                });
    }
}
