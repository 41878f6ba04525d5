/*
 * Generic SQLite data access for entity types that implement DbEntity. A subclass names the table,
 * key column and null-column hack and supplies empty entities, and the shared methods build SQL
 * from those. Reads run a query through rawQuery, create an entity with newEntity for each cursor
 * row, let it fill itself, and close the cursor in a finally block. Writes go through
 * SQLiteDatabase insert, update and delete, or through execSql and execSqlWithArgs, which first
 * require an open, writable database. Many methods return early on a null database and log and
 * swallow failures, so callers see empty, null or zero results rather than exceptions.
 */
package com.quaronia.monitor.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.quaronia.monitor.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base DAO
 * 通用DAO
 */
public abstract class BaseDao<T extends DbEntity> {
    /**
     * Supplied by the constructor and possibly null. Many methods check for null and return a
     * default result instead of touching it.
     */
    protected SQLiteDatabase db;

    public BaseDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * get table name
     *
     * @return return table name...
     */
    public abstract String getTableName();

    /**
     * get primary key column name,
     *
     * @return PRIMARY KEY field name
     */
    public abstract String getKeyColumn();

    /**
     * null column hack passed to insert
     */
    public abstract String getNullColumnHack();

    /**
     * create new entity.
     *
     * @return return new entity.
     */
    public abstract T newEntity();


    /**
     * query all entity ...
     *
     * @return return all entity, or null if failed
     */
    public List<T> queryAll() {
        // There are two levels of failure. A null db returns null, while a failure during the
        // query or row mapping is caught inside and returns the rows read so far. The result can
        // therefore be null, empty or partial.
        try {
            if (db == null) {
                return null;
            }
            List<T> objList = new ArrayList<>();
            T obj;
            Cursor cursor = null;
            try {
                StringBuilder sql = new StringBuilder();
                sql.append("select * from " + getTableName());
                // The empty argument array matches a statement that has no placeholders.
                cursor = rawQuery(sql.toString(), new String[]{});
                while (cursor.moveToNext()) {
                    obj = newEntity();
                    // Each entity reads its own columns from the current row; only the loop moves
                    // the cursor.
                    obj.fill(cursor);
                    objList.add(obj);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                com.quaronia.utils.DebugUtils.log(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return objList;
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        }
        return null;
    }

    /**
     * query records
     *
     * @param sql       sql statement
     * @param selectionArgs selection args
     * @return return result, empty if failed.
     */
    public List<T> queryWhere(String sql, String[] selectionArgs) {

        // Unlike queryAll, this returns an empty list rather than null when db is null, and also
        // when the query throws, so an error looks the same as no matches.
        List<T> objList = new ArrayList<>();
        if (db == null) {
            return objList;
        }
        T obj;
        Cursor cursor = null;
        try {
            // The caller's sql must contain one ? per entry of selectionArgs. queryIn passes an
            // empty array, so its values are already in the text.
            cursor = rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                obj = newEntity();
                obj.fill(cursor);
                objList.add(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objList;
    }

    /**
     * insert one record
     * obj can't null
     *
     * @param obj entity of type T
     */
    public void insert(T obj) {
        // A null entity is ignored. Insert failures, including an exception from a null db, are
        // logged and swallowed, so the caller is not told whether a row was written.
        if (obj == null) {
            return;
        }
        try {
            db.insert(getTableName(), getNullColumnHack(), obj.toContentValues());
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        if (db == null) {
            return null;
        }
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * insert or update one record
     *
     * @param obj entity of type T
     */
    public void save(T obj) {
        // Chooses insert or update by counting rows with the entity's key. An entity whose key is
        // null or empty never counts as existing and is always inserted; otherwise the matching
        // row is overwritten with toContentValues.
        if (exists(obj)) {
            update(obj);
        } else {
            insert(obj);
        }
    }

    /**
     * insert or update every record of the list
     *
     * @param objList entities of type T
     */
    public void saveAll(List<T> objList) {
        // Each entity is saved one at a time, with its own existence query and write, and no
        // transaction groups them.
        if (objList == null || objList.size() == 0) {
            return;
        }
        for (T obj : objList) {
            save(obj);
        }
    }

    /**
     * update only one record
     *
     * @param obj
     */
    public void update(T obj) {
        // Values come from the entity and the row is chosen by its key. Entities without a key
        // change nothing.
        updateByEntity(obj.toContentValues(), obj);
    }

    /**
     * There is no db check or catch here, so a null db or an SQL error throws to the caller.
     */
    public void updateWhere(ContentValues values, String sql, String[] selectionArgs) {
        db.update(getTableName(), values, sql, selectionArgs);
    }

    /**
     * update only one record
     *
     * @param obj
     */
    public void updateByEntity(ContentValues cv, T obj) {
        if (obj == null) {
            return;
        }
        // An entity without a key cannot be matched to a row, so nothing is updated.
        if (StringUtils2.isEmpty(obj.getKey())) {
            return;
        }
        updateByKey(cv, obj.getKey());
    }

    public void updateByKey(ContentValues cv, String key) {
        try {
            if (StringUtils2.isEmpty(key)) {
                return;
            }
            // Builds "<key column>=? " and binds the key as the only argument, so only rows
            // holding that key change.
            StringBuilder sql = new StringBuilder();
            sql.append(getKeyColumn());
            sql.append("=? ");
            db.update(getTableName(), cv, sql.toString(), new String[]{key});
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        }
    }

    /**
     * update field-value
     */
    public void updateByFieldIn(ContentValues cv, String field, String[] inKeys) {
        // Unlike updateByKey, the values are spliced into the SQL text through
        // StringUtils2.joinQuoted rather than bound as arguments. Nothing here checks db or
        // catches errors.
        StringBuilder sql = new StringBuilder();
        sql.append(field);
        sql.append(" in (").append(StringUtils2.joinQuoted(inKeys, "'", ",")).append(")");
        db.update(getTableName(), cv, sql.toString(), null);
    }

    /**
     * update by key
     */
    public void updateByKeys(ContentValues cv, List<String> keys) {
        // A null or empty list returns before any in-clause is built.
        if (keys == null || keys.size() == 0) {
            return;
        }
        String[] keyArr = new String[keys.size()];
        int i = 0;
        for (String id : keys) {
            keyArr[i++] = id;
        }
        StringBuilder sql = new StringBuilder();
        sql.append(getKeyColumn());
        sql.append(" in (").append(StringUtils2.joinQuoted(keyArr, "'", ",")).append(")");
        db.update(getTableName(), cv, sql.toString(), null);
    }

    /**
     * set field to value where field equals where and field2 is in inKeys
     */
    public void updateFieldWhere(String field, Object value, Object where, String field2, Object[] inKeys) {
        // Builds "update T set field=?  where field=?  and field2 in (...)" and binds value then
        // where, in that order. Example: field status, value 2 and where 1 change rows whose
        // status is 1 and whose field2 is in the list to status 2.
        StringBuilder sql = new StringBuilder("update ").append(getTableName()).append(" set ");
        sql.append(field).append("=? ");
        sql.append(" where ").append(field).append("=? ");
        sql.append(" and ").append(field2).append(" in (").append(StringUtils2.joinQuoted(inKeys, "'", ",")).append(")");
        execSqlWithArgs(sql.toString(), new Object[]{value, where});
    }

    /**
     * Same as updateFieldWhere but without the equality test on field: every row whose field2 is
     * in the list gets value.
     */
    public void updateFieldIn(String field, Object value, String field2, Object[] inKeys) {
        StringBuilder sql = new StringBuilder("update ").append(getTableName()).append(" set ");
        sql.append(field).append("=? ");
        sql.append(" where ").append(field2).append(" in (").append(StringUtils2.joinQuoted(inKeys, "'", ",")).append(")");
        execSqlWithArgs(sql.toString(), new Object[]{value});
    }

    /**
     * Throws unchecked exceptions instead of returning. execSql catches them, while
     * execSqlWithArgs lets them reach its own caller.
     */
    protected void checkOpen() {
        if (db == null) {
            throw new RuntimeException(new NullPointerException("db is null"));
        }
        if (!db.isOpen()) {
            throw new RuntimeException(new SQLiteException("db is already closed"));
        }
    }

    /**
     * Returns false for a null entity or an empty key without querying; otherwise it returns true
     * when at least one row holds the key.
     */
    public boolean exists(T obj) {
        if (obj == null) {
            return false;
        }
        if (StringUtils2.isEmpty(obj.getKey())) {
            return false;
        }
        return existsValue(getKeyColumn(), obj.getKey());
    }

    public boolean existsKey(String key) {
        if (StringUtils2.isEmpty(key)) {
            return false;
        }
        return existsValue(getKeyColumn(), key.toString());
    }

    /**
     * An empty column name returns false without querying; otherwise this is a one-condition
     * countWhere.
     */
    public boolean existsValue(String filed, String value) {
        if (db == null) {
            return false;
        }
        if (StringUtils2.isEmpty(filed)) {
            return false;
        }
        return countWhere(new String[]{filed}, new String[]{value}) > 0;
    }

    /**
     * checkOpen runs first, so a closed database is reported before the read-only test.
     */
    protected void checkWritable() {
        checkOpen();
        if (db.isReadOnly()) {
            throw new RuntimeException(new SQLiteException("db is read only"));
        }
    }

    /**
     * 按 fields = params（等于）条件查询， 多个条件 and 连接
     */
    public int countWhere(String[] fields, String[] params) {
        if (db == null) {
            return 0;
        }
        // Example: fields {"a","b"} give "select count(*) c from T where a=? and b=? ", and an
        // empty array adds no where clause and counts every row. params needs one value per field,
        // in the same order.
        StringBuilder sql = new StringBuilder("select count(*) c from " + getTableName() + " ");
        int size = fields.length;
        if (size > 0) {
            sql.append("where ");
        }
        for (int i = 0; i < size; ++i) {
            sql.append(fields[i]);
            sql.append("=? ");
            if (i + 1 < size) {
                sql.append("and ");
            }
        }
        int c = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql.toString(), params);
            // The count is read from column 0. Any failure leaves c at 0, so an error looks like
            // no rows.
            if (cursor.moveToFirst()) {
                c = cursor.getInt(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return c;
    }

    public int countIn(String field, String[] inKeys) {
        // The list is embedded in the text, so the query runs with an empty argument array. With a
        // null db, rawQuery returns null, moveToFirst then throws, and the catch turns that into
        // 0.
        StringBuilder sql = new StringBuilder("select count(*) c from " + getTableName() + " where ");
        sql.append(field).append(" in (").append(StringUtils2.joinQuoted(inKeys, "'", ",")).append(") ;");
        int c = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql.toString(), new String[]{});
            if (cursor.moveToFirst()) {
                c = cursor.getInt(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return c;
    }


    /**
     * 按 fields in (..) and whereFields = whereParams（等于）条件查询
     */
    public int countInWhere(String field, String[] inKeys, String[] whereFields, String[] whereParams) {
        StringBuilder sql = new StringBuilder("select count(*) c from "
                + getTableName() + " where ");
        // Example: field id with whereFields {"type"} produces "... where id in (...)  and type=?
        // ", with whereParams supplying the type value. whereFields must be non-null, because its
        // length is read outside the try.
        sql.append(field).append(" in (").append(StringUtils2.joinQuoted(inKeys, "'", ",")).append(") ");
        int size = whereFields.length;
        if (size > 0) {
            sql.append(" and ");
        }
        for (int i = 0; i < size; ++i) {
            sql.append(whereFields[i]);
            sql.append("=? ");
            if (i + 1 < size) {
                sql.append(" and ");
            }
        }
        int c = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql.toString(), whereParams);
            if (cursor.moveToFirst()) {
                c = cursor.getInt(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return c;
    }

    /**
     * Runs through execSql, so failures, including a closed or read-only database, are logged
     * there rather than thrown.
     */
    public void deleteIn(String name, Object[] ids) {
        if (db == null) {
            return;
        }
        StringBuilder sql = new StringBuilder("delete from " + getTableName() + " ");
        sql.append(" where ").append(name).append(" in ").append("(");
        sql.append(StringUtils2.joinQuoted(ids, "'", ",")).append(")");
        execSql(sql.toString());
    }

    /**
     * Binds the key as updateByKey does; db is not checked for null here, and errors are not
     * caught.
     */
    public void deleteEntity(T obj) {
        if (obj == null) {
            return;
        }
        if (StringUtils2.isEmpty(obj.getKey())) {
            return;
        }
        StringBuilder sql = new StringBuilder();
        sql.append(getKeyColumn());
        sql.append("=? ");
        db.delete(getTableName(), sql.toString(), new String[]{obj.getKey()});
    }

    /**
     * Sends a single key through deleteByKeys as a one-element IN list.
     */
    public void deleteByKey(final String key) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        deleteByKeys(getKeyColumn(), new String[]{key});
    }

    /**
     * delete by ids
     *
     * @param valuesKey column name
     * @param keys      values of the column
     */
    public void deleteByKeys(String valuesKey, String[] keys) {
        try {
            //批量删除
            StringBuilder buffer = new StringBuilder();
            buffer.append(valuesKey);
            buffer.append(" IN");
            buffer.append(" (");
            // Emits one placeholder per key, so the keys are bound rather than written into the
            // text; for example, three keys give "col IN (?, ?, ?)". A null array throws inside
            // the try and is caught.
            for (int i = 0; i < keys.length; i++) {
                buffer.append("?");
                if (i < keys.length - 1)
                    buffer.append(", ");
            }
            buffer.append(")");

            db.delete(getTableName(), buffer.toString(), keys);
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        }
    }


    /**
     * delete by ids
     *
     * @param keys
     */
    public void deleteKeys(List<String> keys) {
        if (keys == null || keys.size() == 0) {
            return;
        }
        String[] keyArr = new String[keys.size()];
        int i = 0;
        for (String id : keys) {
            keyArr[i] = id;
            i++;
        }
        deleteByKeys(getKeyColumn(), keyArr);
    }

    /**
     * delete all record for this table
     */
    public void deleteAll() {
        // Removes every row but keeps the table, unlike dropTable.
        if (db == null) {
            return;
        }
        execSql("delete from " + getTableName());
    }

    public void dropTable() {
        if (db == null) {
            return;
        }
        // IF EXISTS lets this run when the table is already gone; execSql swallows any other
        // failure.
        execSql("DROP TABLE IF EXISTS " + getTableName());
    }

    public void deleteWhere(String whereSql, String[] whereArgs) {
        db.delete(getTableName(), whereSql, whereArgs);
    }

    /**
     * exec raw sql...
     *
     * @param sql
     */
    public void execSql(String sql) {
        // A null db returns quietly, and failures from checkWritable or execSQL are logged and
        // swallowed, so the caller cannot tell whether the statement ran.
        try {
            if (db == null) {
                return;
            }
            checkWritable();
            db.execSQL(sql);
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        }
    }

    public void execSqlWithArgs(String sql, Object[] args) {
        if (db == null) {
            return;
        }
        // Unlike execSql, nothing is caught here: a closed or read-only database, or an SQL error,
        // throws to the caller.
        checkWritable();
        // Converts arguments in place, inside the caller's own array. A Date becomes its
        // millisecond time via dateToLong, a Boolean becomes 1 or 0, and an Object[] is replaced
        // by StringUtils2.join of its elements with a comma separator. Example: {true, date}
        // becomes {1, date.getTime()}.
        if (args != null) {
            for (int i = 0; i < args.length; ++i) {
                if ((args[i] != null) && (args[i] instanceof Date)) {
                    args[i] = dateToLong((Date) args[i]);
                } else if ((args[i] != null) && (args[i] instanceof Boolean)) {
                    boolean v = (boolean) args[i];
                    args[i] = (v ? 1 : 0);
                } else if ((args[i] != null) && (args[i] instanceof Object[])) {
                    args[i] = StringUtils2.join((Object[]) args[i], ",");
                }
            }
        }
        db.execSQL(sql, args);
    }

    public T findByEntity(T obj) {
        if (obj == null || StringUtils2.isEmpty(obj.getKey())) {
            return null;
        }
        return findByKey(obj.getKey());
    }

    public T findByKey(String key) {
        if (db == null) {
            return null;
        }
        if (StringUtils2.isEmpty(key)) {
            return null;
        }
        T obj = null;
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append(String.format("select * from %s where %s=? ", getTableName(), getKeyColumn()));
            cursor = rawQuery(sql.toString(), new String[]{key});
            // The entity is created before the row is read, so a key with no matching row returns
            // an unfilled entity rather than null. Null comes only from a null db, an empty key,
            // or a failure before this line. Only the first matching row is used.
            obj = newEntity();
            if (cursor.moveToFirst()) {
                obj.fill(cursor);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return obj;
    }

    /**
     * query all records, order by
     */
    public List<T> queryOrdered(String order, boolean asc) {
        // Returns null for a null db, otherwise a list. An empty order skips the order-by clause;
        // otherwise order is inserted as text.
        if (db == null) {
            return null;
        }
        List<T> objList = new ArrayList<>();
        T obj;
        StringBuilder sql = new StringBuilder();
        sql.append("select * from " + getTableName() + " ");
        if (!StringUtils2.isEmpty(order)) {
            sql.append(" order by ");
            sql.append(order);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql.toString(), new String[]{});
            while (cursor.moveToNext()) {
                obj = newEntity();
                obj.fill(cursor);
                objList.add(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objList;
    }

    public List<T> queryIn(String field, Object[] ids,
                           String order, boolean asc) {
        // Has no db check of its own; queryWhere turns a null db or an error into an empty list.
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append(getTableName()).append(" where ");
        sql.append(field).append(" in (").append(StringUtils2.joinQuoted(ids, "'", ",")).append(")");
        if (!StringUtils2.isEmpty(order)) {
            sql.append(" order by ");
            sql.append(order);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        return queryWhere(sql.toString(), new String[]{});
    }

    /**
     * query records by keys
     *
     * @param ids key list
     * @return return all matched records, empty if failed.
     */
    public List<T> queryByKeys(List<String> ids) {
        // A null or empty id list returns an empty list without querying.
        List<T> objList = new ArrayList<>();
        if (ids == null || ids.size() == 0) {
            return objList;
        }
        String[] keyArr = new String[ids.size()];
        int i = 0;
        for (String id : ids) {
            keyArr[i++] = id;
        }
        T obj;
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from " + getTableName() + " where ");
            sql.append(getKeyColumn() + " in ("
                    + StringUtils2.joinQuoted(keyArr, "'", ",") + ")");
            // The arguments are null because every key is already written into the SQL text.
            cursor = rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                obj = newEntity();
                obj.fill(cursor);
                objList.add(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objList;
    }

    /**
     * query records
     *
     * @param fields fields
     * @param values values
     * @param order  order by
     * @return return result, empty if failed.
     */
    public List<T> queryByFields(String[] fields, String[] values,
                                 String order, boolean asc) {
        List<T> objList = new ArrayList<>();
        if (db == null) {
            return objList;
        }
        StringBuilder sql = new StringBuilder("select * from " + getTableName());
        sql.append(" ");
        // fields must be non-null, and values needs one entry per field, in order. An empty fields
        // array selects every row, optionally ordered.
        int size = fields.length;
        if (size > 0) {
            sql.append("where ");
        }
        for (int i = 0; i < size; ++i) {
            sql.append(fields[i]);
            sql.append("=? ");
            if (i + 1 < size) {
                sql.append("and ");
            }
        }
        if (!StringUtils2.isEmpty(order)) {
            sql.append(" order by ");
            sql.append(order);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        T obj;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql.toString(), values);
            while (cursor.moveToNext()) {
                obj = newEntity();
                obj.fill(cursor);
                objList.add(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objList;
    }

    /**
     * query page records, order by
     *
     * @param start  offset of the first record
     * @param result max number of records
     */
    public List<T> queryPage(String[] fields, String[] values,
                             String order, boolean asc, int start, int result) {
        List<T> objList = new ArrayList<>();
        if (db == null) {
            return objList;
        }
        StringBuilder sql = new StringBuilder("select * from " + getTableName() + " ");
        int size = fields.length;
        if (size > 0) {
            sql.append("where ");
        }
        for (int i = 0; i < size; ++i) {
            sql.append(fields[i]);
            sql.append("=? ");
            if (i + 1 < size) {
                sql.append("and ");
            }
        }
        if (!StringUtils2.isEmpty(order)) {
            sql.append(" order by ");
            sql.append(order);
            if (asc) {
                sql.append(" asc");
            } else {
                sql.append(" desc");
            }
        }
        // Uses SQLite's "limit offset,count" form. Example: start 20 and result 10 skip 20 rows
        // and return at most 10, which is the third page of ten.
        sql.append(" limit ").append(start).append(",").append(result);
        T obj;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql.toString(), values);
            while (cursor.moveToNext()) {
                obj = newEntity();
                obj.fill(cursor);
                objList.add(obj);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.quaronia.utils.DebugUtils.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objList;
    }

    /**
     * A null date is stored as 0, and longToDate maps 0 or any negative value back to null, so
     * null survives a round trip.
     */
    public static long dateToLong(Date date) {
        return date == null ? 0L : date.getTime();
    }

    public static Date longToDate(long t) {
        return t <= 0 ? null : new Date(t);
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
