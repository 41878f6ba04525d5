/*
 * Maps GiveItem JSON with the keys btn_desc, can_give, reason and show_msg. parse loops over the
 * object, and parseField assigns the public fields directly. serialize writes the strings only
 * when they are non-null and writes can_give on every call through a yes/no converter.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.CouponItem.GiveItem;

import java.io.IOException;

public final class CouponItem$GiveItem$$JsonObjectMapper extends JsonMapper<GiveItem> {
    /**
     * Converter instance used for can_give in both directions.
     */
    protected static final YesNoConverter com_quaronia_common_data_jsonconverters_YesNoConverter = new YesNoConverter();

    public GiveItem parse(JsonParser jsonParser) throws IOException {
        GiveItem instance = new GiveItem();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // A give_item value that is not an object, such as null, leaves CouponItem.giveItem
            // null.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String str_field = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, str_field, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(GiveItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Names other than the four handled here are ignored, since there is no parent mapper to
        // pass them to.
        if ("btn_desc".equals(fieldName)) {
            instance.buttonDesc = jsonParser.getValueAsString(null);
        } else if ("can_give".equals(fieldName)) {
            // The converter's Boolean result is unboxed into the primitive canGive field.
            instance.canGive = com_quaronia_common_data_jsonconverters_YesNoConverter.parse(jsonParser).booleanValue();
        } else if ("reason".equals(fieldName)) {
            instance.reason = jsonParser.getValueAsString(null);
        } else if ("show_msg".equals(fieldName)) {
            instance.showMessage = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(GiveItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.buttonDesc != null) {
            jsonGenerator.writeStringField("btn_desc", object.buttonDesc);
        }
        // can_give has no null state, so it is written even when it is false.
        com_quaronia_common_data_jsonconverters_YesNoConverter.serialize(Boolean.valueOf(object.canGive), "can_give", true, jsonGenerator);
        if (object.reason != null) {
            jsonGenerator.writeStringField("reason", object.reason);
        }
        if (object.showMessage != null) {
            jsonGenerator.writeStringField("show_msg", object.showMessage);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
