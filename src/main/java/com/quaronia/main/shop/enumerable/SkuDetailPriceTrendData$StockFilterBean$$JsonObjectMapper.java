package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for StockFilterBean. All four fields are strings, read and written by key.
 */
public final class SkuDetailPriceTrendData$StockFilterBean$$JsonObjectMapper extends JsonMapper<SkuDetailPriceTrendData.StockFilterBean> {
	@Override
	public SkuDetailPriceTrendData.StockFilterBean parse(JsonParser jsonParser) throws IOException {
		SkuDetailPriceTrendData.StockFilterBean instance = new SkuDetailPriceTrendData.StockFilterBean();
		if (jsonParser.Q() == null) {
			jsonParser.T0();
		}
		// Non-object input returns null, and the parent's stock_list keeps it as a null element.
		if (jsonParser.Q() != JsonToken.START_OBJECT) {
			jsonParser.p1();
			return null;
		}
		while (jsonParser.T0() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.P();
			jsonParser.T0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.p1();
		}
		return instance;
	}

	@Override
	public void parseField(SkuDetailPriceTrendData.StockFilterBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys other than these four leave the instance unchanged but still go through p1.
		if ("line_color".equals(fieldName)) {
			instance.lineColor = jsonParser.C0(null);
		} else if ("name".equals(fieldName)) {
			instance.name = jsonParser.C0(null);
		} else if ("stock_id".equals(fieldName)) {
			instance.stockId = jsonParser.C0(null);
		} else if ("type".equals(fieldName)) {
			instance.type = jsonParser.C0(null);
		}
	}

	@Override
	public void serialize(SkuDetailPriceTrendData.StockFilterBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.j1();
		}

		// Null fields are omitted, so a missing key and a null field parse back the same way.
		if (object.lineColor != null) {
			jsonGenerator.q1("line_color", object.lineColor);
		}

		if (object.name != null) {
			jsonGenerator.q1("name", object.name);
		}

		if (object.stockId != null) {
			jsonGenerator.q1("stock_id", object.stockId);
		}

		if (object.type != null) {
			jsonGenerator.q1("type", object.type);
		}

		if (writeStartAndEnd) {
			jsonGenerator.u0();
		}
	}
}
