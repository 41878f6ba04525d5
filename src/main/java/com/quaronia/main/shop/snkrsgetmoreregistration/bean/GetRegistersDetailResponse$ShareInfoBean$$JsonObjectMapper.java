package com.quaronia.main.shop.snkrsgetmoreregistration.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for the "share_info" object. Keys other than button, title and title_tips match no branch
 * in parseField and are ignored.
 */
public final class GetRegistersDetailResponse$ShareInfoBean$$JsonObjectMapper extends JsonMapper<GetRegistersDetailResponse.ShareInfoBean> {
    private static final JsonMapper<GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX> COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN_BUTTONBEANX__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetRegistersDetailResponse.ShareInfoBean.ButtonBeanX.class);

    @Override
    public GetRegistersDetailResponse.ShareInfoBean parse(JsonParser jsonParser) throws IOException {
        GetRegistersDetailResponse.ShareInfoBean instance = new GetRegistersDetailResponse.ShareInfoBean();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // A non-object value yields null, which leaves shareInfo null on the response.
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
    public void parseField(GetRegistersDetailResponse.ShareInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The button is parsed by the ButtonBeanX mapper, which returns null when the value is not
        // an object.
        if ("button".equals(fieldName)) {
            instance.setButton(COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN_BUTTONBEANX__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.a((String) null));
        } else if ("title_tips".equals(fieldName)) {
            instance.setTitleTips(jsonParser.a((String) null));
        }
    }

    @Override
    public void serialize(GetRegistersDetailResponse.ShareInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // The nested button is written with true, so it opens and closes its own object after its
        // key.
        if (object.getButton() != null) {
            jsonGenerator.a("button");
            COM_NICE_MAIN_SHOP_SNKRSGETMOREREGISTRATION_BEAN_GETREGISTERSDETAILRESPONSE_SHAREINFOBEAN_BUTTONBEANX__JSONOBJECTMAPPER.serialize(object.getButton(), jsonGenerator, true);
        }
        // Null strings are omitted, not written as JSON null.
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
