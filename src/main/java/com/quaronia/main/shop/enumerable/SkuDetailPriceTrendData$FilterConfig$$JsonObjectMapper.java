/*
 * Converts SkuDetailPriceTrendData.FilterConfig to and from JSON. parse reads the two int indexes
 * and the size and stock lists through parseField, then calls buildDetailSizes on the finished
 * instance, so detailSizeList is filled only by a full parse. serialize always writes both indexes
 * and writes each list only when it is not null, with list items handed to the DetailSize.Pojo and
 * StockFilterBean mappers.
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

public final class SkuDetailPriceTrendData$FilterConfig$$JsonObjectMapper extends JsonMapper<SkuDetailPriceTrendData.FilterConfig> {
    /**
     * Element mappers for stock_list and size_list, fetched once when the class loads and shared
     * by all calls.
     */
    private static final JsonMapper<SkuDetailPriceTrendData.StockFilterBean> stockFilterBeanMapper = LoganSquare.mapperFor(SkuDetailPriceTrendData.StockFilterBean.class);
    private static final JsonMapper<DetailSize.Pojo> pojoMapper = LoganSquare.mapperFor(DetailSize.Pojo.class);

    @Override
    public SkuDetailPriceTrendData.FilterConfig parse(JsonParser jsonParser) throws IOException {
        SkuDetailPriceTrendData.FilterConfig instance = new SkuDetailPriceTrendData.FilterConfig();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // On this early return buildDetailSizes is not reached, since there is no instance to
            // finish.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Runs only after every key has been read, because it needs the complete sizeList; calling
        // parseField alone never fills detailSizeList.
        instance.buildDetailSizes();
        return instance;
    }

    @Override
    public void parseField(SkuDetailPriceTrendData.FilterConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("size_list_index".equals(fieldName)) {
            // getValueAsInt gives 0 for a JSON null, an object or text that is not a number, and
            // parses numeric text, so "2" gives 2.
            instance.sizeListIndex = jsonParser.getValueAsInt();
        } else if ("size_list".equals(fieldName)) {
            // A value that is not an array, JSON null included, sets sizeList to null, and
            // buildDetailSizes then leaves detailSizeList unset.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DetailSize.Pojo> collection1 = new ArrayList<DetailSize.Pojo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects are read as null and kept in the list, so list
                    // positions match the JSON array.
                    DetailSize.Pojo collection1_item = pojoMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.sizeList = collection1;
            } else {
                instance.sizeList = null;
            }
        } else if ("stock_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SkuDetailPriceTrendData.StockFilterBean> collection1 = new ArrayList<SkuDetailPriceTrendData.StockFilterBean>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    SkuDetailPriceTrendData.StockFilterBean collection1_item = stockFilterBeanMapper.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.stockList = collection1;
            } else {
                instance.stockList = null;
            }
        } else if ("stock_list_index".equals(fieldName)) {
            instance.stockListIndex = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(SkuDetailPriceTrendData.FilterConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // The indexes are primitives and are written on every call; one missing from the input is
        // written back as 0.
        jsonGenerator.writeNumberField("size_list_index", object.sizeListIndex);

        List<DetailSize.Pojo> lconfig_size_list = object.sizeList;
        if (lconfig_size_list != null) {
            jsonGenerator.writeFieldName("size_list");
            jsonGenerator.writeStartArray();

            for (DetailSize.Pojo config_size_list : lconfig_size_list) {
                // Null entries are not written, so the array written out can be shorter than
                // sizeList.
                if (config_size_list != null) {
                    pojoMapper.serialize(config_size_list, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        List<SkuDetailPriceTrendData.StockFilterBean> lconfig_stock_list = object.stockList;
        if (lconfig_stock_list != null) {
            jsonGenerator.writeFieldName("stock_list");
            jsonGenerator.writeStartArray();

            for (SkuDetailPriceTrendData.StockFilterBean config_stock_list : lconfig_stock_list) {
                if (config_stock_list != null) {
                    stockFilterBeanMapper.serialize(config_stock_list, jsonGenerator, true);
                }
            }

            jsonGenerator.writeEndArray();
        }

        // detailSizeList has no key in this method, so it is never written out.
        jsonGenerator.writeNumberField("stock_list_index", object.stockListIndex);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
