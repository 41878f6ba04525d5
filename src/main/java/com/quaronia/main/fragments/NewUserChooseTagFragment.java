/*
 * Lets a new user mark tags as liked across five ChooseLikeTagView slots. onCreate rebuilds the
 * argument tag list without duplicate brand ids, and onCreateView binds the first five tags to the
 * slots. It also attaches listener objects built around this fragment for choosing, confirming,
 * going next and receiving new recommendations. tagMap starts with every unique tag and loses each
 * tag that syncTagSelection finds in a slot. likedTagMap and unlikedTagMap collect choices, and
 * syncTagSelection refills unselected slots or asks tagRequest for more tags. updateTitle keeps
 * the title and the next button in step with whether anything is liked.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.views.ChooseLikeTagView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.ConfirmClickListener;
import unnamed.NextClickListener;
import unnamed.TagChooseListener;
import unnamed.TagLoadListener;
import unnamed.TagRecommendRequest;
import unnamed.TagSelectionListener;

public class NewUserChooseTagFragment extends BaseFragment {
    private static final String TAG = NewUserChooseTagFragment.class.getSimpleName();
    /**
     * After onCreate this holds unique tags in HashMap iteration order, not in argument order.
     */
    private ArrayList<Tag> tags;

    private WeakReference<Activity> activityRef;
    private Button confirmButton;
    private Button nextButton;
    /**
     * Keyed by brand id and created empty in onCreateView; getLikedTagMap exposes it outside the
     * class.
     */
    private HashMap<Long, Tag> likedTagMap;
    private HashMap<Long, Tag> unlikedTagMap;
    private TagRecommendRequest tagRequest;
    private ApiRequest tagLoader;
    private TextView titleText;
    private HashMap<Long, Tag> tagMap;
    private List<ChooseLikeTagView> tagViews;
    private ChooseLikeTagView.ChooseListener chooseListener;

    public static NewUserChooseTagFragment newInstance(ArrayList<Tag> list) {
        NewUserChooseTagFragment fragment = new NewUserChooseTagFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("key_tag_list", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tags = getArguments().getParcelableArrayList("key_tag_list");
        this.tagMap = new HashMap();
        // Removes duplicate tags by id.
        Iterator<Tag> iterator = this.tags.iterator();
        while (iterator.hasNext()) {
            Tag tag = iterator.next();
            this.tagMap.put(Long.valueOf(tag.brand.id), tag);
        }
        // The list is cleared and refilled from the map, so its order becomes the map's iteration
        // order.
        this.tags.clear();
        for (Map.Entry<Long, Tag> taggg : this.tagMap.entrySet()) {
            Tag tagggg = taggg.getValue();
            this.tags.add(tagggg);
        }
        this.tagLoader = new ApiRequest();
        // tagLoader gets a TagLoadListener bound to this fragment; getTagLoader exposes the
        // request outside the class.
        this.tagLoader.listener = new TagLoadListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_user_choose_tag_fragment_view, container, false);
        this.titleText = (TextView) view.findViewById(R.id.label_view1);
        this.nextButton = (Button) view.findViewById(R.id.next_button);
        this.confirmButton = (Button) view.findViewById(R.id.confirm_button_2);
        this.tagViews = new ArrayList();
        this.tagViews.add((ChooseLikeTagView) view.findViewById(R.id.id_new_user_choose_tag_fragment));
        this.tagViews.add((ChooseLikeTagView) view.findViewById(R.id.id_new_user_choose_tag_fragment_2));
        this.tagViews.add((ChooseLikeTagView) view.findViewById(R.id.id_new_user_choose_tag_fragment_3));
        this.tagViews.add((ChooseLikeTagView) view.findViewById(R.id.id_new_user_choose_tag_fragment_4));
        this.tagViews.add((ChooseLikeTagView) view.findViewById(R.id.id_new_user_choose_tag_fragment_5));
        this.likedTagMap = new HashMap();
        this.unlikedTagMap = new HashMap();
        this.chooseListener = new TagChooseListener(this);
        // Binds tags 0 to 4 to the five slots; fewer than five unique tags makes tags.get throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < this.tagViews.size(); i++) {
            ChooseLikeTagView tagView = this.tagViews.get(i);
            tagView.bindTag(this.tags.get(i));
            tagView.setChooseListener(this.chooseListener);
        }
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        updateTitle();
        this.tagRequest = new TagRecommendRequest();
        // tagRequest is created after the views, with a TagSelectionListener bound to this
        // fragment; syncTagSelection calls it when candidates run short.
        this.tagRequest.listener = new TagSelectionListener(this);
        this.nextButton.setOnClickListener(new NextClickListener(this));
        return view;
    }

    private void updateTitle() {
        // Any liked tag enables next and shows the second title, while none disables next and
        // shows the prompt. Both strings are parsed as HTML.
        if (this.likedTagMap.size() > 0) {
            this.nextButton.setEnabled(true);
            this.titleText.setText(Html.fromHtml(getString(R.string.nice_group_chat_activity_text_2)));
            return;
        }
        this.nextButton.setEnabled(false);
        this.titleText.setText(Html.fromHtml(getString(R.string.new_user_choose_tag_fragment_string)));
    }

    public static WeakReference getActivityRef(NewUserChooseTagFragment newUserChooseTagFragment) {
        return newUserChooseTagFragment.activityRef;
    }

    public static HashMap getLikedTagMap(NewUserChooseTagFragment newUserChooseTagFragment) {
        return newUserChooseTagFragment.likedTagMap;
    }

    public static void refreshButtonState(NewUserChooseTagFragment newUserChooseTagFragment) {
        // Reruns updateTitle so the title and next button reflect likedTagMap after it changes.
        newUserChooseTagFragment.updateTitle();
    }

    // Moves unselected tags to the unliked map, then refills the unselected views from the
    // remaining tags or, if too few remain, requests new tags.
    public static void syncTagSelection(NewUserChooseTagFragment newUserChooseTagFragment) {
        new StringBuilder("LikeTagMap").append(newUserChooseTagFragment.likedTagMap.size());
        new StringBuilder("Old unlikeTagMap size:").append(newUserChooseTagFragment.unlikedTagMap.size());
        new StringBuilder("Old tagHashMap size:").append(newUserChooseTagFragment.tagMap.size());
        // Every slot's current tag leaves tagMap, selected or not, so a tag once shown is not
        // offered again. Unselected ones are recorded as unliked.
        for (ChooseLikeTagView view : newUserChooseTagFragment.tagViews) {
            newUserChooseTagFragment.tagMap.remove(Long.valueOf(view.tag.brand.id));
            if (!view.selected) {
                newUserChooseTagFragment.unlikedTagMap.put(view.tag.brand.id, view.tag);
            }
        }
        new StringBuilder("unlikeTagList size:").append(newUserChooseTagFragment.unlikedTagMap.size());
        new StringBuilder("tagHashMap size:").append(newUserChooseTagFragment.tagMap.size());
        int i;
        // The threshold is 5 minus the liked count. With 2 liked and 4 tags left in tagMap, 4 >=
        // 3, so each unselected slot in slot order takes the next tag from tagList. With 5 liked
        // nothing happens.
        if (5 - newUserChooseTagFragment.likedTagMap.size() > 0) {
            if (newUserChooseTagFragment.tagMap.size() >= 5 - newUserChooseTagFragment.likedTagMap.size()) {
                Iterator<Map.Entry<Long, Tag>> entries = newUserChooseTagFragment.tagMap.entrySet().iterator();
                ArrayList<Tag> tagList = new ArrayList();
                while (entries.hasNext()) {
                    tagList.add(entries.next().getValue());
                }
                new StringBuilder("tagHashMap size").append(newUserChooseTagFragment.tagMap.size());
                int j = 0;
                i = 0;
                while (i < newUserChooseTagFragment.tagViews.size()) {
                    if (!newUserChooseTagFragment.tagViews.get(i).selected) {
                        newUserChooseTagFragment.tagViews.get(i).bindTag(tagList.get(j));
                        j++;
                    }
                    i++;
                }
                return;
            }
            // With too few candidates, confirm is disabled. The liked and unliked tags are then
            // sent to tagRequest, whose TagSelectionListener handles the reply.
            newUserChooseTagFragment.confirmButton.setEnabled(false);
            Iterator<Map.Entry<Long, Tag>> it = newUserChooseTagFragment.likedTagMap.entrySet().iterator();
            ArrayList<Tag> likeTagList = new ArrayList();
            while (it.hasNext()) {
                likeTagList.add(it.next().getValue());
            }
            Iterator<Map.Entry<Long, Tag>> entries2 = newUserChooseTagFragment.unlikedTagMap.entrySet().iterator();
            ArrayList<Tag> unlikeTagList = new ArrayList();
            while (entries2.hasNext()) {
                unlikeTagList.add(entries2.next().getValue());
            }
            newUserChooseTagFragment.tagRequest.request(likeTagList, unlikeTagList);
        }
    }

    public static HashMap getTagMap(NewUserChooseTagFragment newUserChooseTagFragment) {
        return newUserChooseTagFragment.tagMap;
    }

    public static ArrayList getTags(NewUserChooseTagFragment newUserChooseTagFragment) {
        // Returns the same deduplicated list the slots were bound from, not a copy.
        return newUserChooseTagFragment.tags;
    }

    public static Button getConfirmButton(NewUserChooseTagFragment newUserChooseTagFragment) {
        return newUserChooseTagFragment.confirmButton;
    }

    public static ApiRequest getTagLoader(NewUserChooseTagFragment newUserChooseTagFragment) {
        return newUserChooseTagFragment.tagLoader;
    }
}
