/*
 * Converts between CardBookSearchCard objects and JSON using Jackson's streaming parser and
 * generator. parse checks for an opening object, then passes each field name and value to
 * parseField. parseField fills the card list and nextkey itself and hands every other name to the
 * BaseRespData mapper, so inherited fields land on the same instance. serialize mirrors this: it
 * writes its own non-null fields, then has the base mapper append its fields inside the same
 * object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardBookSearchCard$$JsonObjectMapper extends JsonMapper<CardBookSearchCard> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  private static final JsonMapper<CardBookList.CardItem> cardItemMapper = LoganSquare.mapperFor(CardBookList.CardItem.class);

  @Override
  public CardBookSearchCard parse(JsonParser parser) throws IOException {
    CardBookSearchCard instance = new CardBookSearchCard();
    // A parser that has not started yet has no current token, so it is advanced once. A parser
    // already placed on the value by an enclosing mapper is left where it is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // skipChildren jumps over any object or array that parseField left unread and does nothing
      // on scalars. This keeps the loop landing on the next field name.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardBookSearchCard instance, String fieldName, JsonParser parser) throws IOException {
    if ("list".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardBookList.CardItem> cardItems = new ArrayList<CardBookList.CardItem>();
        // Whatever the item mapper returns for each element is added unchecked, so the list holds
        // one entry per JSON element.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          CardBookList.CardItem cardItem = cardItemMapper.parse(parser);
          cardItems.add(cardItem);
        }
        instance.cardItems = cardItems;
      } else {
        instance.cardItems = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = parser.getValueAsString(null);
    } else {
      baseRespDataMapper.parseField(instance, fieldName, parser);
    }
  }

  @Override
  public void serialize(CardBookSearchCard object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    List<CardBookList.CardItem> cardItems = object.cardItems;
    if (cardItems != null) {
      generator.writeFieldName("list");
      generator.writeStartArray();
      for (CardBookList.CardItem cardItem : cardItems) {
        // Null entries are dropped, so a list [a, null] is written as [a].
        if (cardItem != null) {
          cardItemMapper.serialize(cardItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    String nextKey = object.nextKey;
    if (nextKey != null) {
      generator.writeStringField("nextkey", nextKey);
    }
    // Passing false puts the base fields into the object already opened here, after list and
    // nextkey.
    baseRespDataMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
