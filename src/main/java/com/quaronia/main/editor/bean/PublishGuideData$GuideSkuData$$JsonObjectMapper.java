/*
 * Converts the goods-tag object between JSON and PublishGuideData.GuideSkuData, whose "left" and
 * "right" keys each hold one SkuBarcodeView.Data. Both sides are parsed and written by the same
 * SkuBarcodeView.Data mapper, looked up once from LoganSquare. This mapper only routes each key to
 * the right field. The PublishGuideData mapper calls it for the "goods_tag" value.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.views.SkuBarcodeView;

import java.io.IOException;

public final class PublishGuideData$GuideSkuData$$JsonObjectMapper extends JsonMapper<PublishGuideData.GuideSkuData> {
    private static final JsonMapper<SkuBarcodeView.Data> COM_NICE_MAIN_SHOP_VIEWS_SKUBARCODEVIEW_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBarcodeView.Data.class);

    @Override
    public PublishGuideData.GuideSkuData parse(JsonParser jsonParser) throws IOException {
        PublishGuideData.GuideSkuData instance = new PublishGuideData.GuideSkuData();
        // Advances only when the parser has not yet been moved, so a nested call starts on the
        // value's own first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value before dispatching.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PublishGuideData.GuideSkuData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("left".equals(fieldName)) {
            // A JSON null for either side yields null there, since the nested mapper returns null
            // for any non-object token.
            instance.left = COM_NICE_MAIN_SHOP_VIEWS_SKUBARCODEVIEW_DATA__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("right".equals(fieldName)) {
            instance.right = COM_NICE_MAIN_SHOP_VIEWS_SKUBARCODEVIEW_DATA__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(PublishGuideData.GuideSkuData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The parent mapper passes true, so this method opens and closes its own object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Each side is written only when present, so an instance with both sides null gives {}.
        if (object.left != null) {
            jsonGenerator.writeFieldName("left");
            COM_NICE_MAIN_SHOP_VIEWS_SKUBARCODEVIEW_DATA__JSONOBJECTMAPPER.serialize(object.left, jsonGenerator, true);
        }

        if (object.right != null) {
            jsonGenerator.writeFieldName("right");
            COM_NICE_MAIN_SHOP_VIEWS_SKUBARCODEVIEW_DATA__JSONOBJECTMAPPER.serialize(object.right, jsonGenerator, true);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
