/*
 * Shows an appraisal organisation's header: an optional slogan image, an average-time figure with
 * its description, and a channel identify count that counts up from zero before settling on its
 * thousands-formatted value. bindData reads the bound item, fills the text views and starts
 * animateCount. Each animator frame goes through onAnimationUpdate and updateCountText to rewrite
 * the count view, and the end listener shows the extra unit view and writes the final value. The
 * child views are looked up from the layout by the AndroidAnnotations subclass, so these fields
 * are null until that subclass has inflated.
 */
package com.quaronia.main.shop.appraisal.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.util.TypefaceHelper;
import com.quaronia.main.utils.NumberFormatter;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_service_header_slogan)
public class AppraisalServiceHeaderSloganView extends BaseItemView {
    public static final String TAG = "AppraisalServiceHeaderView";

    @ViewById(R.id.iv_slogan)
    RemoteDraweeView sloganImage;

    @ViewById(R.id.tv_average_time)
    TextView averageTimeView;
    @ViewById(R.id.tv_average_time_unit)
    TextView averageTimeUnitView;
    @ViewById(R.id.tv_average_time_desc)
    TextView averageTimeDescView;
    @ViewById(R.id.rl_average_time)
    RelativeLayout averageTimeLayout;

    // 渠道鉴别数量
    @ViewById(R.id.tv_channel_identify_count)
    TextView channelIdentifyCountView;
    @ViewById(R.id.tv_channel_identify_count_unit_more)
    TextView channelIdentifyCountUnitMoreView;
    @ViewById(R.id.tv_channel_identify_unit)
    TextView channelIdentifyUnitView;
    @ViewById(R.id.tv_channel_identify_count_desc)
    TextView channelIdentifyCountDescView;
    @ViewById(R.id.rl_channel_identify_count)
    RelativeLayout channelIdentifyCountLayout;

    @ViewById(R.id.ll_data)
    LinearLayout dataLayout;

    public AppraisalServiceHeaderSloganView(Context context) {
        this(context, null);
    }

    public AppraisalServiceHeaderSloganView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraisalServiceHeaderSloganView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Any other item type, a null item included, returns here and leaves the views as the
        // previous bind left them.
        if (!(data.getItem() instanceof AppraisalOrganizationBean)) {
            return;
        }

        AppraisalOrganizationBean entity = (AppraisalOrganizationBean) data.getItem();

        if (TextUtils.isEmpty(entity.sloganImg)) {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so the rows below
            // don't shift when there is no slogan.
            this.sloganImage.setVisibility(INVISIBLE);
        } else {
            this.sloganImage.setVisibility(VISIBLE);
            this.sloganImage.setUri(Uri.parse(entity.sloganImg));
        }

        TypefaceHelper.setDinPlainText(entity.averageTime, this.averageTimeView);
        this.averageTimeDescView.setText(entity.averageTimeDesc);

        // 渠道鉴别数量
        animateCount(entity.channelIdentifyCount);
        // The raw count text is set right after the animator starts, and the animated values
        // replace it on later frames. When the text isn't a whole number, no animator runs and
        // this raw text stays.
        this.channelIdentifyCountView.setText(entity.channelIdentifyCount);
        this.channelIdentifyCountDescView.setText(entity.channelIdentifyCountDesc);
    }

    /**
     * Parses the text as an int and animates from getCountStep's start value up to it over 500 ms.
     * Text that doesn't parse, null included, throws inside the try and is swallowed, so nothing
     * animates. For "2500" the view runs from 0 up to 2500 and ends showing formatCount(2500).
     */
    private void animateCount(final String text) {
        try {
            final int count = Integer.parseInt(text);

            ValueAnimator valueAnimator = ValueAnimator.ofInt(getCountStep(text.length()), count)
                    .setDuration(500);
            valueAnimator.addUpdateListener(this::onAnimationUpdate);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The extra unit view first appears when the animator finishes. It stays
                    // visible for later binds, since nothing here hides it again.
                    channelIdentifyCountUnitMoreView.setVisibility(VISIBLE);
                    // Sets the formatted target value directly, so the view ends on count itself
                    // rather than on whatever the last frame showed.
                    TypefaceHelper.setDinPlainText(formatCount(count), channelIdentifyCountView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();
        } catch (Exception ex) {

        }
    }

    private int getCountStep(int digitCount) {
        // (int) 0.1 truncates to 0, so the animation always starts from 0
        return digitCount > 1 ? (int) Math.pow(10, -1) : 0;
    }

    /**
     * Each frame posts updateCountText through Worker.postMain instead of setting the text inside
     * the frame callback. The posted task reads getAnimatedValue when it runs, not when the frame
     * fired.
     */
    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        Worker.postMain(() -> updateCountText(valueAnimator));
    }

    private void updateCountText(ValueAnimator valueAnimator) {
        // Skips the update while the count view has not yet been bound from the layout.
        if (channelIdentifyCountView != null) {
            TypefaceHelper.setDinPlainText(formatCount((int) valueAnimator.getAnimatedValue()),
                    channelIdentifyCountView);
        }
    }

    /**
     * The same thousands formatting is applied to every intermediate frame and to the final value,
     * so the count keeps one format throughout.
     */
    private String formatCount(int count) {
        return NumberFormatter.formatThousands(count);
    }
}
