/*
 * One listener class serves two screens, and onClick checks threeItemView to pick the path. The
 * TestThreeItemView constructor only forwards the click. The fragment path turns every liked tag
 * into one follow request, sends it without waiting, and goes straight to the main activity.
 */
package unnamed;

import android.app.Activity;
import androidx.core.util.Pair;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.fragments.NewUserChooseTagFragment;
import com.quaronia.main.views.register.TestThreeItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The new user's choosing page's next button: follows the liked tags and ends the guide on the
 * main screen.
 */
public class NextClickListener implements View.OnClickListener {
    private final NewUserChooseTagFragment fragment;
    /**
     * Non-null only when built with the TestThreeItemView constructor, and then fragment is null.
     */
    private TestThreeItemView threeItemView;

    public NextClickListener(NewUserChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        // This branch must come first because fragment is null on this path, so the tag code below
        // cannot run.
        if (threeItemView != null) {
            threeItemView.handleClick(v);
            return;
        }
        HashMap<Long, Tag> liked = NewUserChooseTagFragment.getLikedTagMap(fragment);
        List<Pair<Brand, String>> follows = new ArrayList<>();
        // Each liked tag becomes a (brand, "follow") pair. With no liked tags the list is empty
        // but is still passed on.
        for (Tag tag : liked.values()) {
            follows.add(new Pair<>(tag.brand, "follow"));
        }
        // Success is ignored and errors are only logged. Navigation below does not wait for this
        // request.
        TagDataProvider.followMultipleTags(follows).subscribe(page -> { }, ErrorLogger::log);
        Activity activity = (Activity) NewUserChooseTagFragment.getActivityRef(fragment).get();
        // If the reference returns null, no screen is started and nothing is finished.
        if (activity != null) {
            activity.startActivity(new android.content.Intent(activity, MainActivity_.class));
            activity.finish();
        }
    }

    /**
     * The sign-up test's three-option page's Next button: hands the click to the page.
     */
    public NextClickListener(TestThreeItemView view) {
        this.fragment = null;
        this.threeItemView = view;
    }
}
