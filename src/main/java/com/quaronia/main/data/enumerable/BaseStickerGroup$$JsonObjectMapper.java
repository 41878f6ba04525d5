/*
 * Converts BaseStickerGroup objects to and from JSON objects as a streaming mapper. parse reads
 * field by field and hands each value to parseField, which maps the JSON keys to the matching
 * fields and ignores unknown keys. serialize writes the same keys back, leaving out null strings.
 * The is_lock flag goes through a shared YesNoConverter in both directions.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class BaseStickerGroup$$JsonObjectMapper extends JsonMapper<BaseStickerGroup> {
	protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

	@Override
	public final BaseStickerGroup parse(JsonParser jsonParser) throws IOException {
		BaseStickerGroup instance = new BaseStickerGroup();
		// A fresh parser has no current token yet, so it is advanced once to reach the opening
		// brace.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any input that is not an object is skipped and gives null rather than an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			// Moves from the field name to its value before parseField reads it.
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any array or object value that parseField did not consume, so the next loop
			// step lands on the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public final void parseField(BaseStickerGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("id".equals(fieldName)) {
			instance.stickerId = jsonParser.getValueAsString((String) null);
		} else if ("intro_cn".equals(fieldName)) {
			instance.introCn = jsonParser.getValueAsString((String) null);
		} else if ("intro_en".equals(fieldName)) {
			instance.introEn = jsonParser.getValueAsString((String) null);
		} else if ("is_lock".equals(fieldName)) {
			// The converter's Boolean result is unboxed into the primitive locked field.
			instance.locked = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
		} else if ("name_cn".equals(fieldName)) {
			instance.nameCn = jsonParser.getValueAsString((String) null);
		} else if ("name_en".equals(fieldName)) {
			instance.nameEn = jsonParser.getValueAsString((String) null);
		} else if ("normal_pic".equals(fieldName)) {
			instance.normalPic = jsonParser.getValueAsString((String) null);
		} else if ("small_pic".equals(fieldName)) {
			instance.smallPic = jsonParser.getValueAsString((String) null);
		}
	}

	@Override
	public final void serialize(BaseStickerGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, only the fields are written, so the caller can embed them in an object it
		// opens and closes itself.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.stickerId != null) {
			jsonGenerator.writeStringField("id", object.stickerId);
		}
		if (object.introCn != null) {
			jsonGenerator.writeStringField("intro_cn", object.introCn);
		}
		if (object.introEn != null) {
			jsonGenerator.writeStringField("intro_en", object.introEn);
		}
		// is_lock is always written, even when locked is false, unlike the string fields, which
		// are omitted when null.
		COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(Boolean.valueOf(object.locked), "is_lock", true, jsonGenerator);
		if (object.nameCn != null) {
			jsonGenerator.writeStringField("name_cn", object.nameCn);
		}
		if (object.nameEn != null) {
			jsonGenerator.writeStringField("name_en", object.nameEn);
		}
		if (object.normalPic != null) {
			jsonGenerator.writeStringField("normal_pic", object.normalPic);
		}
		if (object.smallPic != null) {
			jsonGenerator.writeStringField("small_pic", object.smallPic);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
