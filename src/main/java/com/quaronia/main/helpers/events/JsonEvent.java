/*
 * Carries one JSONObject. @NonNull marks that null is not expected, but the constructor does not
 * check it at runtime.
 */
package com.quaronia.main.helpers.events;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class JsonEvent {
    @NonNull public JSONObject json;

    public JsonEvent(@NonNull JSONObject json) {
        this.json = json;
    }
}
