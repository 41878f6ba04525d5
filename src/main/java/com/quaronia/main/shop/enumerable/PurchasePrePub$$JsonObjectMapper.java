/*
 * Maps PurchasePrePub, which extends BaseRespData, to and from JSON. parseField handles
 * batch_purchase itself through the BatchPurchase mapper and passes every other key to the
 * BaseRespData mapper's parseField, so the parent's keys are filled on the same instance.
 * serialize writes batch_purchase when it is present, then calls the parent mapper with
 * writeStartAndEnd false so the parent's fields go into the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class PurchasePrePub$$JsonObjectMapper extends JsonMapper<PurchasePrePub> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<BatchPurchase> batchPurchaseMapper = LoganSquare.mapperFor(BatchPurchase.class);

  @Override
  public PurchasePrePub parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PurchasePrePub instance = new PurchasePrePub();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, so no PurchasePrePub is built from a JSON null or an array.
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
    return instance;
  }

  @Override
  public void parseField(PurchasePrePub instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("batch_purchase".equals(fieldName)) {
      instance.batchPurchase = batchPurchaseMapper.parse(jsonParser);
    } else {
      // Keys this type does not own are handed to the parent mapper, which fills the inherited
      // fields.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PurchasePrePub object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.batchPurchase != null) {
      jsonGenerator.writeFieldName("batch_purchase");
      batchPurchaseMapper.serialize(object.batchPurchase, jsonGenerator, true);
    }
    // false stops the parent mapper from opening a second object without a key; its fields follow
    // batch_purchase in the same object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
