/*
 * Callback that receives the ShareBase item a share action applies to.
 */
package com.quaronia.main.helpers.popups;

import com.quaronia.common.data.enumerable.ShareBase;

public interface ShareActionListener {
    public void onShare(ShareBase data);
}
