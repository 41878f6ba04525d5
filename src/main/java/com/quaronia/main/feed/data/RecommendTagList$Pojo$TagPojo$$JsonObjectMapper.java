/*
 * Converts one recommended tag, TagPojo, between JSON and its fields. Plain strings and numbers
 * are read with defaults; the shows array uses the shared Show.Pojo mapper; and "type" goes
 * through Brand.TypeConverter. parse moves to the opening object, then loops. It hands each value
 * to parseField and skips any unread nested content before moving to the next key. serialize
 * writes the numbers and the type on every call and writes strings and shows only when they are
 * non-null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RecommendTagList$Pojo$TagPojo$$JsonObjectMapper extends JsonMapper<RecommendTagList.Pojo.TagPojo> {
	/**
	 * A single converter instance is created at class load; it is the only path between the "type"
	 * key and the Brand.Type field.
	 */
	protected static final Brand.TypeConverter COM_NICE_MAIN_DATA_ENUMERABLE_BRAND_TYPECONVERTER = new Brand.TypeConverter();

	/**
	 * Shared by parsing and writing of the shows array.
	 */
	private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);


	@Override
    public final RecommendTagList.Pojo.TagPojo parse(JsonParser jsonParser) throws IOException {
        RecommendTagList.Pojo.TagPojo instance = new RecommendTagList.Pojo.TagPojo();
        if (jsonParser.getCurrentToken() == null) {
    	    jsonParser.nextToken();
    	}
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
    	    // Input that is not an object is skipped and gives null, which fromPojo would later
    	    // dereference inside its try block.
    	    jsonParser.skipChildren();
    	    return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
    	    String fieldName = jsonParser.getCurrentName();
    	    jsonParser.nextToken();
            // parseField may leave a nested value unread for unknown keys; the following
            // skipChildren keeps the loop aligned on field names.
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

	@Override
    public final void parseField(RecommendTagList.Pojo.TagPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly; "shareUrl" and "userCount" are camel case, while the others
        // use underscores.
        if ("filter".equals(fieldName)) {
            instance.filter = jsonParser.getValueAsString((String) null);
        } else if ("id".equals(fieldName)) {
            // A non-numeric or missing value gives 0.
            instance.id = jsonParser.getValueAsLong((long) 0);
        } else if ("md5_name".equals(fieldName)) {
            instance.md5Name = jsonParser.getValueAsString((String) null);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString((String) null);
        } else if ("picture".equals(fieldName)) {
            instance.picture = jsonParser.getValueAsString((String) null);
        } else if ("redirect_description".equals(fieldName)) {
            instance.redirectDescription = jsonParser.getValueAsString((String) null);
        } else if ("relate_bid".equals(fieldName)) {
            instance.relateBid = jsonParser.getValueAsString((String) null);
        } else if ("shareUrl".equals(fieldName)) {
            instance.shareUrl = jsonParser.getValueAsString((String) null);
        } else if ("shows".equals(fieldName)) {
            // A non-array value such as JSON null sets shows to null, which fromPojo's loop cannot
            // iterate.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Show.Pojo> list = new ArrayList<Show.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object is added as a null entry.
                    list.add(COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.shows = list;
            } else {
                instance.shows = null;
            }
        } else if ("type".equals(fieldName)) {
            // The converter reads the current value token, so the result for unknown text depends
            // on Brand.TypeConverter.
            instance.type = COM_NICE_MAIN_DATA_ENUMERABLE_BRAND_TYPECONVERTER.parse(jsonParser);
        } else if ("userCount".equals(fieldName)) {
            // A value that cannot be read as an int gives 0.
            instance.userCount = jsonParser.getValueAsInt(0);
        } else if ("verified".equals(fieldName)) {
            instance.verified = jsonParser.getValueAsString((String) null);
        }
    }

	@Override
    public final void serialize(RecommendTagList.Pojo.TagPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.filter != null) {
            jsonGenerator.writeStringField("filter", object.filter);
        }
        // id is primitive and always written, as 0 when unset.
        jsonGenerator.writeNumberField("id", object.id);
        if (object.md5Name != null) {
            jsonGenerator.writeStringField("md5_name", object.md5Name);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.picture != null) {
            jsonGenerator.writeStringField("picture", object.picture);
        }
        if (object.redirectDescription != null) {
            jsonGenerator.writeStringField("redirect_description", object.redirectDescription);
        }
        if (object.relateBid != null) {
            jsonGenerator.writeStringField("relate_bid", object.relateBid);
        }
        if (object.shareUrl != null) {
            jsonGenerator.writeStringField("shareUrl", object.shareUrl);
        }
        List<Show.Pojo> lsshows = object.shows;
        if (lsshows != null) {
            jsonGenerator.writeFieldName("shows");
            jsonGenerator.writeStartArray();
            for (Show.Pojo lsshowsElement : lsshows) {
                // Null show entries are left out of the written array.
                if (lsshowsElement != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(lsshowsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The true flag has the converter write the "type" field name itself, so no writeFieldName
        // call precedes it.
        COM_NICE_MAIN_DATA_ENUMERABLE_BRAND_TYPECONVERTER.serialize(object.type, "type", true, jsonGenerator);
        // userCount is always written, 0 by default.
        jsonGenerator.writeNumberField("userCount", object.userCount);
        if (object.verified != null) {
            jsonGenerator.writeStringField("verified", object.verified);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
