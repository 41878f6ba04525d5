/*
 * Maps TransferGoodsInfo.SizeItem to and from JSON. parse walks the object's fields into
 * parseField. That method reads five string fields directly and the nested params object through
 * the ParamsBean mapper, and leaves unknown names unassigned. serialize writes each non-null
 * field, with params as a nested object. The TransferGoodsInfo mapper calls this mapper once for
 * each element of size_list.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TransferGoodsInfo$SizeItem$$JsonObjectMapper extends JsonMapper<TransferGoodsInfo.SizeItem> {
  /**
   * This mapper is looked up once and reused for every params value read or written.
   */
  private static final JsonMapper<TransferGoodsInfo.ParamsBean> paramsBeanMapper = LoganSquare.mapperFor(TransferGoodsInfo.ParamsBean.class);

  @Override
  public TransferGoodsInfo.SizeItem parse(JsonParser jsonParser) throws IOException {
    TransferGoodsInfo.SizeItem instance = new TransferGoodsInfo.SizeItem();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TransferGoodsInfo.SizeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Non-string scalars come back as text, and null, object or array values give null, so a
      // numeric price still arrives as a String.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("diff_price".equals(fieldName)) {
      instance.diffPrice = jsonParser.getValueAsString(null);
    } else if ("du_price".equals(fieldName)) {
      instance.duPrice = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("params".equals(fieldName)) {
      // If params is not an object (for example JSON null), the nested parse returns null and
      // params stays null.
      instance.params = paramsBeanMapper.parse(jsonParser);
    } else if ("storage_price".equals(fieldName)) {
      instance.storagePrice = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TransferGoodsInfo.SizeItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.diffPrice != null) {
      jsonGenerator.writeStringField("diff_price", object.diffPrice);
    }
    if (object.duPrice != null) {
      jsonGenerator.writeStringField("du_price", object.duPrice);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    // A null params is left out entirely rather than written as JSON null.
    if (object.params != null) {
      jsonGenerator.writeFieldName("params");
      paramsBeanMapper.serialize(object.params, jsonGenerator, true);
    }
    if (object.storagePrice != null) {
      jsonGenerator.writeStringField("storage_price", object.storagePrice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
