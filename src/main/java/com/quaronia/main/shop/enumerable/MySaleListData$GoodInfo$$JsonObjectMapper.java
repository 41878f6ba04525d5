/*
 * Maps a GoodInfo object to and from a JSON object with four string keys: cover, id, name and
 * size. parse returns null when the value is not an object. Unknown keys are skipped, and a nested
 * object or array under such a key is consumed by the skipChildren step in the loop.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MySaleListData$GoodInfo$$JsonObjectMapper extends JsonMapper<MySaleListData.GoodInfo> {

	@Override
	public MySaleListData.GoodInfo parse(JsonParser jsonParser) throws IOException {
		MySaleListData.GoodInfo instance = new MySaleListData.GoodInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken()!=JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Unknown keys with object or array values are skipped whole here, because parseField
			// reads none of them.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MySaleListData.GoodInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("cover".equals(fieldName)) {
			// Scalar values arrive as text, so a numeric id like 42 is stored as "42". Object,
			// array and null values give null.
			instance.cover = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsString(null);
		} else if ("name".equals(fieldName)) {
			instance.name = jsonParser.getValueAsString(null);
		} else if ("size".equals(fieldName)) {
			instance.size = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MySaleListData.GoodInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Fields are written only when non-null, in alphabetical key order rather than declaration
		// order.
		if (object.cover != null) {
			jsonGenerator.writeStringField("cover", object.cover);
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}
		if (object.size != null) {
			jsonGenerator.writeStringField("size", object.size);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
