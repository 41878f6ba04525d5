/*
 * Maps the five JSON keys of NiceBoxBean.TitleInfo to its fields and back. It has no nested
 * mappers, because every field is a number or a string. parse moves to the opening object and
 * dispatches each field to parseField. serialize always writes the two numbers and writes each
 * string only when it is set.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NiceBoxBean$TitleInfo$$JsonObjectMapper extends JsonMapper<NiceBoxBean.TitleInfo> {
	
	
	@Override
    public final NiceBoxBean.TitleInfo parse(JsonParser jsonParser) throws IOException {
        NiceBoxBean.TitleInfo instance = new NiceBoxBean.TitleInfo();
        if (jsonParser.getCurrentToken() == null) {
    	    jsonParser.nextToken();
    	}
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
    	    // Input that is not an object is skipped and gives null, so NiceBoxBean.titleInfo
    	    // stays null for, say, "title_info": null.
    	    jsonParser.skipChildren();
    	    return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
    	    String fieldName = jsonParser.getCurrentName();
    	    jsonParser.nextToken();
            // Unknown keys fall through parseField untouched, and the following skipChildren
            // discards their values.
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

	@Override
    public final void parseField(NiceBoxBean.TitleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("tag_count".equals(fieldName)) {
            // A missing or unconvertible value gives 0; a value too large for an int is not
            // range-checked here.
            instance.tagCount = jsonParser.getValueAsInt(0);
        } else if ("tag_id".equals(fieldName)) {
            instance.tagId = jsonParser.getValueAsLong((long) 0);
        } else if ("tag_name".equals(fieldName)) {
            // JSON null gives null; a number or boolean is returned as its text, so 5 becomes "5".
            instance.tagName = jsonParser.getValueAsString((String) null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        } else if ("tag_type".equals(fieldName)) {
            // brandType and flagged have no JSON key and are never set by this mapper.
            instance.tagType = jsonParser.getValueAsString((String) null);
        }
    }

	@Override
    public final void serialize(NiceBoxBean.TitleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Both numeric fields are always written, even when they are 0.
        jsonGenerator.writeNumberField("tag_count", object.tagCount);
        jsonGenerator.writeNumberField("tag_id", object.tagId);
        // Null strings are left out rather than written as JSON null.
        if (object.tagName != null) {
            jsonGenerator.writeStringField("tag_name", object.tagName);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (object.tagType != null) {
            jsonGenerator.writeStringField("tag_type", object.tagType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
