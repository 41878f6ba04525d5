/*
 * Converts SkuDiscoverHeaderData objects to and from JSON using streaming Jackson tokens under the
 * LoganSquare JsonMapper contract. parse walks the top-level object and passes each key to
 * parseField. parseField fills lists of cards, hot keys and string items, fills single nested
 * objects through per-type mappers, and reads two flags through a shared YesNoConverter; any key
 * it does not recognise goes to the BaseRespData mapper. serialize writes the same keys back,
 * leaving out null fields and null list entries, then has the BaseRespData mapper add its fields
 * inside the same object before the closing brace. The nested mappers are looked up once into
 * static fields and shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.Card;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.CategoryCard;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.HotKey;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.IconInfo;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.NewTradeCard;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.Promotion;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.RankListV2;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.SaleCalendar;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.SneakerSlogan;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.TradeCard;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData.WarningDialog;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo.AlertContent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The methods share one rule about parser position: each value handler starts on the value's first
 * token and must leave the parser on that value's last token, so the key loop in parse stays
 * aligned.
 */
public final class SkuDiscoverHeaderData$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData> {
    /**
     * Each nested mapper is looked up once through LoganSquare.mapperFor when the class is
     * initialised. Several keys share a mapper: Card serves banner_list, second_banner_list and
     * novice_resale_banner; CategoryCard serves category_list and the inner lists of
     * config_discover_channel; NewTradeCard serves both new_dynamic_list keys; Promotion serves
     * on_sale and sell_rank. A change to any of these types affects every key that uses it.
     */
    private static final JsonMapper<HotKey> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_HOTKEY__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.HotKey.class);
    private static final JsonMapper<Card> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class);
    private static final JsonMapper<CategoryCard> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CATEGORYCARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.CategoryCard.class);
    private static final JsonMapper<RankListV2> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_RANKLISTV2__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.RankListV2.class);
    private static final JsonMapper<AlertContent> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSecSellInfo.AlertContent.class);
    private static final JsonMapper<IconInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_ICONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.IconInfo.class);
    private static final JsonMapper<NewTradeCard> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_NEWTRADECARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.NewTradeCard.class);
    private static final JsonMapper<WarningDialog> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_WARNINGDIALOG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.WarningDialog.class);
    private static final JsonMapper<SneakerSlogan> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_SNEAKERSLOGAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.SneakerSlogan.class);
    /**
     * Handles the fields that SkuDiscoverHeaderData inherits. parseField passes it every unmatched
     * key, and serialize calls it with writeStartAndEnd false so its output lands inside this
     * object. Passing the instance to it compiles only because SkuDiscoverHeaderData is a
     * BaseRespData subtype.
     */
    private static final JsonMapper<com.quaronia.common.http.model.BaseRespData> COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.quaronia.common.http.model.BaseRespData.class);
    private static final JsonMapper<TradeCard> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_TRADECARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.TradeCard.class);
    private static final JsonMapper<Promotion> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_PROMOTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.Promotion.class);
    private static final JsonMapper<SaleCalendar> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_SALECALENDAR__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverHeaderData.SaleCalendar.class);

    /**
     * One converter instance is shared by category_show_multi_rows and show_filter_bar, for both
     * reading and writing.
     */
    protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

    @Override
    public SkuDiscoverHeaderData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverHeaderData instance = new SkuDiscoverHeaderData();
        // A fresh parser has no current token yet, so it is advanced once; a parser that an
        // enclosing mapper has already positioned is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or an array, yields null.
        // skipChildren consumes a whole array or object so the caller resumes after it, and it
        // does nothing for a scalar.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each iteration starts on a FIELD_NAME token and ends on the last token of that field's
        // value, so the next nextToken lands on the following name or on END_OBJECT.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to be.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an unknown key whose value is an object or array, nothing has consumed that
            // value yet, so it is skipped whole. After a handled array or object the parser
            // already sits on the closing token, where skipChildren does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Sends one key to its handler. Matching is exact and case-sensitive, and a repeated key
     * overwrites the value read earlier.
     */
    @Override
    public void parseField(SkuDiscoverHeaderData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        // Every array field follows the same pattern: an array is read one element at a time
        // through the nested mapper, and any other value, including JSON null, sets the field to
        // null. An element that is not an object becomes a null entry, so [{...}, null] gives a
        // list of size two whose second entry is null.
        if ("banner_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<Card> collection1 = new ArrayList<Card>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    Card item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CARD__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(item1);
                }
                instance.bannerList = collection1;
            } else {
                instance.bannerList = null;
            }
        } else if ("category_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<CategoryCard> collection2 = new ArrayList<CategoryCard>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    CategoryCard item2 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CATEGORYCARD__JSONOBJECTMAPPER.parse(jsonParser);
                    collection2.add(item2);
                }
                instance.categoryList = collection2;
            } else {
                instance.categoryList = null;
            }
        } else if ("config_discover_channel".equals(fieldName)) {
            // This is a list of lists. Each inner array becomes a list of category cards, and an
            // inner value that is not an array, such as null, is stored as a null entry so the
            // outer positions are kept. For [[{...}], null, []] the result has three entries, and
            // the middle one is null.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<List<CategoryCard>> collection3 = new ArrayList<List<CategoryCard>>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    List<CategoryCard> item3 = null;
                    if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                        ArrayList<CategoryCard> collection4 = new ArrayList<CategoryCard>();
                        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                            CategoryCard item4 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CATEGORYCARD__JSONOBJECTMAPPER.parse(jsonParser);
                            collection4.add(item4);
                        }
                        item3 = collection4;
                    } else {
                        item3 = null;
                    }
                    collection3.add(item3);
                }
                instance.configDiscoverChannel = collection3;
            } else {
                instance.configDiscoverChannel = null;
            }
        } else if ("honest_unauthenticated".equals(fieldName)) {
            // Single nested objects go straight to their mapper, which returns null for a JSON
            // null or any value that is not an object.
            instance.honestUnauthenticated = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("hot_keys".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<HotKey> collection5 = new ArrayList<HotKey>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    HotKey item5 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_HOTKEY__JSONOBJECTMAPPER.parse(jsonParser);
                    collection5.add(item5);
                }
                instance.hotKeys = collection5;
            } else {
                instance.hotKeys = null;
            }
        } else if ("left_icon".equals(fieldName)) {
            instance.leftIcon = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_ICONINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("second_banner_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<Card> collection6 = new ArrayList<Card>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    Card item6 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CARD__JSONOBJECTMAPPER.parse(jsonParser);
                    collection6.add(item6);
                }
                instance.secondBannerList = collection6;
            } else {
                instance.secondBannerList = null;
            }
        } else if ("category_show_multi_rows".equals(fieldName)) {
            // The value is read through the shared YesNoConverter rather than as a plain JSON
            // boolean.
            instance.categoryShowMultiRows = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("new_dynamic_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<NewTradeCard> collection7 = new ArrayList<NewTradeCard>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    NewTradeCard item7 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_NEWTRADECARD__JSONOBJECTMAPPER.parse(jsonParser);
                    collection7.add(item7);
                }
                instance.newDynamicList = collection7;
            } else {
                instance.newDynamicList = null;
            }
        } else if ("new_dynamic_list_v2".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<NewTradeCard> collection8 = new ArrayList<NewTradeCard>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    NewTradeCard item8 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_NEWTRADECARD__JSONOBJECTMAPPER.parse(jsonParser);
                    collection8.add(item8);
                }
                instance.newDynamicListV2 = collection8;
            } else {
                instance.newDynamicListV2 = null;
            }
        } else if ("novice_resale_banner".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<Card> collection9 = new ArrayList<Card>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    Card item9 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CARD__JSONOBJECTMAPPER.parse(jsonParser);
                    collection9.add(item9);
                }
                instance.noviceResaleBanner = collection9;
            } else {
                instance.noviceResaleBanner = null;
            }
        } else if ("on_sale".equals(fieldName)) {
            // on_sale and sell_rank both hold a Promotion and use the same mapper.
            instance.onSale = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_PROMOTION__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("rank_list_v2".equals(fieldName)) {
            instance.rankListV2 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_RANKLISTV2__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("sale_calendar".equals(fieldName)) {
            instance.saleCalendar = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_SALECALENDAR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("sell_rank".equals(fieldName)) {
            instance.sellRank = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_PROMOTION__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("show_filter_bar".equals(fieldName)) {
            instance.showFilterBar = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);
        } else if ("sneaker_slogan".equals(fieldName)) {
            instance.sneakerSlogan = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_SNEAKERSLOGAN__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("dynamic_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<TradeCard> collection10 = new ArrayList<TradeCard>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    TradeCard item10 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_TRADECARD__JSONOBJECTMAPPER.parse(jsonParser);
                    collection10.add(item10);
                }
                instance.dynamicList = collection10;
            } else {
                instance.dynamicList = null;
            }
        } else if ("list".equals(fieldName)) {
            // The JSON key list maps to the items field. Each element is read with
            // getValueAsString(null): strings pass through, numbers and booleans become their
            // text, and null becomes a null entry. For example, ["a", 1, null] gives ["a", "1",
            // null].
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<String> collection11 = new ArrayList<String>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    String item11 = jsonParser.getValueAsString(null);
                    collection11.add(item11);
                }
                instance.items = collection11;
            } else {
                instance.items = null;
            }
        } else if ("anti_addiction_list".equals(fieldName)) {
            instance.antiAddictionList = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_WARNINGDIALOG__JSONOBJECTMAPPER.parse(jsonParser);
        } else {
            // Every key not matched above goes to the BaseRespData mapper, acting on this same
            // instance, so that inherited fields can be read.
            COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
        }
    }

    /**
     * Writes the fields in a fixed order and leaves out each null field entirely instead of
     * writing JSON null. With writeStartAndEnd false, a caller can place these fields inside an
     * object it has already opened.
     */
    @Override
    public void serialize(SkuDiscoverHeaderData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Card> lparambannerList = object.bannerList;
        // A null list drops the key, but an empty list is still written as []. Null entries are
        // skipped, so a list parsed as [card, null] is written back with one element.
        if (lparambannerList != null) {
            jsonGenerator.writeFieldName("banner_list");
            jsonGenerator.writeStartArray();
            for (Card element : lparambannerList) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<CategoryCard> lparamcategoryList = object.categoryList;
        if (lparamcategoryList != null) {
            jsonGenerator.writeFieldName("category_list");
            jsonGenerator.writeStartArray();
            for (CategoryCard element : lparamcategoryList) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CATEGORYCARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Null inner lists are skipped rather than written as null, so positions shift on output:
        // [[a], null, [b]] is written as [[a], [b]].
        List<List<CategoryCard>> lparamconfigDiscoverChannel = object.configDiscoverChannel;
        if (lparamconfigDiscoverChannel != null) {
            jsonGenerator.writeFieldName("config_discover_channel");
            jsonGenerator.writeStartArray();
            for (List<CategoryCard> element : lparamconfigDiscoverChannel) {
                if (element != null) {
                    jsonGenerator.writeStartArray();
                    for (CategoryCard element1 : element) {
                        if (element1 != null) {
                            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CATEGORYCARD__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
                        }
                    }
                    jsonGenerator.writeEndArray();
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Each object field is written as a name followed by the nested mapper's complete object,
        // braces included.
        if (object.honestUnauthenticated != null) {
            jsonGenerator.writeFieldName("honest_unauthenticated");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSECSELLINFO_ALERTCONTENT__JSONOBJECTMAPPER.serialize(object.honestUnauthenticated, jsonGenerator, true);
        }
        List<HotKey> lparamhotKeys = object.hotKeys;
        if (lparamhotKeys != null) {
            jsonGenerator.writeFieldName("hot_keys");
            jsonGenerator.writeStartArray();
            for (HotKey element : lparamhotKeys) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_HOTKEY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.leftIcon != null) {
            jsonGenerator.writeFieldName("left_icon");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_ICONINFO__JSONOBJECTMAPPER.serialize(object.leftIcon, jsonGenerator, true);
        }
        List<Card> lparamsecondBannerList = object.secondBannerList;
        if (lparamsecondBannerList != null) {
            jsonGenerator.writeFieldName("second_banner_list");
            jsonGenerator.writeStartArray();
            for (Card element : lparamsecondBannerList) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Each flag is passed to the converter together with its key and there is no null check
        // here, so any choice about leaving the key out is made by the converter.
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.categoryShowMultiRows, "category_show_multi_rows", true, jsonGenerator);
        List<NewTradeCard> lparamnewDynamicList = object.newDynamicList;
        if (lparamnewDynamicList != null) {
            jsonGenerator.writeFieldName("new_dynamic_list");
            jsonGenerator.writeStartArray();
            for (NewTradeCard element : lparamnewDynamicList) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_NEWTRADECARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<NewTradeCard> lparamnewDynamicListV2 = object.newDynamicListV2;
        if (lparamnewDynamicListV2 != null) {
            jsonGenerator.writeFieldName("new_dynamic_list_v2");
            jsonGenerator.writeStartArray();
            for (NewTradeCard element : lparamnewDynamicListV2) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_NEWTRADECARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Card> lparamnoviceResaleBanner = object.noviceResaleBanner;
        if (lparamnoviceResaleBanner != null) {
            jsonGenerator.writeFieldName("novice_resale_banner");
            jsonGenerator.writeStartArray();
            for (Card element : lparamnoviceResaleBanner) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_CARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.onSale != null) {
            jsonGenerator.writeFieldName("on_sale");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_PROMOTION__JSONOBJECTMAPPER.serialize(object.onSale, jsonGenerator, true);
        }
        if (object.rankListV2 != null) {
            jsonGenerator.writeFieldName("rank_list_v2");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_RANKLISTV2__JSONOBJECTMAPPER.serialize(object.rankListV2, jsonGenerator, true);
        }
        if (object.saleCalendar != null) {
            jsonGenerator.writeFieldName("sale_calendar");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_SALECALENDAR__JSONOBJECTMAPPER.serialize(object.saleCalendar, jsonGenerator, true);
        }
        if (object.sellRank != null) {
            jsonGenerator.writeFieldName("sell_rank");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_PROMOTION__JSONOBJECTMAPPER.serialize(object.sellRank, jsonGenerator, true);
        }
        COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showFilterBar, "show_filter_bar", true, jsonGenerator);
        if (object.sneakerSlogan != null) {
            jsonGenerator.writeFieldName("sneaker_slogan");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_SNEAKERSLOGAN__JSONOBJECTMAPPER.serialize(object.sneakerSlogan, jsonGenerator, true);
        }
        List<TradeCard> lparamdynamicList = object.dynamicList;
        if (lparamdynamicList != null) {
            jsonGenerator.writeFieldName("dynamic_list");
            jsonGenerator.writeStartArray();
            for (TradeCard element : lparamdynamicList) {
                if (element != null) {
                    COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_TRADECARD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<String> lparamitems = object.items;
        if (lparamitems != null) {
            // items is written under the key list, matching the key that parseField reads.
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (String element : lparamitems) {
                if (element != null) {
                    // Only non-null strings are written, so ["a", null] comes back out as ["a"].
                    jsonGenerator.writeString(element);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.antiAddictionList != null) {
            jsonGenerator.writeFieldName("anti_addiction_list");
            COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERHEADERDATA_WARNINGDIALOG__JSONOBJECTMAPPER.serialize(object.antiAddictionList, jsonGenerator, true);
        }
        // Inherited fields are written last, with writeStartAndEnd false so they share this
        // object's braces. This call must stay before writeEndObject.
        COM_NICE_COMMON_HTTP_MODEL_BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
