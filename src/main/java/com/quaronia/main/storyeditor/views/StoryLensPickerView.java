/*
 * A lens picker for story recording: a collapsed preview shows up to three lens icons and an enter
 * button, and tapping it opens a horizontal list of lenses whose icons grow as they near the
 * screen centre. Scrolling settles through repeated small scrollBy steps, driven by messages on a
 * main-looper Handler, until an item sits within 1dp of the centre; that lens is then applied and
 * reported to the LensChangeListener. Lens data comes from LensManager's load callback. Lenses
 * that are not local are downloaded at once on Wi-Fi or after a confirmation dialog on other
 * networks, and the download callback patches the adapter's item. Record and idle modes hide the
 * list, block scrolling and restyle the progress ring and cover, and reset returns to the
 * collapsed state.
 */
package com.quaronia.main.storyeditor.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.storyeditor.adapter.StoryLensAdapter;
import com.quaronia.nicestory.filter.bean.LensInfo;
import com.quaronia.ui.progressbar.DonutProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

import unnamed.DrawableUtils;
import unnamed.DensityUtils;
import unnamed.ErrorLogger;
import unnamed.LensManager;
import com.quaronia.utils.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;

@EViewGroup
public class StoryLensPickerView extends RelativeLayout {
    private final static String TAG = StoryLensPickerView.class.getSimpleName();

    @ViewById
    protected RecyclerView lensList;
    @ViewById
    protected DonutProgress progressBar;
    @ViewById
    protected View enterButton;
    @ViewById
    protected SimpleDraweeView coverImage;
    @ViewById
    protected View progressBarBg;
    @ViewById
    protected TextView lensName;

    @ViewById
    protected RemoteDraweeView lensAbbr1;
    @ViewById
    protected RemoteDraweeView lensAbbr2;
    @ViewById
    protected RemoteDraweeView lensAbbr3;

    @ViewById
    protected View recordButton;
    private StoryLensAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * While true, snapToCenter, centerItemAt and scrollByOffset do nothing, so a user drag is
     * never fought by the centering steps.
     */
    private boolean isDragging = false;
    private int scrollState;
    /**
     * Stops setIdleMode from starting animatorSet a second time; stopRecordProgress clears it.
     */
    private boolean isAnimating = false;
    /**
     * Starts as NONE and is replaced only by applyLens; reset puts it back to NONE.
     */
    private LensInfo selectedLens = LensInfo.NONE;
    private AnimatorSet animatorSet;
    private Timer progressTimer;
    private View.OnTouchListener recordTouchListener;
    /**
     * Chooses the inner cover size that getProgressBitmap uses: 74dp in record mode, 37.333332dp
     * otherwise.
     */
    private boolean isRecordMode;
    /**
     * Set only by enableLensSelection and cleared by reset; onEnterClicked, and so selectLens,
     * ignore calls while it is false.
     */
    private boolean isReady = false;
    /**
     * Cleared by setRecordingMode and setIdleMode; while false the scroll listener ignores events
     * and onEnterClicked returns early.
     */
    private boolean isScrollEnabled = true;
    private LensChangeListener changeListener;
    /**
     * The most recent list from LensManager; the adapter is constructed with it, and the preview
     * icons and the cancel rule of the download dialog read it.
     */
    private List<LensInfo> lensInfos;
    /**
     * Message codes: 1 hides the tip, 2 takes one more centering step toward position arg1, and 3
     * takes one more snap step. Callers remove codes 2 and 3 before starting a new centering,
     * which cancels any chain still running.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    changeListener.onTipHidden();
                    break;
                case 3:
                    snapToCenter();
                    break;
                case 2:
                    // centerItemAt sets arg2 to 1 for animated and to -1 otherwise.
                    boolean isAnimated = msg.arg2 == 1;
                    centerItemAt(msg.arg1, isAnimated);
                    break;
                default:
                    break;
            }
        }
    };
    private LensManager lensManager;

    public StoryLensPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void initViews(){
        // All four animators run together for 300ms: the progress ring grows to 1.5x while the
        // cover shrinks to about 0.757x. setIdleMode starts them.
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "scaleX", new float[]{1, 1.5f});
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(progressBar, "scaleY", new float[]{1, 1.5f});
        animatorY.setInterpolator(new AccelerateInterpolator());
        animatorY.setDuration(300);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(coverImage, "scaleX", new float[]{1, 0.7567568f});
        animator2.setInterpolator(new AccelerateInterpolator());
        animator2.setDuration(300);

        ObjectAnimator animator2Y = ObjectAnimator.ofFloat(coverImage, "scaleY", new float[]{1, 0.7567568f});
        animator2Y.setInterpolator(new AccelerateInterpolator());
        animator2Y.setDuration(300);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animatorY, animator2, animator2Y);
        // A touch-down anywhere on this view hides the tip at once, but only while the selected
        // lens is local. Returning false leaves the event for the child views.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && selectedLens.isLocal) {
                    handler.sendEmptyMessage(1);
                }
                return false;
            }
        });
        // Sets the collapsed starting state on a later pass of the main loop: enter button and
        // list hidden until lenses load, and an empty ring with a white unfinished stroke.
        handler.post(new Runnable() {
            @Override
            public void run() {
                enterButton.setVisibility(GONE);
                lensList.setVisibility(GONE);
                progressBar.setInnerBackgroundColor(0);
                progressBar.setUnfinishedStrokeColor(Color.WHITE);
                progressBar.setProgress(0);
            }
        });
        // LensManager is a shared instance. Its load listener is replaced by this view's listener,
        // and clearLensListener detaches it again.
        initLensManager();
    }
    private void initLensManager(){
        lensManager = LensManager.getInstance();
        lensManager.setLensLoadListener(lensLoadListener);
        lensManager.loadLenses();
    }
    /**
     * Filters out the non-local lenses on the io scheduler, then decides on the main thread. It
     * does nothing for an empty list or when no network is available. It downloads straight away
     * on Wi-Fi and asks first on other networks.
     */
    private void prepareDownload(List<LensInfo> lensInfos){
        final List<LensInfo> finalLensInfos = lensInfos;
        Observable.create(new ObservableOnSubscribe<List<LensInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LensInfo>> emitter) throws Exception {
                List<LensInfo> needDownloadList = new ArrayList<>();
                for (LensInfo lens : finalLensInfos) {
                    if (!lens.isLocal) {
                        needDownloadList.add(lens);
                    }
                }
                emitter.onNext(needDownloadList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LensInfo>>() {
                    @Override
                    public void accept(List<LensInfo> needDownloadList) {
                        if (needDownloadList.size() == 0) {
                            return;
                        }
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            return;
                        }
                        if (NetworkUtils.isWifiConnected(getContext())) {
                            lensManager.downloadLenses(needDownloadList);
                        } else {
                            showDownloadDialog(needDownloadList);
                        }
                    }
                });
    }
    /**
     * Continue downloads the whole pending list. Cancel collapses the lens UI only when the
     * pending list is as long as lensInfos, which means none of the lenses is local.
     */
    private void showDownloadDialog(List<LensInfo> needDownloadList) {
        final List<LensInfo> finalNeedDownloadList = needDownloadList;
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
        View view = inflate(getContext(), R.layout.dialog_story_download_lens, null);
        view.findViewById(R.id.story_lens_download_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lensManager.downloadLenses(finalNeedDownloadList);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.story_lens_download_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalNeedDownloadList.size() == lensInfos.size()) {
                    hideLensUi();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The window background is transparent, the dialog is centred, and its width is the screen
        // width minus 80dp.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(80);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Fills the preview icons from lensAbbr3 leftward. With 3 or more lenses, the first three
     * icons are shown and lensAbbr3 gets a 16dp left margin. With 2 lenses, lensAbbr2 and
     * lensAbbr3 are shown with an 8dp margin. With 1 lens, only lensAbbr3 is shown, with no
     * margin. A null or empty list hides the enter button. If the list is open, the adapter is
     * refreshed and the current selection is re-centred without animation.
     */
    private void updateLenses(List<LensInfo> lensInfos) {
        if (lensInfos != null && lensInfos.size() > 0) {
            int size = lensInfos.size();
            // The cast requires lensAbbr3's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lensAbbr3.getLayoutParams();
            if (size >= 3) {
                lensAbbr1.setVisibility(VISIBLE);
                lensAbbr2.setVisibility(VISIBLE);
                lensAbbr3.setVisibility(VISIBLE);
                lensAbbr1.setUri(Uri.parse(lensInfos.get(0).iconUrl));
                lensAbbr2.setUri(Uri.parse(lensInfos.get(1).iconUrl));
                lensAbbr3.setUri(Uri.parse(lensInfos.get(2).iconUrl));
                params.leftMargin = DensityUtils.dp2px(16);
            } else if (size == 2) {
                lensAbbr1.setVisibility(GONE);
                lensAbbr2.setVisibility(VISIBLE);
                lensAbbr3.setVisibility(VISIBLE);
                lensAbbr2.setUri(Uri.parse(lensInfos.get(0).iconUrl));
                lensAbbr3.setUri(Uri.parse(lensInfos.get(1).iconUrl));
                params.leftMargin = DensityUtils.dp2px(8);
            } else {
                lensAbbr1.setVisibility(GONE);
                lensAbbr2.setVisibility(GONE);
                lensAbbr3.setVisibility(VISIBLE);
                lensAbbr3.setUri(Uri.parse(lensInfos.get(0).iconUrl));
                params.leftMargin = 0;
            }
            lensAbbr3.setLayoutParams(params);
            enterButton.setVisibility(VISIBLE);
        } else {
            enterButton.setVisibility(GONE);
        }
        if (adapter != null) {
            adapter.update(lensInfos);
            selectLensItem(selectedLens, false);
        }
    }
    
    /**
     * Forwards record-button touches. setOnRecordTouchListener must be called before the first
     * touch.
     */
    @Touch
    protected boolean dispatchRecordTouch(View view, MotionEvent event) {
        return recordTouchListener.onTouch(view, event);
    }

    /**
     * Creates the horizontal layout manager, adapter and scroll listener once; later calls do
     * nothing. The listener rescales the icons on every scroll and snaps to the centre when
     * scrolling goes idle.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            lensList.setLayoutManager(layoutManager);

            adapter = new StoryLensAdapter(lensInfos);
            adapter.setOnItemListener(lensSelectListener);
            lensList.setAdapter(adapter);

            lensList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (isScrollEnabled) {
                        super.onScrolled(recyclerView, dx, dy);
                        scaleItemsByDistance();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (isScrollEnabled) {
                        scrollState = newState;
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            isDragging = false;
                            snapToCenter();
                        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            isDragging = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens the list only after enableLensSelection, outside record and idle modes, and with at
     * least one lens loaded. It starts centred on NORMAL without animation and re-checks the
     * pending downloads on every open.
     */
    @Click
    protected void onEnterClicked() {
        if (!isReady || !isScrollEnabled) {
            return;
        }
        if (lensInfos == null || lensInfos.size() == 0) {
            return;
        }
        enterButton.setVisibility(GONE);
        lensList.setVisibility(VISIBLE);
        ensureAdapter();
        if (changeListener != null) {
            changeListener.onLensListOpened();
        }
        // Pending centering chains are cancelled first so they cannot keep stepping toward an
        // older target.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeMessages(3);
                handler.removeMessages(2);
                selectLensItem(LensInfo.NORMAL, false);
            }
        });
        prepareDownload(lensInfos);
    }

    /**
     * A null or NONE lens is treated as NORMAL. If the list is hidden, it is shown, scrolled so
     * the item starts half a screen width from the left, and then stepped to the exact centre. If
     * the list is already visible, the lens is applied directly and no scroll happens.
     */
    public void scrollToLens(LensInfo lens){
        if(lens == null || lens == LensInfo.NONE){
            lens = LensInfo.NORMAL;
        }
        enterButton.setVisibility(GONE);
        if (lensList.getVisibility() != VISIBLE) {
            lensList.setVisibility(VISIBLE);
            ensureAdapter();
            int position = adapter.getItems().indexOf(lens);
            int centerX = DensityUtils.getScreenWidth() >> 1;
            layoutManager.scrollToPositionWithOffset(position,centerX);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handler.removeMessages(3);
                    handler.removeMessages(2);
                    centerItemAt(position, false);
                }
            });
        }else{
            applyLens(lens, false);
        }
    }
    /**
     * Sets the size of each visible icon from its distance to the screen centre. Icons more than
     * 72dp away, and the NONE item, get 48dp. Closer icons shrink linearly from 80dp at the centre
     * to 46dp at 72dp. For example, 36dp away gives 80 − 0.5 × 34 = 63dp. Exceptions are logged.
     */
    private void scaleItemsByDistance(){
        try {
            int begin = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = begin; i <= end; i++) {
                StoryLensView item = ((StoryLensView) layoutManager.findViewByPosition(i));
                View icon = item.iconView;
                Rect rect = new Rect();
                icon.getGlobalVisibleRect(rect);
                if (rect.isEmpty()) {
                    return;
                }
                int inMaxWidth = DensityUtils.dp2px(72);
                int diff = Math.abs(centerX - rect.centerX());
                LensInfo lens = adapter.getItem(i);
                ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                if (diff > inMaxWidth || lens == LensInfo.NONE) {
                    int size = DensityUtils.dp2px(48);
                    // Far icons are resized only when their size changes, which avoids a layout
                    // request on every scroll event.
                    if (layoutParams.width != size) {
                        layoutParams.width = size;
                        layoutParams.height = size;
                        icon.setLayoutParams(layoutParams);
                    }
                } else {
                    float itemWidth = DensityUtils.dp2px(80) - (1f * diff / inMaxWidth) * DensityUtils.dp2px(34);
                    layoutParams.width = (int) itemWidth;
                    layoutParams.height = (int) itemWidth;
                    icon.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Picks the visible, non-NONE item whose icon centre is nearest centerX. It moves by a
     * fraction of the gap and then reposts itself as message 3 every 50ms until the gap is within
     * 1dp. It then applies that lens if the lens differs from selectedLens.
     */
    public void snapToCenter() {
        try {
            if (!isDragging && lensList.getVisibility() == View.VISIBLE) {
                Map<Integer, Float> distanceMap = new HashMap<>();
                int begin = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                for (int i = begin; i <= end; i++) {
                    LensInfo item = adapter.getItem(i);
                    if (item == LensInfo.NONE) {
                        continue;
                    }
                    StoryLensView view = ((StoryLensView) layoutManager.findViewByPosition(i));
                    if (view == null) {
                        continue;
                    }
                    View icon = view.iconView;
                    Rect rect = new Rect();
                    icon.getGlobalVisibleRect(rect);
                    if (rect.isEmpty()) {
                        return;
                    }
                    // The distance is positive when the icon sits left of the centre, so
                    // scrollBy(-distance) moves the content right toward the centre.
                    float distance = centerX - rect.centerX();
                    distanceMap.put(i, distance);
                }
                Map.Entry<Integer, Float> snapEntry = null;
                for (Map.Entry<Integer, Float> entry : distanceMap.entrySet()) {
                    if (snapEntry == null) {
                        snapEntry = entry;
                        continue;
                    }
                    if (Math.abs(entry.getValue()) < Math.abs(snapEntry.getValue())) {
                        snapEntry = entry;
                    }
                }
                if (snapEntry != null) {
                    LensInfo lens = adapter.getItem(snapEntry.getKey());
                    if (Math.abs(snapEntry.getValue()) > DensityUtils.dp2px(1)) {
                        // Gaps over 100px move a third and smaller gaps move half. For example, a
                        // 300px gap moves 100px, leaving 200px, then moves 66px, and so on, easing
                        // into place over several 50ms steps.
                        float distance = snapEntry.getValue() > 100 ? snapEntry.getValue() / 3 : snapEntry.getValue() / 2;
                        lensList.scrollBy((int) -distance, 0);
                        scaleItemsByDistance();
                        handler.sendEmptyMessageDelayed(3, 50);
                    }else if (!selectedLens.equals(lens)) {
                        applyLens(lens, false);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
    /**
     * Detaches from the shared LensManager so load and download callbacks no longer reach this
     * view.
     */
    public void clearLensListener(){
        lensManager.setLensLoadListener((LensManager.LensLoadListener)null);
    }

    /**
     * Does nothing when lens is already the selected instance. Otherwise it opens the list through
     * onEnterClicked, with all of that method's guards, and centres the given lens 500ms later
     * without animation.
     */
    public void selectLens(final LensInfo lens) {
        if (lens == selectedLens) {
            return;
        }
        onEnterClicked();
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeMessages(3);
                handler.removeMessages(2);
                selectLensItem(lens, false);
            }
        }, 500);
    }
    /**
     * A tap on an adapter item centres that item with animation, unless it is already the selected
     * instance.
     */
    private LensSelectListener lensSelectListener = new LensSelectListener() {
        @Override
        public void onLensPicked(LensInfo lens) {
            if (lens == selectedLens) {
                return;
            }
            handler.removeMessages(3);
            handler.removeMessages(2);
            selectLensItem(lens, true);
        }
    };
    private void selectLensItem(LensInfo lens, boolean isAnimated) {
        if (adapter != null) {
            centerItemAt(adapter.getItems().indexOf(lens), isAnimated);
        }
    }
    /**
     * Works like snapToCenter but for one fixed position. Message 2 carries the position and the
     * animation flag across the 50ms steps. The item's view must be laid out; otherwise the
     * exception is logged and nothing moves.
     */
    private void centerItemAt(int i, boolean isAnimated) {
        try {
            if (!isDragging && lensList.getVisibility() == View.VISIBLE) {
                StoryLensView view = ((StoryLensView) layoutManager.findViewByPosition(i));
                View icon = view.iconView;
                Rect rect = new Rect();
                icon.getGlobalVisibleRect(rect);
                if (rect.isEmpty()) {
                    return;
                }
                float diff = centerX - rect.centerX();
                LensInfo lens = adapter.getItem(i);
                if (Math.abs(diff) > DensityUtils.dp2px(1)) {
                    float distance = diff > 100 ? diff / 3 : diff / 2;
                    lensList.scrollBy((int) -distance, 0);
                    scaleItemsByDistance();
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = i;
                    message.arg2 = isAnimated ? 1 : -1;
                    handler.sendMessageDelayed(message, 50);
                }else if (!selectedLens.equals(lens)) {
                    applyLens(lens, isAnimated);
                }
            }
        } catch (Exception ignore) {
            ErrorLogger.log(ignore);
        }
    }

    /**
     * Records the selection, shows the name and tip, and sets the cover from the icon URL,
     * clearing it for an empty one. It notifies the listener and shows the record button only for
     * local lenses; INVISIBLE keeps the button's layout space. It also clears the stored
     * "story_lens_element_id" preference.
     */
    private void applyLens(LensInfo lens, boolean isAnimated) {
        this.selectedLens = lens;
        lensName.setVisibility(VISIBLE);
        lensName.setText(lens.name);
        showLensTip(lens);
        coverImage.setImageURI(TextUtils.isEmpty(selectedLens.iconUrl) ? null : Uri.parse(selectedLens.iconUrl));
        if (changeListener != null) {
            changeListener.onLensChanged(lens, isAnimated);
        }
        if (lens.isLocal) {
            recordButton.setVisibility(VISIBLE);
        } else {
            recordButton.setVisibility(INVISIBLE);
        }
        PreferenceUtils.putString("story_lens_element_id", "");
    }

    /**
     * A local lens shows its guide tip and hides it after 3s. A lens still downloading shows the
     * downloading text with no auto-hide, and any pending hide is removed. changeListener must
     * already be set.
     */
    public void showLensTip(LensInfo lens){
        String tip = lens.isLocal ? lens.getGuideTip() : getContext().getString(R.string.lens_downloading);
        changeListener.onTipShown(tip);
        handler.removeMessages(1);
        if (lens.isLocal) {
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }
    /**
     * Shows any text and hides it after 3s, replacing any hide still pending.
     */
    public void showTip(String tip){
        changeListener.onTipShown(tip);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Ignored while the user drags or while the list is hidden.
     */
    public void scrollByOffset(float offset) {
        if (!isDragging && lensList.getVisibility() == View.VISIBLE) {
            lensList.scrollBy((int)offset, 0);
        }
    }

    /**
     * Blocks lens scrolling and the enter button, hides the tip, name and list, and shows the
     * cover inside a translucent ring centre.
     */
    public void setRecordingMode() {
        isScrollEnabled = false;
        isRecordMode = true;
        handler.sendEmptyMessage(1);
        coverImage.setVisibility(VISIBLE);
        lensName.setVisibility(GONE);
        progressBar.setInnerBackgroundColor(Color.parseColor("#66ffffff"));
        lensList.setVisibility(GONE);
    }

    /**
     * Like setRecordingMode, and it also hides the unfinished stroke and the ring background. It
     * starts the grow/shrink animation only if none is flagged as running.
     */
    public void setIdleMode() {
        isScrollEnabled = false;
        isRecordMode = false;
        handler.sendEmptyMessage(1);
        lensName.setVisibility(GONE);
        progressBar.setUnfinishedStrokeColor(Color.TRANSPARENT);
        progressBar.setInnerBackgroundColor(Color.parseColor("#66ffffff"));
        progressBarBg.setVisibility(GONE);
        coverImage.setVisibility(VISIBLE);
        lensList.setVisibility(GONE);
        if (!isAnimating) {
            isAnimating = true;
            animatorSet.start();
        }
    }

    /**
     * The counter lives in a one-element array so the TimerTask can change it. Every 120ms it adds
     * 1 and posts the value to the UI thread. The tick at 12000ms sets it to 101, and the next
     * tick cancels the timer while posting 101 again.
     */
    public void startRecordProgress() {
        final Float[] temp = {0f};
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (temp[0] <= 100.0) {
                    temp[0]  = temp[0] + 1f;
                } else {
                    progressTimer.cancel();
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(temp[0]);
                    }
                });
            }
        };
        // stopRecordProgress cancels the timer held in this field.
        progressTimer = new Timer("Timer-videoRecordProgressTimer");
        progressTimer.scheduleAtFixedRate(task, 0, 120);
    }
    public void stopRecordProgress() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        isAnimating = false;
    }
    /**
     * Draws the ring into an 80dp square bitmap and overlays a snapshot of the cover, centred
     * inside a smaller square. In record mode the inset is (80 − 74) / 2 = 3dp on each side. The
     * result is null if the bitmap cannot be created.
     */
    public Bitmap getProgressBitmap() {
        Bitmap bitmap = null;
        try {
            int viewWidth = DensityUtils.dp2px(80);
            int targetSize = DensityUtils.dp2px(isRecordMode ? 74 : 37.333332f);
            bitmap = Bitmap.createBitmap(viewWidth, viewWidth, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            progressBar.draw(canvas);
            if (!TextUtils.isEmpty(selectedLens.iconUrl)) {
                Bitmap filterBitmap = DrawableUtils.getBitmapFromView(coverImage);
                int delta = (viewWidth - targetSize) >> 1;
                Rect rect = new Rect(delta, delta, viewWidth - delta, viewWidth - delta);
                canvas.drawBitmap(filterBitmap, null, rect, null);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return bitmap;
    }
    /**
     * Returns to the collapsed start and re-runs updateLenses so the enter button matches the
     * loaded list. It clears the selection and isReady, so enableLensSelection must be called
     * again before the list can open, and it re-enables scrolling.
     */
    public void reset() {
        try {
            hideLensUi();
            progressBar.clearAnimation();
            progressBar.setInnerBackgroundColor(0);
            progressBar.setUnfinishedStrokeColor(Color.WHITE);
            progressBar.setProgress(0);
            updateLenses(lensInfos);
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
            coverImage.setVisibility(GONE);
            coverImage.setImageURI((Uri) null);
            selectedLens = LensInfo.NONE;
            isReady = false;
            isScrollEnabled = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * changeListener must be set, because the tip is hidden through it.
     */
    private void hideLensUi() {
        lensName.setVisibility(GONE);
        lensList.setVisibility(GONE);
        enterButton.setVisibility(GONE);
        changeListener.onTipHidden();
    }

    /**
     * A loaded list replaces lensInfos and refreshes the preview, and the adapter too if the list
     * has been opened.
     */
    private LensManager.LensLoadListener lensLoadListener = new LensManager.LensLoadListener() {
        @Override
        public void onLensesLoaded(List<LensInfo> list) {
            lensInfos = list;
            updateLenses(list);
        }

        @Override
        public void onLensDownloaded(LensInfo lens) {
            try {
                if (lensList == null) {
                    return;
                }
                if (lensList.getVisibility() == View.VISIBLE && adapter != null) {
                    int position = adapter.getItems().indexOf(lens);
                    if (position != -1) {
                        LensInfo targetLens = adapter.getItems().get(position);
                        targetLens.isLocal = lens.isLocal;
                        targetLens.config = lens.config;
                        targetLens.resDirPath = lens.resDirPath;
                        StoryLensView itemView = ((StoryLensView) layoutManager.findViewByPosition(position));
                        if (itemView != null && itemView.progressBar != null) {
                            itemView.progressBar.setVisibility(GONE);
                        }
                        if (selectedLens.equals(lens)) {
                            applyLens(lens, false);
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    };

    /**
     * Half the screen width in pixels, compared against icon centres from getGlobalVisibleRect,
     * which are in screen coordinates.
     */
    private final int centerX = DensityUtils.getScreenWidth() >> 1;

    public List<LensInfo> getLensInfos() {
        return lensInfos;
    }

    public void setOnRecordTouchListener(OnTouchListener t) {
        this.recordTouchListener = t;
    }

    public void setOnLensChangeListener(LensChangeListener l) {
        this.changeListener = l;
    }
    /**
     * Must be called before onEnterClicked or selectLens can open the list.
     */
    public void enableLensSelection(){
        isReady = true;
    }
    /**
     * Lets the host react to the list opening, lens changes and tip visibility. Most tip and
     * applyLens paths call it without a null check.
     */
    public interface LensChangeListener {
        void onLensListOpened();

        void onLensChanged(LensInfo lens, boolean animated);

        void onTipShown(String string);

        void onTipHidden();
    }

    /**
     * Implemented by lensSelectListener and handed to the adapter in ensureAdapter.
     */
    public interface LensSelectListener {
        public void onLensPicked(LensInfo lens);
    }
}
