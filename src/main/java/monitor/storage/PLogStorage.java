/*
 * Stores monitor logs in two tables of the shared PerformDatabaseHelper database, one for
 * immediate sending and one for delayed sending. Saves route each PLog by its send mode. Deletes
 * by id go to one table or both. clearSent copies every delayed record into the immediate table
 * and then empties the delayed table. Ids are passed to the tables as decimal strings, which
 * matches PLogRecord.getKey.
 */
package monitor.storage;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.bean.SendMode;
import com.quaronia.monitor.data.db.PerformDatabaseHelper;

import java.util.List;

/**
 * monitor logs storage
 */
public class PLogStorage {

    private static final String TAG = "PLogService";

    private SQLiteOpenHelper dbHelper = null;
    private ImmediateLogTable immediateTable = null;
    private DelayedLogTable delayedTable = null;

    public PLogStorage(final Context context) {
        dbHelper = PerformDatabaseHelper.getInstance(context);
        // Both tables use the same writable database handle. The constructor opens it, which may
        // create or upgrade the database on the calling thread.
        immediateTable = new ImmediateLogTable(dbHelper.getWritableDatabase());
        delayedTable = new DelayedLogTable(dbHelper.getWritableDatabase());
    }


    public void clearAll() {
        immediateTable.deleteAll();
        delayedTable.deleteAll();
    }

    public void deleteById(final long id) {
        // Deleting from both tables removes the record whichever table holds it; a missing key in
        // either table is just a delete with no match.
        immediateTable.deleteByKey("" + id);
        delayedTable.deleteByKey("" + id);
    }

    public void deleteLog(final PLogRecord pLog) {
        immediateTable.deleteByKey(pLog.getKey());
        delayedTable.deleteByKey(pLog.getKey());
    }

    // Moves all delayed logs into the immediate table
    public void clearSent() {
        // The rows are copied before the delete. In the other order, the delayed table would be
        // emptied before its rows were read.
        immediateTable.saveAll(delayedTable.queryAll());
        delayedTable.deleteAll();
    }

    public void saveWithCallback(final PLog pLog, final SaveCallback callback) {
        if (pLog == null) {
            return;
        }

        // Any send mode other than DELAYED, including null, goes to the immediate table.
        if (pLog.getSendMode() == SendMode.DELAYED) {
            delayedTable.save(new PLogRecord(pLog));
            // The callback runs synchronously on the caller's thread once save returns; a null
            // pLog returns before it, so no callback fires.
            if (callback != null) {
                callback.finish();
            }
        } else {
            immediateTable.save(new PLogRecord(pLog));
            if (callback != null) {
                callback.finish();
            }
        }
    }

    public void saveAll(List<PLog> pLogs) {
        // A null list is ignored, and null elements are skipped because save returns early on
        // null.
        if (pLogs == null) {
            return;
        }

        for (PLog pLog : pLogs) {
            save(pLog);
        }
    }

    public void deleteDelayed(final long id) {
        delayedTable.deleteByKey("" + id);
    }

    public void deleteImmediate(final long id) {
        immediateTable.deleteByKey("" + id);
    }

    public PLogRecord findImmediate(long id) {
        return immediateTable.findByKey("" + id);
    }

    public List<PLogRecord> getDelayedLogs() {
        return delayedTable.queryAll();
    }

    public List<PLogRecord> getImmediateLogs() {
        return immediateTable.queryAll();
    }

    public void save(final PLog pLog) {
        saveWithCallback(pLog, null);
    }


    public interface SaveCallback {
        void finish();
    }
}
