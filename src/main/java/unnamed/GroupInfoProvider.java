package unnamed;

import android.view.View;

/**
 * Tells SnkrsRegisterDecoration which group a row of the list belongs to and the view drawn as that group's
 * sticky header.
 */
public interface GroupInfoProvider {

    String getGroupName(int position);

    View getGroupView(int position);
}
