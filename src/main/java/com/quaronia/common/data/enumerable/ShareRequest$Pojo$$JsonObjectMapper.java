package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class ShareRequest$Pojo$$JsonObjectMapper extends JsonMapper<ShareRequest.Pojo> {
    @Override
    public final ShareRequest.Pojo parse(JsonParser jsonParser) throws IOException {
        ShareRequest.Pojo pojo = new ShareRequest.Pojo();
        if (jsonParser.c() == null) {
            jsonParser.a();
        }
        // When the input is not an object, b() is called once and null is returned instead of an
        // empty Pojo.
        if (jsonParser.c() != JsonToken.START_OBJECT) {
            jsonParser.b();
            pojo = null;
        } else {
            // For every field name, a() is called before parseField and b() after it. This also
            // applies to names parseField ignores.
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.d();
                jsonParser.a();
                parseField(pojo, fieldName, jsonParser);
                jsonParser.b();
            }
        }
        return pojo;
    }

    @Override
    public final void parseField(ShareRequest.Pojo pojo, String str, JsonParser jsonParser) throws IOException {
        if ("description".equals(str)) {
            pojo.description = jsonParser.a((String) null);
        } else if ("extra".equals(str)) {
            pojo.extra = jsonParser.a((String) null);
        } else if ("image".equals(str)) {
            pojo.image = jsonParser.a((String) null);
        } else if ("num".equals(str)) {
            // 0 is passed as the default value for num.
            pojo.num = jsonParser.a(0);
        } else if ("qr_code_desc".equals(str)) {
            pojo.qrCodeDesc = jsonParser.a((String) null);
        } else if ("qr_code_title".equals(str)) {
            pojo.qrCodeTitle = jsonParser.a((String) null);
        } else if ("qr_code_url".equals(str)) {
            pojo.qrCodeUrl = jsonParser.a((String) null);
        } else if ("text".equals(str)) {
            pojo.text = jsonParser.a((String) null);
        } else if ("url".equals(str)) {

            pojo.url = jsonParser.a((String) null);
        } else if ("user_avatar".equals(str)) {
            pojo.userAvatar = jsonParser.a((String) null);
        } else if ("user_name".equals(str)) {
            pojo.userName = jsonParser.a((String) null);
        }
    }

    @Override
    public final void serialize(ShareRequest.Pojo pojo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, neither c() nor d() is called, and only the per-field calls are made.
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
        // Null strings are omitted entirely. num has no null check and is always written, even
        // when it is 0.
        if (pojo.description != null) {
            jsonGenerator.a("description", pojo.description);
        }
        if (pojo.extra != null) {
            jsonGenerator.a("extra", pojo.extra);
        }
        if (pojo.image != null) {
            jsonGenerator.a("image", pojo.image);
        }
        jsonGenerator.a("num", pojo.num);
        if (pojo.qrCodeDesc != null) {
            jsonGenerator.a("qr_code_desc", pojo.qrCodeDesc);
        }
        if (pojo.qrCodeTitle != null) {
            jsonGenerator.a("qr_code_title", pojo.qrCodeTitle);
        }
        if (pojo.qrCodeUrl != null) {
            jsonGenerator.a("qr_code_url", pojo.qrCodeUrl);
        }
        if (pojo.text != null) {
            jsonGenerator.a("text", pojo.text);
        }
        if (pojo.url != null) {
            jsonGenerator.a("url", pojo.url);
        }
        if (pojo.userAvatar != null) {
            jsonGenerator.a("user_avatar", pojo.userAvatar);
        }
        if (pojo.userName != null) {
            jsonGenerator.a("user_name", pojo.userName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
