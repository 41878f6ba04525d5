/*
 * Converts SkuDetailPriceTrendData to and from JSON. parse loops over one object's keys and
 * parseField routes each value: text goes straight into a field, nested objects go to the per-type
 * mappers held in static fields, and arrays are read element by element through those same
 * mappers. serialize walks the fields in a fixed order, delegating nested objects and list items
 * to the same mappers and leaving out null fields. The result is that a chart, filter, notice or
 * logo block follows whatever its own mapper does.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDetailPriceTrendData$$JsonObjectMapper extends JsonMapper<SkuDetailPriceTrendData> {
    /**
     * Each nested mapper is looked up from LoganSquare once, when the class loads, and then shared
     * by every parse and serialize call.
     */
    private static final JsonMapper<SkuDetailPriceTrendData.FilterConfig> filterConfigMapper =
            LoganSquare.mapperFor(SkuDetailPriceTrendData.FilterConfig.class);
    private static final JsonMapper<SkuDealData.DealFilter> dealFilterMapper =
            LoganSquare.mapperFor(SkuDealData.DealFilter.class);
    private static final JsonMapper<SkuDealData.TrendLogo> trendLogoMapper =
            LoganSquare.mapperFor(SkuDealData.TrendLogo.class);
    private static final JsonMapper<SkuDetailPriceTrendData.PriceNotice> priceNoticeMapper =
            LoganSquare.mapperFor(SkuDetailPriceTrendData.PriceNotice.class);
    private static final JsonMapper<SkuDetailPriceTrendData.NoticeInfo> noticeInfoMapper =
            LoganSquare.mapperFor(SkuDetailPriceTrendData.NoticeInfo.class);
    private static final JsonMapper<SkuDealData.Deal> dealMapper =
            LoganSquare.mapperFor(SkuDealData.Deal.class);

    @Override
    public SkuDetailPriceTrendData parse(JsonParser jsonParser) throws IOException {
        SkuDetailPriceTrendData instance = new SkuDetailPriceTrendData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, including JSON null, is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the value of an unrecognised key when it is an object or array, so such keys
            // cannot throw the loop off its place.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SkuDetailPriceTrendData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("chart_data".equals(fieldName)) {
            // The nested mapper reads the object the parser is on; a JSON null here gives null,
            // because that mapper's parse returns null for non-objects.
            instance.chartData = dealMapper.parse(jsonParser);
        } else if ("filter_list".equals(fieldName)) {
            // Only a real array builds a list; a null, string or object value sets filterList to
            // null, and an object value is then skipped by parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuDealData.DealFilter> collection1 = new ArrayList<SkuDealData.DealFilter>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each nextToken lands on the start of one element, and the element mapper
                    // consumes it. A non-object element comes back as null and is still added, so
                    // [null, {...}] gives a two-entry list whose first entry is null.
                    SkuDealData.DealFilter collection1_item = dealFilterMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.filterList = collection1;
            } else {
                instance.filterList = null;
            }
        } else if ("filter_config".equals(fieldName)) {
            instance.filterConfig = filterConfigMapper.parse(jsonParser);
        } else if ("price_notice".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuDetailPriceTrendData.PriceNotice> collection1 = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuDetailPriceTrendData.PriceNotice collection1_item = priceNoticeMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.priceNotice = collection1;
            } else {
                instance.priceNotice = null;
            }
        } else if ("price_notice_v2".equals(fieldName)) {
            instance.priceNoticeV2 = noticeInfoMapper.parse(jsonParser);
        } else if ("tip".equals(fieldName)) {
            // Numbers are kept as their text, and null, objects or arrays give null.
            instance.tip = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("trend_logo".equals(fieldName)) {
            instance.trendLogo = trendLogoMapper.parse(jsonParser);
        }
    }

    @Override
    public void serialize(SkuDetailPriceTrendData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, the fields below are written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.chartData != null) {
            jsonGenerator.writeFieldName("chart_data");
            dealMapper.serialize(object.chartData, jsonGenerator, true);
        }

        List<SkuDealData.DealFilter> lconfig_filter_list = object.filterList;
        // A null list is left out entirely, while an empty list is written as [].
        if (lconfig_filter_list != null) {
            jsonGenerator.writeFieldName("filter_list");
            jsonGenerator.writeStartArray();

            for (SkuDealData.DealFilter config_filter_list : lconfig_filter_list) {
                // Null entries are dropped, so a list read from [null, {...}] is written back as a
                // one-element array.
                if (config_filter_list != null) {
                    dealFilterMapper.serialize(config_filter_list, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        if (object.filterConfig != null) {
            jsonGenerator.writeFieldName("filter_config");
            filterConfigMapper.serialize(object.filterConfig, jsonGenerator, true);
        }

        List<SkuDetailPriceTrendData.PriceNotice> lpriceNotice = object.priceNotice;
        if (lpriceNotice != null) {
            jsonGenerator.writeFieldName("price_notice");
            jsonGenerator.writeStartArray();
            for (SkuDetailPriceTrendData.PriceNotice priceNotice : lpriceNotice) {
                if (priceNotice != null) {
                    priceNoticeMapper.serialize(priceNotice, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (object.priceNoticeV2 != null) {
            jsonGenerator.writeFieldName("price_notice_v2");
            noticeInfoMapper.serialize(object.priceNoticeV2, jsonGenerator, true);
        }
        // Null tip and title are omitted rather than written as JSON null.
        if (object.tip != null) {
            jsonGenerator.writeStringField("tip", object.tip);
        }

        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }

        if (object.trendLogo != null) {
            jsonGenerator.writeFieldName("trend_logo");
            trendLogoMapper.serialize(object.trendLogo, jsonGenerator, true);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
