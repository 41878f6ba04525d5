/*
 * Converts the top-level registration detail JSON object to and from GetRegistersDetailResponse
 * using the Jackson streaming API. parse walks the object key by key and hands each value to
 * parseField. parseField fills six keys itself, delegates share_info and sign_info to the nested
 * mappers, and passes any other key to the BaseResponse mapper. serialize writes the same keys,
 * then lets the BaseResponse mapper add its own fields into the same object.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetRegistersDetailResponse$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse> {
    /**
     * Resolved once when the class loads; it receives every key this class does not handle and
     * writes the inherited fields.
     */
    private static final JsonMapper<BaseResponse> parentObjectMapper = LoganSquare.mapperFor(BaseResponse.class);
    private static final JsonMapper<GetRegistersDetailResponse.SignInfoBean> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.SignInfoBean.class);
    private static final JsonMapper<GetRegistersDetailResponse.ShareInfoBean> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.ShareInfoBean.class);

    @Override
    public GetRegistersDetailResponse parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse instance = new GetRegistersDetailResponse();
        // A parser that has not been started has no current token, so it is moved onto the first
        // one; a parser already positioned by a caller is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other non-object value yields null; skipChildren passes over the
        // whole value if it is an array.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value that parseField left unread. After a nested mapper
            // has read its object, the parser sits on END_OBJECT and this call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetRegistersDetailResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("account".equals(fieldName)) {
            // getValueAsInt converts numeric text, so "5" gives 5, while null or non-numeric text
            // gives 0.
            instance.setAccount(jsonParser.getValueAsInt());
        } else if ("notice".equals(fieldName)) {
            instance.setNotice(jsonParser.getValueAsInt());
        } else if ("share_info".equals(fieldName)) {
            instance.setShareInfo(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("sign_info".equals(fieldName)) {
            instance.setSignInfo(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("sign_succee_tips".equals(fieldName)) {
            instance.setSignSucceeTips(jsonParser.getValueAsString((String) null));
        } else if ("tips".equals(fieldName)) {
            instance.setTips(jsonParser.getValueAsString((String) null));
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // The ints are always written, so a missing account comes back out as 0; null strings and
        // null objects are omitted.
        jsonGenerator.writeNumberField("account", object.getAccount());
        jsonGenerator.writeNumberField("notice", object.getNotice());
        if (object.getShareInfo() != null) {
            jsonGenerator.writeFieldName("share_info");
            COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN__JSONOBJECTMAPPER.serialize(object.getShareInfo(), jsonGenerator, true);
        }
        if (object.getSignInfo() != null) {
            jsonGenerator.writeFieldName("sign_info");
            COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN__JSONOBJECTMAPPER.serialize(object.getSignInfo(), jsonGenerator, true);
        }
        if (object.getSignSucceeTips() != null) {
            jsonGenerator.writeStringField("sign_succee_tips", object.getSignSucceeTips());
        }
        if (object.getTips() != null) {
            jsonGenerator.writeStringField("tips", object.getTips());
        }
        // Passing false makes the parent write its fields into this object without opening a
        // second one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
