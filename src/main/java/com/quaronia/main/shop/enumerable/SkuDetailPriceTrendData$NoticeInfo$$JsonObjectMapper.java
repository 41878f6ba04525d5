/*
 * Converts SkuDetailPriceTrendData.NoticeInfo to and from JSON. The left, middle and right slots
 * are all read and written through one DetailInfoItem mapper, and is_show goes through a
 * YesNoConverter. parse drives parseField key by key, and serialize writes each slot only when it
 * is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDetailPriceTrendData$NoticeInfo$$JsonObjectMapper extends JsonMapper<SkuDetailPriceTrendData.NoticeInfo> {
	protected static final YesNoConverter yesNoConverter = new YesNoConverter();

	/**
	 * One mapper serves all three slots, since they share the type SkuDetail.DealInfoItem.
	 */
	private static final JsonMapper<SkuDetail.DealInfoItem> dealInfoItemMapper = LoganSquare.mapperFor(SkuDetail.DealInfoItem.class);

	@Override
	public SkuDetailPriceTrendData.NoticeInfo parse(JsonParser jsonParser) throws IOException {
		SkuDetailPriceTrendData.NoticeInfo instance = new SkuDetailPriceTrendData.NoticeInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			// Non-object input is skipped and gives null.
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Moves past the object or array value of an unrecognised key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(SkuDetailPriceTrendData.NoticeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("middle".equals(fieldName)) {
			instance.middle = dealInfoItemMapper.parse(jsonParser);
		} else if ("is_show".equals(fieldName)) {
			// The converter's Boolean result is unboxed into the primitive flag.
			instance.isShow = yesNoConverter.parse(jsonParser).booleanValue();
		} else if ("left".equals(fieldName)) {
			instance.left = dealInfoItemMapper.parse(jsonParser);
		} else if ("right".equals(fieldName)) {
			instance.right = dealInfoItemMapper.parse(jsonParser);
		}
	}

	@Override
	public void serialize(SkuDetailPriceTrendData.NoticeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		if (object.middle != null) {
			jsonGenerator.writeFieldName("middle");
			dealInfoItemMapper.serialize(object.middle, jsonGenerator, true);
		}

		// The flag is a primitive and is handed to the converter on every call, whatever its
		// value.
		yesNoConverter.serialize(object.isShow, "is_show", true, jsonGenerator);
		if (object.left != null) {
			jsonGenerator.writeFieldName("left");
			dealInfoItemMapper.serialize(object.left, jsonGenerator, true);
		}

		if (object.right != null) {
			jsonGenerator.writeFieldName("right");
			dealInfoItemMapper.serialize(object.right, jsonGenerator, true);
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
