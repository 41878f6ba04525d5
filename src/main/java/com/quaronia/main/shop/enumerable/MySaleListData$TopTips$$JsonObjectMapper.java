/*
 * Reads and writes a TopTips object as a JSON object. click_tips and click_url are read as
 * strings, and content is handed to the StringWithStyle mapper. When writing, each field is
 * emitted only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MySaleListData$TopTips$$JsonObjectMapper extends JsonMapper<MySaleListData.TopTips> {
	/**
	 * Looked up once and shared by all calls, for the nested content object.
	 */
	private static final JsonMapper<StringWithStyle> stringWithStyleMapper = LoganSquare.mapperFor(StringWithStyle.class);
	
	@Override
	public MySaleListData.TopTips parse(JsonParser jsonParser) throws IOException {
		MySaleListData.TopTips instance = new MySaleListData.TopTips();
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
			// Consumes whatever parseField left unread under an unknown key, so the loop stays on
			// key boundaries.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MySaleListData.TopTips instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("click_tips".equals(fieldName)) {
			instance.clickTips = jsonParser.getValueAsString(null);
		} else if ("click_url".equals(fieldName)) {
			instance.clickUrl = jsonParser.getValueAsString(null);
		} else if ("content".equals(fieldName)) {
			// A non-object content value, such as a plain string, makes the nested mapper return
			// null, so content becomes null.
			instance.content = stringWithStyleMapper.parse(jsonParser);
		}
	}

	@Override
	public void serialize(MySaleListData.TopTips object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.clickTips != null) {
			jsonGenerator.writeStringField("click_tips", object.clickTips);
		}
		if (object.clickUrl != null) {
			jsonGenerator.writeStringField("click_url", object.clickUrl);
		}
		// The nested mapper opens and closes its own object because it is passed true. Only the
		// key name is written here.
		if (object.content != null) {
			jsonGenerator.writeFieldName("content");
			stringWithStyleMapper.serialize(object.content, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
