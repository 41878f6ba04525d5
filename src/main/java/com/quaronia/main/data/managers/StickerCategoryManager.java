/*
 * Keeps recently used stickers in the sticker_category_v2 table through a lazily created
 * singleton. Reads return at most the twenty rows with the highest _id. updateSticker deletes rows
 * with the same sticker_id before inserting, so a reused sticker is written as a new row instead
 * of sitting next to its old one.
 */
package com.quaronia.main.data.managers;

import android.database.Cursor;

import com.quaronia.common.data.managers.SQLiteManager;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryManager {

    private static StickerCategoryManager instance;
    private static final String TAG = "StickerCategoryManager";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_STICKER_ID = "sticker_id";
    public static final String COLUMN_STICKER_RAW = "sticker_raw";

    public static StickerCategoryManager getInstance() {
        if(instance == null) {
            instance = new StickerCategoryManager();
        }
        return instance;
    }

    public List<Sticker> getRecentStickers() {
        Cursor cursor = null;
        List<Sticker> stickers = new ArrayList<>();
        try {
            cursor = SQLiteManager.getInstance().rawQuery(String.format("SELECT * FROM %s order by _id desc limit 20", "sticker_category_v2"), new String[]{});
            while (cursor.moveToNext()) {
                Sticker sticker = Sticker.getInstanceFromCursor(cursor);
                // Rows whose sticker id reads as 0 are skipped, so the result can hold fewer than
                // twenty entries.
                if (sticker.id != 0L) {
                    stickers.add(sticker);
                }
            }
        } catch (Exception e) {
            // A failure at any point returns whatever was collected so far, possibly an empty
            // list, and never null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return stickers;
    }

    /**
     * Plain insert that leaves earlier rows for the same sticker in place; updateSticker is the
     * variant that replaces them.
     */
    public void saveSticker(Sticker sticker) {
        SQLiteManager.getInstance().insert("sticker_category_v2", sticker.toContentValueV2());
    }

    public void updateSticker(Sticker sticker) {
        SQLiteManager.getInstance().delete("sticker_category_v2",
                COLUMN_STICKER_ID + " = ?",
                new String[]{String.valueOf(sticker.id)});
        SQLiteManager.getInstance().insert("sticker_category_v2", sticker.toContentValueV2());
    }
}
