/*
 * Maps SkuBidInfo.Express, which holds three strings, to and from JSON; the Info mapper uses it
 * for "express_type". parse fills only the keys that are present, and serialize writes only the
 * non-null values.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBidInfo$Express$$JsonObjectMapper extends JsonMapper<SkuBidInfo.Express> {

    @Override
    public SkuBidInfo.Express parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the token check but is thrown away when the value is not
        // an object.
        SkuBidInfo.Express instance = new SkuBidInfo.Express();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null under "express_type" ends here, so Info.expressType becomes null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBidInfo.Express instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("default_express_name".equals(fieldName)) {
            // getValueAsString(null) keeps scalars as text and gives null for JSON null or
            // structured values. A structured value is then skipped by the loop's skipChildren.
            instance.defaultExpressName = jsonParser.getValueAsString(null);
        }
        if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        }
        if ("default_express_type".equals(fieldName)) {
            instance.defaultExpressType = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.Express object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false the fields are appended to an object the caller has opened.
        // The Info mapper always passes true.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out rather than written as JSON null, so a missing key and a null
        // value read back the same.
        if (object.defaultExpressName != null) {
            jsonGenerator.writeStringField("default_express_name", object.defaultExpressName);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.defaultExpressType != null) {
            jsonGenerator.writeStringField("default_express_type", object.defaultExpressType);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
