/*
 * Lazily created singleton, built on AbsLikeFactory, that produces falling red-envelope sprites.
 * attach stores the context and prepares density-aware decode options and the fall speed.
 * createEnvelope takes a RedEnvelopeLike from obtainLike, gives it the shared envelope bitmap and
 * places its sprite just above the top. On each draw the sprite moves down at a density-based
 * speed, and the like is recycled once the sprite is hidden, the bitmap is gone or the sprite has
 * passed the screen height.
 */
package com.quaronia.main.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.quaronia.main.live.view.like.AbsLikeFactory;
import com.quaronia.main.live.view.like.ILike;
import com.quaronia.utils.ScreenUtils;

import java.io.InputStream;
import java.lang.ref.SoftReference;

public class RedEnvelopeFactory extends AbsLikeFactory<RedEnvelopeFactory.RedEnvelopeLike> {

    private static final String IMAGE_PATH = "gift/red_envelop/red_envelop_img.png";

    /**
     * Soft-referenced so the image can be dropped under memory pressure and decoded again on
     * demand.
     */
    private SoftReference<Bitmap> boomBitmap;

    private BitmapFactory.Options options;
    private static final int BASE_SIZE = 200;

    /**
     * BASE_SIZE dp converted to px and used as the fall speed in px per second. It is static and
     * computed once from the first attached context.
     */
    private static float baseSizeScale = 0;

    private static class InstanceHolder {
        private static RedEnvelopeFactory INSTANCE = new RedEnvelopeFactory();
    }

    private RedEnvelopeFactory() {
    }

    /**
     * Every call re-attaches the shared instance; a null context keeps the previous attachment.
     */
    public static RedEnvelopeFactory getInstance(@Nullable Context context) {
        InstanceHolder.INSTANCE.attach(context);
        return InstanceHolder.INSTANCE;
    }

    private Bitmap loadBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = boomBitmap != null ? boomBitmap.get() : null;
            // Decodes again when the soft reference was cleared or clearCaches recycled the
            // bitmap. A failed load leaves the result null, and start then leaves the like
            // inactive.
            if (bitmap == null || bitmap.isRecycled()) {
                try (InputStream in = context.getAssets().open(IMAGE_PATH)) {
                    bitmap = BitmapFactory.decodeStream(in, null, this.options);
                }
                boomBitmap = new SoftReference<>(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void initDecodeOptions(Context context) {
        if (this.options == null) {
            this.options = new BitmapFactory.Options();

            // 从/res目录下的资源文件读取bitmap时，默认进行了density适配
            // 这里为了在用assets读取bitmap时也进行相同的适配，做相应处理
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.options.inScreenDensity = metrics.densityDpi;
            this.options.inTargetDensity = metrics.densityDpi;
            // Asset pixels are treated as 320 dpi and scaled to the screen density, so on a 480
            // dpi screen a 200px-wide image decodes 300px wide.
            this.options.inDensity = 320;
            this.options.inScaled = true;
        }
    }

    public float getBaseSizePx(Context context) {
        if (baseSizeScale == 0) {
            // With density 3.0 this gives 600px, so an envelope falls 600px per second.
            baseSizeScale = context.getResources().getDisplayMetrics().density * BASE_SIZE;
        }
        return baseSizeScale;
    }


    public RedEnvelopeLike createEnvelope(RedEnvelopeSprite sprite) {
        RedEnvelopeLike envelopeLike = obtainLike();
        // The context comes from the base class's reference and is only used when no live cached
        // bitmap exists.
        Bitmap sBitmap = loadBitmap(contextRef.get());
        envelopeLike.start(sBitmap, sprite);
        return envelopeLike;
    }

    @Override
    protected RedEnvelopeLike createLike() {
        return new RedEnvelopeLike();
    }

    @Override
    public void clearCaches() {
        // The next loadBitmap sees isRecycled and decodes again, while likes still holding this
        // bitmap recycle themselves on their next draw.
        Bitmap bitmap = boomBitmap != null ? boomBitmap.get() : null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void attach(Context context) {
        if (context == null) {
            return;
        }
        super.attach(context);
        initDecodeOptions(context);
        getBaseSizePx(context);
    }

    public static class RedEnvelopeLike implements ILike {

        private Bitmap bitmap;
        private long lastUpdateTime;
        public volatile boolean active;

        public RedEnvelopeSprite sprite;

        public void start(Bitmap bitmap, RedEnvelopeSprite sprite) {
            if (bitmap == null) {
                return;
            }
            this.bitmap = bitmap;
            this.sprite = sprite;

            // The bitmap scale falls in [0.8, 1.1) and the sprite scale in [0.9, 1.2), so the
            // drawn size ranges from 0.72 to about 1.32 times the decoded image.
            float bitmapScale = (float) ((Math.random() * 0.3) + 0.8f);
            int width = (int) (bitmap.getWidth() * bitmapScale);
            int height = (int) (bitmap.getHeight() * bitmapScale);
            // offsetX is random across the width left after both side margins and the envelope. On
            // a 1080px screen, margins totalling 285px and a 300px envelope leave offsets 0 to
            // 494.
            int leftRange = SCREEN_WIDTH - LEFT_OFFSET - RIGHT_OFFSET - width;
            int leftDistance = (int)(Math.random() * leftRange);
            // Starting at minus the unscaled height puts the sprite roughly just above the top
            // before it falls.
            sprite.offsetY = -height;
            sprite.offsetX = leftDistance;
            sprite.scale = (float) (0.9f + Math.random() * 0.3);
            sprite.setSize(width, height);

            sprite.visible = true;
            active = true;
        }

        @Override
        public void draw(Canvas canvas) {
            if (!active) {
                return;
            }
            if (sprite == null || !sprite.visible) {
                recycle();
                return;
            }
            if (bitmap == null || bitmap.isRecycled()) {
                recycle();
                return;
            }
            // The first frame only records the time. After that, offsetY advances by baseSizeScale
            // px per elapsed second; at 600 px/s a 16ms frame adds 9.6 before the int cast.
            if (lastUpdateTime != 0) {
                sprite.offsetY =
                        (int) (sprite.offsetY
                                + RedEnvelopeFactory.baseSizeScale
                                * (SystemClock.uptimeMillis() - lastUpdateTime)
                                / 1000.0f);
            }
            lastUpdateTime = SystemClock.uptimeMillis();
            // Only the top edge is checked, so the like is recycled once the sprite's top reaches
            // the screen height.
            if (sprite.offsetY >= SCREEN_HEIGHT) {
                recycle();
                return;
            }

            // Bounds are in the canvas's own coordinates, while hitTest adds LEFT_OFFSET and
            // TOP_OFFSET to the same offsets.
            canvas.drawBitmap(bitmap, null, sprite.getBounds(), null);
        }

        /**
         * Marks the sprite invisible before dropping it, so any other holder of the sprite sees
         * visible as false.
         */
        @Override
        public void recycle() {
            this.active = false;
            this.lastUpdateTime = 0;
            this.bitmap = null;
            if (sprite != null) {
                sprite.visible = false;
                this.sprite = null;
            }
        }

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public int getType() {
            return 4;
        }
    }


    /**
     * Screen size and margins are read once, when the class loads.
     */
    private static final int SCREEN_WIDTH = ScreenUtils.getScreenWidthPx();

    private static final int SCREEN_HEIGHT = ScreenUtils.getScreenHeightPx();

    public static final int TOP_OFFSET = ScreenUtils.dp2px(130f);

    private static final int LEFT_OFFSET = ScreenUtils.dp2px(43.5f);

    private static final int RIGHT_OFFSET = ScreenUtils.dp2px(51.5f);

    public static class RedEnvelopeSprite {

        public RedEnvelopeSprite(int type) {
            this.type = type;
        }

        public int offsetX;

        public int offsetY;

        public float scale;

        private int width;

        private int height;

        public volatile boolean visible;

        public boolean finished;

        private Rect bounds = new Rect();

        public int type;

        /**
         * Tests in screen coordinates: offsets are shifted by LEFT_OFFSET and TOP_OFFSET and
         * checked against the scaled size. Left and top edges are inclusive, right and bottom
         * exclusive.
         */
        public boolean hitTest(float x, float y) {
            int objectX = LEFT_OFFSET + offsetX;
            int objectY = TOP_OFFSET + offsetY;
            if (x < objectX || x >= objectX + getScaledWidth()) {
                return false;
            }
            if (y < objectY || y >= objectY + getScaledHeight()) {
                return false;
            }
            return true;
        }

        /**
         * One Rect is reused on every call, so a caller must copy it to keep it.
         */
        public Rect getBounds() {
            bounds.set(
                    offsetX,
                    offsetY,
                    offsetX + getScaledWidth(),
                    offsetY + getScaledHeight());
            return bounds;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Scaled sizes truncate toward zero; width 301 at scale 1.1 gives 331.
         */
        public int getScaledWidth() {
            return (int) (width * scale);
        }

        public int getScaledHeight() {
            return (int) (height * scale);
        }
    }
}
