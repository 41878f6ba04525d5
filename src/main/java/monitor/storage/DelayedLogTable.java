/*
 * Binds PLogRecord rows to the "delayed" table, keyed by pid, with BaseDao supplying the queries.
 */
package monitor.storage;

import android.database.sqlite.SQLiteDatabase;

import com.quaronia.monitor.data.db.BaseDao;

public class DelayedLogTable extends BaseDao<PLogRecord> {
    public DelayedLogTable(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public String getNullColumnHack() {
        return "text";
    }

    @Override
    public String getKeyColumn() {
        return "pid";
    }

    @Override
    public String getTableName() {
        return "delayed";
    }

    @Override
    public PLogRecord newEntity() {
        return new PLogRecord();
    }
}
