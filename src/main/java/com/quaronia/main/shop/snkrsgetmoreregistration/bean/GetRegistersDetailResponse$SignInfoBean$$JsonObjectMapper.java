package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for "sign_info". Only button, sign_list, title and title_tips are read; other keys are
 * ignored.
 */
public final class GetRegistersDetailResponse$SignInfoBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.SignInfoBean> {
    private static final JsonMapper<GetRegistersDetailResponse.SignInfoBean.ButtonBean> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.SignInfoBean.ButtonBean.class);
    private static final JsonMapper<GetRegistersDetailResponse.SignInfoBean.SignListBean> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_SIGNLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.SignInfoBean.SignListBean.class);

    @Override
    public GetRegistersDetailResponse.SignInfoBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.SignInfoBean instance = new GetRegistersDetailResponse.SignInfoBean();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public void parseField(GetRegistersDetailResponse.SignInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("button".equals(fieldName)) {
            instance.setButton(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("sign_list".equals(fieldName)) {
            // Any value other than an array, JSON null included, sets signList to null. It does
            // not keep an earlier value.
            if (jsonParser.d() == JsonToken.START_ARRAY) {
                // A new list is built for each occurrence, so a repeated "sign_list" key replaces
                // the list rather than adding to it.
                ArrayList<GetRegistersDetailResponse.SignInfoBean.SignListBean> arrayList = new ArrayList<>();
                // Each element goes through the SignListBean mapper. A non-object element adds
                // null, so the list size always matches the array length.
                while (jsonParser.a() != JsonToken.END_ARRAY) {
                    arrayList.add(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_SIGNLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setSignList(arrayList);
            } else {
                instance.setSignList(null);
            }
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.a((String) null));
        } else if ("title_tips".equals(fieldName)) {
            instance.setTitleTips(jsonParser.a((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.SignInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        if (object.getButton() != null) {
            jsonGenerator.a("button");
            // With true, the button writes its own braces inside "button".
            COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_BUTTONBEAN__JSONOBJECTMAPPER.serialize(object.getButton(), jsonGenerator, true);
        }
        List<GetRegistersDetailResponse.SignInfoBean.SignListBean> signList = object.getSignList();
        // A null list is left out entirely. An empty list is written as [].
        if (signList != null) {
            jsonGenerator.a("sign_list");
            jsonGenerator.a();
            for (GetRegistersDetailResponse.SignInfoBean.SignListBean signListItem : signList) {
                // Null entries are skipped. A list of a, null, b is written as two objects and
                // reads back with size 2, not 3.
                if (signListItem != null) {
                    COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SIGNINFOBEAN_SIGNLISTBEAN__JSONOBJECTMAPPER.serialize(signListItem, jsonGenerator, true);
                }
            }
            jsonGenerator.b();
        }
        if (object.getTitle() != null) {
            jsonGenerator.a("title", object.getTitle());
        }
        if (object.getTitleTips() != null) {
            jsonGenerator.a("title_tips", object.getTitleTips());
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
