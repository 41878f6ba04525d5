package com.quaronia.main.location.core;

import android.content.Context;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.utils.location.LocationHelper;

/**
 * Holds the app's locator. refresh() asks for one new fix; LocationHelper stores it under
 * "longitude" and "latitude", where the location searches read it.
 */
public class LocationCenter {

    private static LocationCenter instance;

    private final Locator locator = new Locator();

    public static synchronized LocationCenter getInstance() {
        if (instance == null) {
            instance = new LocationCenter();
        }
        return instance;
    }

    public Locator getLocator() {
        return locator;
    }

    public static class Locator {

        public void refresh() {
            Context context = NiceApplication.getApplication();
            LocationHelper.locate(context, result -> {
            });
        }
    }
}
