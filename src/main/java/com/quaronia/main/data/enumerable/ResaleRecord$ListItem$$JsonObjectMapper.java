/*
 * Maps a ResaleRecord.ListItem to and from JSON. parse reads the object's fields one by one
 * through parseField, which stores eight string fields directly. parseField hands "goods_info" to
 * the GoodsInfo mapper, which reads the nested object in place on the same parser. serialize
 * writes the nested goods_info object first, then the string fields in a fixed order, and leaves
 * out any field that is null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResaleRecord$ListItem$$JsonObjectMapper extends JsonMapper<ResaleRecord.ListItem> {
  /**
   * Looked up once when the class loads and reused for every nested goods_info value.
   */
  private static final JsonMapper<ResaleRecord.GoodsInfo> COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_GOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleRecord.GoodsInfo.class);

  @Override
  public ResaleRecord.ListItem parse(JsonParser jsonParser) throws IOException {
    ResaleRecord.ListItem instance = new ResaleRecord.ListItem();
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
      // After a nested goods_info object the parser already sits on its closing brace, so this
      // call only matters for unmatched keys that hold arrays or objects.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleRecord.ListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      // The GoodsInfo mapper starts on the value's current token, so a JSON null here gives a null
      // goodsInfo, and an object is read up to its closing brace.
      instance.goodsInfo = COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_GOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("h5_url".equals(fieldName)) {
      instance.h5Url = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("price_desc".equals(fieldName)) {
      instance.priceDesc = jsonParser.getValueAsString(null);
    } else if ("price_desc_color".equals(fieldName)) {
      // Color fields are stored as the raw string; their format is not checked here.
      instance.priceDescColor = jsonParser.getValueAsString(null);
    } else if ("price_text".equals(fieldName)) {
      instance.priceText = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("tips_color".equals(fieldName)) {
      // Keys that match none of the names above fall through and nothing is stored.
      instance.tipsColor = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResaleRecord.ListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.goodsInfo != null) {
      // The key has to be written before the nested mapper runs, and passing true makes that
      // mapper open and close the nested object itself.
      jsonGenerator.writeFieldName("goods_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_GOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.h5Url != null) {
      jsonGenerator.writeStringField("h5_url", object.h5Url);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.priceDesc != null) {
      jsonGenerator.writeStringField("price_desc", object.priceDesc);
    }
    if (object.priceDescColor != null) {
      jsonGenerator.writeStringField("price_desc_color", object.priceDescColor);
    }
    if (object.priceText != null) {
      jsonGenerator.writeStringField("price_text", object.priceText);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.tipsColor != null) {
      jsonGenerator.writeStringField("tips_color", object.tipsColor);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
