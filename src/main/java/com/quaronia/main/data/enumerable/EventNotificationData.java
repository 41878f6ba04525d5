/*
 * Adds a list of system message items and a "nextkey" string to the base response fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.chat.data.SystemMessageItemData;

import java.util.List;

@JsonObject
public class EventNotificationData extends BaseRespData {
    @JsonField(name = "list")
    public List<SystemMessageItemData> list;
    /**
     * Read from the "nextkey" key; it stays null when that key is absent or holds a JSON null.
     */
    @JsonField(name = "nextkey")
    public String nextKey;
}
