/*
 * Reads and writes an ArtList as JSON using LoganSquare's streaming Jackson parser and generator.
 * parse walks the object's fields and hands each one to parseField. parseField fills nextKey and
 * the SkuDetail.Pojo list itself and forwards every other name to the BaseRespData mapper, so the
 * inherited fields are handled by the parent's mapper. After the last field, parse calls
 * buildSkuDetails so the derived list is ready. serialize writes the same two fields, then lets
 * the BaseRespData mapper add its fields inside the same object.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ArtList$$JsonObjectMapper extends JsonMapper<ArtList> {
  /**
   * Both nested mappers are looked up once, when the class loads, and reused for every parse and
   * serialize call.
   */
  private static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SkuDetail.Pojo> SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);

  @Override
  public ArtList parse(JsonParser jsonParser) throws IOException {
    ArtList instance = new ArtList();
    // A fresh parser has no current token yet, so it is advanced once; a parser handed over by an
    // enclosing mapper already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped whole and gives null rather
    // than an empty ArtList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this jumps to its end so the loop
      // resumes at the next field name; on scalars and on a fully read list it does nothing.
      jsonParser.skipChildren();
    }
    // skuDetails is filled only here, so calling parseField alone never builds it.
    instance.buildSkuDetails();
    return instance;
  }

  @Override
  public void parseField(ArtList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A list value that is not an array, such as null, leaves skuPojos null, while an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Pojo> list = new ArrayList<SkuDetail.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDetail.Pojo item = SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.skuPojos = list;
      } else {
        instance.skuPojos = null;
      }
    } else {
      // Every other field name, known or not, goes to the BaseRespData mapper with this same
      // instance.
      BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ArtList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nextKey is omitted rather than written as JSON null.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<SkuDetail.Pojo> lslistSkuPojo = object.skuPojos;
    if (lslistSkuPojo != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Pojo lslistSkuPojoElement : lslistSkuPojo) {
        // Null elements are dropped, so a list of a, null and b is written as two objects.
        if (lslistSkuPojoElement != null) {
          SHOP_ENUMERABLE_SKUDETAIL_POJO__JSONOBJECTMAPPER.serialize(lslistSkuPojoElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false writes the parent's fields into this object instead of opening a new one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
