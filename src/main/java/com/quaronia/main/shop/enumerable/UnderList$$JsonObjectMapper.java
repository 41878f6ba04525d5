/*
 * Converts UnderList to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks one object's fields and hands each to parseField,
 * which passes the "left_tip" and "right_tip" values to a shared TipItem mapper. serialize writes
 * those two keys back and leaves out either tip that is null. Keys other than the two tips are
 * skipped.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class UnderList$$JsonObjectMapper extends JsonMapper<UnderList> {
  /**
   * Looked up once and reused for both tips on every parse and serialize call.
   */
  private static final JsonMapper<SHSkuDetail.TipItem> TIPITEM_COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SHSkuDetail.TipItem.class);

  @Override
  public UnderList parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    UnderList instance = new UnderList();
    // A fresh parser has no current token yet, so it is advanced once; when called nested, the
    // parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, yields null instead of an empty
    // instance, and skipChildren consumes an array value whole.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes an unrecognised object or array value so the loop resumes at the next field name;
      // after a parsed tip the parser is on its END_OBJECT, where skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnderList instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("left_tip".equals(fieldName)) {
      instance.leftTip = TIPITEM_COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("right_tip".equals(fieldName)) {
      instance.rightTip = TIPITEM_COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UnderList object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.leftTip != null) {
      jsonGenerator.writeFieldName("left_tip");
      TIPITEM_COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.serialize(object.leftTip, jsonGenerator, true);
    }
    if (object.rightTip != null) {
      jsonGenerator.writeFieldName("right_tip");
      TIPITEM_COM_NICE_MAIN_SHOP_ENUMERABLE_SHSKUDETAIL_TIPITEM__JSONOBJECTMAPPER.serialize(object.rightTip, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
