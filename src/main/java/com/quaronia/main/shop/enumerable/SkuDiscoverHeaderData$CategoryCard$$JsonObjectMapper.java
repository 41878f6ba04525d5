/*
 * Converts a category card between JSON and SkuDiscoverHeaderData.CategoryCard. It reads three
 * string keys and two nested objects, icon and tip, which are handled by their own mappers. parse
 * runs the key loop, parseField sets one field per key, and serialize writes the non-null fields
 * back in a fixed order.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.Icon;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.Tip;

import java.io.IOException;

public final class SkuDiscoverHeaderData$CategoryCard$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.CategoryCard> {
    /**
     * The Icon and Tip mappers are looked up once and shared by every call.
     */
    private static final JsonMapper<Icon> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_ICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.Icon.class);
    private static final JsonMapper<Tip> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_TIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.Tip.class);

    @Override
    public SkuDiscoverHeaderData.CategoryCard parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData.CategoryCard instance = new SkuDiscoverHeaderData.CategoryCard();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null or any other value that is not an object yields null, which the caller
        // stores as a null element in its list.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the value of any key that parseField left unread. A handled object already
            // ends on its closing token, so nothing more is consumed.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDiscoverHeaderData.CategoryCard instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // There is no fallback here, so unrecognised keys leave the instance unchanged. Strings
        // are read with getValueAsString(null), so JSON null sets the field to null and a number
        // becomes its text.
        if ("link_url".equals(fieldName)) {
            instance.linkUrl = jsonParser.getValueAsString(null);
        } else if ("icon".equals(fieldName)) {
            instance.icon = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_ICON__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if ("cover".equals(fieldName)) {
            instance.cover = jsonParser.getValueAsString(null);
        } else if ("tip".equals(fieldName)) {
            instance.tip = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_TIP__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    /**
     * Every field here is omitted when null, so an empty card is written as {} when
     * writeStartAndEnd is true.
     */
    @Override
    public void serialize(SkuDiscoverHeaderData.CategoryCard object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.linkUrl != null) {
            jsonGenerator.writeStringField("link_url", object.linkUrl);
        }
        if (object.icon != null) {
            jsonGenerator.writeFieldName("icon");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_ICON__JSONOBJECTMAPPER.serialize(object.icon, jsonGenerator, true);
        }
        if (object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }
        if (object.cover != null) {
            jsonGenerator.writeStringField("cover", object.cover);
        }
        if (object.tip != null) {
            jsonGenerator.writeFieldName("tip");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_TIP__JSONOBJECTMAPPER.serialize(object.tip, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
