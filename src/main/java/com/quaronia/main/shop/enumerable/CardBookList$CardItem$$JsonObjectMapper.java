/*
 * Converts one CardBookList.CardItem to and from JSON. The BookItem and CardBookDetail mappers
 * call it for each element of their detail arrays. parseField stores every recognised key as a
 * string, except total, which is read as an int. serialize writes each non-null string and then
 * always writes total. The class holds no state, so one instance serves every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CardBookList$CardItem$$JsonObjectMapper extends JsonMapper<CardBookList.CardItem> {
  @Override
  public CardBookList.CardItem parse(JsonParser jsonParser) throws IOException {
    CardBookList.CardItem instance = new CardBookList.CardItem();
    // Inside an array loop the caller has already moved onto the element, so the current token is
    // set and is not advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element or a scalar returns null, and the calling loop adds that null to its
    // list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys with object or array values are skipped whole here. parseField has no branch
      // for them and would otherwise leave the parser inside them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardBookList.CardItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // All ids, links and text are stored as strings. A numeric JSON value is converted to its
    // text, so 17 becomes "17".
    if ("book_id".equals(fieldName)) {
      instance.bookId = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("detail_key".equals(fieldName)) {
      instance.detailKey = jsonParser.getValueAsString(null);
    } else if ("goods_link".equals(fieldName)) {
      instance.goodsLink = jsonParser.getValueAsString(null);
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("line_one".equals(fieldName)) {
      instance.lineOne = jsonParser.getValueAsString(null);
    } else if ("line_two".equals(fieldName)) {
      instance.lineTwo = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("relation_id".equals(fieldName)) {
      instance.relationId = jsonParser.getValueAsString(null);
    } else if ("relation_type".equals(fieldName)) {
      instance.relationType = jsonParser.getValueAsString(null);
    } else if ("size_content".equals(fieldName)) {
      instance.sizeContent = jsonParser.getValueAsString(null);
    }else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    }else if ("total".equals(fieldName)) {
      // A JSON null or unparseable text gives 0.
      instance.total = jsonParser.getValueAsInt();
    }
  }

  /**
   * index and state are neither read nor written, so their values do not survive a round trip
   * through JSON.
   */
  @Override
  public void serialize(CardBookList.CardItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Each string is written only when non-null, so a JSON null in the input is dropped rather
    // than written back as null.
    if (object.bookId != null) {
      generator.writeStringField("book_id", object.bookId);
    }
    if (object.cover != null) {
      generator.writeStringField("cover", object.cover);
    }
    if (object.cover320 != null) {
      generator.writeStringField("cover_320", object.cover320);
    }

    if (object.detailKey != null) {
      generator.writeStringField("detail_key", object.detailKey);
    }
    if (object.goodsLink != null) {
      generator.writeStringField("goods_link", object.goodsLink);
    }
    if (object.goodsId != null) {
      generator.writeStringField("goods_id", object.goodsId);
    }

    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.lineOne != null) {
      generator.writeStringField("line_one", object.lineOne);
    }
    if (object.lineTwo != null) {
      generator.writeStringField("line_two", object.lineTwo);
    }

    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    if (object.relationId != null) {
      generator.writeStringField("relation_id", object.relationId);
    }
    if (object.relationType != null) {
      generator.writeStringField("relation_type", object.relationType);
    }
    if (object.sizeContent != null) {
      generator.writeStringField("size_content", object.sizeContent);
    }
    if (object.sizeId != null) {
      generator.writeStringField("size_id", object.sizeId);
    }
    // total is primitive and always written, as 0 when it was absent from the input.
    generator.writeNumberField("total", object.total);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
