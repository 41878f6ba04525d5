package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The follow guide page FollowMoreUsersActivity shows to an intermediate user who did not sign in
 * with Weibo. The tree holds none of its views, so the page is empty and the title bar's return
 * leads on to the main screen.
 */
public class GuideFragment extends Fragment {
}
