/*
 * Runs the analyzing step of the new-user guide. It takes liked and unliked show ids as arguments
 * and posts them to tag/getRecommendTags on every resume, while a ripple animation and a 3200 ms
 * AnalyzeCountDownTimer run. The request's error listener and the timer receive this fragment. The
 * static methods at the bottom expose recommendTags and the shouldRequest flag to code outside the
 * class. navigateToChooseTag swaps in NewUserChooseTagFragment with the recommended tags, but only
 * when the attached activity is a NewUserGuideActivity.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.activities.NewUserGuideActivity;
import com.quaronia.common.data.enumerable.Tag;
import com.skyfishjy.library.RippleBackground;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyzeCountDownTimer;
import unnamed.AnalyzeErrorHandler;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.TagRecommendCallback;
import unnamed.TagRecommendRequest;

public class NewUserAnalyzeFragment extends BaseFragment {
    private static final String TAG = NewUserAnalyzeFragment.class.getSimpleName();
    private ArrayList<Long> likeShowIds;
    /**
     * True from construction and set again on each onResume; clearShouldRequest sets it to false.
     */
    private boolean shouldRequest;
    private ArrayList<Long> unlikeShowIds;

    /**
     * Weak reference to the attached activity, so this fragment does not keep it alive; get() may
     * return null once it has been collected.
     */
    private WeakReference<Activity> activityRef;
    private TagRecommendRequest tagRequest;
    private RippleBackground rippleBackground;
    private ArrayList<Tag> recommendTags;

    public NewUserAnalyzeFragment() {
        this.shouldRequest = true;
    }

    public static NewUserAnalyzeFragment newInstance(ArrayList<Long> likeShowIds, ArrayList<Long> unlikeShowIds) {
        NewUserAnalyzeFragment fragment = new NewUserAnalyzeFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_like_show_list", likeShowIds);
        args.putSerializable("key_unlike_show_list", unlikeShowIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the lists that newInstance stored under the same keys.
        this.likeShowIds = (ArrayList) getArguments().getSerializable("key_like_show_list");
        this.unlikeShowIds = (ArrayList) getArguments().getSerializable("key_unlike_show_list");
        this.tagRequest = new TagRecommendRequest();
        // AnalyzeErrorHandler is bound to this fragment, and onResume calls it directly if
        // building the JSON body fails.
        this.tagRequest.listener = new AnalyzeErrorHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_user_analyze_fragment_view, container, false);
        this.rippleBackground = (RippleBackground) view.findViewById(R.id.ripple_background);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activityRef = new WeakReference(activity);
    }

    // Requests recommended tags from the liked and unliked shows, then starts the analyzing animation.
    @Override
    public void onResume() {
        super.onResume();
        TagRecommendRequest tagRequest = this.tagRequest;
        ArrayList<Long> likeShowIds = this.likeShowIds;
        ArrayList<Long> unlikeShowIds = this.unlikeShowIds;
        TagRecommendCallback callback = new TagRecommendCallback(tagRequest);
        // Body shape: liked ids 1 and 2 with unliked id 3 give
        // {"type":"show","like_shows":[1,2],"unlike_shows":[3]}.
        JSONObject params = new JSONObject();
        try {
            params.put("type", "show");
            JSONArray likeShowArray = new JSONArray();
            for (Long showId : likeShowIds) {
                likeShowArray.put(showId);
            }
            JSONArray unlikeShowArray = new JSONArray();
            for (Long showId2 : unlikeShowIds) {
                unlikeShowArray.put(showId2);
            }
            params.put("like_shows", likeShowArray);
            params.put("unlike_shows", unlikeShowArray);
        } catch (JSONException e) {
            tagRequest.listener.onError(e);
        }
        // The request goes out on every resume, so returning to this fragment asks again; the
        // callback wraps tagRequest.
        ApiTaskFactory.get("tag/getRecommendTags", params, callback).load();
        this.shouldRequest = true;
        // The timer runs 3200 ms with a 3200 ms tick interval, bound to this fragment, alongside
        // the ripple animation.
        new AnalyzeCountDownTimer(this, 3200, 3200).start();
        this.rippleBackground.startRippleAnimation();
    }

    public static String getFragmentTag() {
        return TAG;
    }

    public static ArrayList setRecommendTags(NewUserAnalyzeFragment newUserAnalyzeFragment, ArrayList recommendTags) {
        newUserAnalyzeFragment.recommendTags = recommendTags;
        return recommendTags;
    }

    public static boolean isShouldRequest(NewUserAnalyzeFragment newUserAnalyzeFragment) {
        return newUserAnalyzeFragment.shouldRequest;
    }

    public static boolean clearShouldRequest(NewUserAnalyzeFragment newUserAnalyzeFragment, boolean shouldRequest) {
        newUserAnalyzeFragment.shouldRequest = false;
        return false;
    }

    public static void navigateToChooseTag(NewUserAnalyzeFragment newUserAnalyzeFragment) {
        // Does nothing unless the referenced activity is still alive and is a
        // NewUserGuideActivity, because instanceof is false for a cleared reference.
        if (newUserAnalyzeFragment.activityRef.get() instanceof NewUserGuideActivity) {
            NewUserGuideActivity activity = (NewUserGuideActivity) newUserAnalyzeFragment.activityRef.get();
            NewUserChooseTagFragment fragment = NewUserChooseTagFragment.newInstance(newUserAnalyzeFragment.recommendTags);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Replaces the guide container's content and adds the change to the back stack. Back
            // returns here, and the resume sends the request again.
            transaction.replace(R.id.id_new_user_guide_activity, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    public static ArrayList getRecommendTags(NewUserAnalyzeFragment newUserAnalyzeFragment) {
        return newUserAnalyzeFragment.recommendTags;
    }
}
