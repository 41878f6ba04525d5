/*
 * Maps the auto-adjust settings block to and from JSON. parse checks for an object and walks its
 * fields through parseField, which reads the list key element by element with the AutoAdjustItem
 * mapper held in a static field. serialize writes the keys back, dropping null strings and a null
 * list but always writing select_index.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuPriceAdjustInfo$AutoAdjustConfig$$JsonObjectMapper extends JsonMapper<SkuPriceAdjustInfo.AutoAdjustConfig> {
    /**
     * Looked up once when this class is initialised, and used for every element of the list array
     * in both directions.
     */
    private static final JsonMapper<SkuPriceAdjustInfo.AutoAdjustItem> COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_AUTOADJUSTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuPriceAdjustInfo.AutoAdjustItem.class);

    @Override
    public SkuPriceAdjustInfo.AutoAdjustConfig parse(JsonParser jsonParser) throws IOException {
        SkuPriceAdjustInfo.AutoAdjustConfig instance = new SkuPriceAdjustInfo.AutoAdjustConfig();
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as null gives a null config, and that makes
        // showAutoAdjustEntrance false for the owning SkuPriceAdjustInfo.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.currentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the whole value of any key that parseField ignored, so the loop stays on
            // field-name boundaries.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuPriceAdjustInfo.AutoAdjustConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("list".equals(fieldName)) {
            // A non-array list value becomes null, so getItemCount reports -1, while an empty
            // array gives an empty list and a count of 0. Null or non-object elements are kept as
            // null entries.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuPriceAdjustInfo.AutoAdjustItem> collection0 = new ArrayList<SkuPriceAdjustInfo.AutoAdjustItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuPriceAdjustInfo.AutoAdjustItem item0 = COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_AUTOADJUSTITEM__JSONOBJECTMAPPER.parse(jsonParser);

                    collection0.add(item0);
                }
                instance.autoAdjustItemList = collection0;
            } else {
                instance.autoAdjustItemList = null;
            }
        } else if ("select_index".equals(fieldName)) {
            // select_index fills initIndex, which is 0 when the key is absent or its value cannot
            // be read as an int.
            instance.initIndex = jsonParser.getValueAsInt();
        } else if ("old_fixed_price".equals(fieldName)) {
            instance.oldFixedPrice = jsonParser.getValueAsString(null);
        } else if ("sub_title".equals(fieldName)) {
            instance.subTitle = jsonParser.getValueAsString(null);
        } else if ("tip".equals(fieldName)) {
            instance.tip = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuPriceAdjustInfo.AutoAdjustConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<SkuPriceAdjustInfo.AutoAdjustItem> autoAdjustItemList = object.autoAdjustItemList;
        if (autoAdjustItemList != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (SkuPriceAdjustInfo.AutoAdjustItem element0 : autoAdjustItemList) {
                // Null entries are skipped, so a list of [x, null] is written as a one-element
                // array.
                if (element0 != null) {
                    COM_NICE_MAIN_DATA_ENUMERABLE_SKUPRICEADJUSTINFO_AUTOADJUSTITEM__JSONOBJECTMAPPER.serialize(element0, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // Always written, so a config parsed without select_index is written back with 0.
        jsonGenerator.writeNumberField("select_index", object.initIndex);
        if (object.oldFixedPrice != null) {
            jsonGenerator.writeStringField("old_fixed_price", object.oldFixedPrice);
        }
        if (object.subTitle != null) {
            jsonGenerator.writeStringField("sub_title", object.subTitle);
        }
        if (object.tip != null) {
            jsonGenerator.writeStringField("tip", object.tip);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
