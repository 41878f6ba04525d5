/*
 * Holds one monitor log as a database row: its numeric id and its JSON text. A record is built
 * from a PLog or filled from a cursor. It turns back into ContentValues for the pid-keyed tables,
 * and getKey gives the id as a string.
 */
package monitor.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.quaronia.monitor.bean.PLog;
import com.quaronia.monitor.data.db.DbEntity;
import com.quaronia.monitor.utils.CursorUtils;
import com.quaronia.monitor.utils.StringUtils2;
import com.quaronia.utils.DebugUtils;

/**
 * monitor log
 */
public class PLogRecord implements DbEntity {

    private long pid;
    private String text;

    public PLogRecord() {

    }

    @Override
    public void fill(Cursor cursor) {
        // A null cursor leaves the fields at their defaults: pid 0 and text null.
        if (cursor == null) {
            return;
        }

        pid = CursorUtils.getLong(cursor, "pid");
        text = CursorUtils.getString(cursor, "text");
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();

        // Both columns are written only together. For pid 0 or empty text the values are empty, so
        // the insert falls back to the null-column hack.
        if (pid != 0 && !StringUtils2.isEmpty(text)) {
            contentValues.put("pid", pid);
            contentValues.put("text", text);
        }

        return contentValues;
    }

    public PLogRecord(PLog pLog) {
        if (pLog == null) {
            return;
        }

        // An exception leaves text null, and leaves pid at 0 if getId threw, so toContentValues
        // then yields empty values.
        try {
            pid = pLog.getId();
            text = pLog.buildJson();
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public String getKey() {
        // For example pid 42 gives "42", the same form PLogStorage builds from long ids for
        // deletes and lookups.
        return "" + pid;
    }

    public long getPid() {
        return pid;
    }

    public String getText() {
        return text;
    }
}
