/*
 * Holds a NamedUrlRecord in a public field named user.
 */
package app.wrappers;

import com.quaronia.main.chat.data.NamedUrlRecord;

public class UserHolder {
    public NamedUrlRecord user;

    public UserHolder(final NamedUrlRecord user) {
        this.user = user;
    }
}
