/*
 * Lets the user place tags on a composed photo. A tap records the touch point, drops a placeholder
 * tag with an empty brand name there, and animates in three tag-type buttons. Choosing a type
 * removes the placeholder and opens a search screen in an overlay child fragment. The chosen brand
 * comes back as a sticky EventBus AddTagEvent and is placed at the same touch point; a user-type
 * tag then opens a connect screen whose result returns as a TagConnectBrandEvent. The list
 * tagViews is the state these steps share, and the code treats its last element as the newest tag.
 * The action button snapshots the photo container with and without the watermark and passes both
 * bitmaps to a task.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.PhotoEditorActivity;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.helpers.events.AddTagEvent;
import com.quaronia.main.helpers.events.TagConnectBrandEvent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.TagViewLeft;
import com.quaronia.main.views.TagViewRight;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.DeleteTagCancelListener;
import unnamed.DeleteTagConfirmListener;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.HandlerUtils;
import unnamed.ImageSizeReader;
import unnamed.KeyboardUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;
import unnamed.PhotoTagClickListener;
import unnamed.TaggedPhotoTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import de.keyboardsurfer.android.widget.crouton.Crouton;

public class TagPhotoFragment extends TitledFragment {

    /**
     * Screen width in pixels. It is static, so every instance shares it; onAttach sets it, and tag
     * x and y are both clamped against it.
     */
    private static float screenWidth = 0;

    /**
     * Margin in pixels (15dp) kept between a tag's anchor and the photo edge. It is subtracted
     * from the touch point before coordinates are scaled.
     */
    private static float tagOffset = 0;

    protected RelativeLayout photoContainer;

    protected SquareDraweeView photoView;

    protected FrameLayout tagContainer;

    public FrameLayout fragmentContainer;

    protected RelativeLayout noticeContainer;

    protected ImageView watermarkView;

    protected ImageButton userButton;

    protected ImageButton brandButton;

    protected ImageButton geoButton;

    protected RelativeLayout tipLayout;

    protected LinearLayout tagHintLayout;

    protected TextView tipText;

    protected RelativeLayout userTagLayout;

    protected RelativeLayout brandTagLayout;

    protected RelativeLayout geoTagLayout;

    /**
     * Host activity, held weakly; tag views are built with it, and initViews casts it to
     * PhotoEditorActivity.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Tags passed in through the arguments; only restoreTags reads them, to rebuild views.
     */
    protected ArrayList<Tag> tags;

    /**
     * Pixel position of the last ACTION_DOWN on the photo. addBrandTag clamps it in place and
     * addTagView reads it to pick a direction, so a tag that comes back from search lands where
     * the user tapped.
     */
    private Point touchPoint = new Point();
    /**
     * Views of all placed tags in the order they were added. removeEmptyLastTag and the
     * TagConnectBrandEvent handler act only on the last element.
     */
    private List<TagView> tagViews;
    private Bitmap composedBitmap;
    /**
     * True while a search or connect screen is pending. It blocks new placeholders on tap and
     * makes onActionClick return early; closeChildFragment clears it.
     */
    private boolean isBusy = false;
    /**
     * Non-null once any child screen has been shown; closeChildFragment plays its close animation
     * only when this is set.
     */
    private Fragment childFragment;
    /**
     * Cleared in initViews and set by addBrandTag. Tags rebuilt by restoreTags therefore never
     * open the connect screen, while newly added user tags do.
     */
    private boolean pendingUserConnect;

    private TagView.TagClickListener tagClickListener = new PhotoTagClickListener(this);

    /**
     * Location that openSearch forwards to the search screen.
     */
    public double longitude;
    public double latitude;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // screenWidth and tagOffset are recomputed on each attach, so all instances see the latest
        // values.
        activityRef = new WeakReference<>(activity);
        screenWidth = DisplayUtils.getScreenWidth((Context) getActivity());
        tagOffset = DisplayUtils.dp2px(getActivity(), 15);
        DisplayUtils.dp2px(getActivity(), 30);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_tag_photo, container, false);
    }

    protected final void initViews() {
        initTitleBar();
        // Reset before the deferred restore below, so rebuilt user tags do not start the connect
        // flow.
        pendingUserConnect = false;
        setTitleText(getString(R.string.publish));
        setActionButtonText(getString(R.string.next));
        if (tagViews == null) {
            tagViews = new ArrayList<>();
        }
        // Without a PhotoEditorActivity host, no photo is shown and no tags are restored.
        if (getActivity() instanceof PhotoEditorActivity) {
            PhotoEditorActivity activity = (PhotoEditorActivity) getActivity();
            // The EDIT step takes the heap copy of the composed bitmap and PUBLISH takes the
            // native one; any other step leaves composedBitmap unchanged.
            switch (((PhotoEditorActivity) activityRef.get()).currentStep) {
                case EDIT:
                    composedBitmap = activity.getHeapBitmap(PhotoEditorActivity.PhotoBitmapStage.COMPOSED);
                    break;
                case PUBLISH:
                    composedBitmap = activity.getNativeBitmap(PhotoEditorActivity.PhotoBitmapStage.COMPOSED);
                    break;
            }
            photoView.setImageBitmap(composedBitmap);

            // Restore runs later through the view's message queue instead of inline during view
            // setup.
            photoView.post(new Runnable() {
                @Override
                public void run() {
                    TagPhotoFragment.restoreTags(TagPhotoFragment.this);
                }
            });
        }
    }

    public final boolean onPhotoTouch(MotionEvent event) {
        // Only ACTION_DOWN does anything. Returning true consumes the gesture, so the container
        // keeps receiving its events.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.set((int) event.getX(), (int) event.getY());
                if (!isBusy) {
                    // With five or more tag views, placeholder included, a dialog is shown
                    // instead, so a tap never grows the list past five.
                    if (tagViews.size() > 4) {
                        DialogBuilder dialog = new DialogBuilder(getChildFragmentManager());
                        dialog.message = getString(R.string.dialog_tag_too_much_notice);
                        dialog.show();
                    } else {
                        tagHintLayout.setVisibility(View.VISIBLE);
                        // 3个动画
                        int height = photoContainer.getHeight();
                        // Start offset for the buttons: half the container height less 30dp.
                        // Example: height 1080 and 30dp = 90px give y = 450, so each button starts
                        // at 20 − 450 = −430px, above its place, and slides down.
                        float y = (float) (height / 2 - DisplayUtils.dp2px(NiceApplication.getAppContext(), 30));

                        ViewHelper.setAlpha(userTagLayout, 0);
                        ViewHelper.setAlpha(geoTagLayout, 0);
                        ViewHelper.setAlpha(brandTagLayout, 0);

                        // Each button fades to 0.8 while moving to 10px over 250ms. Then alpha
                        // goes to 1 and the offset to 0 over a further 50ms.
                        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(userTagLayout, "alpha", 0.0F, 0.8F).setDuration(250);
                        fadeAnimator.setInterpolator(new DecelerateInterpolator());

                        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(userTagLayout, "translationY", 20F - y, 10).setDuration(250);
                        translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                        ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(userTagLayout, "translationY", 10, 0F).setDuration(50);
                        ObjectAnimator fadeAnimator2 = ObjectAnimator.ofFloat(userTagLayout, "alpha", 0.8F, 1.0F).setDuration(50);
                        translateAnimator2.setInterpolator(new AccelerateInterpolator());


                        AnimatorSet animSet = new AnimatorSet();
                        animSet.play(fadeAnimator).with(translateAnimator);
                        animSet.play(translateAnimator2).after(fadeAnimator);
                        animSet.play(translateAnimator2).after(translateAnimator);
                        animSet.play(fadeAnimator2).with(translateAnimator2);
                        animSet.play(fadeAnimator2).after(fadeAnimator);

                        // The same sequence is cloned for the other two buttons, delayed 50ms and
                        // 100ms so they arrive in a stagger.
                        AnimatorSet animSet2 = animSet.clone();
                        animSet2.setTarget(brandTagLayout);
                        animSet2.setStartDelay(50);

                        AnimatorSet animSet3 = animSet.clone();
                        animSet3.setTarget(geoTagLayout);
                        animSet3.setStartDelay(100);

                        AnimatorSet animationSet = new AnimatorSet();
                        animationSet.playTogether(animSet, animSet2, animSet3);

                        animationSet.start();

                        // The empty-named brand is the placeholder. It marks the tap point, and
                        // countNamedTags and getSelectedTags skip it.
                        Brand brand = new Brand();
                        brand.name = "";
                        addBrandTag(brand);
                    }
                }
                // The tip is hidden on every press, even while busy.
                tipLayout.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void onResume() {
        // A sticky subscriber also gets the latest matching sticky event when it registers, so
        // results posted while this fragment was paused still arrive.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus eventBus = EventBus.getDefault();
        NotificationCenter center = NotificationCenter.obtain();
        // Other components learn of the detach through a NotificationCenter event carrying this
        // type.
        center.type = "TYPE_TAG_PHOTO_FRAGMENT_DETACH";
        eventBus.post(center);
        // If composedBitmap is null, the NullPointerException is caught and logged, and the image
        // release and gc below are skipped.
        try {
            composedBitmap.recycle();
            ImageSizeReader.releaseImage(photoView);
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(sticky = true)
    public void onEvent(AddTagEvent event) {
        Analytics.logEvent("ADD_TAG_FOR_PHOTO_TIME");
        // Closing the overlay first clears isBusy; addBrandTag may then set it again for a user
        // tag.
        closeChildFragment();
        try {
            addBrandTag(event.brand);
        } catch (Exception e) {
            // If placing the tag fails, the search close is recorded through
            // trackPhotoPostTapNoDelete.
            if (getActivity() instanceof PhotoEditorActivity) {
                ((PhotoEditorActivity) getActivity()).trackPhotoPostTapNoDelete("Tag_Search_Close", "Yes", null);
            }
            e.printStackTrace();
        }
        // The action button is enabled only when at least one tag has a non-empty name.
        setActionButtonEnabled(countNamedTags() > 0);
        tipLayout.setVisibility(View.GONE);
    }


    @Subscribe(sticky = true)
    public void onEvent(TagConnectBrandEvent event) {
        closeChildFragment();
        try {
            Tag tag = event.tag;
            Brand brand = event.brand;
            // A null brand only closes the overlay.
            if (brand != null) {
                new StringBuilder("TagConnectUserEvent ").append(tag.brand.name);
                // Only the brand id is copied onto the tag, which keeps its own name. The updated
                // data is written into the last view in tagViews.
                tag.brand.id = brand.id;
                tagViews.get(tagViews.size() - 1).setData(tag);

                // A notice with the brand picture, the tag's name and the brand's name drops in
                // over noticeContainer via Crouton.
                TagConnectUserNoticeView view = new TagConnectUserNoticeView(getActivity(), null);
                view.avatarView.setUri(Uri.parse(brand.pic));
                view.nameText.setText(tag.brand.name);
                view.descriptionText.setText(brand.name);
                Crouton.make(getActivity(), view, noticeContainer).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    public final ArrayList<Tag> getSelectedTags() {
        // Collects the data of each view with a non-empty brand name, in the order added. If a
        // view has null data or brand, the exception ends the loop and the tags gathered so far
        // are returned.
        ArrayList<Tag> tmpTagList = new ArrayList<>();
        try {
            for (TagView view : tagViews) {
                if (!TextUtils.isEmpty(view.getData().brand.name)) {
                    tmpTagList.add(view.getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpTagList;
    }

    public boolean isFragmentShowing() {
        try {
            // Also returns false when fragmentContainer is not bound yet, because the resulting
            // exception is caught.
            if (fragmentContainer.getVisibility() == View.VISIBLE) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showChildFragment(Fragment fragment) {
        // Each call pushes a back-stack entry. commitAllowingStateLoss lets the transaction run
        // even after state is saved, but then it is not restored with that state.
        fragmentContainer.setVisibility(View.VISIBLE);
        childFragment = fragment;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_bottom_in, R.anim.slide_top_nothing);
        transaction.replace(R.id.fragment_container, childFragment);
        transaction.addToBackStack((String) null);
        transaction.commitAllowingStateLoss();
    }

    public void closeChildFragment() {
        // With no child ever shown, only isBusy and the keyboard are affected.
        isBusy = false;
        KeyboardUtils.hideSoftInput(getActivity(), photoView);
        if (childFragment != null) {
            // Show close animation with a new empty fragment.
            childFragment = new Fragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_bottom_out, R.anim.slide_top_nothing);
            transaction.replace(R.id.fragment_container, childFragment);
            transaction.addToBackStack((String) null);
            transaction.commitAllowingStateLoss();

            // After 450ms the container is hidden and one back-stack entry, the empty fragment's,
            // is popped.
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragmentContainer.setVisibility(View.GONE);
                    getChildFragmentManager().popBackStack();
                }
            }, 450);
        }
    }

    private void removeEmptyLastTag() {
        try {
            // Only the last view is checked. An empty list gives index −1, and the exception is
            // caught, so nothing happens. A view with a name is kept.
            int lastIndex = tagViews.size() - 1;
            boolean hasTag = !TextUtils.isEmpty(tagViews.get(lastIndex).getData().brand.name);
            if (!hasTag) {
                TagView tagView = tagViews.get(lastIndex);
                ((ViewGroup) tagView.getParent()).removeView(tagView);
                tagViews.remove(lastIndex);
                // Hiding the hint layout removes the tag-type buttons along with the placeholder.
                tagHintLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openSearch(Brand.Type type) {
        // isBusy stays true until closeChildFragment, so taps on the photo add nothing during a
        // search.
        isBusy = true;
        Fragment fragment = SearchTagFragment_.builder()
                .withType(type)
                .withLatitude(latitude)
                .withLongitude(longitude)
                .build();
        showChildFragment(fragment);
    }

    public final void onTagTypeClick(View view) {
        // The search opens before the placeholder is removed. touchPoint is kept, so the chosen
        // tag still lands at the tapped spot. A tap on the hint layout itself just cancels the
        // placeholder.
        switch (view.getId()) {
            case R.id.ibtn_user: // 搜索user
                openSearch(Brand.Type.USER);
                removeEmptyLastTag();
                Analytics.logEvent("2_3_PERSON_TAG_CLICK");
                break;
            case R.id.ibtn_geo:
                openSearch(Brand.Type.OFFICIAL_GEOLOCATION);// 获取位置
                removeEmptyLastTag();
                Analytics.logEvent("2_3_GEO_TAG_CLICK");
                break;
            case R.id.ibtn_brand: // 搜索品牌
                openSearch(Brand.Type.BRAND);
                removeEmptyLastTag();
                Analytics.logEvent("2_3_BRAND_TAG_CLICK");
                break;
            case R.id.tag_hint_layout:
                removeEmptyLastTag();
                break;
            default:
                break;
        }
        // The view's tag is reset to false on a later message, after this click has been handled.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                view.setTag(false);
            }
        });
    }

    private void addBrandTag(Brand brand) {
        // touchPoint is clamped to tagOffset from every edge and written back, so addTagView sees
        // the clamped point. It is then scaled to a 0–300 range by screenWidth. Example: width
        // 1080, offset 45, tap x 540 gives (540 − 45) / 1080 × 300 = 137.5; tap x 1070 is clamped
        // to 1035 and gives 275.
        Tag tag = new Tag();
        tag.brand = brand;

        // limit x y value range
        if(touchPoint.x < tagOffset) {
            touchPoint.x = (int) tagOffset;
        }
        if(touchPoint.y < tagOffset) {
            touchPoint.y = (int) tagOffset;
        }
        if(touchPoint.y +  tagOffset > screenWidth) {
            touchPoint.y = (int) (screenWidth - tagOffset);
        }

        if(touchPoint.x  +  tagOffset  > screenWidth) {
            touchPoint.x = (int) (screenWidth - tagOffset);
        }

        tag.x = (touchPoint.x - tagOffset) / screenWidth * 300.0F;
        // y is scaled by screenWidth as well, the same bound it was clamped against.
        tag.y = (touchPoint.y - tagOffset) / screenWidth * 300.0F;
        // Marks a fresh tag so that a user-type brand opens the connect screen in addTagView.
        pendingUserConnect = true;
        addTagView(tag, null, false);
    }

    private void addTagView(Tag tag, Tag.Direction direction, boolean restore) {
        // A given direction, as on a flip or a saved tag, is used unchanged. Otherwise the tag
        // faces right when its text would pass the edge. Example: tap x 900, text width 300,
        // offset 45 gives 1155 > 1080, so a TagViewRight is built.
        int textWidth = TagView.getTagWidthCompat(activityRef.get(), tag.brand.name);
        TagView tagView;
        new StringBuilder("addTag ").append(tag.brand.name).append(" ").append(tag.brand.id);

        if(direction != null) {
            if(direction == Tag.Direction.LEFT) {
                tagView = new TagViewLeft(activityRef.get());
            } else {
                tagView = new TagViewRight(activityRef.get());
            }
        } else {
            if ((touchPoint.x + textWidth) - tagOffset > screenWidth) {
                tagView = new TagViewRight(activityRef.get());
                direction = Tag.Direction.RIGHT;
            } else {
                tagView = new TagViewLeft(activityRef.get());
                direction = Tag.Direction.LEFT;
            }
        }
        tag.direct = direction;

        // The host is cast without a check, so this requires a PhotoEditorActivity.
        if(((PhotoEditorActivity)getActivity()).cropListener != null) {
            tagView.bindCropListener(((PhotoEditorActivity) getActivity()).cropListener, direction);
        }

        // The view is attached before setSize, and the view setSize returns receives the mode and
        // data.
        tagContainer.addView(tagView);
        TagView imageTagView = tagView.setSize((int) screenWidth, (int) screenWidth);
        imageTagView.setMode(TagView.TagMode.EDIT);
        imageTagView.setData(tag);
        tagView.setOnTagClickListener(tagClickListener);

        // Only a new user tag opens the connect screen, 450ms later. isBusy is set at once, so
        // taps and the action button wait for it.
        if (!restore
                && pendingUserConnect
                && tag.brand.type == Brand.Type.USER) {
            isBusy = true;
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectUser(TagPhotoFragment.this, tag);
                }
            }, 450);
        }

        // Appended last, so the newest tag is the list's last element.
        tagViews.add(tagView);
    }

    private int countNamedTags() {
        // Counts views with a non-empty brand name, so a pending placeholder is not counted; null
        // data or brand would throw.
        int count = 0;
        for (TagView tag : tagViews) {
            if (!TextUtils.isEmpty(tag.getData().brand.name)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 设置确定按钮的响应事件
     */
    @Override
    protected final void onActionClick() {
        // Does nothing while a search or connect screen is pending.
        if (isBusy) {
            return;
        }
        // 如果有标签，则输出为一张图片，如果无标签则报错
        if (countNamedTags() <= 0) { // 没有标签
            if (getActivity() instanceof PhotoEditorActivity) {
                ((PhotoEditorActivity) getActivity()).trackPhotoPostTapNoDelete("Tag_Next_Step", "No", null);
            }
            // With no named tag, the placeholder is dropped and the shaking warning tip is shown.
            removeEmptyLastTag();
            updateTipText(true);
        } else { // 有标签
            if (getActivity() instanceof PhotoEditorActivity) {
                ((PhotoEditorActivity) getActivity()).trackPhotoPostTapNoDelete("Tag_Next_Step", "Yes", null);
            }

            // Tag animations are stopped for both snapshots and resumed right after them.
            for (TagView tag : tagViews) {
                tag.stopAnimations();
            }

            // bitmap1 is taken before the watermark setting is applied and bitmap2 after it; the
            // setting defaults to true, which shows the watermark.
            Bitmap bitmap1 = ImageSizeReader.getViewBitmap(photoContainer);
            // 控制水印是否显示
            String useWatermark = LocalDataPrvdr.getBoolean("key_config_use_watermark", true) ? "yes" : "no";
            if (useWatermark.equals("yes")) {
                watermarkView.setVisibility(View.VISIBLE);
            } else {
                watermarkView.setVisibility(View.INVISIBLE);
            }
            Bitmap bitmap2 = ImageSizeReader.getViewBitmap(photoContainer);

            for (TagView tag : tagViews) {
                tag.resume();
            }
            // The watermark is hidden again, so the on-screen photo does not keep it.
            watermarkView.setVisibility(View.INVISIBLE);

            // If either snapshot is null, the network error text is shown and no task runs.
            if ((bitmap1 == null) || (bitmap2 == null)) {
                Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                // The task receives the snapshot taken after the watermark setting first and the
                // earlier one second.
                HandlerUtils.post(new TaggedPhotoTask(this, bitmap2, bitmap1));
            }
        }
    }

    private void updateTipText(boolean updateColor) {
        // The action button is enabled exactly when a named tag exists. With updateColor true the
        // warning text is shown and shaken; with false the first-use hint is shown.
        boolean hasNamedTag = countNamedTags() > 0;

        setActionButtonEnabled(hasNamedTag);

        try {
            if (hasNamedTag) {
                tipLayout.setVisibility(View.GONE);
            } else {
                if (updateColor) {
                    String textStr = "至少需添加 1个 标签哦";
                    SpannableStringBuilder textSpanned = new SpannableStringBuilder(textStr);
                    int highlightColor = getActivity().getResources().getColor(R.color.orange_color);
                    // Span ends are exclusive, so 6 to 8 styles two characters: orange, bold and
                    // 20dp.
                    textSpanned.setSpan(new ForegroundColorSpan(highlightColor), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpanned.setSpan(new StyleSpan(Typeface.BOLD), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpanned.setSpan(new AbsoluteSizeSpan(20, true), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipText.setText(textSpanned);

                    // A one-second shake whose swing shrinks from 25 to 15 to 6 px before
                    // returning to 0.
                    ObjectAnimator shake = ObjectAnimator.ofFloat(tipText, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
                    shake.setDuration(1000);
                    shake.start();
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    String textStr = "点击 图片任意位置，添加标签";
                    SpannableStringBuilder textSpanned = new SpannableStringBuilder(textStr);
                    int highlightColor = getActivity().getResources().getColor(R.color.orange_color);
                    textSpanned.setSpan(new ForegroundColorSpan(highlightColor), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpanned.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textSpanned.setSpan(new AbsoluteSizeSpan(20, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipText.setText(textSpanned);
                    tipLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void restoreTags(TagPhotoFragment tagPhotoFragment) {
        // Each saved tag is rebuilt with its saved direction. A null direction falls back to
        // choosing from touchPoint, which is (0,0) unless a tap moved it. pendingUserConnect is
        // false after initViews, so no connect screen opens. The tip then shows in hint form, or
        // stays hidden if a named tag exists.
        if (tagPhotoFragment.tags != null) {
            for (Tag tag : tagPhotoFragment.tags) {
                tagPhotoFragment.addTagView(tag, tag.direct, false);
            }
        }
        tagPhotoFragment.updateTipText(false);
    }

    /**
     * After a drag, a tag is swapped for the opposite direction by removing the view and adding a
     * new one with restore true, so no connect screen opens. A left-facing tag stays put while
     * its right edge minus tagOffset stays within screenWidth. A right-facing tag stays put while its right edge minus
     * tagOffset passes screenWidth. Example: left 700, width 400, tagOffset 45 gives 1055 ≤ 1080,
     * so it flips to left. At most one flip happens per call, because view is still the original
     * instance.
     */
    public static void onTagViewMoved(TagPhotoFragment tagPhotoFragment, View view) {
        Tag tag = ((TagView) view).getData();
        int left = ((TagView) view).getPoint().x;
        if (view instanceof TagViewLeft) {
            if(left + view.getWidth() - tagOffset <= screenWidth) {
                return;
            }

            // Remove view
            ((ViewGroup) view.getParent()).removeView(view);
            // The replacement view is appended, so after a flip the moved tag becomes the last
            // element of tagViews.
            tagPhotoFragment.tagViews.remove(view);

            // Add different direction view
            tagPhotoFragment.addTagView(tag, Tag.Direction.RIGHT, true);
        }
        if (view instanceof TagViewRight) {
            if(left + view.getWidth() - tagOffset  > screenWidth) {
                return;
            }

            // Remove view
            ((ViewGroup) view.getParent()).removeView(view);
            tagPhotoFragment.tagViews.remove(view);

            // Add different direction view
            tagPhotoFragment.addTagView(tag, Tag.Direction.LEFT, true);
        }
    }

    public static void connectUser(TagPhotoFragment tagPhotoFragment, Tag tag) {
        // Opens the connect screen for the tag in the overlay; its result returns as a
        // TagConnectBrandEvent.
        tagPhotoFragment.showChildFragment(TagConnectUserFragment_.builder()
                .tag(tag)
                .build());
    }

    /**
     * Content of the Crouton notice shown after a user tag is connected. It inflates its layout
     * into itself and keeps the three child views for the caller to fill.
     */
    static class TagConnectUserNoticeView extends RelativeLayout {

        SquareDraweeView avatarView;
        NiceEmojiconTextView nameText;
        NiceEmojiconTextView descriptionText;

        public TagConnectUserNoticeView(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater.from(context).inflate(R.layout.view_tag_connect_user_notice, this);
            avatarView = (SquareDraweeView) findViewById(R.id.photo_view);
            nameText = (NiceEmojiconTextView) findViewById(R.id.text_name);
            descriptionText = (NiceEmojiconTextView) findViewById(R.id.text_desc);

        }
    }

    public static List getTagViews(TagPhotoFragment tagPhotoFragment) {
        // Returns the live list, not a copy, so callers see and can change this fragment's tag
        // views.
        return tagPhotoFragment.tagViews;
    }

    public static void showDeleteTagDialog(TagPhotoFragment tagPhotoFragment, View tagView) {
        // Confirm and cancel go to listener objects that receive this fragment, plus the tag view
        // for confirm.
        DialogBuilder dialog = new DialogBuilder(tagPhotoFragment.getChildFragmentManager());
        dialog.message = tagPhotoFragment.getString(R.string.delete_tag);

        dialog.positiveListener = new DeleteTagConfirmListener(tagPhotoFragment, tagView);
        dialog.negativeListener = new DeleteTagCancelListener(tagPhotoFragment);
        dialog.show();
    }

    public static int getNamedTagCount(TagPhotoFragment tagPhotoFragment) {
        return tagPhotoFragment.countNamedTags();
    }

}
