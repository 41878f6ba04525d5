/*
 * Carries one User in a public mutable field set at construction.
 */
package app.event;

import com.quaronia.main.data.enumerable.User;

public class UserHolder {

    public User user;

    public UserHolder(final User user) {
        this.user = user;
    }
}
