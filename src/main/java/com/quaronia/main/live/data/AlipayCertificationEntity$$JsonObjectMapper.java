/*
 * Maps AlipayCertificationEntity to and from JSON. The url and biz_no keys are handled here, and
 * every other key is passed to the BaseRespData mapper on both read and write. parse walks the
 * tokens of a single object and hands each key to parseField. serialize writes this class's two
 * fields and then the parent's fields into the same object.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class AlipayCertificationEntity$$JsonObjectMapper extends JsonMapper<AlipayCertificationEntity> {
  /**
   * Looked up once from LoganSquare's registry. Parent fields are read into and written from this
   * same instance, not a nested object.
   */
  private static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AlipayCertificationEntity parse(JsonParser jsonParser) throws IOException {
    AlipayCertificationEntity instance = new AlipayCertificationEntity();
    // A fresh parser has no current token yet, so it advances once. A parser already sitting on
    // the object's START_OBJECT is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or non-object value is skipped whole and gives null rather than an empty
      // entity.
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
  public void parseField(AlipayCertificationEntity instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.alipayUrl = jsonParser.getValueAsString(null);
    } else if ("biz_no".equals(fieldName)) {
      instance.bizNo = jsonParser.getValueAsString(null);
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AlipayCertificationEntity object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.alipayUrl != null) {
      jsonGenerator.writeStringField("url", object.alipayUrl);
    }
    if (object.bizNo != null) {
      jsonGenerator.writeStringField("biz_no", object.bizNo);
    }
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
