/*
 * Converts ManageAddressListData to and from JSON, handling only the "list" field, which holds
 * AddressItemData objects. The field is private, so reading goes through setAddressList and
 * writing through getAddressList. Each element is delegated to the AddressItemData mapper, which
 * is looked up once. Every other field name is ignored.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ManageAddressListData$$JsonObjectMapper extends JsonMapper<ManageAddressListData> {
	private static final JsonMapper<AddressItemData> COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressItemData.class);
	@Override
	public ManageAddressListData parse(JsonParser jsonParser) throws IOException {
		ManageAddressListData instance = new ManageAddressListData();
		if (jsonParser.getCurrentToken() == null) {
		jsonParser.nextToken();
		}
		// A JSON null or non-object value gives null instead of an instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
		jsonParser.skipChildren();
		return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
		String fieldName = jsonParser.getCurrentName();
		jsonParser.nextToken();
		parseField(instance, fieldName, jsonParser);
		// Skips the unread value of an unknown field so the next loop step lands on a field name.
		jsonParser.skipChildren();
		}
		return instance;
		}
		@Override
		public void parseField(ManageAddressListData instance, String fieldName, JsonParser jsonParser) throws IOException {
			if ("list".equals(fieldName)) {
if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
ArrayList<AddressItemData> collection1 = new ArrayList<AddressItemData>();
// Each step moves onto the first token of one element and delegates it whole to the element
// mapper, so a three-element array gives a list of three.
while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
collection1.add(COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.parse(jsonParser));
}
instance.setAddressList(collection1);
} else {
// A JSON null or non-array value under "list" clears the list.
instance.setAddressList(null);
}
}
		}
		@Override
		public void serialize(ManageAddressListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
			if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
			}
			List<AddressItemData> liststartOfResult = object.getAddressList();
			if (liststartOfResult != null) {
			jsonGenerator.writeFieldName("list");
			jsonGenerator.writeStartArray();
			for (AddressItemData listResult : liststartOfResult) {
			// Null elements are left out of the written array.
			if (listResult != null) {
			COM_NICE_MAIN_SHOP_ENUMERABLE_ADDRESSITEMDATA__JSONOBJECTMAPPER.serialize(listResult, jsonGenerator, true);
			}
			}
			jsonGenerator.writeEndArray();
			}
			if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
			}
			}
			}
