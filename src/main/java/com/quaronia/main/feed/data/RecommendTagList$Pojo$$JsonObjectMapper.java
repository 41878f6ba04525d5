/*
 * Maps RecommendTagList.Pojo, the raw JSON shape of a recommended tag card, to and from a JSON
 * object. The four strings are read and written directly. The tags array is parsed and written
 * element by element through the TagPojo mapper. parse positions the parser on the object and
 * walks its fields. Each value goes to parseField, and skipChildren drops the rest.
 * RecommendTagList.fromPojo then turns the result into the display model.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendTagList$Pojo$$JsonObjectMapper extends JsonMapper<RecommendTagList.Pojo> {
	/**
	 * This static lookup is shared by all calls; it parses and writes every element of the tags
	 * array.
	 */
	private static final JsonMapper<RecommendTagList.Pojo.TagPojo> COM_NICE_MAIN_FEED_DATA_RECOMMENDTAGLIST_POJO_TAGPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTagList.Pojo.TagPojo.class);
	
	@Override
    public final RecommendTagList.Pojo parse(JsonParser jsonParser) throws IOException {
        RecommendTagList.Pojo instance = new RecommendTagList.Pojo();
        if (jsonParser.getCurrentToken() == null) {
    	    jsonParser.nextToken();
    	}
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
    	    // A non-object value gives null, so callers of fromPojo must handle a null Pojo
    	    // themselves.
    	    jsonParser.skipChildren();
    	    return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
    	    String fieldName = jsonParser.getCurrentName();
    	    // Without this step parseField would see the field name instead of its value.
    	    jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

	@Override
    public final void parseField(RecommendTagList.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("card_type".equals(fieldName)) {
            instance.cardType = jsonParser.getValueAsString((String) null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = jsonParser.getValueAsString((String) null);
        } else if ("refresh_type".equals(fieldName)) {
            instance.refreshType = jsonParser.getValueAsString((String) null);
        } else if ("tags".equals(fieldName)) {
            // Anything but an array, including JSON null, sets tags to null, and fromPojo's loop
            // then throws inside its catch.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<RecommendTagList.Pojo.TagPojo> list = new ArrayList<RecommendTagList.Pojo.TagPojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object is added as null, so tags can contain null
                    // entries.
                    list.add(COM_NICE_MAIN_FEED_DATA_RECOMMENDTAGLIST_POJO_TAGPOJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.tags = list;
            } else {
                instance.tags = null;
            }
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString((String) null);
        }
    }

	@Override
    public final void serialize(RecommendTagList.Pojo Pojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Each null string is omitted from the output rather than written as JSON null.
        if (Pojo.cardType != null) {
            jsonGenerator.writeStringField("card_type", Pojo.cardType);
        }
        if (Pojo.icon != null) {
            jsonGenerator.writeStringField("icon", Pojo.icon);
        }
        if (Pojo.refreshType != null) {
            jsonGenerator.writeStringField("refresh_type", Pojo.refreshType);
        }
        List<RecommendTagList.Pojo.TagPojo> lstags = Pojo.tags;
        if (lstags != null) {
            jsonGenerator.writeFieldName("tags");
            jsonGenerator.writeStartArray();
            for (RecommendTagList.Pojo.TagPojo lstagsElement : lstags) {
                // Null tags are dropped, so the written array may be shorter than the list.
                if (lstagsElement != null) {
                    COM_NICE_MAIN_FEED_DATA_RECOMMENDTAGLIST_POJO_TAGPOJO__JSONOBJECTMAPPER.serialize(lstagsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Keys are written in the order card_type, icon, refresh_type, tags, title.
        if (Pojo.title != null) {
            jsonGenerator.writeStringField("title", Pojo.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
