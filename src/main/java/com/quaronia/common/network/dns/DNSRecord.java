/*
 * Holds one domain-to-IP result with an absolute expiry time, its dns_cache row id and a source
 * code, and converts it to and from dns_cache rows.
 */
package com.quaronia.common.network.dns;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class DNSRecord implements Serializable {

	public static final int SRC_UNKNOWN = -1;
	public static final int SRC_LOCAL = 0;
	public static final int SRC_NICE = 1;
	/**
	 * DNSNiceManager builds SRC_NICE records and DNSNativeManager builds SRC_HTTPDNS records.
	 */
	public static final int SRC_HTTPDNS = 2;

	public String domain;
	public String ip;
	/**
	 * Epoch milliseconds after which the record counts as expired.
	 */
	public long expired;
	/**
	 * Stays 0 unless the record was read from a row by valueOf.
	 */
	public int sqlId = 0;
	public int src;

	public DNSRecord(int src) {
		this.src = src;
	}

	/**
	 * Reads the columns by name and parses expired from its text. Any exception, such as a
	 * non-numeric expired value, makes it return null rather than a partly filled record.
	 */
	public static DNSRecord valueOf(Cursor cursor, int src) {
		DNSRecord record = new DNSRecord(src);

		try {
			record.sqlId = cursor.getInt(cursor.getColumnIndex("_id"));
			record.domain = cursor.getString(cursor.getColumnIndex("domain"));
			record.ip = cursor.getString(cursor.getColumnIndex("ip"));
			record.expired = Long.parseLong(cursor.getString(cursor.getColumnIndex("expired")));
		} catch (Exception e) {
			e.printStackTrace();
			record = null;
		}

		return record;
	}

	/**
	 * Leaves out _id and src, so an insert lets the database assign the id.
	 */
	public ContentValues toContentValues() {
		ContentValues map = new ContentValues();
		map.put("domain", this.domain);
		map.put("ip", this.ip);
		map.put("expired", this.expired);

		return map;
	}

	@Override
	public String toString() {
		return String.format("DNSRecord{domain=%s, ip=%s, expired=%s, src=%s}", domain, ip, expired, src);
	}
}
