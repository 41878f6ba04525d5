/*
 * Reads and writes the JSON form of SkuDetail.DealInfoV2 with a streaming parser and generator.
 * parse checks that the input is an object, then passes each key and its value to parseField.
 * parseField sends "alert" to the StringWithStyle mapper, sends eight layout keys to one shared
 * DealInfoItem mapper, and sends "is_show" to the YesNoConverter. serialize writes the same keys
 * back, leaves out any nested object that is null, and passes isShow to the converter on every
 * call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDetail$DealInfoV2$$JsonObjectMapper extends JsonMapper<SkuDetail.DealInfoV2> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  /**
   * Both nested mappers are looked up once, when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<StringWithStyle> alertMapper = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<SkuDetail.DealInfoItem> dealInfoItemMapper = LoganSquare.mapperFor(SkuDetail.DealInfoItem.class);

  @Override
  public SkuDetail.DealInfoV2 parse(JsonParser jsonParser) throws IOException {
    SkuDetail.DealInfoV2 instance = new SkuDetail.DealInfoV2();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one. When this is called for a nested value, the parser already sits on that value and is
    // not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, the parser stands on the last token it read. skipChildren then passes
      // over the rest of an object or array left under a key that matched nothing, and does
      // nothing for a scalar, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.DealInfoV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alert".equals(fieldName)) {
      instance.alert = alertMapper.parse(jsonParser);
    } else if ("left".equals(fieldName)) {
      // A JSON null here reaches the nested parse, which returns null, so {"left": null} leaves
      // left null. Keys missing from this chain are ignored, and a repeated key keeps its last
      // value.
      instance.left = dealInfoItemMapper.parse(jsonParser);
    } else if ("left_bottom".equals(fieldName)) {
      instance.leftBottom = dealInfoItemMapper.parse(jsonParser);
    } else if ("middle".equals(fieldName)) {
      instance.middle = dealInfoItemMapper.parse(jsonParser);
    } else if ("official_price".equals(fieldName)) {
      instance.officialPrice = dealInfoItemMapper.parse(jsonParser);
    } else if ("right".equals(fieldName)) {
      instance.right = dealInfoItemMapper.parse(jsonParser);
    } else if ("rate".equals(fieldName)) {
      instance.rate = dealInfoItemMapper.parse(jsonParser);
    } else if ("main_info".equals(fieldName)) {
      instance.mainInfo = dealInfoItemMapper.parse(jsonParser);
    } else if ("sub_info".equals(fieldName)) {
      instance.subInfo = dealInfoItemMapper.parse(jsonParser);
    } else if ("is_show".equals(fieldName)) {
      instance.isShow = yesNoConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SkuDetail.DealInfoV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened an object and will close it, so these fields are
    // written straight into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.alert != null) {
      jsonGenerator.writeFieldName("alert");
      alertMapper.serialize(object.alert, jsonGenerator, true);
    }

    if (object.left != null) {
      jsonGenerator.writeFieldName("left");
      dealInfoItemMapper.serialize(object.left, jsonGenerator, true);
    }

    if (object.leftBottom != null) {
      jsonGenerator.writeFieldName("left_bottom");
      dealInfoItemMapper.serialize(object.leftBottom, jsonGenerator, true);
    }

    if (object.middle != null) {
      jsonGenerator.writeFieldName("middle");
      dealInfoItemMapper.serialize(object.middle, jsonGenerator, true);
    }

    if (object.officialPrice != null) {
      jsonGenerator.writeFieldName("official_price");
      dealInfoItemMapper.serialize(object.officialPrice, jsonGenerator, true);
    }

    if (object.right != null) {
      jsonGenerator.writeFieldName("right");
      dealInfoItemMapper.serialize(object.right, jsonGenerator, true);
    }
    if (object.rate != null) {
      jsonGenerator.writeFieldName("rate");
      dealInfoItemMapper.serialize(object.rate, jsonGenerator, true);
    }
    if (object.mainInfo != null) {
      jsonGenerator.writeFieldName("main_info");
      dealInfoItemMapper.serialize(object.mainInfo, jsonGenerator, true);
    }
    if (object.subInfo != null) {
      jsonGenerator.writeFieldName("sub_info");
      dealInfoItemMapper.serialize(object.subInfo, jsonGenerator, true);
    }

    // Unlike the nested objects, isShow is handed to the converter on every call, whatever its
    // value.
    yesNoConverter.serialize(object.isShow, "is_show", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
