/*
 * One callback for each kind of tapped entity: a user or a brand.
 */
package com.quaronia.main.helpers.listeners;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;

public interface UserBrandListener {

    void onUserAction(User user);

    void onBrandAction(Brand brand);
}
