/*
 * Maps a SaleRecord object to and from a JSON object with the string keys click_url and title.
 * parse returns null for a value that is not an object and ignores other keys. serialize writes
 * only the non-null fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MySaleListData$SaleRecord$$JsonObjectMapper extends JsonMapper<MySaleListData.SaleRecord> {

	@Override
	public MySaleListData.SaleRecord parse(JsonParser jsonParser) throws IOException {
		MySaleListData.SaleRecord instance = new MySaleListData.SaleRecord();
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
	public void parseField(MySaleListData.SaleRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
		// getValueAsString(null) gives null for JSON null and for nested objects or arrays. A
		// number is kept as its text.
		if ("click_url".equals(fieldName)) {
			instance.clickUrl = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MySaleListData.SaleRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Writing braces is up to the caller through writeStartAndEnd. The list serializer in the
		// parent passes true for each element.
		if (object.clickUrl != null) {
			jsonGenerator.writeStringField("click_url", object.clickUrl);
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
