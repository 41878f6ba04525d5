/*
 * Binds PLogRecord rows to the "immediate" table through BaseDao; PLogStorage routes non-delayed
 * logs here.
 */
package monitor.storage;

import android.database.sqlite.SQLiteDatabase;

import com.quaronia.monitor.data.db.BaseDao;

public class ImmediateLogTable extends BaseDao<PLogRecord> {
    public ImmediateLogTable(SQLiteDatabase db) {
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
        return "immediate";
    }

    @Override
    public PLogRecord newEntity() {
        return new PLogRecord();
    }
}
