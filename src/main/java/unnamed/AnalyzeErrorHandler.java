package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.fragments.NewUserAnalyzeFragment;

import java.util.ArrayList;

/**
 * The recommended tags of the new user's analysis: kept for the choosing page, which opens at
 * once if the analysis animation is already over; an error is logged.
 */
public class AnalyzeErrorHandler implements TagRecommendRequest.Listener {
    private final NewUserAnalyzeFragment fragment;

    public AnalyzeErrorHandler(NewUserAnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTags(ArrayList<Tag> tags) {
        NewUserAnalyzeFragment.setRecommendTags(fragment, tags);
        if (!NewUserAnalyzeFragment.isShouldRequest(fragment)) {
            NewUserAnalyzeFragment.navigateToChooseTag(fragment);
        }
    }

    @Override
    public void onError(Throwable error) {
        ErrorLogger.log(error);
    }
}
