/*
 * Reads and writes rows of the publish_request_image_info table through the shared SQLiteManager
 * singleton, with each row identified by the pair of local image URI and request uuid. Queries run
 * through a cursor, convert rows with PublishImage.fromCursor, and always close the cursor in a
 * finally block. A save checks whether the pair exists, then updates or inserts. Deletes target
 * one image, one request's images, or the whole table. Only loadImageInfo is static.
 */
package app.publish;

import android.database.Cursor;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.publish.bean.PublishImage;
import com.quaronia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @description: 发帖请求中图片信息的数据库访问类
 *
 **/
public class PublishImageDao {

    /**
     * 读取某一个图片资源在某个请求中的信息
     */
    public static PublishImage loadImageInfo(String key, UUID requestId) {
        PublishImage info = null;
        // Null is returned for a missing argument, for no matching row, and for a failed query
        // alike, so callers cannot tell these cases apart.
        if (StringUtils.isEmpty(key) || requestId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s WHERE %s = ? and uuid = ?", "publish_request_image_info", "localImageUri"), new String[]{key, requestId.toString()});
            // Only the first matching row is read; any further rows with the same URI and uuid are
            // ignored.
            if (cursor.moveToFirst()) {
                info = PublishImage.fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * 列出一个请求所有图片的信息
     */
    public List<PublishImage> listImageInfos(UUID requestId) {
        // A null id yields null rather than an empty list, the same result as a read failure.
        if (requestId == null) {
            return null;
        }
        Cursor cursor = null;
        List<PublishImage> infos = new ArrayList<>();
        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "publish_request_image_info", "uuid"), new String[]{requestId.toString()});
            // The cursor starts before the first row, so moveToNext visits every row in query
            // order.
            while (cursor.moveToNext()) {
                PublishImage info = PublishImage.fromCursor(cursor);
                infos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure part-way through drops the rows already read and returns null, which
            // PublishRequestRepository treats as a request that cannot be loaded.
            infos = null;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    /**
     * 保存一个图片的信息到数据库中.
     */
    public void saveImageInfo(PublishImage info) {
        if (info == null) {
            return;
        }
        // The existence check and the update or insert are two separate calls keyed on
        // localImageUri and info.uuid; both fields must be non-null.
        if (SQLiteManager.getInstance().exists("SELECT * FROM publish_request_image_info WHERE localImageUri = ? and uuid = ?", new String[]{info.localImageUri.toString(), info.uuid.toString()})) {
            SQLiteManager.getInstance().update("publish_request_image_info", info.toContentValues(), "localImageUri = ? and uuid = ?", new String[]{info.localImageUri.toString(), info.uuid.toString()});
        } else {
            SQLiteManager.getInstance().insert("publish_request_image_info", info.toContentValues());
        }
    }


    /**
     * 删除一个图片的信息
     */
    public void deleteImageInfo(PublishImage info, UUID requestId) {
        if (info == null) {
            return;
        }
        // The uuid matched here comes from the requestId argument, not from info.uuid, and
        // requestId must be non-null.
        SQLiteManager.getInstance().delete("publish_request_image_info", "localImageUri = ? and uuid = ?", new String[]{info.localImageUri.toString(), requestId.toString()});
    }

    /**
     * 删除一个请求中所有存储的图片信息
     */
    public void deleteImageInfosByRequest(UUID requestId) {
        // requestId must be non-null, since its string form is the only filter.
        SQLiteManager.getInstance().delete("publish_request_image_info", "uuid=?", new String[]{requestId.toString()});
    }

    /**
     * 删除所有存储的图片信息
     */
    public void deleteAllImageInfos() {
        // A null where clause and null arguments delete every row in the table.
        SQLiteManager.getInstance().delete("publish_request_image_info", null, null);
    }
}
