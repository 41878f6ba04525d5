/*
 * Lets the user pick or create a tag while typing. A location lookup starts in onCreate, and
 * callbacks store the coordinates through the static setters. initViews sets up the list, starting
 * with custom brands from history, and hooks a text watcher and an editor action listener. Search
 * results go to onTagsLoaded, which ignores stale input and makes sure a custom item for the typed
 * text is in the list. The two open*Search methods swap the list for a SearchTagFragment_ built
 * with the current coordinates. updateCountText shows a weighted length against a limit of 20.
 * Emoji input is passed on as EventBus events.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.fragments.SearchTagFragment_;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CustomTagItem;
import unnamed.EditorActionListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.InputTextWatcher;
import unnamed.LocationCallback;
import com.quaronia.main.utils.location.LocationHelper;
import unnamed.TagAdapter;
import unnamed.TagItem;
import unnamed.TagItemClickListener;
import unnamed.AddTagSuggestCallback;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.main.data.providable.TagDataProvider;

/**
 * 添加标签 Activity
 */
public class AddTagActivity extends BaseActivity implements NiceEmojiconsFragment.OnEmojiconListener {

    protected EmojiconEditText inputEditText;

    protected TextView countText;

    protected LinearLayout tagListLayout;

    protected RecyclerView recyclerView;

    protected FrameLayout fragmentContainer;

    private TagAdapter adapter;
    /**
     * Shared by the adapter and the static helpers. onTagsLoaded and setCustomTagResult replace
     * it, and then hand it to the adapter again.
     */
    private List<TagItem> tagList;

    private Fragment currentFragment;

    private LinearLayoutManager layoutManager;

    /**
     * Static setters let outside callbacks such as the location callback write the private
     * coordinates. The value passed in is returned.
     */
    public static double setLatitude(AddTagActivity activity, double latitude) {
        activity.latitude = latitude;
        return latitude;
    }

    public static double setLongitude(AddTagActivity activity, double longitude) {
        activity.longitude = longitude;
        return longitude;
    }

    /**
     * Static accessors give outside helpers the trimmed input and the current tag list.
     */
    public static String getInputText(AddTagActivity activity) {
        return activity.getInputText();
    }

    public static List getTagList(AddTagActivity activity) {
        return activity.tagList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout manager is created here because initViews uses it; the location lookup starts
        // at the same time.
        layoutManager = new LinearLayoutManager(this);
        /**
         * 位置信息回调接口
         */
        LocationHelper.locate(this, new LocationCallback(this));
    }


    /**
     * All five view fields must be set before this runs. The list starts empty, and custom brands
     * from the history are appended after it.
     */
    protected final void initViews() {
        recyclerView.setLayoutManager(layoutManager);
        inputEditText.requestFocus();
        adapter = new TagAdapter();

        tagList = new ArrayList<>();
        adapter.setData(tagList);
        recyclerView.setHasFixedSize(true);

        adapter.listener = new TagItemClickListener(this);

        recyclerView.setAdapter(adapter);
        inputEditText.addTextChangedListener(textWatcher);
        // 添加自定义Tag
        List<Brand> brandList = BrandHistoryHelper.getBrandsByType(Brand.Type.CUSTOM);
        // If the history has no custom brands, the adapter keeps the empty list set above.
        if (brandList != null && brandList.size() > 0) {
            if (tagList == null) {
                tagList = new ArrayList<>();
            }
            for (Brand brand : brandList) {
                tagList.add(brand);
            }
            adapter.setData(tagList);
        }

        inputEditText.setOnEditorActionListener(new EditorActionListener(this));
    }

    /**
     * Latitude and longitude are 0.0 until a location callback has set them, and the fragment gets
     * whatever values are current at this moment.
     */
    public final void openOfficialSearch() {
        Fragment fragment = SearchTagFragment_.builder()
                .withType(Brand.Type.OFFICIAL_GEOLOCATION)
                .withLatitude(latitude)
                .withLongitude(longitude)
                .build();
        showFragment(fragment);
    }

    public final void openUserSearch() {
        Fragment fragment = SearchTagFragment_.builder()
                .withType(Brand.Type.USER)
                .withLatitude(latitude)
                .withLongitude(longitude)
                .build();
        showFragment(fragment);
    }

    /**
     * The list is hidden while the fragment shows. Because the transaction goes on the back stack,
     * back removes the fragment, although this method does not make the list visible again.
     */
    private void showFragment(Fragment fragment) {
        tagListLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        currentFragment = fragment;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.add_tag_activity_custom_animations_2, R.anim.add_tag_activity_custom_animations);
        trans.replace(R.id.fragmentContainer, currentFragment);
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }

    /**
     * Replaces the list with the given tags, then makes sure a custom item for the input is
     * present. With two or more tags, one is inserted at the front unless the first tag's name
     * equals the input. With zero or one tag, one is appended unless that tag already matches. For
     * example, input "cat" with [dog, cats] gives [custom cat, dog, cats]; with [cat] the list is
     * unchanged; with [] it becomes [custom cat].
     */
    public static void onTagsLoaded(AddTagActivity activity, String input, List tags) {
        // Results for text that has since changed are dropped. The comparison is against the
        // trimmed input.
        if (input.equals(activity.getInputText())) {
            activity.tagList = tags;
            if (activity.tagList.size() > 1) {
                boolean hasInputBrand = false;
                if (activity.tagList.get(0) != null && activity.tagList.get(0).getName().equals(input))
                    hasInputBrand = true;
                if (!hasInputBrand)
                    activity.tagList.add(0, activity.createTagItem(activity.getInputText(), activity.tagList.get(0)));
            } else if (activity.tagList.isEmpty() || activity.tagList.get(0) == null
                    || !activity.tagList.get(0).getName().equals(input))
                activity.tagList.add(activity.createTagItem(activity.getInputText(), null));

            // The tags list passed in is changed in place and then becomes the adapter's data.
            activity.adapter.setData(activity.tagList);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The activity argument is not used; only the brand is added to the history.
     */
    public static void saveRecentBrand(AddTagActivity activity, Brand brand) {
        BrandHistoryHelper.addHistory(brand);
    }

    private TextWatcher textWatcher = new InputTextWatcher(this);


    /**
     * Trimmed, so leading and trailing spaces never reach searches or tag names.
     */
    private String getInputText() {
        return inputEditText.getText().toString().trim();
    }

    private double latitude;
    private double longitude;

    public static void setCustomTagResult(AddTagActivity activity, String name) {
        activity.tagList = new ArrayList<>();
        activity.tagList.add(0, activity.createTagItem(name, null));
        activity.adapter.setData(activity.tagList);
    }


    /**
     * Builds a CUSTOM brand with id 0 for the given name. isFirst is true only when tagItem is
     * non-null and has exactly the same name. In onTagsLoaded it is always false, because an item
     * is only inserted when the first tag's name differs from the input.
     */
    private TagItem createTagItem(String name, TagItem tagItem) {
        Brand.Type type = Brand.Type.CUSTOM;
        Brand brand = new Brand();
        brand.id = 0;
        brand.name = name;
        brand.type = type;

        boolean isFirst = tagItem != null && tagItem.getName().equals(name);

        return new CustomTagItem(this, isFirst, tagItem, name, brand);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is overridden after super.finish, so the two given animations
        // replace the default ones for this exit.
        overridePendingTransition(R.anim.add_tag_activity_override_pending_transition, R.anim.add_tag_activity_override_pending_transition_2);
    }

    @Override
    public final void onEmojiconBackspace() {
        // Emoji events are posted on the default EventBus instead of being applied to
        // inputEditText here.
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    @Override
    public final void onEmojiconClicked(final Emojicon emojicon) {
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    public final void submitCustomBrand() {
        TagDataProvider req = new TagDataProvider();
        req.setListener(new AddTagSuggestCallback(this));
        // Asks for CUSTOM suggestions for the trimmed input; the result is handled by
        // AddTagSuggestCallback.
        req.searchSuggest(Brand.Type.CUSTOM, getInputText());
    }

    public static void updateCountText(AddTagActivity act) {
        // Counts the raw, untrimmed text, unlike getInputText.
        String inputStr = act.inputEditText.getText().toString();
        // 非 ASCII 字符按两个字符计算
        inputStr = inputStr.replaceAll("[\u00A0-\uFFFF]", "aa");
        // Each character from U+00A0 to U+FFFF becomes two letters, and integer division by 2
        // turns the total into the shown count. So "ab" counts 1, "abc" counts 1, and two Chinese
        // characters count 2. An emoji stored as a surrogate pair also counts 2.
        int count = inputStr.length() / 2;
        // The first color is used up to a count of 20; from 21 on, the second color shows the text
        // is over the limit.
        String color = count <= 20 ? "#d6d6d6" : "#e66b20";
        String countStr = new StringBuilder()
                .append(String.format("<font color=%s>", color))
                .append(count)
                .append("</font>")
                .append("/20")
                .toString();
        // Html.fromHtml renders the font tag, so only the number takes the color and "/20" keeps
        // the default style.
        act.countText.setText(Html.fromHtml(countStr));
    }
}
