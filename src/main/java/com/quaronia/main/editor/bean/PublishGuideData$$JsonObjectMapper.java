/*
 * Converts PublishGuideData to and from JSON with the keys "goods_tag", "pic" and "is_show". The
 * nested "goods_tag" object is handed to the GuideSkuData mapper obtained from LoganSquare, which
 * in turn parses the left and right entries. "is_show" passes through YesNoConverter. Field order
 * in the input does not matter, since parse dispatches by name.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class PublishGuideData$$JsonObjectMapper extends JsonMapper<PublishGuideData> {
    protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();
    private static final JsonMapper<PublishGuideData.GuideSkuData> COM_NICE_MAIN_EDITOR_BEAN_PUBLISHGUIDEDATA_GUIDESKUDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishGuideData.GuideSkuData.class);

    @Override
    public PublishGuideData parse(JsonParser jsonParser) throws IOException {
        PublishGuideData instance = new PublishGuideData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // JSON null or a non-object value gives null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array value that parseField did not consume, such as an unknown
            // key holding nested data.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PublishGuideData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("goods_tag".equals(fieldName)) {
            // A JSON null here gives a null goodsTag, because the nested parse returns null for
            // any non-object token.
            instance.goodsTag = COM_NICE_MAIN_EDITOR_BEAN_PUBLISHGUIDEDATA_GUIDESKUDATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("pic".equals(fieldName)) {
            instance.pic = jsonParser.getValueAsString(null);
        } else if ("is_show".equals(fieldName)) {
            // Unboxes the converter's Boolean into the primitive field.
            instance.show = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
        }
    }

    @Override
    public void serialize(PublishGuideData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null goodsTag or pic is left out, but "is_show" is always written, so a default
        // instance gives only that key.
        if (object.goodsTag != null) {
            jsonGenerator.writeFieldName("goods_tag");
            COM_NICE_MAIN_EDITOR_BEAN_PUBLISHGUIDEDATA_GUIDESKUDATA__JSONOBJECTMAPPER.serialize(object.goodsTag, jsonGenerator, true);
        }

        if (object.pic != null) {
            jsonGenerator.writeStringField("pic", object.pic);
        }

        YES_NO_CONVERTER.serialize(object.show, "is_show", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
