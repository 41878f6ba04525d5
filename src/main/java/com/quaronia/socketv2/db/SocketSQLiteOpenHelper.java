/*
 * Opens socket.db at schema version 2 and creates the socket_addr and socket_connect_history
 * tables from the column strings held by SocketAddrDb and SocketConnectDb.
 */
package com.quaronia.socketv2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaronia.utils.DebugUtils;

/**
 * socket 模块的数据库。
 */
public class SocketSQLiteOpenHelper extends SQLiteOpenHelper {

	public SocketSQLiteOpenHelper(Context context) {
		super(context, "socket.db", null, 2);
	}

	/**
	 * 执行 sql，出错时只记录日志
	 */
	private static void execSql(SQLiteDatabase db, String sql) {
		// Errors are logged per statement, so one failed table creation does not stop the next.
		try {
			db.execSQL(sql);
		} catch (Throwable e) {
			e.printStackTrace();
			DebugUtils.log(e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// 建立表 socket_addr
			execSql(db, "CREATE TABLE IF NOT EXISTS "
					+ "socket_addr"
					+ " " + SocketAddrDb.SQL_STR);

			// 建立表 socket_connect_history
			execSql(db, "CREATE TABLE IF NOT EXISTS "
					+ "socket_connect_history"
					+ " " + SocketConnectDb.SQL_STR);

		} catch (Throwable e) {
			e.printStackTrace();
			DebugUtils.log(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading reruns the IF NOT EXISTS creation, which adds missing tables and keeps
		// existing ones with their rows.
		onCreate(db);
	}
}
