/*
 * Reads and writes one setting entry (DynamicSettingItem) as JSON, one entry per element of the
 * parent "list" array. parse returns null for any value that is not an object, and the parent's
 * list loop stores that as a null element. Otherwise each key goes through parseField, and the
 * values of unknown keys are skipped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class FeedDynamicSetting$DynamicSettingItem$$JsonObjectMapper extends JsonMapper<FeedDynamicSetting.DynamicSettingItem> {

	protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

	@Override
	public FeedDynamicSetting.DynamicSettingItem parse(JsonParser jsonParser) throws IOException {
		FeedDynamicSetting.DynamicSettingItem item = new FeedDynamicSetting.DynamicSettingItem();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}

		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		} else {
			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jsonParser.getCurrentName();
				jsonParser.nextToken();
				parseField(item, fieldName, jsonParser);
				jsonParser.skipChildren();
			}

			return item;
		}
	}

	@Override
	public void parseField(FeedDynamicSetting.DynamicSettingItem item, String fieldName, JsonParser jsonParser) throws IOException {
		if ("name".equals(fieldName)) {
			item.name = jsonParser.getValueAsString((String) null);
		} else if ("sub_title".equals(fieldName)) {
			item.subTitle = jsonParser.getValueAsString((String) null);
		} else if ("title".equals(fieldName)) {
			item.title = jsonParser.getValueAsString((String) null);
		} else if ("value".equals(fieldName)) {
			// The flag is decoded by the YesNoConverter and unboxed into the primitive field. If
			// the key is absent from the JSON, the field stays false.
			item.value = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
		}

	}

	@Override
	public void serialize(FeedDynamicSetting.DynamicSettingItem item, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		if (item.name != null) {
			jsonGenerator.writeStringField("name", item.name);
		}

		if (item.subTitle != null) {
			jsonGenerator.writeStringField("sub_title", item.subTitle);
		}

		if (item.title != null) {
			jsonGenerator.writeStringField("title", item.title);
		}

		// value is always written, after the three strings, and each string is left out when null.
		// Passing writeStartAndEnd as false lets a caller embed these keys in an object it opens
		// itself.
		COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(item.value, "value", true, jsonGenerator);

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}

	}
}
