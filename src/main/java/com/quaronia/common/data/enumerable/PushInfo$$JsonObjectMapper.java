package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Maps PushInfo to and from JSON. Unlike valueOf, keys absent from the JSON leave their fields
 * null.
 */
public final class PushInfo$$JsonObjectMapper extends JsonMapper<PushInfo> {
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    @Override
    public PushInfo parse(JsonParser jsonParser) throws IOException {
        PushInfo instance = new PushInfo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String str = jsonParser.P();
            jsonParser.T0();
            parseField(instance, str, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(PushInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown field names match no branch and are skipped.
        if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.C0(null);
        } else if ("label".equals(fieldName)) {
            instance.label = jsonParser.C0(null);
        } else if ("need_show_time".equals(fieldName)) {
            // need_show_time is read through YesNoConverter, not as a JSON boolean.
            instance.needShowTime = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("right_icon".equals(fieldName)) {
            instance.rightIcon = jsonParser.C0(null);
        } else if ("right_label".equals(fieldName)) {
            instance.rightLabel = jsonParser.C0(null);
        }
    }

    @Override
    public void serialize(PushInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        if (object.icon != null) {
            jsonGenerator.q1("icon", object.icon);
        }
        if (object.label != null) {
            jsonGenerator.q1("label", object.label);
        }
        // need_show_time is always written, even when false. The string fields are written only
        // when non-null.
        yesNoConverter.serialize(Boolean.valueOf(object.needShowTime), "need_show_time", true, jsonGenerator);
        if (object.rightIcon != null) {
            jsonGenerator.q1("right_icon", object.rightIcon);
        }
        if (object.rightLabel != null) {
            jsonGenerator.q1("right_label", object.rightLabel);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
