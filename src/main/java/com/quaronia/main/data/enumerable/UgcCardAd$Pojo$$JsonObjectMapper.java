/*
 * Converts UgcCardAd.Pojo to and from JSON. parse steps through the object's keys, and parseField
 * copies the three string fields, builds a string map from the "ad_info" object and hands
 * "product_info" to the ProductInfo mapper. serialize writes the non-null fields back under the
 * same keys. The map is written as a nested object whose values are JSON strings or null, so
 * numeric values that were read as text come back as strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.UgcCardAd.Pojo;
import com.quaronia.main.data.enumerable.UgcCardAd.Pojo.ProductInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class UgcCardAd$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
    /**
     * Looked up once when the class loads and shared by every parse and serialize call.
     */
    private static final JsonMapper<ProductInfo> COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO_PRODUCTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductInfo.class);

    @Override
    public Pojo parse(JsonParser jsonParser) throws IOException {
        Pojo instance = new Pojo();
        // Starts the parser if the caller has not, so the mapper works both on a fresh stream and
        // on a value nested inside another document.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for JSON null or any non-object input, after skipping it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips an object or array value that parseField left unread.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ad_doc".equals(fieldName)) {
            instance.adDoc = jsonParser.getValueAsString(null);
        } else if ("ad_info".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                // A new HashMap is built for each occurrence, so a repeated "ad_info" key replaces
                // the earlier map instead of merging; within the object, a repeated inner key
                // keeps the last value.
                HashMap<String, String> map = new HashMap<String, String>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // The current token is the inner key's FIELD_NAME, whose text is the key
                    // itself.
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    // JSON null is kept as a mapping to null rather than skipped, so the key is
                    // still present.
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        // Scalars are stored as text; for example {"slot": 3, "on": true} gives
                        // "3" and "true".
                        map.put(key, jsonParser.getValueAsString(null));
                    }
                }
                instance.adInfo = map;
            } else {
                // Any non-object value, including null, leaves adInfo null rather than an empty
                // map.
                instance.adInfo = null;
            }
        } else if ("ad_link".equals(fieldName)) {
            instance.adLink = jsonParser.getValueAsString(null);
        } else if ("ad_photo_url".equals(fieldName)) {
            instance.adPhotoUrl = jsonParser.getValueAsString(null);
        } else if ("product_info".equals(fieldName)) {
            instance.productInfo = COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO_PRODUCTINFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String adDoc = object.adDoc;
        if (adDoc != null) {
            jsonGenerator.writeStringField("ad_doc", adDoc);
        }
        Map<String, String> adInfo = object.adInfo;
        if (adInfo != null) {
            // Entries come out in the map's own iteration order, which for a parsed HashMap is not
            // the input order.
            jsonGenerator.writeFieldName("ad_info");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : adInfo.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString(entry.getValue());
                } else {
                    // A null value is written as JSON null, which parse turns back into a null
                    // mapping.
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        String adLink = object.adLink;
        if (adLink != null) {
            jsonGenerator.writeStringField("ad_link", adLink);
        }
        String adPhotoUrl = object.adPhotoUrl;
        if (adPhotoUrl != null) {
            jsonGenerator.writeStringField("ad_photo_url", adPhotoUrl);
        }
        if (object.productInfo != null) {
            jsonGenerator.writeFieldName("product_info");
            COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO_PRODUCTINFO__JSONOBJECTMAPPER.serialize(object.productInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
