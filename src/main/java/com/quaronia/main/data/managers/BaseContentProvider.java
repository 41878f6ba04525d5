/*
 * Registers a NiceDatabaseHelper built from the provider's context as the SQLite helper when the
 * provider is created.
 */
package com.quaronia.main.data.managers;

import com.quaronia.common.data.managers.MyContentProvider;
import com.quaronia.main.data.helpers.NiceDatabaseHelper;
import com.quaronia.utils.Log;

public class BaseContentProvider extends MyContentProvider {


    @Override
    public boolean onCreate() {
        Log.i("BaseContentProvider", "BaseContentProvider onCreate()...");
        setSQLiteOpenHelper(new NiceDatabaseHelper(getContext()));
        return true;
    }

}
