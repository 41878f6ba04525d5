/*
 * Shows an agreement panel and records the user's consent. setAgreementInfo stores the info,
 * resets the checkbox to checked, fills the title, content and tip, and sends OK taps through a
 * 500 ms debounce into submitAgreement. That method refuses while the box is unchecked; otherwise
 * it posts the agreement type through ShopSkuApi on an io thread, and result code 0 deletes the
 * stored protocol key and calls the listener on the main thread. The view fields are bound only
 * after the layout is inflated, so setAgreementInfo must come after that. onDraw fills a
 * translucent shape with a rounded notch cut into the center of its bottom edge.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 平台协议
 *
 */
@EViewGroup(R.layout.view_platform_protocol)
public class PlatformProtocolView extends RelativeLayout {
    /**
     * Read once at class load, so the shape spans the screen width, not the view's own width.
     */
    private static final int SCREEN_WIDTH = ScreenUtils.getScreenWidthPx();
    private static final float ARC_RADIUS = ScreenUtils.dp2px(32);
    private static final int BOTTOM_HEIGHT = ScreenUtils.dp2px(49);
    private static final int ARC_HEIGHT = ScreenUtils.dp2px(62);
    // 切角角度
    private static final double ARC_ANGLE = Math.asin(ScreenUtils.dp2px(18) / ARC_RADIUS);
    // 切角偏移
    private static final double ARC_OFFSET = ARC_RADIUS - ScreenUtils.dp2px((float) (18 / Math.tan(ARC_ANGLE)));
    // 起始角度
    private static final float START_ANGLE = (float) Math.floor(Math.toDegrees(ARC_ANGLE) + 180);
    // 扫过角度
    private static final float SWEEP_ANGLE = (float) Math.floor(180 - 2 * Math.toDegrees(ARC_ANGLE));

    private View.OnClickListener onClickListener;
    private Paint getBgPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int[] colors = {getResources().getColor(R.color.black_60_transparent), getResources().getColor(R.color.black_60_transparent)};
        Shader shader = new LinearGradient(0, 0, SCREEN_WIDTH, getMeasuredHeight(), colors, null, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        return paint;
    }
    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView tvTitle;

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView tvContent;

    @ViewById(R.id.tv_agree)
    protected NiceEmojiTextView tvAgree;
    @ViewById(R.id.btn_ok)
    protected Button btnOk;

    /**
     * The container's listener makes it consume taps inside the panel without doing anything with
     * them.
     */
    @Click(R.id.ll_container)
    protected void onContainerClick() {
    }


    private SkuSellInfo.AgreementDialogInfo agreementInfo;
    private AtomicBoolean agreeChecked = new AtomicBoolean(true);


    @Click(R.id.tv_agree)
    protected void onAgreeClick() {
        // 设置是否选中
        agreeChecked.set(!agreeChecked.get());
        // 设置图标
        Drawable drawable = getResources().getDrawable(agreeChecked.get() ?
                R.drawable.sell_agree_checkbox_selected :
                R.drawable.sell_agree_checkbox_normal);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAgree.setCompoundDrawables(drawable, null, null, null);
    }

    protected void submitAgreement() {
        if (!agreeChecked.get()) {
            ToastUtils.show(getContext(), "您必须同意《Example平台服务协议》");
            return;
        }
        ShopSkuApi.agreeProtocol(agreementInfo.agreementType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onAgreeResult, PlatformProtocolView::onError);
    }

    private void onAgreeResult(Integer code) throws Exception {
        // Any code other than 0 leaves the stored key and the listener untouched.
        if (code == 0) {
            CommonConfigStore.deleteValueAsync("KEY_SKU_PLATFORM_PROTOCOL");
            if (onClickListener != null) {
                onClickListener.onClick(PlatformProtocolView.this);
            }
        }
    }

    private static void onError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    protected void bindAgreementInfo() {
        try {
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvTitle.setText(agreementInfo.title);
            if (agreementInfo.newContent != null) {
                agreementInfo.newContent.applyToView(tvContent);
            }
            tvAgree.setText(agreementInfo.tip);

            PublishSubject<Integer> subject = PublishSubject.create();
            // Taps less than 500 ms apart collapse into one submission, sent 500 ms after the last
            // tap. Debounce emits off the main thread, so observeOn brings submitAgreement, which
            // may show a toast, back onto it.
            subject.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onDebounced);
            btnOk.setOnClickListener(view -> onConfirmClick(subject, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDebounced(Integer tick) throws Exception {
        submitAgreement();
    }

    private static void onConfirmClick(PublishSubject<Integer> subject, View view) {
        subject.onNext(0);
    }

    public PlatformProtocolView(Context context) {
        super(context);
    }

    public PlatformProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatformProtocolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlatformProtocolView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shape is painted first so the child views, drawn afterwards, sit on top of it.
        drawBackgroundShape(canvas);
        super.onDraw(canvas);
    }

    private void drawBackgroundShape(Canvas canvas) {
        int measuredHeight = getMeasuredHeight();
        Path path = new Path();
        // The path runs down the left side, along the bottom edge into the arc and out again, then
        // up the right side; filling treats it as closed back to the start.
        path.moveTo(0, 0);
        path.lineTo(0, measuredHeight - BOTTOM_HEIGHT);
        path.lineTo((float) (SCREEN_WIDTH / 2 - ARC_RADIUS + ARC_OFFSET), measuredHeight - BOTTOM_HEIGHT);

        path.arcTo(SCREEN_WIDTH / 2 - ARC_RADIUS, measuredHeight - ARC_HEIGHT / 2 - ARC_RADIUS, SCREEN_WIDTH / 2 + ARC_RADIUS, measuredHeight - ARC_HEIGHT / 2 + ARC_RADIUS, START_ANGLE, SWEEP_ANGLE, false);

        path.lineTo((float) (SCREEN_WIDTH / 2 + ARC_RADIUS - ARC_OFFSET), measuredHeight - BOTTOM_HEIGHT);
        path.lineTo(SCREEN_WIDTH, measuredHeight - BOTTOM_HEIGHT);
        path.lineTo(SCREEN_WIDTH, 0);

        canvas.drawPath(path, getBgPaint());
    }

    /**
     * 设置协议信息
     */
    public void setAgreementInfo(SkuSellInfo.AgreementDialogInfo agreementInfo, OnClickListener onClickListener) {
        try {
            this.agreementInfo = agreementInfo;
            // A fresh flag re-checks the box for each new agreement, and the checked icon is set
            // to match.
            this.agreeChecked = new AtomicBoolean(true);
            Drawable drawable = getResources().getDrawable(R.drawable.sell_agree_checkbox_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAgree.setCompoundDrawables(drawable, null, null, null);
            this.onClickListener = onClickListener;
            bindAgreementInfo();
            // A non-null background also makes a view group run onDraw, which it otherwise skips,
            // so the notched shape appears.
            setBackgroundResource(R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
