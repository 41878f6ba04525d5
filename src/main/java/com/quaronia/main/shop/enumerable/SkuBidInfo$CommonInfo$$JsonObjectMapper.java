/*
 * Maps the shared "common" section of a bid payload between JSON and SkuBidInfo.CommonInfo. The
 * two string fields are read directly. The agreement dialog, the styled rule text and the stock
 * details are passed to mappers for types defined in SkuSellInfo, SkuBuyInfo and StringWithStyle,
 * which are looked up once through LoganSquare. Serialization writes only non-null fields, each
 * nested value inside its own braces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBidInfo$CommonInfo$$JsonObjectMapper extends JsonMapper<SkuBidInfo.CommonInfo> {
    /**
     * These mappers are resolved once when the class is loaded and shared by every parse and
     * serialize call.
     */
    private static final JsonMapper<StringWithStyle> STRING_WITH_STYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
    private static final JsonMapper<SkuSellInfo.AgreementDialogInfo> AGREEMENT_DIALOG_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.AgreementDialogInfo.class);
    private static final JsonMapper<SkuBuyInfo.StockSkuInfo> STOCK_SKU_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.StockSkuInfo.class);

    @Override
    public SkuBidInfo.CommonInfo parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.CommonInfo instance = new SkuBidInfo.CommonInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // When "common" holds JSON null or a non-object, the caller's commonInfo ends up null.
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
    public void parseField(SkuBidInfo.CommonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The JSON keys can appear in any order, because each key is tested on its own.
        if ("agreement_dialog".equals(fieldName)) {
            instance.agreementDialog = AGREEMENT_DIALOG_INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("rule_h5".equals(fieldName)) {
            // Scalars are kept as text and JSON null stays null. An object here would also give
            // null and is then skipped by the loop.
            instance.ruleH5 = jsonParser.getValueAsString(null);
        }
        if ("rule_text_ui_list".equals(fieldName)) {
            // "rule_text_ui_list" holds a single StringWithStyle object. An array here is not an
            // object, so the nested mapper skips it and the field is set to null.
            instance.ruleTextUiList = STRING_WITH_STYLE__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("stock_info".equals(fieldName)) {
            instance.stockInfo = STOCK_SKU_INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("unique_token".equals(fieldName)) {
            instance.uniqueToken = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(SkuBidInfo.CommonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Nested objects need writeFieldName before their own braces are written. Plain strings
        // below use writeStringField, which writes key and value in one call.
        if (object.agreementDialog != null) {
            jsonGenerator.writeFieldName("agreement_dialog");
            AGREEMENT_DIALOG_INFO__JSONOBJECTMAPPER.serialize(object.agreementDialog, jsonGenerator, true);
        }
        if (object.ruleH5 != null) {
            jsonGenerator.writeStringField("rule_h5", object.ruleH5);
        }
        if (object.ruleTextUiList != null) {
            jsonGenerator.writeFieldName("rule_text_ui_list");
            STRING_WITH_STYLE__JSONOBJECTMAPPER.serialize(object.ruleTextUiList, jsonGenerator, true);
        }
        if (object.stockInfo != null) {
            jsonGenerator.writeFieldName("stock_info");
            STOCK_SKU_INFO__JSONOBJECTMAPPER.serialize(object.stockInfo, jsonGenerator, true);
        }
        if (object.uniqueToken != null) {
            // The token is written back as a string only when present, so a missing token stays
            // missing in the output.
            jsonGenerator.writeStringField("unique_token", object.uniqueToken);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
