/*
 * Converts the top-level bid payload between JSON and SkuBidInfo using the Jackson streaming
 * parser and generator. parse walks the outer object key by key and hands each value to
 * parseField. parseField sends the five bid-type keys to the shared Info mapper and "common" to
 * the CommonInfo mapper. serialize writes the same keys back and leaves out any that are null.
 * Both nested mappers are looked up once through LoganSquare and kept in static fields, so every
 * call reuses them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBidInfo$$JsonObjectMapper extends JsonMapper<SkuBidInfo> {
    private static final JsonMapper<SkuBidInfo.CommonInfo> COMMON_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.CommonInfo.class);
    /**
     * One Info mapper serves all five bid-type sections ("bid_direct", "future", "bid_resale",
     * "stock", "bid_storage"), because each of them has the same Info shape.
     */
    private static final JsonMapper<SkuBidInfo.Info> INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.Info.class);

    @Override
    public SkuBidInfo parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo instance = new SkuBidInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads the key, steps onto its value and lets parseField consume it. The loop
        // ends at the closing brace of this object.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // skipChildren only acts when the parser still sits on an object or array start. That
            // happens for unknown keys with structured values, and it then jumps past the whole
            // subtree so the next nextToken lands on a key. For known keys the nested mapper has
            // already stopped on the matching end token, so this call changes nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBidInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("bid_direct".equals(fieldName)) {
            // If the value under the key is not an object, the Info mapper returns null and the
            // field is set to null.
            instance.directInfo = INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("common".equals(fieldName)) {
            instance.commonInfo = COMMON_INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("future".equals(fieldName)) {
            instance.futureInfo = INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("bid_resale".equals(fieldName)) {
            instance.resaleInfo = INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("stock".equals(fieldName)) {
            instance.stockInfo = INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("bid_storage".equals(fieldName)) {
            instance.storageInfo = INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SkuBidInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null sections are left out entirely, so parsing the output again gives null for them.
        if (object.directInfo != null) {
            jsonGenerator.writeFieldName("bid_direct");
            INFO__JSONOBJECTMAPPER.serialize(object.directInfo, jsonGenerator, true);
        }
        if (object.commonInfo != null) {
            jsonGenerator.writeFieldName("common");
            COMMON_INFO__JSONOBJECTMAPPER.serialize(object.commonInfo, jsonGenerator, true);
        }
        if (object.futureInfo != null) {
            jsonGenerator.writeFieldName("future");
            INFO__JSONOBJECTMAPPER.serialize(object.futureInfo, jsonGenerator, true);
        }
        if (object.resaleInfo != null) {
            jsonGenerator.writeFieldName("bid_resale");
            INFO__JSONOBJECTMAPPER.serialize(object.resaleInfo, jsonGenerator, true);
        }
        if (object.stockInfo != null) {
            jsonGenerator.writeFieldName("stock");
            INFO__JSONOBJECTMAPPER.serialize(object.stockInfo, jsonGenerator, true);
        }
        if (object.storageInfo != null) {
            jsonGenerator.writeFieldName("bid_storage");
            INFO__JSONOBJECTMAPPER.serialize(object.storageInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
