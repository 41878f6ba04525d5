package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Needs no nested mappers, because every CardItem field apart from total is a string.
 */
public final class CardBookList$CardItem$$JsonObjectMapper extends JsonMapper<CardBookList.CardItem> {
  @Override
  public CardBookList.CardItem parse(JsonParser jsonParser) throws IOException {
    CardBookList.CardItem instance = new CardBookList.CardItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input yields null, and the parent lists keep it as a null entry.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(CardBookList.CardItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("book_id".equals(fieldName)) {
      instance.bookId = jsonParser.C0(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.C0(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.C0(null);
    } else if ("detail_key".equals(fieldName)) {
      instance.detailKey = jsonParser.C0(null);
    } else if ("goods_link".equals(fieldName)) {
      instance.goodsLink = jsonParser.C0(null);
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.C0(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.C0(null);
    } else if ("line_one".equals(fieldName)) {
      instance.lineOne = jsonParser.C0(null);
    } else if ("line_two".equals(fieldName)) {
      instance.lineTwo = jsonParser.C0(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.C0(null);
    } else if ("relation_id".equals(fieldName)) {
      instance.relationId = jsonParser.C0(null);
    } else if ("relation_type".equals(fieldName)) {
      instance.relationType = jsonParser.C0(null);
    } else if ("size_content".equals(fieldName)) {
      instance.sizeContent = jsonParser.C0(null);
    }else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.C0(null);
    }else if ("total".equals(fieldName)) {
      // The only numeric field.
      instance.total = jsonParser.x0();
    }
  }

  @Override
  public void serialize(CardBookList.CardItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }

    if (object.bookId != null) {
      generator.q1("book_id", object.bookId);
    }
    if (object.cover != null) {
      generator.q1("cover", object.cover);
    }
    if (object.cover320 != null) {
      generator.q1("cover_320", object.cover320);
    }

    if (object.detailKey != null) {
      generator.q1("detail_key", object.detailKey);
    }
    if (object.goodsLink != null) {
      generator.q1("goods_link", object.goodsLink);
    }
    if (object.goodsId != null) {
      generator.q1("goods_id", object.goodsId);
    }

    if (object.id != null) {
      generator.q1("id", object.id);
    }
    if (object.lineOne != null) {
      generator.q1("line_one", object.lineOne);
    }
    if (object.lineTwo != null) {
      generator.q1("line_two", object.lineTwo);
    }

    if (object.name != null) {
      generator.q1("name", object.name);
    }
    if (object.relationId != null) {
      generator.q1("relation_id", object.relationId);
    }
    if (object.relationType != null) {
      generator.q1("relation_type", object.relationType);
    }
    if (object.sizeContent != null) {
      generator.q1("size_content", object.sizeContent);
    }
    if (object.sizeId != null) {
      generator.q1("size_id", object.sizeId);
    }
    // total is always written, so a value missing from the input round-trips as 0.
    generator.L0("total", object.total);
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
