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

/**
 * Maps UgcCardAd.Pojo. product_info goes through the ProductInfo mapper, and ad_info is read as a
 * flat map of string keys to string values.
 */
public final class UgcCardAd$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
    private static final JsonMapper<ProductInfo> COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO_PRODUCTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductInfo.class);

    @Override
    public Pojo parse(JsonParser jsonParser) throws IOException {
        Pojo instance = new Pojo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // A non-object value yields null instead of an instance.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        // Unknown keys are ignored, and a repeated key overwrites the earlier value.
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            parseField(instance, fieldName, jsonParser);
            jsonParser.p1();
        }
        return instance;
    }

    @Override
    public void parseField(Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ad_doc".equals(fieldName)) {
            instance.adDoc = jsonParser.C0(null);
        } else if ("ad_info".equals(fieldName)) {
            // ad_info must be a JSON object. Any other value, including null, leaves adInfo null.
            if (jsonParser.Q() == JsonToken.START_OBJECT) {
                HashMap<String, String> map = new HashMap<String, String>();
                // Each key is read before its value, and a repeated key overwrites the earlier
                // entry in the HashMap.
                while (jsonParser.T0() != JsonToken.END_OBJECT) {
                    String key = jsonParser.n0();
                    jsonParser.T0();
                    // A JSON null value is stored as a null entry, so the key is still present in
                    // the map.
                    if (jsonParser.Q() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        map.put(key, jsonParser.C0(null));
                    }
                }
                instance.adInfo = map;
            } else {
                instance.adInfo = null;
            }
        } else if ("ad_link".equals(fieldName)) {
            instance.adLink = jsonParser.C0(null);
        } else if ("ad_photo_url".equals(fieldName)) {
            instance.adPhotoUrl = jsonParser.C0(null);
        } else if ("product_info".equals(fieldName)) {
            instance.productInfo = COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO_PRODUCTINFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    /**
     * Null fields are skipped, and keys are written in alphabetical order.
     */
    @Override
    public void serialize(Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        String adDoc = object.adDoc;
        if (adDoc != null) {
            jsonGenerator.writeStringField("ad_doc", adDoc);
        }
        Map<String, String> adInfo = object.adInfo;
        if (adInfo != null) {
            jsonGenerator.x0("ad_info");
            jsonGenerator.j1();
            for (Map.Entry<String, String> entry : adInfo.entrySet()) {
                jsonGenerator.x0(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.o1(entry.getValue());
                }
            }
            jsonGenerator.u0();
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
            jsonGenerator.x0("product_info");
            COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO_PRODUCTINFO__JSONOBJECTMAPPER.serialize(object.productInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
