/*
 * Decodes and encodes SkuDetailListData. parse walks one JSON object, and parseField stores the
 * guide item, the nextkey string and the list of SkuDetail.Pojo values, passing any other name to
 * the BaseRespData mapper. Once every field is read, parse calls onJsonParseComplete, which builds
 * the derived SkuDetail list from the pojos. serialize writes only the JSON-backed fields, then
 * has the base mapper add its fields into the same object.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.GuideSkuData;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDetailListData$$JsonObjectMapper extends JsonMapper<SkuDetailListData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GuideSkuData> guideSkuDataMapper = LoganSquare.mapperFor(GuideSkuData.class);
  private static final JsonMapper<SkuDetail.Pojo> pojoMapper = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public SkuDetailListData parse(JsonParser jsonParser) throws IOException {
    SkuDetailListData instance = new SkuDetailListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // This early return means onJsonParseComplete never runs when the value is not an object.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // This call must come after the loop, because it needs pojoList to be complete. Code that
    // fills an instance through parseField alone does not reach it, so skuList stays null unless
    // it calls the method itself.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SkuDetailListData instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("guide_item".equals(fieldName)) {
      instance.guideItem = guideSkuDataMapper.parse(jsonParser);
    } else if ("nextkey".equals(fieldName)) {
      // The JSON key is the all-lower-case nextkey. A JSON null gives null.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A list value that is not an array leaves pojoList null, and that in turn leaves skuList
      // null after parsing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Pojo> collection1 = new ArrayList<SkuDetail.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(pojoMapper.parse(jsonParser));
        }
        instance.pojoList = collection1;
      } else {
        instance.pojoList = null;
      }
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuDetailListData object, JsonGenerator generator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.guideItem != null) {
      generator.writeFieldName("guide_item");
      guideSkuDataMapper.serialize(object.guideItem, generator, true);
    }

    String value1 = object.nextKey;
    if (value1 != null) {
      generator.writeStringField("nextkey", value1);
    }

    // skuList has no JSON key and is never written. It is rebuilt from list when this output is
    // parsed again.
    List<SkuDetail.Pojo> list = object.pojoList;
    if (list != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();

      for (SkuDetail.Pojo element : list) {
        if (element != null) {
          pojoMapper.serialize(element, generator, true);
        }
      }

      generator.writeEndArray();
    }

    // The inherited fields are written into the object opened above. This call must precede the
    // closing brace.
    baseRespDataMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
