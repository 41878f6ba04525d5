package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The follow page FollowMoreUsersActivity shows for a user type ("junior", or "intermediate" with
 * a Weibo sign-in), handed in as the "userType" argument. The tree holds none of its views, so the
 * page is empty and the title bar's return leads on to the main screen.
 */
public class UserTypeFragment extends Fragment {
}
