/*
 * Converts between a MySaleListData object and a JSON object, field by field, with the Jackson
 * streaming parser and generator. parse walks the object's keys and hands each one to parseField.
 * parseField fills a known key directly or through the mapper for that nested type, and passes any
 * other key to the BaseNextKeyListPojo mapper. serialize writes the fields of this class in a
 * fixed order, then has the base mapper append its own fields inside the same braces. The nested
 * mappers are looked up once in static fields and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.MySaleListData.BottomTips;
import com.quaronia.main.shop.enumerable.MySaleListData.Order;
import com.quaronia.main.shop.enumerable.MySaleListData.SaleRecord;
import com.quaronia.main.shop.enumerable.MySaleListData.TopTips;

import java.io.IOException;

public final class MySaleListData$$JsonObjectMapper extends JsonMapper<MySaleListData> {
	/**
	 * Resolved once when the class loads. The base-class mapper reads and writes the fields
	 * MySaleListData inherits, on the same instance.
	 */
	private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
	private static final JsonMapper<StorageTabBean.ExpressNotice> expressNoticeMapper = LoganSquare.mapperFor(StorageTabBean.ExpressNotice.class);
	private static final JsonMapper<Order> orderMapper = LoganSquare.mapperFor(Order.class);
	private static final JsonMapper<TopTips> topTipsMapper = LoganSquare.mapperFor(TopTips.class);
	private static final JsonMapper<SaleRecord> saleRecordMapper = LoganSquare.mapperFor(SaleRecord.class);
	private static final JsonMapper<BottomTips> bottomTipsMapper = LoganSquare.mapperFor(BottomTips.class);
	
	@Override
	public MySaleListData parse(JsonParser jsonParser) throws IOException {
		MySaleListData instance = new MySaleListData();
		// A parser that has just been created has no current token, so it is moved onto the first
		// one. When a parent mapper calls this, the parser already sits on the value and is not
		// moved.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as JSON null, a number or an array, gives null.
		// skipChildren consumes an array or object value so the caller's parser stays lined up.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass reads a key, steps onto its value and lets parseField consume it. The loop
		// ends at the closing brace of this object.
		while (jsonParser.nextToken()!=JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested object or array that parseField left unread, for example an unknown
			// key whose value is an object. The next nextToken then lands on the following key.
			// After a scalar value it does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(MySaleListData instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys are matched exactly and case-sensitively. A key that appears twice overwrites the
		// earlier value.
		if ("bottom_tips".equals(fieldName)) {
			instance.bottomTips = bottomTipsMapper.parse(jsonParser);
		} else if ("express_notice".equals(fieldName)) {
			instance.expressNotice = expressNoticeMapper.parse(jsonParser);
		} else if ("sale_records".equals(fieldName)) {
			// A value that is not an array, including null, leaves saleRecords null rather than
			// empty. Array elements that are not objects parse to null and are still added, so
			// [{}, null] gives a list of size 2.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<SaleRecord> list = new java.util.ArrayList<SaleRecord>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					SaleRecord item = saleRecordMapper.parse(jsonParser);
					
					list.add(item);
				}
				instance.saleRecords = list;
			} else {
				instance.saleRecords = null;
			}
		} else if ("not_send_num".equals(fieldName)) {
			// getValueAsInt turns a numeric string such as "7" into 7. It gives 0 for null or for
			// text that is not a number.
			instance.notSendNum = jsonParser.getValueAsInt();
		} else if ("list".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.ArrayList<Order> list = new java.util.ArrayList<Order>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Order item = orderMapper.parse(jsonParser);
					
					list.add(item);
				}
				instance.orders = list;
			} else {
				instance.orders = null;
			}
		} else if ("top_tips".equals(fieldName)) {
			instance.topTips = topTipsMapper.parse(jsonParser);
		} else {
			// Any unmatched key goes to the base mapper so inherited fields are filled. A key that
			// neither mapper knows is dropped without error.
			baseNextKeyListPojoMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(MySaleListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, only the fields are written, into an object the caller has already opened.
		// The base mapper is called this way at the end of this method.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.bottomTips != null) {
			jsonGenerator.writeFieldName("bottom_tips");
			bottomTipsMapper.serialize(object.bottomTips, jsonGenerator, true);
		}
		if (object.expressNotice != null) {
			jsonGenerator.writeFieldName("express_notice");
			expressNoticeMapper.serialize(object.expressNotice, jsonGenerator, true);
		}
		java.util.List<SaleRecord> lsale_records = object.saleRecords;
		if (lsale_records != null) {
			jsonGenerator.writeFieldName("sale_records");
			jsonGenerator.writeStartArray();
			for (SaleRecord element : lsale_records) {
				// Null elements are left out, so a list parsed from [{}, null] is written back
				// with one element.
				if (element != null) {
					saleRecordMapper.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// The int is written on every call, even when it is 0, unlike the object and list fields,
		// which are left out when null.
		jsonGenerator.writeNumberField("not_send_num", object.notSendNum);
		java.util.List<Order> llist = object.orders;
		if (llist != null) {
			jsonGenerator.writeFieldName("list");
			jsonGenerator.writeStartArray();
			for (Order element : llist) {
				if (element != null) {
					orderMapper.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.topTips != null) {
			jsonGenerator.writeFieldName("top_tips");
			topTipsMapper.serialize(object.topTips, jsonGenerator, true);
		}
		// Inherited fields are written last, inside this object's braces and before the closing
		// brace.
		baseNextKeyListPojoMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
