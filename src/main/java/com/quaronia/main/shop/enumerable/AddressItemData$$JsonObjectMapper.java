/*
 * Reads and writes AddressItemData as one JSON object. parse walks the object and hands each value
 * to parseField. parseField sets the known address keys through setters, sets is_international
 * through YesNoConverter, and passes any other key to the BaseRespData mapper. serialize writes
 * strings only when non-null, always writes the two ints and is_international, and then lets the
 * parent mapper add its fields into the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class AddressItemData$$JsonObjectMapper extends JsonMapper<AddressItemData> {
	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	/**
	 * A single converter instance, shared by parsing and writing, for is_international, which is
	 * not handled as a plain JSON boolean.
	 */
	protected static final YesNoConverter yesNoConverter = new YesNoConverter();

	@Override
	public AddressItemData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
		AddressItemData instance = new AddressItemData();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input is skipped and gives null.
		if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested value the field handlers left unread, keeping the loop on field
			// names.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AddressItemData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
		if ("address".equals(fieldName)) {
			instance.setAddress(jsonParser.getValueAsString(null));
		} else if ("area".equals(fieldName)) {
			instance.setArea(jsonParser.getValueAsString(null));
		} else if ("city".equals(fieldName)) {
			instance.setCity(jsonParser.getValueAsString(null));
		} else if ("id".equals(fieldName)) {
			// id and is_default are read as ints, and getValueAsInt gives 0 for values that are
			// not numbers.
			instance.setId(jsonParser.getValueAsInt());
		} else if ("idcard".equals(fieldName)) {
			instance.setIdcard(jsonParser.getValueAsString(null));
		} else if ("is_default".equals(fieldName)) {
			instance.setIsDefault(jsonParser.getValueAsInt());
		} else if ("is_international".equals(fieldName)) {
			// The converter reads the current token, and its Boolean result is unboxed into the
			// public field directly rather than through a setter.
			instance.isInternational = (yesNoConverter.parse(jsonParser)).booleanValue();
		} else if ("order_des_no".equals(fieldName)) {
			instance.setOrderDesNo(jsonParser.getValueAsString(null));
		} else if ("order_des_yes".equals(fieldName)) {
			instance.setOrderDesYes(jsonParser.getValueAsString(null));
		} else if ("order_tips_text".equals(fieldName)) {
			instance.setOrderTipsText(jsonParser.getValueAsString(null));
		} else if ("order_tips_title".equals(fieldName)) {
			instance.setOrderTipsTitle(jsonParser.getValueAsString(null));
		} else if ("orderable".equals(fieldName)) {
			// orderable is kept as the raw string; AddressItemData.isOrderable decides what it
			// means.
			instance.setOrderable(jsonParser.getValueAsString(null));
		} else if ("province".equals(fieldName)) {
			instance.setProvince(jsonParser.getValueAsString(null));
		} else if ("telephone".equals(fieldName)) {
			instance.setTelephone(jsonParser.getValueAsString(null));
		} else if ("uid".equals(fieldName)) {
			instance.setUid(jsonParser.getValueAsString(null));
		} else if ("username".equals(fieldName)) {
			instance.setUsername(jsonParser.getValueAsString(null));
		} else {
			// Unknown keys go to the parent mapper so inherited response fields are filled.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(AddressItemData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}

		if (object.getAddress() != null) {
			jsonGenerator.writeStringField("address", object.getAddress());
		}

		if (object.getArea() != null) {
			jsonGenerator.writeStringField("area", object.getArea());
		}

		if (object.getCity() != null) {
			jsonGenerator.writeStringField("city", object.getCity());
		}

		// Primitive ints are always written, 0 included; string fields below are omitted when
		// null.
		jsonGenerator.writeNumberField("id", object.getId());

		if (object.getIdcard() != null) {
			jsonGenerator.writeStringField("idcard", object.getIdcard());
		}

		jsonGenerator.writeNumberField("is_default", object.getIsDefault());
		// is_international is always written, with the converter producing both the key and its
		// value.
		yesNoConverter.serialize(object.isInternational(), "is_international", true, jsonGenerator);

		if (object.getOrderDesNo() != null) {
			jsonGenerator.writeStringField("order_des_no", object.getOrderDesNo());
		}

		if (object.getOrderDesYes() != null) {
			jsonGenerator.writeStringField("order_des_yes", object.getOrderDesYes());
		}

		if (object.getOrderTipsText() != null) {
			jsonGenerator.writeStringField("order_tips_text", object.getOrderTipsText());
		}

		if (object.getOrderTipsTitle() != null) {
			jsonGenerator.writeStringField("order_tips_title", object.getOrderTipsTitle());
		}

		if (object.getOrderable() != null) {
			jsonGenerator.writeStringField("orderable", object.getOrderable());
		}

		if (object.getProvince() != null) {
			jsonGenerator.writeStringField("province", object.getProvince());
		}

		if (object.getTelephone() != null) {
			jsonGenerator.writeStringField("telephone", object.getTelephone());
		}

		if (object.getUid() != null) {
			jsonGenerator.writeStringField("uid", object.getUid());
		}

		if (object.getUsername() != null) {
			jsonGenerator.writeStringField("username", object.getUsername());
		}


		// false because this object is already open and is closed just below.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
