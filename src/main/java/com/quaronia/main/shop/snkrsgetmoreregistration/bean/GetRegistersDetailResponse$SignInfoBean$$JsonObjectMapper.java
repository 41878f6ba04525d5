/*
 * Maps the sign_info object, which holds title, title_tips, a button object and the sign_list
 * array of day entries. parseField sends the button to the ButtonBean mapper and sends each array
 * element to the SignListBean mapper, collecting the results into an ArrayList; other keys are
 * ignored. serialize writes the same keys back, writing the button and the list only when they are
 * non-null.
 */
package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class GetRegistersDetailResponse$SignInfoBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.SignInfoBean> {
    /**
     * Both nested mappers are looked up once when the class loads and reused for every element of
     * sign_list.
     */
    private static final JsonMapper<GetRegistersDetailResponse.SignInfoBean.ButtonBean> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.SignInfoBean.ButtonBean.class);
    private static final JsonMapper<GetRegistersDetailResponse.SignInfoBean.SignListBean> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_SIGNLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.SignInfoBean.SignListBean.class);

    @Override
    public GetRegistersDetailResponse.SignInfoBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.SignInfoBean instance = new GetRegistersDetailResponse.SignInfoBean();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A null or non-object sign_info leaves the response's signInfo null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Needed for ignored keys whose values are objects or arrays; a fully read sign_list
            // leaves the parser on END_ARRAY, where this call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GetRegistersDetailResponse.SignInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("button".equals(fieldName)) {
            instance.setButton(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("sign_list".equals(fieldName)) {
            // A sign_list that is null, a string or an object is stored as null, while [] gives an
            // empty list, so a null list and an empty list stay distinct.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GetRegistersDetailResponse.SignInfoBean.SignListBean> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each nextToken moves onto an element's first token. The SignListBean parse
                    // returns null for an element that is not an object, so the list can hold
                    // nulls: for example, [{"id":1},null] gives two entries, the second null.
                    arrayList.add(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_SIGNLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setSignList(arrayList);
            } else {
                instance.setSignList(null);
            }
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString((String) null));
        } else if ("title_tips".equals(fieldName)) {
            instance.setTitleTips(jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.SignInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getButton() != null) {
            jsonGenerator.writeFieldName("button");
            COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER.serialize(object.getButton(), jsonGenerator, true);
        }
        List<GetRegistersDetailResponse.SignInfoBean.SignListBean> signList = object.getSignList();
        if (signList != null) {
            jsonGenerator.writeFieldName("sign_list");
            jsonGenerator.writeStartArray();
            for (GetRegistersDetailResponse.SignInfoBean.SignListBean signListItem : signList) {
                // Null entries are skipped, so the two-entry list above is written as [{"id":1}],
                // and a second round trip gives a single entry.
                if (signListItem != null) {
                    COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_SIGNLISTBEAN__JSONOBJECTMAPPER.serialize(signListItem, jsonGenerator, true);
                }
            }
            // The array is closed even when every entry was skipped, which writes sign_list as [].
            jsonGenerator.writeEndArray();
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (object.getTitleTips() != null) {
            jsonGenerator.writeStringField("title_tips", object.getTitleTips());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
