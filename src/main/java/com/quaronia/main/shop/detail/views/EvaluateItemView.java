/*
 * Renders one evaluation card in a list from a Show bound through bindData: cover picture,
 * optional play icon, verdict text and icon, description, author avatar and name, and a like
 * count. Taps on the picture are counted to tell a single tap from a double tap. A single tap
 * opens the show's comments through a weakly held ShowListenerAdapter, and a double tap likes the
 * show. A like flips show.zaned and zanNum at once, sends the request on an io thread, and flips
 * them back if the request fails. The card reads and changes the same Show object it was bound to.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.IconBean;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 评测封面item view
 */
@EViewGroup(R.layout.view_evaluate_item)
public class EvaluateItemView extends BaseItemView {

    @ViewById(R.id.rl_content)
    RelativeLayout contentLayout;

    @ViewById(R.id.img_pic)
    RemoteDraweeView picture;

    @ViewById(R.id.iv_play)
    ImageView playIcon;

    @ViewById(R.id.ic_evaluate)
    RemoteDraweeView evaluateIcon;

    @ViewById(R.id.tv_evaluate)
    TextView evaluateText;

    @ViewById(R.id.tv_desc)
    NiceEmojiTextView descText;

    @ViewById(R.id.avatar)
    Avatar20View avatar;

    @ViewById(R.id.tv_name)
    NiceEmojiTextView nameText;

    @ViewById(R.id.iv_zan)
    ImageView zanIcon;

    @ViewById(R.id.tv_zan_num)
    TextView zanNumText;

    @ViewById(R.id.praise_container)
    ViewStub praiseStub;

    /**
     * Inflated from praiseStub on the first like, so it stays null until then; bindData checks for
     * null before resetting it.
     */
    private PraiseRightHandView praiseView;

    /**
     * Held weakly so the card does not keep the listener alive; notifyShowClicked does nothing
     * when the listener was never set or has been collected.
     */
    private WeakReference<ShowListenerAdapter> showViewListener;

    private Show show;

    /**
     * Tap bookkeeping for onImageClick: the time of the previous picture tap in ms and the number
     * of taps still waiting to be resolved.
     */
    private long lastClickTime;
    private int clickCount = 0;
    /**
     * Holds the subscription of every like request that likeShow starts.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    public EvaluateItemView(Context context) {
        this(context, null);
    }

    public EvaluateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 点击用户相关
     */
    @Click({R.id.avatar, R.id.tv_user})
    protected void onUserClick() {
        if (this.show != null) {
            User user = this.show.user;
            // Navigation happens only when the user yields a route URI; a null URI means the tap
            // is ignored.
            if (user != null && Router.userUri(user) != null) {
                Router.handleUrlWithContext(Router.userUri(this.show.user), getContext());
            }
        }
    }

    /**
     * 重置点击次数
     */
    private void resetClickCount() {
        // Runs 300 ms after each tap. If exactly one tap is still pending, meaning no double tap
        // cleared the count, the tap counts as a single tap and opens the detail.
        if (this.clickCount == 1) {
            this.openDetail();
        }

        this.clickCount = 0;
    }

    @Click(R.id.img_pic)
    protected void onImageClick() {
        // Example: taps at 0 and 280 ms give a count of 2, but the gap is not under 250, so the
        // count drops back to 1; the reset at 300 ms then opens the detail once, and the reset at
        // 580 ms finds 0.
        this.clickCount++;
        long currTime = System.currentTimeMillis();
        if (this.clickCount == 2
                && (currTime - this.lastClickTime) < 250) {
            this.onDoubleClick();
            this.clickCount = 0;
        } else if (this.clickCount > 1) {
            this.clickCount = 1;
        }

        this.lastClickTime = currTime;
        // Each tap schedules its own reset, so several may be pending; only the first one to find
        // a count of 1 acts.
        Worker.postMain(this::resetClickCount, 300);
    }


    private void openDetail() {
        if (this.show == null) {
            return;
        }

        this.notifyShowClicked();
    }


    private void notifyShowClicked() {
        if (this.showViewListener != null
                && this.showViewListener.get() != null) {
            // Opens the comments, scrolled to the description.
            this.showViewListener.get().onShowComment(this.show, CommentMode.SCROLL_TO_DESC);
        }
    }


    /**
     * 更新点赞状态
     */
    private void updateZanState() {
        // Returns quietly while the like views have not been looked up yet.
        if (this.zanIcon == null
                || this.zanNumText == null) {
            return;
        }

        if (this.show != null) {
            this.zanIcon.setSelected(this.show.zaned);
            // A count of zero or less shows empty text rather than "0".
            this.zanNumText.setText(this.show.zanNum > 0 ? String.valueOf(this.show.zanNum) : "");
            this.zanNumText.setSelected(this.show.zaned);
        } else {
            this.zanIcon.setSelected(false);
            this.zanNumText.setSelected(false);
            this.zanNumText.setText("");
        }


    }

    /**
     * size is in px. The aspect ratio is reset to 0, replacing the 1:1 set in initViews, so that
     * the explicit height takes hold. Landscape gets a fixed 171dp height and 3 description lines;
     * portrait gets a square picture and 4 lines.
     */
    public void setImageSize(boolean isLandscape, int size) {
        this.picture.setAspectRatio(0);
        this.picture.getLayoutParams().width = size;
        if (isLandscape) {
            this.descText.setMaxLines(3);
            this.descText.setLines(3);
            this.picture.getLayoutParams().height = ScreenUtils.dp2px(171f);
        } else {
            this.descText.setMaxLines(4);
            this.descText.setLines(4);
            this.picture.getLayoutParams().height = size;
        }

    }

    @Override
    protected void bindData() {
        // Stored before the null check, so the click handlers already see this item even when
        // binding stops early.
        Show show = (Show) this.data.getItem();
        this.show = show;

        if (show == null || show.user == null) {
            return;
        }

        // A reused card may still be animating from an earlier like, so the animation is stopped
        // and hidden.
        if (this.praiseView != null) {
            this.praiseView.stopAnimation();
            this.praiseView.setVisibility(View.INVISIBLE);
        }

        // Falls back to the share image when the show has no images.
        if (show.hasImage()) {
            this.picture.setUri(Uri.parse(show.getFirstImage()));
        } else {
            this.picture.setUri(Uri.parse(show.getShareImage()));
        }

        this.playIcon.setVisibility(this.show.isVideoType() ? VISIBLE : GONE);

        // 结论
        if (this.show.evaluateText == null) {
            this.evaluateText.setVisibility(GONE);
        } else {
            this.evaluateText.setVisibility(VISIBLE);
            this.show.evaluateText.applyTo(this.evaluateText);

        }

        // 结论icon
        IconBean evaluateIcon = this.show.evaluateIcon;

        // The icon is shown only with a non-empty URL and a positive size. Width and height are
        // halved before dp conversion, so for example 40×24 becomes 20dp×12dp.
        if (evaluateIcon != null && !TextUtils.isEmpty(evaluateIcon.icon) && evaluateIcon.width > 0 && evaluateIcon.height > 0) {
            this.evaluateIcon.getLayoutParams().width = ScreenUtils.dp2px(this.show.evaluateIcon.width / 2f);
            this.evaluateIcon.getLayoutParams().height = ScreenUtils.dp2px(this.show.evaluateIcon.height / 2f);
            this.evaluateIcon.setUri(Uri.parse(show.evaluateIcon.icon));
            this.evaluateIcon.setVisibility(VISIBLE);
        } else {
            this.evaluateIcon.setVisibility(GONE);
        }

        // Prefers decoratedContent and falls back to the raw content when decoratedContent is null
        // or empty.
        String content = !TextUtils.isEmpty(show.decoratedContent)
                ? show.decoratedContent : show.content;

        if (!TextUtils.isEmpty(content)) {
            this.descText.setVisibility(VISIBLE);
            this.descText.setText(content);
        } else {
            this.descText.setText("");
        }

        this.avatar.setData(show.user);
        this.nameText.setText(show.user.getName());
        this.updateZanState();
    }


    /**
     * Each call wraps the listener in a new WeakReference; passing null makes later taps do
     * nothing.
     */
    public void setShowViewListener(ShowListenerAdapter showViewListener) {
        this.showViewListener = new WeakReference<>(showViewListener);
    }

    @AfterViews
    protected void initViews() {
        this.setupClickListeners();
        // Rounds only the top two corners by 4dp; the bottom corners stay square.
        this.picture.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadii(ScreenUtils.dp2px(4f), ScreenUtils.dp2px(4f), 0, 0));
        // Square by default until setImageSize overrides it.
        this.picture.setAspectRatio(1f);
    }

    private void setupClickListeners() {
        this.contentLayout.setOnClickListener(v -> this.openDetail());
        this.descText.setOnClickListener(v -> this.openDetail());
        this.zanIcon.setOnClickListener(v -> this.onClickLike());
        this.zanNumText.setOnClickListener(v -> this.onClickLike());
    }

    /**
     * 双击事件
     */
    protected void onDoubleClick() {
        // A double tap only likes; it never removes a like that is already set.
        if (this.show != null) {
            if (!this.show.zaned) {
                this.onClickLike();
            }
        }
    }

    /**
     * 点赞事件
     */
    private void onClickLike() {
        if (this.show != null) {

            // A limited user sees a dialog, and no request is sent.
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(getContext());
                return;
            }

            this.likeShow();

        }
    }

    /**
     * 赞
     */
    private void likeShow() {
        try {
            // The praise animation plays only when going from not liked to liked.
            if (!this.show.zaned) {
                this.showPraiseView();
            }

            EvaluateItemView view = this;
            // The request asks for the opposite of the current state, which is read before
            // toggleZanCount flips it below. The request runs on an io thread, and the error comes
            // back on the main thread.
            Disposable disposable = ShowDataProvider.likeShow(this.show, !this.show.zaned).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            view.onLikeError(throwable);
                        }
                    });
            this.disposables.add(disposable);
            // The screen updates before the server answers. If the request fails, onLikeError
            // toggles again, which restores the previous state and count.
            this.toggleZanCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLikeError(Throwable throwable) throws Exception {
        this.handleLikeError(throwable);
        this.toggleZanCount();
    }

    private void handleLikeError(Throwable throwable) {
        // Two error codes carried in the throwable's message each show their own blacklist toast;
        // any other error only reverts the like.
        if (String.valueOf(100305).equals(throwable.getMessage())) {
            ToastUtils.show(R.string.add_you_to_blacklist_tip);

        }
        if (String.valueOf(100304).equals(throwable.getMessage())) {
            ToastUtils.show(R.string.you_add_him_to_blacklist_tip);
        }
    }

    private void showPraiseView() {
        // A ViewStub can be inflated only once, so the result is kept in praiseView.
        if (this.praiseView == null) {
            this.praiseStub.inflate();
            this.praiseView = findViewById(R.id.praise_icon);
        }

        this.praiseView.show(true);
    }

    /**
     * 切换点赞数量
     */
    private void toggleZanCount() {
        if (this.show == null || this.getContext() == null) {
            return;
        }

        // Example: not liked with 5 likes becomes liked with 6, and toggling back gives not liked
        // with 5. The count is clamped at 0, so unliking from 0 shows nothing rather than -1.
        this.show.zaned = !this.show.zaned;
        if (this.show.zaned) {
            this.show.zanNum++;
        } else {
            this.show.zanNum--;
        }

        this.show.zanNum = Math.max(0, this.show.zanNum);
        this.updateZanState();
    }
}
