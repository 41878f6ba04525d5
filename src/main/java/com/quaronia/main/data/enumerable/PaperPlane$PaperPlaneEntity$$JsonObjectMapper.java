/*
 * Reads and writes one PaperPlaneEntity as a JSON object. The keys "id", "distance", "ctime",
 * "info", "location" and "pic_url" map straight onto fields, and the nested "sender_info" object
 * goes through the LoganSquare mapper for User.Pojo. parse drives the token loop and parseField
 * fills one field per key; serialize writes the fields in a fixed order, leaving out null strings
 * and a null sender. The PaperPlane mapper calls parse for each "data" element and calls serialize
 * with braces on. expireTime and visible are never read or written here.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PaperPlane$PaperPlaneEntity$$JsonObjectMapper extends JsonMapper<PaperPlane.PaperPlaneEntity> {
    /**
     * On the wire the sender is a User.Pojo; parseField converts it with User.valueOf, and
     * serialize converts back with toPojo.
     */
    private static final JsonMapper<User.Pojo> USER_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

    @Override
    public final PaperPlane.PaperPlaneEntity parse(JsonParser jsonParser) throws IOException {
        PaperPlane.PaperPlaneEntity object = new PaperPlane.PaperPlaneEntity();
        // The parser is advanced only when it has no current token yet.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for an element that is not an object, and the parent mapper stores that
        // null in its list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Skips unknown keys whose values are objects or arrays; after "sender_info" is parsed
            // the parser sits on its END_OBJECT, so nothing more is skipped.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public final void parseField(PaperPlane.PaperPlaneEntity object, String fieldName, JsonParser jsonParser) throws IOException {
        if("distance".equals(fieldName)) {
            // Numeric fields fall back to 0 or 0L when the value is null or cannot be converted.
            object.distance = jsonParser.getValueAsInt(0);
        } else if("id".equals(fieldName)) {
            object.entityId = jsonParser.getValueAsLong(0L);
        } else if("info".equals(fieldName)) {
            // String fields fall back to null when the value has no text form.
            object.info = jsonParser.getValueAsString((String) null);
        } else if("location".equals(fieldName)) {
            object.location = jsonParser.getValueAsString((String) null);
        } else if("pic_url".equals(fieldName)) {
            object.picUrl = jsonParser.getValueAsString((String) null);
        } else if("ctime".equals(fieldName)) {
            object.createTime = jsonParser.getValueAsLong(0L);
        } else if("sender_info".equals(fieldName)) {
            // The nested mapper parses the object, or returns null for a value that is not an
            // object, before User.valueOf converts the result.
            object.senderInfo = User.valueOf(USER_MAPPER.parse(jsonParser));
        }
    }

    @Override
    public final void serialize(PaperPlane.PaperPlaneEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
        if (writeStartAndEndObject) {
            jsonGenerator.writeStartObject();
        }
        // Numbers are always written, even when zero, but strings are written only when non-null,
        // so a null string and a missing key parse back the same way.
        jsonGenerator.writeNumberField("distance", object.distance);
        jsonGenerator.writeNumberField("id", object.entityId);
        if (object.info != null) {
            jsonGenerator.writeStringField("info", object.info);
        }
        if (object.location != null) {
            jsonGenerator.writeStringField("location", object.location);
        }
        if (object.picUrl != null) {
            jsonGenerator.writeStringField("pic_url", object.picUrl);
        }
        jsonGenerator.writeNumberField("ctime", object.createTime);
        if (object.senderInfo != null) {
            jsonGenerator.writeFieldName("sender_info");
            // Passing true makes the User.Pojo mapper write its own braces, because only the field
            // name was written here.
            USER_MAPPER.serialize(object.senderInfo.toPojo(), jsonGenerator, true);
        }
        if (writeStartAndEndObject) {
            jsonGenerator.writeEndObject();
        }
    }
}
