/*
 * Reads and writes a BottomTips object as a JSON object with the string keys click_url and text.
 * It skips null fields when writing and ignores unknown keys when reading.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MySaleListData$BottomTips$$JsonObjectMapper extends JsonMapper<MySaleListData.BottomTips> {

	@Override
	public MySaleListData.BottomTips parse(JsonParser jsonParser) throws IOException {
		MySaleListData.BottomTips instance = new MySaleListData.BottomTips();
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
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MySaleListData.BottomTips instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("click_url".equals(fieldName)) {
			// getValueAsString(null) gives null for JSON null and for object or array values. A
			// number or boolean is returned as its text, so 5 becomes "5".
			instance.clickUrl = jsonParser.getValueAsString(null);
		} else if ("text".equals(fieldName)) {
			instance.text = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MySaleListData.BottomTips object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null field produces no key at all, so parsing the output leaves that field null again.
		if (object.clickUrl != null) {
			jsonGenerator.writeStringField("click_url", object.clickUrl);
		}
		if (object.text != null) {
			jsonGenerator.writeStringField("text", object.text);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
