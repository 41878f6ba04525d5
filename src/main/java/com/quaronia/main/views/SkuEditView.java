/*
 * A rotatable, scalable label that shows one Sku: its name, its code cut to 14 characters, and its
 * logo image. In the name, runs of CJK ideographs (U+4E00–U+9FA5) are drawn in default bold and
 * the rest in Roboto Black. setData stores the Sku and binds all three parts. The logo goes
 * through Fresco's image pipeline, either asynchronously with the view updated on the main thread,
 * or blocking on the calling thread. The sync flag picks the path, so setSync must be called
 * before setData. The shown logo is a mutable copy held in logoBitmap, which recycleLogo releases.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.ShareImageHelper;
import com.quaronia.ui.RotateScaleLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkuEditView extends RotateScaleLayout {

    private static final String TAG = "SkuEditView";

    private Sku sku;

    protected TextView nameView;

    protected TextView codeView;

    protected ImageView logoView;

    /**
     * volatile because the async path writes this from the pipeline's delivery thread while the
     * main thread reads it.
     */
    private volatile Bitmap logoBitmap;

    private boolean sync = false;

    /**
     * Group 1 is the shortest prefix before the first run of ideographs, group 2 is that whole
     * run, and group 3 is the remainder. DOTALL lets the prefix and remainder span line breaks.
     */
    private static final Pattern NAME_SPLIT_PATTERN =
            Pattern.compile("(.*?)([\u4e00-\u9fa5]+)(.*)", Pattern.DOTALL);

    public SkuEditView(Context context) {
        this(context, null);
    }

    public SkuEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_sku_edit, this);
        // Must follow inflate, because initViews looks up the inflated children.
        initViews();
    }

    private void loadLogoAsync(Uri uri) {
        ImageRequest imageRequest =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setLocalThumbnailPreviewsEnabled(false)
                        .build();

        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);


        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // The pipeline's bitmap is only valid during this callback, so a mutable copy in
                // the same config is kept instead.
                logoBitmap = bitmap.copy(bitmap.getConfig(), true);
                // The callback runs on whatever thread delivered the result
                // (CallerThreadExecutor), so the ImageView is updated on the main thread.
                Worker.postMain(this::applyLogo);
            }

            private void applyLogo() {
                logoView.setImageBitmap(logoBitmap);
            }

            @Override
            public void onFailureImpl(@NonNull DataSource dataSource) {

            }
        };
        dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
    }

    /**
     * Blocks the calling thread until the pipeline gives a final result, then sets the image from
     * that same thread.
     */
    private void loadLogoSync(Uri uri) {
        ImageRequest imageRequest =
                ImageRequestBuilder
                        .newBuilderWithSource(uri)
                        .setLocalThumbnailPreviewsEnabled(false)
                        .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
        CloseableReference<CloseableImage> imageReference = null;
        try {
            imageReference = DataSources.waitForFinalResult(dataSource);
            // A null result or a non-static image throws here; the catch below prints it and
            // leaves the logo unchanged.
            com.facebook.imagepipeline.image.CloseableStaticBitmap image = (com.facebook.imagepipeline.image.CloseableStaticBitmap) imageReference.get();
            logoBitmap = image.getUnderlyingBitmap().copy(Bitmap.Config.ARGB_8888, true);
            logoView.setImageBitmap(logoBitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike and releases the pipeline's image; the ARGB_8888
            // copy in logoBitmap stays independent of it.
            CloseableReference.closeSafely(imageReference);
            dataSource.close();
        }
    }

    private void initViews() {
        this.nameView = (TextView) findViewById(R.id.txt_name);
        this.codeView = (TextView) findViewById(R.id.txt_code);
        this.logoView = (ImageView) findViewById(R.id.img_logo);

        this.nameView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_black));
        this.codeView.setTransformationMethod(ShareImageHelper.NonBreakingTransformationMethod.getInstance());
        if (SysUtilsNew.hasLollipop()) {
            this.nameView.setLetterSpacing(0.02f);
        }

        // offsets are scaled against a 640px reference width
        double scale = ScreenUtils.getScreenWidthPx() / 640.0;

        int offset = (int)(-1 * ScreenUtils.dp2px(4) / scale);

        setOffsetWidth(offset);
        setOffsetHeight(offset);

    }

    /**
     * Each pass either consumes a prefix plus one run of ideographs, or the whole remainder.
     * Example: "AB中文CD" appends "AB" plain, then "中文" in bold, and leaves "CD". The next pass
     * finds no match and appends "CD" in Roboto Black. A null or empty name yields empty text. The
     * plain prefix shows in the view's own typeface, which initViews set.
     */
    private void bindName() {
        String name = sku.name;
        SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
        while (!TextUtils.isEmpty(name)) {
            Matcher matcher = NAME_SPLIT_PATTERN.matcher(name);
            boolean isSingle = true;
            if (matcher.find()) {
                nameBuilder.append(matcher.group(1));
                nameBuilder.append(AbstractSkuView.createTypefaceSpannable(matcher.group(2), Typeface.DEFAULT_BOLD));
                name = matcher.group(3);
                isSingle = false;
            }

            if (isSingle) {
                Typeface blackTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
                nameBuilder.append(AbstractSkuView.createTypefaceSpannable(name, blackTypeface));
                name = "";
            }
        }

        nameView.setText(nameBuilder);
    }

    /**
     * Passes this view's position (truncated to int) and the given coordinates to the Sku. setData
     * must have run first, or sku is null.
     */
    public Sku getSkuAtPoint(int x, int y) {
        sku.setCurrentPoint(new Point((int)getX(), (int)getY()), x, y);
        return sku;
    }

    public Sku getData() {
        return sku;
    }

    public void setData(Sku sku) {
        this.sku = sku;

        // Codes longer than 14 characters are cut; shorter ones are used whole.
        String text = sku.sku.substring(0, Math.min(sku.sku.length(), 14));
        bindName();
        this.codeView.setText(text);
        Log.e(TAG, "init " + sku.logo + " " + text);

        // 加载图片
        try {
            // Any exception from parsing the logo string or starting the load is caught, so the
            // name and code stay bound.
            Uri logoUri = Uri.parse(sku.logo);

            if (sync) {
                loadLogoSync(logoUri);
            } else {
                loadLogoAsync(logoUri);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (SysUtilsNew.hasLollipop()) {
            // The spacing is computed for the truncated text across a 70dp width. It is guarded
            // because TextView.setLetterSpacing needs API 21.
            float space2 = ShareImageHelper.getLetterSpacing(ScreenUtils.dp2px(70), this.codeView, text, 6);
            this.codeView.setLetterSpacing(space2);
        }

    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    /**
     * The view is cleared before recycling so it never draws a recycled bitmap. Nulling the field
     * afterwards makes a second call a no-op.
     */
    public void recycleLogo() {
        Log.e(TAG, "recycle");
        this.logoView.setImageBitmap(null);
        this.logoView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
        if (this.logoBitmap != null && !this.logoBitmap.isRecycled()) {
            this.logoBitmap.recycle();
            this.logoBitmap = null;
        }
    }

}
