/*
 * Converts a NiceBoxBean to and from JSON using Jackson's streaming parser and generator. Nested
 * show entries and the title info are handed to mappers that LoganSquare looks up once, when the
 * class loads. parse places the parser on an object and walks its field names. It passes each
 * value to parseField, then skips whatever parseField left unread. serialize writes the same three
 * keys back.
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

public final class NiceBoxBean$$JsonObjectMapper extends JsonMapper<NiceBoxBean> {
	/**
	 * These static lookups run once per class load, so every parse and serialize call shares the
	 * same nested mapper instances.
	 */
	private static final JsonMapper<NiceBoxBean.BaseShow> COM_NICE_MAIN_FEED_DATA_NICEBOXBEAN_BASESHOW__JSONOBJECTMAPPER = LoganSquare.mapperFor(NiceBoxBean.BaseShow.class);
	private static final JsonMapper<NiceBoxBean.TitleInfo> COM_NICE_MAIN_FEED_DATA_NICEBOXBEAN_TITLEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NiceBoxBean.TitleInfo.class);
	
	@Override
    public final NiceBoxBean parse(JsonParser jsonParser) throws IOException {
        NiceBoxBean instance = new NiceBoxBean();
        // A fresh parser has no current token yet, so it takes one step to reach the opening
        // brace; a parser already positioned by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
    	    jsonParser.nextToken();
    	}
        // A value that is not an object, such as JSON null or a number, is skipped whole and gives
        // null rather than an empty bean.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
    	    jsonParser.skipChildren();
    	    return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
    	    String fieldName = jsonParser.getCurrentName();
    	    // Moves from the field name to its value, so parseField always sees the value token.
    	    jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After a scalar or a fully read array, this does nothing; for an unknown key holding
            // an object or array, it jumps past the nested content so the next token is the next
            // field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

	@Override
    public final void parseField(NiceBoxBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("pubsid".equals(fieldName)) {
            // A value that cannot be read as a number gives 0 instead of throwing.
            instance.pubsId = jsonParser.getValueAsLong((long) 0);
        } else if ("shows".equals(fieldName)) {
            // Any non-array value, including JSON null, sets shows to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<NiceBoxBean.BaseShow> list = new ArrayList<NiceBoxBean.BaseShow>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element starts at its own token; an element that is not an object is
                    // added as a null entry.
                    list.add(COM_NICE_MAIN_FEED_DATA_NICEBOXBEAN_BASESHOW__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.shows = list;
            } else {
                instance.shows = null;
            }
        } else if ("title_info".equals(fieldName)) {
            instance.titleInfo = COM_NICE_MAIN_FEED_DATA_NICEBOXBEAN_TITLEINFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

	@Override
    public final void serialize(NiceBoxBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // pubsid is a primitive, so it is always written, as 0 when never set.
        jsonGenerator.writeNumberField("pubsid", object.pubsId);
        List<NiceBoxBean.BaseShow> lslist = object.shows;
        if (lslist != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();
            for (NiceBoxBean.BaseShow lslistElement : lslist) {
                // Null elements are dropped, so a list of [a, null, b] is written as a two-element
                // array.
                if (lslistElement != null) {
                    COM_NICE_MAIN_FEED_DATA_NICEBOXBEAN_BASESHOW__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.titleInfo != null) {
            jsonGenerator.writeFieldName("title_info");
            COM_NICE_MAIN_FEED_DATA_NICEBOXBEAN_TITLEINFO__JSONOBJECTMAPPER.serialize(object.titleInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
