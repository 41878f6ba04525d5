/*
 * Wraps a StorageListBean. The String constructor makes a new bean with only itemId set, while the
 * other constructor wraps an existing bean.
 */
package app.events;

import com.quaronia.main.shop.enumerable.StorageListBean;

public class StorageItem {
    public StorageListBean storage;

    public StorageItem(String itemId) {
        this.storage = new StorageListBean();
        this.storage.itemId = itemId;
    }

    public StorageItem(StorageListBean storageListBean) {
        this.storage = storageListBean;
    }
}
