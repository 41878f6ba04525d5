/*
 * Streams PushInfo to and from JSON for LoganSquare with Jackson. parse first checks that it is on
 * an object, then for each field moves to the value and lets parseField set the matching field.
 * need_show_time passes through the shared YesNoConverter in both directions. serialize writes the
 * four string fields only when they are non-null, but it always writes need_show_time because that
 * field is a primitive boolean.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class PushInfo$$JsonObjectMapper extends JsonMapper<PushInfo> {
    /**
     * One converter instance, shared by every parse and serialize call.
     */
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();

    @Override
    public PushInfo parse(JsonParser jsonParser) throws IOException {
        PushInfo instance = new PushInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped and produces null rather than an empty PushInfo.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String str = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, str, jsonParser);
            // Skips the body of an unknown field's object or array; for a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PushInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString(null);
        } else if ("label".equals(fieldName)) {
            instance.label = jsonParser.getValueAsString(null);
        } else if ("need_show_time".equals(fieldName)) {
            // The converter returns a Boolean, which is unboxed into the primitive field.
            instance.needShowTime = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("right_icon".equals(fieldName)) {
            instance.rightIcon = jsonParser.getValueAsString(null);
        } else if ("right_label".equals(fieldName)) {
            instance.rightLabel = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(PushInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.icon != null) {
            jsonGenerator.writeStringField("icon", object.icon);
        }
        if (object.label != null) {
            jsonGenerator.writeStringField("label", object.label);
        }
        // Written with its field name on every call, false included.
        yesNoConverter.serialize(Boolean.valueOf(object.needShowTime), "need_show_time", true, jsonGenerator);
        if (object.rightIcon != null) {
            jsonGenerator.writeStringField("right_icon", object.rightIcon);
        }
        if (object.rightLabel != null) {
            jsonGenerator.writeStringField("right_label", object.rightLabel);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
