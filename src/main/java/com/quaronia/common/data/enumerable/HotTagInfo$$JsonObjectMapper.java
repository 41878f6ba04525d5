/*
 * Converts HotTagInfo to and from JSON using LoganSquare's mapper over Jackson's streaming API.
 * parse requires an object and passes each field to parseField, which fills the three string
 * fields from tag_id, tag_name and tag_type and ignores other keys. After each field, skipChildren
 * steps past anything nested that was left unread. serialize writes only the non-null fields, and
 * writes the braces only when writeStartAndEnd is true.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HotTagInfo$$JsonObjectMapper extends JsonMapper<HotTagInfo> {
    @Override
    public HotTagInfo parse(JsonParser jsonParser) throws IOException {
        HotTagInfo instance = new HotTagInfo();
        // A new parser has no current token yet, so it is advanced once to reach the object start.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A value that is not an object is skipped and produces null instead of an empty
            // HotTagInfo.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HotTagInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("tag_id".equals(fieldName)) {
            // A JSON null, object or array gives the null default here. Numbers and booleans are
            // converted to their text form, so an id of 42 becomes "42".
            instance.tagId = jsonParser.getValueAsString(null);
        } else if ("tag_name".equals(fieldName)) {
            instance.tagName = jsonParser.getValueAsString(null);
        } else if ("tag_type".equals(fieldName)) {
            instance.tagType = jsonParser.getValueAsString(null);
        } 
    }

    @Override
    public void serialize(HotTagInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        
        // Null fields are left out instead of being written as JSON null, so parsing the output
        // again leaves them null.
        if (object.tagId != null) {
            jsonGenerator.writeStringField("tag_id", object.tagId);
        }
        
        if (object.tagName != null) {
            jsonGenerator.writeStringField("tag_name", object.tagName);
        }
        
        if (object.tagType != null) {
            jsonGenerator.writeStringField("tag_type", object.tagType);
        }
        
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
