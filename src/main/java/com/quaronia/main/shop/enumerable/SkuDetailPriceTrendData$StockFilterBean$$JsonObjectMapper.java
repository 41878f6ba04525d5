/*
 * Converts SkuDetailPriceTrendData.StockFilterBean, four text fields, to and from JSON. parse
 * moves through one object and passes each key to parseField, which stores line_color, name,
 * stock_id and type and ignores other keys. serialize writes back each field that is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetailPriceTrendData$StockFilterBean$$JsonObjectMapper extends JsonMapper<SkuDetailPriceTrendData.StockFilterBean> {
	@Override
	public SkuDetailPriceTrendData.StockFilterBean parse(JsonParser jsonParser) throws IOException {
		SkuDetailPriceTrendData.StockFilterBean instance = new SkuDetailPriceTrendData.StockFilterBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Input that is not an object is skipped and gives null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Moves past an unknown key's object or array value so the loop stays aligned on keys.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(SkuDetailPriceTrendData.StockFilterBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("line_color".equals(fieldName)) {
			instance.lineColor = jsonParser.getValueAsString(null);
		} else if ("name".equals(fieldName)) {
			instance.name = jsonParser.getValueAsString(null);
		} else if ("stock_id".equals(fieldName)) {
			// stock_id is kept as text, so a numeric id such as 42 is stored as "42"; null,
			// objects or arrays give null.
			instance.stockId = jsonParser.getValueAsString(null);
		} else if ("type".equals(fieldName)) {
			instance.type = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(SkuDetailPriceTrendData.StockFilterBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, the fields below go into an object the caller has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		// Null fields are left out rather than written as JSON null.
		if (object.lineColor != null) {
			jsonGenerator.writeStringField("line_color", object.lineColor);
		}

		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}

		if (object.stockId != null) {
			jsonGenerator.writeStringField("stock_id", object.stockId);
		}

		if (object.type != null) {
			jsonGenerator.writeStringField("type", object.type);
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
