package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

/**
 * Maps AddressItemData. Unmatched keys are forwarded to the BaseRespData mapper when parsing, and
 * the parent's fields are written after these.
 */
public final class AddressItemData$$JsonObjectMapper extends JsonMapper<AddressItemData> {
	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	protected static final YesNoConverter yesNoConverter = new YesNoConverter();

	@Override
	public AddressItemData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
		AddressItemData instance = new AddressItemData();
		if (jsonParser.Q() == null) {
			jsonParser.T0();
		}
		// Non-object input yields null rather than an empty instance.
		if (jsonParser.Q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
			jsonParser.p1();
			return null;
		}
		while (jsonParser.T0() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
			String fieldName = jsonParser.P();
			jsonParser.T0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.p1();
		}
		return instance;
	}

	@Override
	public void parseField(AddressItemData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
		if ("address".equals(fieldName)) {
			instance.setAddress(jsonParser.C0(null));
		} else if ("area".equals(fieldName)) {
			instance.setArea(jsonParser.C0(null));
		} else if ("city".equals(fieldName)) {
			instance.setCity(jsonParser.C0(null));
		} else if ("id".equals(fieldName)) {
			// A missing "id" or "is_default" leaves the int at its default of 0.
			instance.setId(jsonParser.x0());
		} else if ("idcard".equals(fieldName)) {
			instance.setIdcard(jsonParser.C0(null));
		} else if ("is_default".equals(fieldName)) {
			instance.setIsDefault(jsonParser.x0());
		} else if ("is_international".equals(fieldName)) {
			// The converter's Boolean is unboxed and stored straight into the public field.
			instance.isInternational = (yesNoConverter.parse(jsonParser)).booleanValue();
		} else if ("order_des_no".equals(fieldName)) {
			instance.setOrderDesNo(jsonParser.C0(null));
		} else if ("order_des_yes".equals(fieldName)) {
			instance.setOrderDesYes(jsonParser.C0(null));
		} else if ("order_tips_text".equals(fieldName)) {
			instance.setOrderTipsText(jsonParser.C0(null));
		} else if ("order_tips_title".equals(fieldName)) {
			instance.setOrderTipsTitle(jsonParser.C0(null));
		} else if ("orderable".equals(fieldName)) {
			instance.setOrderable(jsonParser.C0(null));
		} else if ("province".equals(fieldName)) {
			instance.setProvince(jsonParser.C0(null));
		} else if ("telephone".equals(fieldName)) {
			instance.setTelephone(jsonParser.C0(null));
		} else if ("uid".equals(fieldName)) {
			instance.setUid(jsonParser.C0(null));
		} else if ("username".equals(fieldName)) {
			instance.setUsername(jsonParser.C0(null));
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(AddressItemData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.j1();
		}

		// Each string field is left out when null, so parsing the output leaves it null again.
		if (object.getAddress() != null) {
			jsonGenerator.q1("address", object.getAddress());
		}

		if (object.getArea() != null) {
			jsonGenerator.q1("area", object.getArea());
		}

		if (object.getCity() != null) {
			jsonGenerator.q1("city", object.getCity());
		}

		// id and is_default are always written, even when 0.
		jsonGenerator.L0("id", object.getId());

		if (object.getIdcard() != null) {
			jsonGenerator.q1("idcard", object.getIdcard());
		}

		jsonGenerator.L0("is_default", object.getIsDefault());
		// is_international is always handed to the converter. Passing true asks it to write the
		// field name as well.
		yesNoConverter.serialize(object.isInternational(), "is_international", true, jsonGenerator);

		if (object.getOrderDesNo() != null) {
			jsonGenerator.q1("order_des_no", object.getOrderDesNo());
		}

		if (object.getOrderDesYes() != null) {
			jsonGenerator.q1("order_des_yes", object.getOrderDesYes());
		}

		if (object.getOrderTipsText() != null) {
			jsonGenerator.q1("order_tips_text", object.getOrderTipsText());
		}

		if (object.getOrderTipsTitle() != null) {
			jsonGenerator.q1("order_tips_title", object.getOrderTipsTitle());
		}

		if (object.getOrderable() != null) {
			jsonGenerator.q1("orderable", object.getOrderable());
		}

		if (object.getProvince() != null) {
			jsonGenerator.q1("province", object.getProvince());
		}

		if (object.getTelephone() != null) {
			jsonGenerator.q1("telephone", object.getTelephone());
		}

		if (object.getUid() != null) {
			jsonGenerator.q1("uid", object.getUid());
		}

		if (object.getUsername() != null) {
			jsonGenerator.q1("username", object.getUsername());
		}


		// Passing false keeps the parent's fields inside this object rather than opening a new
		// one.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.u0();
		}
	}
}
