/*
 * Converts SkuBidInfo.Info, the section used for each bid type, between JSON and objects. parse
 * loops over the object's keys, and parseField sends each value to one of three handlers: a direct
 * read (strings, ints), YesNoConverter (two flags) or one of fourteen nested mappers. Five keys
 * hold arrays, which are built element by element with the matching mapper. serialize writes the
 * fields in a fixed order, leaves out null strings, objects and lists, drops null list elements,
 * and always writes the two ints and two flags.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuBidInfo$Info$$JsonObjectMapper extends JsonMapper<SkuBidInfo.Info> {
    /**
     * Shared by the "need_deposit" and "need_nums" flags for both reading and writing.
     */
    protected static final YesNoConverter YES_NO_TYPE_CONVERTER = new YesNoConverter();
    /**
     * Each mapper is looked up once from LoganSquare and reused for every Info. Several target
     * types belong to SkuSellInfo, SkuBuyInfo and SkuBuySize, so changes to their mappings affect
     * this output too.
     */
    private static final JsonMapper<AddressItemData> ADDRESS_ITEM_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressItemData.class);
    private static final JsonMapper<SkuSellInfo.Deposit> DEPOSIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Deposit.class);
    private static final JsonMapper<StringWithStyle> STRING_WITH_STYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
    private static final JsonMapper<SkuSellInfo.AgreementDialogInfo> AGREEMENT_DIALOG_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.AgreementDialogInfo.class);
    private static final JsonMapper<SkuBidInfo.PriceInfo> PRICE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.PriceInfo.class);
    private static final JsonMapper<SkuBidInfo.SuppListBean> SUPP_LIST_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.SuppListBean.class);
    private static final JsonMapper<SkuBuyInfo.Tip> TIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.Tip.class);
    private static final JsonMapper<SkuBidInfo.Express> EXPRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.Express.class);
    private static final JsonMapper<SkuBidInfo.BatchInfo> BATCH_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.BatchInfo.class);
    private static final JsonMapper<SkuBidInfo.TimeLimit> TIME_LIMIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBidInfo.TimeLimit.class);
    private static final JsonMapper<SkuBuyInfo.StorageInfo> STORAGE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.StorageInfo.class);
    private static final JsonMapper<SkuBuyInfo.Icon> ICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuyInfo.Icon.class);
    private static final JsonMapper<SkuSellInfo.Fee> FEE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.Fee.class);
    private static final JsonMapper<SkuBuySize.SizePriceDesc> SIZE_PRICE_DESC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuBuySize.SizePriceDesc.class);

    @Override
    public SkuBidInfo.Info parse(JsonParser jsonParser) throws IOException {
        SkuBidInfo.Info instance = new SkuBidInfo.Info();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Jumps over structured values of keys this mapper does not know, so the loop stays on
            // the next key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuBidInfo.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("address_info".equals(fieldName)) {
            instance.addressInfo = ADDRESS_ITEM_DATA__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("agreement_dialog".equals(fieldName)) {
            instance.agreementDialog = AGREEMENT_DIALOG_INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("batch_list".equals(fieldName)) {
            // Only a real array is accepted. Any other value, including JSON null or a single
            // object, sets batchList to null instead of keeping an earlier value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuBidInfo.BatchInfo> collection = new ArrayList<SkuBidInfo.BatchInfo>();
                // Each nextToken moves onto an element's first token, and the element mapper
                // consumes it up to its END_OBJECT. The next call then lands on the following
                // element or on END_ARRAY, which ends the loop.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects come back as null and are still added, so
                    // [null, {...}] gives a two-entry list whose first entry is null.
                    SkuBidInfo.BatchInfo object = BATCH_INFO__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(object);
                }
                instance.batchList = collection;
            } else {
                instance.batchList = null;
            }
        }
        if ("bid_text".equals(fieldName)) {
            instance.bidText = jsonParser.getValueAsString(null);
        }
        if ("default_amount".equals(fieldName)) {
            // getValueAsInt falls back to 0 when the value cannot be read as a number. A numeric
            // string such as "5" still gives 5.
            instance.defaultAmount = jsonParser.getValueAsInt();
        }
        if ("deposit".equals(fieldName)) {
            instance.deposit = DEPOSIT__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("express_type".equals(fieldName)) {
            instance.expressType = EXPRESS__JSONOBJECTMAPPER.parse(jsonParser);
        }
        // The JSON key is "list", but the parsed fees go into the fees field.
        if ("list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuSellInfo.Fee> collection = new ArrayList<SkuSellInfo.Fee>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuSellInfo.Fee object = FEE__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(object);
                }
                instance.fees = collection;
            } else {
                instance.fees = null;
            }
        }
        if ("icon_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuBuyInfo.Icon> collection = new ArrayList<SkuBuyInfo.Icon>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuBuyInfo.Icon object = ICON__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(object);
                }
                instance.iconList = collection;
            } else {
                instance.iconList = null;
            }
        }
        if ("info".equals(fieldName)) {
            instance.info = jsonParser.getValueAsString(null);
        }
        if ("amount_max".equals(fieldName)) {
            instance.amountMax = jsonParser.getValueAsInt();
        }
        if ("name_prefix".equals(fieldName)) {
            instance.namePrefix = jsonParser.getValueAsString(null);
        }
        if ("need_deposit".equals(fieldName)) {
            // The raw token is handed to YesNoConverter, which decides what counts as yes.
            instance.needDeposit = YES_NO_TYPE_CONVERTER.parse(jsonParser);
        }
        if ("price_hint".equals(fieldName)) {
            instance.priceHint = jsonParser.getValueAsString(null);
        }
        if ("price_infos".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuBidInfo.PriceInfo> collection = new ArrayList<SkuBidInfo.PriceInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuBidInfo.PriceInfo object = PRICE_INFO__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(object);
                }
                instance.priceInfos = collection;
            } else {
                instance.priceInfos = null;
            }
        }
        if ("need_nums".equals(fieldName)) {
            instance.needNums = YES_NO_TYPE_CONVERTER.parse(jsonParser);
        }
        if ("storage".equals(fieldName)) {
            instance.storage = STORAGE_INFO__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("supp_list".equals(fieldName)) {
            instance.suppList = SUPP_LIST_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("tab_title".equals(fieldName)) {
            instance.tabTitle = jsonParser.getValueAsString(null);
        }
        if ("time_limit".equals(fieldName)) {
            instance.timeLimit = TIME_LIMIT__JSONOBJECTMAPPER.parse(jsonParser);
        }
        // Two spellings of the key feed the same list. If both appear, the one later in the input
        // wins.
        if ("tip_new_list".equals(fieldName) || "tips_new_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuBuyInfo.Tip> collection = new ArrayList<SkuBuyInfo.Tip>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuBuyInfo.Tip object = TIP__JSONOBJECTMAPPER.parse(jsonParser);
                    collection.add(object);
                }
                instance.tips = collection;
            } else {
                instance.tips = null;
            }
        }
        if ("tips_new".equals(fieldName)) {
            // "tips_new" is a single styled string, separate from the tips list above.
            instance.tipsNew = STRING_WITH_STYLE__JSONOBJECTMAPPER.parse(jsonParser);
        }
        if ("tips_url".equals(fieldName)) {
            instance.tipsUrl = jsonParser.getValueAsString(null);
        }
        if ("predict_tip".equals(fieldName)) {
            // The predicted-price tip reuses the SkuBuySize.SizePriceDesc mapping, so its shape
            // follows that type.
            instance.predictTip = SIZE_PRICE_DESC__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SkuBidInfo.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.addressInfo != null) {
            jsonGenerator.writeFieldName("address_info");
            ADDRESS_ITEM_DATA__JSONOBJECTMAPPER.serialize(object.addressInfo, jsonGenerator, true);
        }
        if (object.agreementDialog != null) {
            jsonGenerator.writeFieldName("agreement_dialog");
            AGREEMENT_DIALOG_INFO__JSONOBJECTMAPPER.serialize(object.agreementDialog, jsonGenerator, true);
        }
        // Each list is read into a local once and then iterated. An empty list still writes
        // "batch_list": [].
        List<SkuBidInfo.BatchInfo> batchList = object.batchList;
        if (batchList != null) {
            jsonGenerator.writeFieldName("batch_list");
            jsonGenerator.writeStartArray();
            for (SkuBidInfo.BatchInfo batchInfo : batchList) {
                // Null entries are dropped on output, so a null made from a non-object array
                // element during parsing is lost when the object is written and read again.
                if (batchInfo != null) {
                    BATCH_INFO__JSONOBJECTMAPPER.serialize(batchInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.bidText != null) {
            jsonGenerator.writeStringField("bid_text", object.bidText);
        }
        // Primitive ints have no absent state, so "default_amount" is always written, as 0 when it
        // was never set.
        jsonGenerator.writeNumberField("default_amount", object.defaultAmount);
        if (object.deposit != null) {
            jsonGenerator.writeFieldName("deposit");
            DEPOSIT__JSONOBJECTMAPPER.serialize(object.deposit, jsonGenerator, true);
        }
        if (object.expressType != null) {
            jsonGenerator.writeFieldName("express_type");
            EXPRESS__JSONOBJECTMAPPER.serialize(object.expressType, jsonGenerator, true);
        }
        List<SkuSellInfo.Fee> fees = object.fees;
        if (fees != null) {
            // Written back under "list", the same key parseField reads into fees.
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (SkuSellInfo.Fee fee : fees) {
                if (fee != null) {
                    FEE__JSONOBJECTMAPPER.serialize(fee, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<SkuBuyInfo.Icon> icons = object.iconList;
        if (icons != null) {
            jsonGenerator.writeFieldName("icon_list");
            jsonGenerator.writeStartArray();
            for (SkuBuyInfo.Icon icon : icons) {
                if (icon != null) {
                    ICON__JSONOBJECTMAPPER.serialize(icon, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.info != null) {
            jsonGenerator.writeStringField("info", object.info);
        }
        // Always written, like default_amount, even when the input had no "amount_max".
        jsonGenerator.writeNumberField("amount_max", object.amountMax);
        if (object.namePrefix != null) {
            jsonGenerator.writeStringField("name_prefix", object.namePrefix);
        }
        // The flag is always written. The converter receives the key and writes the field name
        // itself.
        YES_NO_TYPE_CONVERTER.serialize(object.needDeposit, "need_deposit", true, jsonGenerator);
        if (object.priceHint != null) {
            jsonGenerator.writeStringField("price_hint", object.priceHint);
        }
        List<SkuBidInfo.PriceInfo> priceInfos = object.priceInfos;
        if (priceInfos != null) {
            jsonGenerator.writeFieldName("price_infos");
            jsonGenerator.writeStartArray();
            for (SkuBidInfo.PriceInfo priceInfo : priceInfos) {
                if (priceInfo != null) {
                    PRICE_INFO__JSONOBJECTMAPPER.serialize(priceInfo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        YES_NO_TYPE_CONVERTER.serialize(object.needNums, "need_nums", true, jsonGenerator);
        if (object.storage != null) {
            jsonGenerator.writeFieldName("storage");
            STORAGE_INFO__JSONOBJECTMAPPER.serialize(object.storage, jsonGenerator, true);
        }
        if (object.suppList != null) {
            jsonGenerator.writeFieldName("supp_list");
            SUPP_LIST_BEAN__JSONOBJECTMAPPER.serialize(object.suppList, jsonGenerator, true);
        }
        if (object.tabTitle != null) {
            jsonGenerator.writeStringField("tab_title", object.tabTitle);
        }
        if (object.timeLimit != null) {
            jsonGenerator.writeFieldName("time_limit");
            TIME_LIMIT__JSONOBJECTMAPPER.serialize(object.timeLimit, jsonGenerator, true);
        }
        List<SkuBuyInfo.Tip> tips = object.tips;
        if (tips != null) {
            // Only the "tip_new_list" spelling is written, even when the list was parsed from
            // "tips_new_list".
            jsonGenerator.writeFieldName("tip_new_list");
            jsonGenerator.writeStartArray();
            for (SkuBuyInfo.Tip tip : tips) {
                if (tip != null) {
                    TIP__JSONOBJECTMAPPER.serialize(tip, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.tipsNew != null) {
            jsonGenerator.writeFieldName("tips_new");
            STRING_WITH_STYLE__JSONOBJECTMAPPER.serialize(object.tipsNew, jsonGenerator, true);
        }
        if (object.tipsUrl != null) {
            jsonGenerator.writeStringField("tips_url", object.tipsUrl);
        }
        if (object.predictTip != null) {
            jsonGenerator.writeFieldName("predict_tip");
            SIZE_PRICE_DESC__JSONOBJECTMAPPER.serialize(object.predictTip, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
