/*
 * Converts a SKU discovery list between JSON and SkuDiscoverListData, which extends
 * BaseNextKeyListPojo. parseField handles the keys declared on the subclass and passes every other
 * key to the BaseNextKeyListPojo mapper, so the inherited fields are filled from the same JSON
 * object. serialize writes the subclass keys first and then the base fields into that object. Once
 * the closing brace is reached, parse calls buildDetails so that details is derived from the
 * parsed list before the instance is returned.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.GuideSkuData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDiscoverListData$$JsonObjectMapper extends JsonMapper<SkuDiscoverListData> {
    /**
     * Receives every key not matched in parseField and writes the inherited fields in serialize.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    protected static final YesNoConverter yesNoConverter = new YesNoConverter();
    private static final JsonMapper<GuideSkuData> guideSkuMapper = LoganSquare.mapperFor(GuideSkuData.class);
    private static final JsonMapper<SkuDetail.Pojo> pojoMapper = LoganSquare.mapperFor(SkuDetail.Pojo.class);

    @Override
    public SkuDiscoverListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        SkuDiscoverListData instance = new SkuDiscoverListData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Runs after all keys are read, so pojos is final whatever the key order; a non-object
        // input returns null earlier and never gets here.
        instance.buildDetails();
        return instance;
    }

    @Override
    public void parseField(SkuDiscoverListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        if ("cell_style".equals(fieldName)) {
            instance.cellStyle = jsonParser.getValueAsString(null);
        } else if ("guide_item".equals(fieldName)) {
            // A non-object "guide_item", such as JSON null, gives null from the nested mapper.
            instance.guideItem = guideSkuMapper.parse(jsonParser);
        } else if ("guide_tip".equals(fieldName)) {
            instance.guideTip = jsonParser.getValueAsString(null);
        } else if ("new_style".equals(fieldName)) {
            instance.newStyle = yesNoConverter.parse(jsonParser).booleanValue();
        } else if ("list".equals(fieldName)) {
            // A non-array "list" sets pojos to null; inside an array, each element is parsed on
            // its own by pojoMapper and its result is added as is.
            if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                ArrayList<SkuDetail.Pojo> arrayList = new ArrayList<>();
                while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                    arrayList.add(pojoMapper.parse(jsonParser));
                }
                instance.pojos = arrayList;
                return;
            }
            instance.pojos = null;
        } else {
            baseMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SkuDiscoverListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String cellStyle = object.cellStyle;
        if (cellStyle != null) {
            jsonGenerator.writeStringField("cell_style", cellStyle);
        }
        if (object.guideItem != null) {
            jsonGenerator.writeFieldName("guide_item");
            // Passed true so the nested object gets its own braces as the value of "guide_item".
            guideSkuMapper.serialize(object.guideItem, jsonGenerator, true);
        }
        String guideTip = object.guideTip;
        if (guideTip != null) {
            jsonGenerator.writeStringField("guide_tip", guideTip);
        }
        // The flag is written on every call, even when false.
        yesNoConverter.serialize(object.newStyle, "new_style", true, jsonGenerator);
        List<SkuDetail.Pojo> list = object.pojos;
        if (list != null) {
            jsonGenerator.writeFieldName("list");
            jsonGenerator.writeStartArray();
            for (SkuDetail.Pojo pojo : list) {
                if (pojo != null) {
                    pojoMapper.serialize(pojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passed false because the object is already open here; the base fields are written inside
        // it, after "list".
        baseMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
