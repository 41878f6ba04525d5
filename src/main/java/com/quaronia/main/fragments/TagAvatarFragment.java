/*
 * Lets the user place, flip, drag and delete brand or user tags over a square image, then collects
 * their positions and posts them as one event. Setup reads the display size, makes the operating
 * area a square as wide as the screen, wires tap and long-press handlers on the drag container,
 * and rebuilds any tags passed in through setTags beforehand. A tap on empty space opens a search
 * child fragment, and its result comes back as an event bus event while the fragment is resumed.
 * That event becomes a new tag view at the last tapped point. The tagViews list mirrors the tag
 * views on the canvas and drives the tag limit, the overlap checks and the final event.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.AddTagEvent;
import com.quaronia.main.helpers.events.TagAvatarEvent;
import com.quaronia.main.helpers.events.TagConnectBrandEvent;
import com.quaronia.main.helpers.events.TagContactEvent;
import com.quaronia.main.ui.DragRelativeLayout;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagClassicLeftEditViewV2;
import com.quaronia.main.views.TagClassicRightEditViewV2;
import com.quaronia.main.views.TagEditView;
import com.quaronia.ui.RotateScaleLayout;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigUtils;
import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils2;
import org.greenrobot.eventbus.EventBus;

public class TagAvatarFragment extends TitledFragment {
    /**
     * Static, so all instances share them; setupViews overwrites width, height and crop size from
     * the display, and these values hold only until then.
     */
    public static int SCREEN_WIDTH = 1080;
    public static int SCREEN_HEIGHT = 1920;
    public static int CROP_SIZE = 750;
    /**
     * Checked only when a tap would open the tag search; tags rebuilt by initTags or added from
     * events do not pass through this check.
     */
    public static int MAX_TAG_NUM = 5;
    private final String TAG = TagAvatarFragment.class.getSimpleName();
    protected Uri imageUri;
    protected RelativeLayout container_wrapper;
    protected RelativeLayout operate_container;
    protected RemoteDraweeView img_pic;
    protected DragRelativeLayout drag_view_container;
    protected ImageView img_watermark;
    protected TextView txt_tip;
    protected RelativeLayout tips_container;
    protected FrameLayout fragment_frame;
    protected ProgressBar progressbar;
    /**
     * Held weakly; showOverlayTip shows its dialog only while the attached context is still
     * reachable.
     */
    private WeakReference<Context> contextRef;
    /**
     * A view joins this list only after its bindTag reports ready, so a view just added to the
     * container may not be in it yet.
     */
    private ArrayList<TagEditView> tagViews = new ArrayList<>(); //记录画布上的tagview的状态
    private Fragment currentFragment; //当前的fragment
    private Point defaultTagPoint = new Point(); //增加tag时tag在画布的位置
    private int touchOffsetY = 0; //手指触摸产生的Y偏移量
    /**
     * Delay in milliseconds before showContactUser opens the contact fragment.
     */
    private int contactDelayMillis = 450;
    /**
     * Tags rebuilt at setup; replaced only by a non-empty list passed to setTags.
     */
    private List<Tag> tags = new ArrayList<>();
    /**
     * Reused buffer for the drag container's screen position in the drag listener, so each move
     * does not allocate a new array.
     */
    private int[] screenLocation = new int[2];
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_tag_avatar, inflater, container, savedInstanceState);
        container_wrapper = (RelativeLayout) view.findViewById(R.id.container_wrapper);
        operate_container = (RelativeLayout) view.findViewById(R.id.operate_container);
        img_pic = (RemoteDraweeView) view.findViewById(R.id.img_pic);
        drag_view_container = (DragRelativeLayout) view.findViewById(R.id.drag_view_container);
        img_watermark = (ImageView) view.findViewById(R.id.img_watermark);
        txt_tip = (TextView) view.findViewById(R.id.txt_tip);
        tips_container = (RelativeLayout) view.findViewById(R.id.tips_container);
        fragment_frame = (FrameLayout) view.findViewById(R.id.fragment_frame);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        //操作区域为正方形，高度等于屏幕宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) operate_container.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenWidth();
        operate_container.setLayoutParams(layoutParams);
        // setupViews reads img_pic, tips_container and drag_view_container, so every view field
        // above must be assigned first.
        setupViews();
        return view;
    }

    protected void setupViews() {
        // Kept invisible until showLoadedState makes it visible 400 ms later.
        img_pic.setVisibility(View.INVISIBLE);
        img_pic.setUri(imageUri);
        SCREEN_WIDTH = DisplayUtils.getScreenWidth();
        SCREEN_HEIGHT = DisplayUtils.getScreenHeight();
        // The crop size equals the screen width, matching the square operating area; stored tag
        // positions are scaled against it in both axes.
        CROP_SIZE = DisplayUtils.getScreenWidth();
        // A new tag starts at the centre of the square: on a 1080 px wide screen, 1080 >> 1 gives
        // (540, 540).
        defaultTagPoint = new Point(CROP_SIZE >> 1, CROP_SIZE >> 1);
        // Taps are lifted by 50 dp so a new tag lands above the finger instead of under it.
        touchOffsetY = DisplayUtils.dp2px(50.0f);
        drag_view_container.setDragRelativeController(new DragRelativeLayout.DragController() {
            @Override
            public void onTap(float x, float y) {
                // Saves the tap as the spot for the next added tag, shifted up by touchOffsetY and
                // clamped at 0; a tap at y = 30 with a 150 px offset stores y = 0.
                defaultTagPoint.set((int) x, Math.max(0, (int) (y - touchOffsetY)));
                if (tips_container.getVisibility() == View.VISIBLE) {
                    tips_container.setVisibility(View.GONE);
                }
                boolean isOpera = false;
                // Every tag under the tap flips side, not only the topmost one, and any hit stops
                // a new tag from being added.
                for (TagEditView e : tagViews) {
                    if (RotateScaleLayout.isPointInView(x, y, e)) {
                        isOpera = true;
                        if (e instanceof TagClassicEditView) {
                            flipTagSide((TagClassicEditView) e);
                        }
                    }
                }

                if (!isOpera) {
                    addTagOrShowMax();
                }
            }

            @Override
            public boolean onLongPress(float x, float y) {
                for (TagEditView e : tagViews) {
                    if (RotateScaleLayout.isPointInView(x, y, e) && e instanceof TagClassicEditView) {
                        confirmDeleteTag(e);
                        return false;
                    }
                }

                return true;
            }

            @Override
            public void onDragStart() {

            }

            @Override
            public void onDragEnd() {

            }

            @Override
            public void onTranslationYChanged(int translationY) {

            }

            @Override
            public void onChildViewChanged(View changedView, boolean isParentView) {
            }
        });
        // Overlap handling and edge alignment for dragged tags happen in dragChildListener.
        drag_view_container.setDragChildViewPositionChanged(dragChildListener);

        // CROP_SIZE must already be set above, because each stored position is scaled by it.
        initTags(tags);

        showLoadedState(true);

        System.gc();

    }

    public void setTags(List<Tag> tags) {
        // A null or empty list is ignored and the previous list stays; the list is kept as given,
        // and setupViews draws it only if it is set before the view is created.
        if (tags != null && tags.size() != 0) {
            this.tags = tags;
        }
    }

    public void initTags(List<Tag> tags) {
        Iterator<Tag> tagiter = tags.iterator();
        while (tagiter.hasNext()) {
            Tag info = tagiter.next();
            // Only brand, direction and position are copied into a fresh ClassicTag;
            // addAutoTurnClassicTagView then picks the side again from the label width, so the
            // stored direction can be overwritten.
            ClassicTag classicTag = new ClassicTag();
            classicTag.brand = info.brand;
            classicTag.direct = info.direct;
            classicTag.x = info.x;
            classicTag.y = info.y;
            addAutoTurnClassicTagView(classicTag, classicTag.getCurrentPoint(CROP_SIZE, CROP_SIZE));
        }
    }

    /**
     * Called by TagAvatarFragment_ from onViewChanged once the view exists.
     */
    protected void setupTitle() {
        super.initTitleBar();
        setActionButtonText(getString(R.string.complete));
        setTitleText((CharSequence) getString(R.string.tag_photo_title));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus delivers events only to registered subscribers, so results are handled here
        // only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public boolean onBackPressed() {
        // True means the back press was consumed by closing the child fragment; false leaves it to
        // the caller.
        if (isFragmentShowing()) {
            hideFragment();
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the image and replays the loading state: progress bar
        // shown, image and tips hidden until showLoadedState's delayed run.
        if (!hidden) {
            progressbar.setVisibility(View.VISIBLE);
            img_pic.setVisibility(View.INVISIBLE);
            tips_container.setVisibility(View.INVISIBLE);
            img_pic.setUri(imageUri);
            showLoadedState(true);
        }
    }

    /**
     * 展示标签添加的状态
     *
     * @param show 是否需要显示遮盖层
     */
    private void showLoadedState(final boolean show) {
        // After 400 ms the progress bar is swapped for the image; the tip appears only when show
        // is true and no tag view has been recorded yet. A detached fragment skips the update.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                progressbar.setVisibility(View.INVISIBLE);
                img_pic.setVisibility(View.VISIBLE);
                if (show && (tagViews == null || tagViews.size() < 1)) {
                    tips_container.setVisibility(View.VISIBLE);
                }
            }
        }, 400);
    }


    private void addTagOrShowMax() {
        // With the default limit of five, a sixth tap shows the limit toast instead of opening the
        // search.
        if (tagViews != null && tagViews.size() >= MAX_TAG_NUM) {
            ToastUtils2.makeText(getActivity(), R.string.max_add_tag_five, Toast.LENGTH_SHORT).show();
            return;
        }
        // The search always opens on the brand type; whether the chosen result is a user is read
        // later from its brand type in addAutoTurnClassicTagView.
        showSearchTag(Brand.Type.BRAND);
    }

    private void showSearchTag(Brand.Type type) {
        Fragment fragment = SearchTagFragment_
                .builder()
                .withType(type)
                .build();
        showFragment(fragment);
    }

    @Override
    protected void onActionClick() {
        super.onActionClick();
        // Both the analytics count and the event read tagViews, so a tag whose view has not
        // reported ready yet is left out of both.
        if (tagViews != null) {
            logUserProfileEditTapped("Edit_Avatar_Tag_Step", tagViews.size());
        }
        publishTagAvatarEvent();
    }

    public void logUserProfileEditTapped(String function_tapped, int tag_count) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("Function_Tapped", function_tapped);
            map.put("Tag_Count", String.valueOf(tag_count));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "User_Profile_Edit_Tapped", map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddTagEvent tagEvent) {
        hideFragment();
        // Direction is left unset here because addAutoTurnClassicTagView chooses it.
        ClassicTag classicTag = new ClassicTag();
        classicTag.brand = tagEvent.brand;
        addAutoTurnClassicTagView(classicTag, defaultTagPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TagConnectBrandEvent tagConnectBrandEvent) {
        hideFragment();
        final ClassicTag tag = ClassicTag.from(tagConnectBrandEvent.tag);
        if (tagConnectBrandEvent.brand != null) {
            tag.brand.id = tagConnectBrandEvent.brand.id;
            tagViews.get(tagViews.size() - 1).setCurrentOperateTag(tag);
            TagConnectToastView tagConnect = new TagConnectToastView(getActivity(), null);
            tagConnect.bind(tag, tagConnectBrandEvent.brand);
            // activityRef comes from the parent class; the Crouton is shown only when it is set.
            if (activityRef != null)
                Crouton.make(activityRef.get(), tagConnect, container_wrapper).show();
        } else {
            showContactUser(tag);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagContactEvent event) {
        hideFragment();
        try {
            if (event.tag != null) {
                tagViews.get(tagViews.size() - 1).setCurrentOperateTag(event.tag);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContactUser(final ClassicTag tag) {
        // Opens the contact fragment contactDelayMillis (450 ms) after the call; the caller has
        // already started hiding the previous child fragment.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = TagContactUserFragment_.builder().tag(tag).build();
                showFragment(fragment);
            }
        }, contactDelayMillis);

    }

    /**
     * Adds a classic tag at position and picks its side so the label fits inside the square. A
     * right-pointing view is used when position.x plus the measured text width passes CROP_SIZE,
     * otherwise a left one. With CROP_SIZE 1080, a tag at x = 900 with width 240 gives 1140 >
     * 1080, so it becomes RIGHT and createTagLayoutParams moves its left edge to 660.
     */
    public void addAutoTurnClassicTagView(ClassicTag classicTag, Point position) {
        int width = TagClassicEditView.measureTagWidth(getActivity(), classicTag.brand.name);
        final TagClassicEditView tagEditView;
        if (position.x + width > CROP_SIZE) {
            classicTag.direct = Tag.Direction.RIGHT;
            tagEditView = new TagClassicRightEditViewV2(getActivity());
        } else {
            classicTag.direct = Tag.Direction.LEFT;
            tagEditView = new TagClassicLeftEditViewV2(getActivity());
        }
        RelativeLayout.LayoutParams tagParams = createTagLayoutParams(position, width, classicTag.direct);
        // The view is placed in the container before binding, so it is on screen but absent from
        // tagViews until onReady runs.
        drag_view_container.addChildViewWithParams(tagEditView, tagParams);
        tagEditView.bindTag(classicTag, new TagEditView.OnTagViewReadyListener() {
            @Override
            public void onReady() {
                //设置解除缩放旋转功能
                tagEditView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                    @Override
                    public void onViewPressed(View changedView) {

                    }

                    @Override
                    public void onViewReleased(View changedView) {

                    }

                    @Override
                    public void onDoubleTap(boolean isDoubleTap) {

                    }
                });
                //标签添加完成后呼出联系人选择页面
                //需要把视图加进去之后，再添加fragment
                if (classicTag.brand.type == Brand.Type.USER) {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showConnectUser(classicTag);
                        }
                    }, 450);
                }
                // Added only once binding has finished, after the user-type post has been queued.
                tagViews.add(tagEditView);
            }
        });
    }

    private void showConnectUser(Tag classicTag) {
        Fragment fragment = TagConnectUserFragment_.builder().tag(classicTag).build();
        showFragment(fragment);
    }

    //{ Tagview 相关操作
    private void flipTagSide(final TagClassicEditView tagView) {
        // Flipping replaces the view instead of changing it: a new view of the opposite side is
        // placed at the old view's x and y and bound to the same tag object. Only when it is ready
        // is the old view removed and the new direction stored.
        final ClassicTag tag = (ClassicTag) tagView.getCurrentOperateTag();
        final Tag.Direction side = tag.direct == Tag.Direction.LEFT ? Tag.Direction.RIGHT : Tag.Direction.LEFT;
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // getX and getY include any drag translation, so the replacement appears where the old
        // view is shown, using them as plain margins.
        tagParams.setMargins((int) tagView.getX(), (int) tagView.getY(), 0, 0);
        final TagClassicEditView newTagView = side.equals(Tag.Direction.LEFT)
                ? new TagClassicLeftEditViewV2(getActivity())
                : new TagClassicRightEditViewV2(getActivity());
        drag_view_container.addChildViewWithParams(newTagView, tagParams);
        newTagView.bindTag(tag, new TagEditView.OnTagViewReadyListener() {
            @Override
            public void onReady() {
                //设置解除缩放旋转功能
                newTagView.setRotateScaleLayoutController(new RotateScaleLayout.RotateScaleLayoutController() {
                    @Override
                    public void onViewPressed(View changedView) {

                    }

                    @Override
                    public void onViewReleased(View changedView) {

                    }

                    @Override
                    public void onDoubleTap(boolean isDoubleTap) {

                    }
                });
                drag_view_container.removeChildView(tagView);
                tagViews.remove(tagView);
                tagViews.add(newTagView);
                // The direction is written last; until onReady runs, tag.direct still holds the
                // old side.
                tag.direct = side;
            }
        });
    }

    /**
     * Removal happens only on OK; cancel leaves the view both in the container and in tagViews.
     */
    private void confirmDeleteTag(final View view) {
        new ConfirmDialogBuilder.Builder(getChildFragmentManager())
                .setMessage(getString(R.string.whether_del_tag))
                .setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drag_view_container.removeChildView(view);
                        tagViews.remove(view);
                    }
                })
                .setOnCancelClickListener(new ConfirmDialogBuilder.DialogCallback())
                .show();
    }

    //重新布局tag
    private RelativeLayout.LayoutParams createTagLayoutParams(Point position,
                                                              int width,
                                                              Tag.Direction side) {
        // Turns an anchor point into top-left margins: the top is pulled up so the tag's height
        // stays inside CROP_SIZE, and a RIGHT tag is shifted left by its width so it ends at the
        // anchor. With CROP_SIZE 1080, a tag height of 80 and y = 1050, the top becomes 1000.
        int top = position.y;
        if (position.y + TagClassicEditView.getTagHeight(getActivity()) > CROP_SIZE) {
            top = CROP_SIZE - TagClassicEditView.getTagHeight(getActivity());
        }
        int left = position.x;
        if (side == Tag.Direction.RIGHT) {
            left = position.x - width;
        }
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(left, top, 0, 0);
        return params1;
    }

    private void showFragment(Fragment fragment) {
        // The frame is made visible before the transaction, so isFragmentShowing, and through it
        // onBackPressed, report a shown fragment even if the commit below throws.
        fragment_frame.setVisibility(View.VISIBLE);
        currentFragment = fragment;
        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.pull_up, R.anim.pull_down);
            // commitAllowingStateLoss lets the commit run after state has been saved, with the
            // transaction lost on restore; each call also adds a back stack entry.
            fragmentTransaction.replace(R.id.fragment_frame, currentFragment).addToBackStack(null).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isFragmentShowing() {
        // The frame's visibility, not the fragment manager, decides whether a child fragment
        // counts as shown.
        return fragment_frame != null && fragment_frame.getVisibility() == View.VISIBLE;
    }

    private void hideFragment() {
        // The keyboard is hidden even when no child fragment is present.
        ConfigUtils.hideSoftInput(getActivity(), img_pic);
        if (currentFragment != null) {
            // The shown fragment is swapped for an empty Fragment and the frame is set GONE 450 ms
            // later; currentFragment stays non-null, so a later call swaps again.
            currentFragment = new Fragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.hold_400, R.anim.pull_down);
            fragmentTransaction.replace(R.id.fragment_frame, currentFragment).addToBackStack(null).commitAllowingStateLoss();
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment_frame.setVisibility(View.GONE);
                }
            }, 450);
        }
    }

    //收集画布上的标签并发送头像标签事件
    private void publishTagAvatarEvent() {
        // Each left or right tag view turns its current place into a Tag scaled by CROP_SIZE in
        // both axes; other view classes add nothing, and every classic view has its animations
        // stopped whether or not it was collected.
        ArrayList<Tag> tagList = new ArrayList<>();
        for (TagEditView tagView : tagViews) {
            if (tagView instanceof TagClassicLeftEditViewV2) {
                TagClassicLeftEditViewV2 leftView = (TagClassicLeftEditViewV2) tagView;
                tagList.add(leftView.placeCurrentTag(CROP_SIZE, CROP_SIZE));
            } else if (tagView instanceof TagClassicRightEditViewV2) {
                TagClassicRightEditViewV2 rightView = (TagClassicRightEditViewV2) tagView;
                tagList.add(rightView.placeCurrentTag(CROP_SIZE, CROP_SIZE));
            }
            if (tagView instanceof TagClassicEditView) {
                ((TagClassicEditView) tagView).stopAnimations();
            }
        }
        // The event carries the image uri and the tags in tagViews order.
        TagAvatarEvent event = new TagAvatarEvent(imageUri, tagList);
        EventBus.getDefault().post(event);
    }

    /**
     * 拖动帧事件，边界检测，对齐，重叠检测
     */
    private DragRelativeLayout.DragChildPositionListener dragChildListener = new DragRelativeLayout.DragChildPositionListener() {
        // Runs as a tag is dragged. For each other tag that it heavily overlaps, it tries to nudge
        // the dragged tag by its own width or height: left, then right, then up, then down,
        // undoing some earlier nudges before the next. The loop stops as soon as a nudge clears
        // every overlap. It then snaps the left or top edge to the other tag when they are within
        // 4 dp.
        @Override
        public void onPositionChanged(View changedView, int score, int mPositiveOffset) {
            try {

                if (changedView instanceof TagClassicEditView) {
                    //获取当前tagView在画布里的位置
                    int[] myLocation = new int[2];
                    // Screen coordinates are read once; later nudges change translation, but
                    // myLeft and myTop keep the values from before any nudge for the alignment
                    // checks below.
                    changedView.getLocationOnScreen(myLocation);
                    int myTop = myLocation[1];
                    int myLeft = myLocation[0];
                    int myWidth = changedView.getWidth();
                    int myHeight = changedView.getHeight();

                    boolean overLay = false;
                    //tag宽度
                    boolean isOverLayLeft = false;
                    boolean isOverLayRight = false;

                    //tag高度
                    boolean isOverLayTop = false;
                    boolean isOverLayBottom = false;

                    for (TagEditView tagEditView : tagViews) {

                        if (tagEditView != changedView) {

                            int[] location = new int[2];
                            tagEditView.getLocationOnScreen(location);

                            int netTop = location[1];
                            int netLeft = location[0];
                            int netWidth = tagEditView.getWidth();
                            int netHeight = tagEditView.getHeight();

                            //重叠检测
                            if (isViewsOverlapping(changedView, tagEditView)) {
                                //就算有多个tag覆盖了，我们只提示一次就好
                                if (!overLay) {
                                    showOverlayTip();
                                    overLay = true;
                                }
                                if (myWidth < netLeft) {
                                    changedView.setTranslationX(changedView.getTranslationX() - myWidth);
                                    // break ends the whole loop over tags, so tags later in the
                                    // list are neither checked nor aligned against once a nudge
                                    // clears the overlap.
                                    if (!isOverLayAfterMove(tagViews, changedView)) {
                                        break;
                                    }
                                    isOverLayLeft = true;
                                }

                                if (myWidth < SCREEN_WIDTH - netLeft - netWidth) {
                                    // Cancels the earlier left nudge first, so the right nudge is
                                    // measured from the original spot: −w, then +w and +w, ends at
                                    // +w.
                                    if (isOverLayLeft) {
                                        changedView.setTranslationX(changedView.getTranslationX() + myWidth);
                                    }
                                    changedView.setTranslationX(changedView.getTranslationX() + myWidth);
                                    if (!isOverLayAfterMove(tagViews, changedView)) {
                                        break;
                                    }
                                    isOverLayRight = true;
                                }

                                // Fills screenLocation with the drag container's screen position
                                // so the vertical nudges stay between its top and bottom.
                                drag_view_container.getLocationOnScreen(screenLocation);
                                // The upward nudge needs room above: the tag's top minus its
                                // height must stay below the container's top edge.
                                if (myHeight < netTop && myTop - myHeight > screenLocation[1]) {
                                    // Only a right nudge is cancelled here; a left nudge that was
                                    // not followed by a right one stays in place.
                                    if (isOverLayRight) {
                                        changedView.setTranslationX(changedView.getTranslationX() - myWidth);
                                    }
                                    changedView.setTranslationY(changedView.getTranslationY() - myHeight);
                                    if (!isOverLayAfterMove(tagViews, changedView)) {
                                        break;
                                    }
                                    isOverLayTop = true;
                                }

                                if (myHeight < SCREEN_HEIGHT - netTop - netHeight &&
                                        myTop + myHeight < screenLocation[1] + drag_view_container.getHeight()) {
                                    if (isOverLayTop) {
                                        changedView.setTranslationY(changedView.getTranslationY() + myHeight);
                                    }
                                    changedView.setTranslationY(changedView.getTranslationY() + myHeight);
                                    if (!isOverLayAfterMove(tagViews, changedView)) {
                                        break;
                                    }
                                }
                            }

                            //左边缘接近时水平对齐
                            if (Math.abs(myLeft - netLeft) < DisplayUtils.dp2px(4.0f)) {
                                // Adds the gap to translation so both left edges line up; on a
                                // screen where 4 dp is 12 px, lefts of 300 and 302 snap by 2 px.
                                changedView.setTranslationX(changedView.getTranslationX() + (netLeft - myLeft));
                            }

                            //上边缘接近时垂直对齐
                            if (Math.abs(myTop - netTop) < DisplayUtils.dp2px(4.0f)) {
                                changedView.setTranslationY(changedView.getTranslationY() + (netTop - myTop));
                            }

                        }

                    }//end for

                }//end if

            } catch (Exception e) {
                // A failure during the check is printed and the drag goes on.
                e.printStackTrace();
            }

        }
    };

    /**
     * Shown through the parent fragment manager, and only while the weakly held context is still
     * reachable.
     */
    private void showOverlayTip() {
        if (contextRef != null && contextRef.get() != null) {
            new ConfirmDialogBuilder.Builder(getFragmentManager()).setMessage(getString(R.string.overlay_tag)).
                    setOnOkClickListener(new ConfirmDialogBuilder.DialogCallback()).show();
        }
    }

    //检测两个view是否重叠
    private static boolean isViewsOverlapping(View view1, View view2) {


        int[] location = new int[2];
        view1.getLocationOnScreen(location);

        int left1 = location[0];
        int top1 = location[1];
        int width1 = view1.getWidth();
        int height1 = view1.getHeight();

        int[] location2 = new int[2];
        view2.getLocationOnScreen(location2);
        int left2 = location2[0];
        int top2 = location2[1];
        int width2 = view2.getWidth();
        int height2 = view2.getHeight();

        int maxLeft = Math.min(left2, left1);
        int maxTop = Math.min(top2, top1);
        int maxRight = Math.max(left2 + width2, left1 + width1);
        int maxBottom = Math.max(top2 + height2, top1 + height1);

        // Intersection sizes are the summed sizes minus the span of both views: lefts 0 and 60
        // with widths 100 span 160, so they share 200 − 160 = 40 px.
        int intersectWidth = (width1 + width2) - (maxRight - maxLeft);
        int intersectHeight = (height1 + height2) - (maxBottom - maxTop);


        if (intersectWidth > 0 && intersectHeight > 0) {
            // Overlap counts only when the shared area covers at least half of either view: a 40 ×
            // 50 intersection with a 100 × 50 view gives 2000 / 5000 = 0.4, but it can reach 0.5
            // for the smaller view.
            float anotherScore = intersectWidth * intersectHeight / (float) (width2 * height2);
            float meScore = intersectWidth * intersectHeight / (float) (width1 * height1);
            if ((meScore >= 0.5 || anotherScore >= 0.5)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }


    }

    //移动之后，判断是否存在重叠的view
    public static boolean isOverLayAfterMove(ArrayList<TagEditView> tagViews, View myTag) {
        //检测重叠
        for (TagEditView anotherTag : tagViews) {
            // Skips the moving tag itself by identity and returns true as soon as any other tag
            // overlaps it under the half-area rule.
            if (anotherTag != myTag && isViewsOverlapping(myTag, anotherTag)) {
                return true;

            }
        }

        return false;
    }
    //} Tag 相关操作

    static class TagConnectToastView extends RelativeLayout {
        private SquareDraweeView brandImage;
        private NiceEmojiTextView tagText;
        private NiceEmojiTextView userText;

        public TagConnectToastView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The layout is inflated into this view itself, so the lookups below find its
            // children.
            LayoutInflater.from(context).inflate(R.layout.view_toast_tag_connect_user, this);
            brandImage = (SquareDraweeView) findViewById(R.id.img_pic);
            tagText = (NiceEmojiTextView) findViewById(R.id.txt_tag);
            userText = (NiceEmojiTextView) findViewById(R.id.txt_user);
        }

        /**
         * Without a brand, the image and user line keep their layout defaults; the tag line always
         * reads tag.brand.name, so tag.brand must be non-null.
         */
        public void bind(Tag tag, Brand brand) {
            if (brand != null) {
                brandImage.setUri(Uri.parse(brand.pic));
                userText.setText(brand.name);
            }
            tagText.setText(tag.brand.name);
        }
    }
}
