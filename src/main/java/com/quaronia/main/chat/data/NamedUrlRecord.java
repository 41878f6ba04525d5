/*
 * Maps a row with id, name and url text columns to a serializable record and back. Reading from a
 * Cursor and building ContentValues for a write use the same three keys.
 */
package com.quaronia.main.chat.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class NamedUrlRecord implements Serializable {
    
    public String id;
    public String url;
    public String name;
    
    /**
     * Reads the row at the cursor's current position, so the caller must already have moved the
     * cursor onto a row that has columns named id, name and url.
     */
    public static NamedUrlRecord fromCursor(Cursor cursor) {
        NamedUrlRecord record = new NamedUrlRecord();
        int columnIndex;

        columnIndex = cursor.getColumnIndex("id");
        record.id = cursor.getString(columnIndex);

        columnIndex = cursor.getColumnIndex("name");
        record.name = cursor.getString(columnIndex);

        columnIndex = cursor.getColumnIndex("url");
        record.url = cursor.getString(columnIndex);

        return record;
    }
    
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        
        values.put("id", id);
        values.put("url", url);
        values.put("name", name);
        
        return values;
    }
}
