/*
 * Converts an Order object to and from a JSON object with the streaming parser and generator.
 * parse checks for an object, then feeds each key and its value to parseField. parseField copies
 * scalars into string, int or long fields, builds the button_list array and hands goods_info and
 * sec_count_data to their own mappers. serialize writes the same keys, leaving out null references
 * and always writing the two numeric fields. The JSON key strings here must match the @JsonField
 * names on Order exactly, or a field will not be read or written.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.io.IOException;

public final class MySaleListData$Order$$JsonObjectMapper extends JsonMapper<MySaleListData.Order> {
	/**
	 * The three nested mappers are fetched once and shared by every parse and serialize call.
	 */
	private static final JsonMapper<SHSkuDetail.SecCountData> secCountDataMapper = LoganSquare.mapperFor(SHSkuDetail.SecCountData.class);
	private static final JsonMapper<ButtonInfo> buttonInfoMapper = LoganSquare.mapperFor(ButtonInfo.class);
	private static final JsonMapper<MySaleListData.GoodInfo> goodInfoMapper = LoganSquare.mapperFor(MySaleListData.GoodInfo.class);
	
	@Override
	public MySaleListData.Order parse(JsonParser jsonParser) throws IOException {
		MySaleListData.Order instance = new MySaleListData.Order();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// Consumes a non-object value, such as an array under goods_info's parent key, so the
			// caller's next token is correct, and returns null.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken()!=JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Needed after keys that parseField ignores, so their nested content does not leak
			// into the key loop.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MySaleListData.Order instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("adjust_description".equals(fieldName)) {
			instance.adjustDescription = jsonParser.getValueAsString(null);
		} else if ("adjust_type".equals(fieldName)) {
			instance.adjustType = jsonParser.getValueAsString(null);
		} else if ("adjust_url".equals(fieldName)) {
			instance.adjustUrl = jsonParser.getValueAsString(null);
		} else if ("amount".equals(fieldName)) {
			instance.amount = jsonParser.getValueAsString(null);
		} else if ("button_list".equals(fieldName)) {
			// Any non-array value, JSON null included, sets buttonList to null. An empty array []
			// gives an empty list instead.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<ButtonInfo> list = new java.util.ArrayList<ButtonInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Each element is parsed as an object. A non-object element, such as null, is
					// added to the list as null.
					ButtonInfo item = buttonInfoMapper.parse(jsonParser);
					
					list.add(item);
				}
				instance.buttonList = list;
			} else {
				instance.buttonList = null;
			}
		} else if ("count_down".equals(fieldName)) {
			// getValueAsLong gives 0 for null or for text that is not a number. A string such as
			// "3600" becomes 3600.
			instance.countDown = jsonParser.getValueAsLong();
		} else if ("currency".equals(fieldName)) {
			instance.currency = jsonParser.getValueAsString(null);
		} else if ("depoist_description".equals(fieldName)) {
			instance.depositDescription = jsonParser.getValueAsString(null);
		} else if ("deposit".equals(fieldName)) {
			instance.deposit = jsonParser.getValueAsString(null);
		} else if ("description".equals(fieldName)) {
			instance.description = jsonParser.getValueAsString(null);
		} else if ("edit_description".equals(fieldName)) {
			instance.editDescription = jsonParser.getValueAsString(null);
		} else if ("edit_url".equals(fieldName)) {
			instance.editUrl = jsonParser.getValueAsString(null);
		} else if ("goods_info".equals(fieldName)) {
			// A nested object is parsed by the GoodInfo mapper. A non-object value leaves
			// goodsInfo null.
			instance.goodsInfo = goodInfoMapper.parse(jsonParser);
		} else if ("goods_id".equals(fieldName)) {
			instance.goodsId = jsonParser.getValueAsString(null);
		} else if ("h5_url".equals(fieldName)) {
			instance.h5Url = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			instance.id = jsonParser.getValueAsString(null);
		} else if ("sec_count_data".equals(fieldName)) {
			instance.secCountData = secCountDataMapper.parse(jsonParser);
		} else if ("order_type".equals(fieldName)) {
			instance.orderType = jsonParser.getValueAsString(null);
		} else if ("pay_h5".equals(fieldName)) {
			instance.payH5 = jsonParser.getValueAsString(null);
		} else if ("price".equals(fieldName)) {
			instance.price = jsonParser.getValueAsString(null);
		} else if ("min_sale_price".equals(fieldName)) {
			instance.minSalePrice = jsonParser.getValueAsString(null);
		} else if ("sale_type".equals(fieldName)) {
			// getValueAsInt gives 0 for missing-value cases such as null. A numeric string like
			// "2" becomes 2.
			instance.saleType = jsonParser.getValueAsInt();
		} else if ("single_desc".equals(fieldName)) {
			instance.singleDesc = jsonParser.getValueAsString(null);
		} else if ("size_id".equals(fieldName)) {
			instance.sizeId = jsonParser.getValueAsString(null);
		} else if ("status".equals(fieldName)) {
			instance.status = jsonParser.getValueAsString(null);
		} else if ("status_desc".equals(fieldName)) {
			instance.statusDesc = jsonParser.getValueAsString(null);
		} else if ("text".equals(fieldName)) {
			instance.text = jsonParser.getValueAsString(null);
		} else if ("to_send".equals(fieldName)) {
			instance.toSend = jsonParser.getValueAsString(null);
		} else if ("to_send_url".equals(fieldName)) {
			// Keys not matched above are ignored. Unlike the top-level mapper, there is no
			// fallback mapper here.
			instance.toSendUrl = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(MySaleListData.Order object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.adjustDescription != null) {
			jsonGenerator.writeStringField("adjust_description", object.adjustDescription);
		}
		if (object.adjustType != null) {
			jsonGenerator.writeStringField("adjust_type", object.adjustType);
		}
		if (object.adjustUrl != null) {
			jsonGenerator.writeStringField("adjust_url", object.adjustUrl);
		}
		if (object.amount != null) {
			jsonGenerator.writeStringField("amount", object.amount);
		}
		// Copied into a local so the null check and the loop use the same reference.
		java.util.List<ButtonInfo> lbutton_list = object.buttonList;
		if (lbutton_list != null) {
			jsonGenerator.writeFieldName("button_list");
			jsonGenerator.writeStartArray();
			for (ButtonInfo element : lbutton_list) {
				// Null buttons are dropped on output, so the written array can be shorter than the
				// list.
				if (element != null) {
					buttonInfoMapper.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Written on every call, even when it is 0, because a long field cannot be null.
		jsonGenerator.writeNumberField("count_down", object.countDown);
		if (object.currency != null) {
			jsonGenerator.writeStringField("currency", object.currency);
		}
		if (object.depositDescription != null) {
			// The key written here matches the one read in parseField, so output can be parsed
			// back into depositDescription.
			jsonGenerator.writeStringField("depoist_description", object.depositDescription);
		}
		if (object.deposit != null) {
			jsonGenerator.writeStringField("deposit", object.deposit);
		}
		if (object.description != null) {
			jsonGenerator.writeStringField("description", object.description);
		}
		if (object.editDescription != null) {
			jsonGenerator.writeStringField("edit_description", object.editDescription);
		}
		if (object.editUrl != null) {
			jsonGenerator.writeStringField("edit_url", object.editUrl);
		}
		if (object.goodsInfo != null) {
			jsonGenerator.writeFieldName("goods_info");
			// The GoodInfo mapper writes the braces itself because it is passed true.
			goodInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
		}
		if (object.goodsId != null) {
			jsonGenerator.writeStringField("goods_id", object.goodsId);
		}
		if (object.h5Url != null) {
			jsonGenerator.writeStringField("h5_url", object.h5Url);
		}
		if (object.id != null) {
			jsonGenerator.writeStringField("id", object.id);
		}
		if (object.secCountData != null) {
			jsonGenerator.writeFieldName("sec_count_data");
			secCountDataMapper.serialize(object.secCountData, jsonGenerator, true);
		}
		if (object.orderType != null) {
			jsonGenerator.writeStringField("order_type", object.orderType);
		}
		if (object.payH5 != null) {
			jsonGenerator.writeStringField("pay_h5", object.payH5);
		}
		if (object.price != null) {
			jsonGenerator.writeStringField("price", object.price);
		}
		if (object.minSalePrice != null) {
			jsonGenerator.writeStringField("min_sale_price", object.minSalePrice);
		}
		// The int saleType is always written, so a parsed order without sale_type is written back
		// with "sale_type": 0.
		jsonGenerator.writeNumberField("sale_type", object.saleType);
		if (object.singleDesc != null) {
			jsonGenerator.writeStringField("single_desc", object.singleDesc);
		}
		if (object.sizeId != null) {
			jsonGenerator.writeStringField("size_id", object.sizeId);
		}
		if (object.status != null) {
			jsonGenerator.writeStringField("status", object.status);
		}
		if (object.statusDesc != null) {
			jsonGenerator.writeStringField("status_desc", object.statusDesc);
		}
		if (object.text != null) {
			jsonGenerator.writeStringField("text", object.text);
		}
		if (object.toSend != null) {
			jsonGenerator.writeStringField("to_send", object.toSend);
		}
		if (object.toSendUrl != null) {
			jsonGenerator.writeStringField("to_send_url", object.toSendUrl);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
