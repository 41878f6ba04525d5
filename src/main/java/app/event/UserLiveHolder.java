/*
 * Pairs a User with a RankingType, stored in the field named liveInfo; both fields are public and
 * mutable.
 */
package app.event;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.RankingType;

public class UserLiveHolder {

    public User user;
    public RankingType liveInfo;

    public UserLiveHolder(final User user, final RankingType liveInfo) {
        this.user = user;
        this.liveInfo = liveInfo;
    }
}
