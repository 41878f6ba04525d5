/*
 * Accesses the publish_request_mulimages table through the SQLiteManager singleton, one row per
 * request keyed by request_id. Rows are turned into PublishRequest objects with valueOf, and every
 * loaded request has update called with its own phase before it is handed back. Saves check for an
 * existing row, then update or insert; deletes remove one request or all. Only request rows are
 * touched here; PublishRequestRepository pairs these calls with PublishImageDao for the image
 * rows.
 */
package app.publish;

import android.database.Cursor;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.publish.bean.PublishRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * @description: 与发帖请求信息相关的数据库访问类
 *
 **/
public class PublishRequestDao {

    /**
     * 通过uuid取得发帖请求信息
     *
     * @param uuid 发帖请求的唯一标识
     * @return 发帖请求信息
     */
    public PublishRequest loadRequest(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        PublishRequest request = null;
        Cursor cursor = null;
        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s WHERE %s = ?", "publish_request_mulimages", "request_id"), new String[]{uuid.toString()});
            if (cursor.moveToFirst()) {
                request = PublishRequest.valueOf(cursor);
                // Each loaded request gets update called with its own stored phase; listRequests
                // does the same, so both read paths return requests in the same state.
                request.update(request.getPhase());
            }
        } catch (Exception e) {
            // If valueOf throws, request stays null; if update throws after valueOf succeeded, the
            // built request is still returned.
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
        if (request == null) {
            return null;
        }
        return request;
    }

    /**
     * 得到所有的发帖请求的列表
     */
    public List<PublishRequest> listRequests() {
        Cursor cursor = null;
        List<PublishRequest> requests = new ArrayList<>();
        try {
            // No filter and no arguments, so every stored request is read.
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s", "publish_request_mulimages"), null);
            while (cursor.moveToNext()) {
                PublishRequest request = PublishRequest.valueOf(cursor);
                request.update(request.getPhase());
                requests.add(request);
            }
        } catch (Exception e) {
            // A failure stops the loop and returns the requests read so far, unlike
            // PublishImageDao.listImageInfos, which returns null; the result here is never null.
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
        return requests;
    }

    /**
     * 保存发帖请求的信息
     */
    public void saveRequest(PublishRequest request) {
        if (request == null) {
            return;
        }
        // request.id must be non-null; it is the key for both the existence check and the update.
        if (SQLiteManager.getInstance().exists("SELECT * FROM publish_request_mulimages WHERE request_id = ?", new String[]{request.id.toString()})) {
            SQLiteManager.getInstance().update("publish_request_mulimages", request.toContentValues(), "request_id = ?", new String[]{request.id.toString()});
        } else {
            SQLiteManager.getInstance().insert("publish_request_mulimages", request.toContentValues());
        }
    }

    /**
     * 删除某个发帖请求
     */
    public void deleteRequest(PublishRequest request) {
        if (request == null) {
            return;
        }
        // Only the request row is removed; its image rows remain unless the caller deletes them,
        // as PublishRequestRepository.deleteRequest does.
        SQLiteManager.getInstance().delete("publish_request_mulimages", "request_id=?", new String[]{request.id.toString()});
    }

    /**
     * 删除所有的发帖请求
     */
    public void deleteAllRequests() {
        SQLiteManager.getInstance().delete("publish_request_mulimages", null, null);
    }
}
