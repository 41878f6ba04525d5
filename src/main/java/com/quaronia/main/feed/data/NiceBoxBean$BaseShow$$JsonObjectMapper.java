/*
 * Reads and writes the BaseShow part of a NiceBoxBean. Two keys carry show data: a single show and
 * a list of shows. Both are parsed and written by one shared Show.Pojo mapper. parse checks that
 * the current token is an object, then steps through its fields. Each field's value goes to
 * parseField, and skipChildren discards anything unread. serialize omits null values, so a
 * BaseShow with neither show set becomes an empty object.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NiceBoxBean$BaseShow$$JsonObjectMapper extends JsonMapper<NiceBoxBean.BaseShow> {
	private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
	
	@Override
    public final NiceBoxBean.BaseShow parse(JsonParser jsonParser) throws IOException {
        NiceBoxBean.BaseShow instance = new NiceBoxBean.BaseShow();
        if (jsonParser.getCurrentToken() == null) {
    	    jsonParser.nextToken();
    	}
        // Non-object input is skipped and gives null, so the list built by NiceBoxBean's mapper
        // may hold null entries.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
    	    jsonParser.skipChildren();
    	    return null;
        }
        // The loop stops at this object's own closing brace; nested values are consumed by
        // parseField or skipChildren first.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
    	    String fieldName = jsonParser.getCurrentName();
    	    jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

	@Override
    public final void parseField(NiceBoxBean.BaseShow instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Only these two keys are read; the shows and show fields of BaseShow are never set here
        // and keep their initial values.
        if ("xbox_tpl_multishow".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> list = new ArrayList<Show.Pojo>();
                // Each array element is parsed by the Show.Pojo mapper; an empty array gives an
                // empty list, not null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.multiShow = list;
            } else {
                // A non-array value, such as JSON null, clears multiShow.
                instance.multiShow = null;
            }
        } else if ("xbox_tpl_singleshow".equals(fieldName)) {
            // For a JSON null or a non-object value, the Show.Pojo mapper yields null here.
            instance.singleShow = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

	@Override
    public final void serialize(NiceBoxBean.BaseShow object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Show.Pojo> lslist = object.multiShow;
        if (lslist != null) {
            jsonGenerator.writeFieldName("xbox_tpl_multishow");
            jsonGenerator.writeStartArray();
            for (Show.Pojo lslistElement : lslist) {
                // Null entries are skipped, so the written array can be shorter than the list.
                if (lslistElement != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The key is written only when a single show is present, so null and absent are written
        // the same way.
        if (object.singleShow != null) {
            jsonGenerator.writeFieldName("xbox_tpl_singleshow");
            COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.singleShow, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
