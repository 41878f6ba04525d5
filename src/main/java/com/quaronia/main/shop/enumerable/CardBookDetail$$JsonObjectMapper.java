/*
 * Converts CardBookDetail objects to and from JSON using LoganSquare mappers on top of the Jackson
 * streaming API. parse reads one JSON object token by token and passes each field name to
 * parseField. parseField fills the matching CardBookDetail field and hands nested values to the
 * cached mappers for CardItem, Zan and User.Pojo. Any name it does not recognise goes to the
 * BaseRespData mapper, so the inherited response fields are filled from the same object. serialize
 * writes the fields back in a fixed order, then appends the BaseRespData fields inside the same
 * braces. The static mappers are looked up once when the class loads and are shared by every call.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardBookDetail$$JsonObjectMapper extends JsonMapper<CardBookDetail> {
  /**
   * Mapper for the superclass. It is the fallback in parseField and appends the inherited fields
   * at the end of serialize.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

/**
 * One converter instance handles is_like in both directions for every call.
 */
protected static final  YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<CardBookList.CardItem> cardItemMapper = LoganSquare.mapperFor(CardBookList.CardItem.class);
  private static final JsonMapper<Zan> zanMapper = LoganSquare.mapperFor(Zan.class);

  @Override
  public CardBookDetail parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, and it is discarded when the input turns out
    // not to be an object.
    CardBookDetail instance = new CardBookDetail();
    // A fresh parser has no current token yet, so one is read. A parser already positioned by a
    // caller, such as a list loop, is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, for example a JSON null or a number, yields null. skipChildren
    // consumes the whole value when it is an array, so the caller's position stays consistent.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField left a nested object or array unread (an unknown field), this skips to its
      // matching end token. After a consumed array or a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CardBookDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bg_color".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a non-scalar value.
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("detail".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null rather than to an empty
      // list. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CardBookList.CardItem> collection1 = new ArrayList<CardBookList.CardItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, is parsed to null by the CardItem
          // mapper and stored as a null entry.
          CardBookList.CardItem item1 = cardItemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.detailItems = collection1;
      } else {
        instance.detailItems = null;
      }
    } else if ("comment_num".equals(fieldName)) {
      // JSON null or text that cannot be converted becomes 0, Jackson's default.
      instance.commentNum = jsonParser.getValueAsInt();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_like".equals(fieldName)) {
      // The converter reads the raw value, and its Boolean result is unboxed into the primitive
      // field.
      instance.isLike = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("like_num".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsLong();
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userPojoMapper.parse(jsonParser);
    }else if ("like_info".equals(fieldName)) {
      // Handled the same way as detail: a non-array value sets likeInfo to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Zan> collection1 = new ArrayList<Zan>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Zan item1 = zanMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.likeInfo = collection1;
      } else {
        instance.likeInfo = null;
      }
    }else{

      // Unmatched names go to the BaseRespData mapper, so inherited response fields are filled
      // from this same object.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CardBookDetail object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when another mapper embeds these fields in its own object. In that
    // case no braces are written here.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Null strings and lists are left out entirely instead of being written as JSON null.
    if (object.bgColor != null) {
      generator.writeStringField("bg_color", object.bgColor);
    }

    List<CardBookList.CardItem> lslist = object.detailItems;
    if (lslist != null) {
      generator.writeFieldName("detail");
      generator.writeStartArray();
      for (CardBookList.CardItem item : lslist) {
        // Null entries are skipped, so a list parsed from [null, {...}] is written back as a
        // one-element array.
        if (item != null) {
          cardItemMapper.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }

    // Primitive fields are always written, so a comment_num that was never set appears as 0.
    generator.writeNumberField("comment_num", object.commentNum);
    if (object.content != null) {
      generator.writeStringField("content", object.content);
    }
    generator.writeNumberField("id", object.id);
    // The converter receives the field name and a flag to write it, so no writeFieldName call
    // precedes this.
    yesNoConverter.serialize(object.isLike,"is_like", true, generator);

    generator.writeNumberField("like_num", object.likeNum);
    if (object.niceTime != null) {
      generator.writeStringField("nice_time", object.niceTime);
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    generator.writeNumberField("uid", object.uid);
    if (object.userInfo!= null) {
      generator.writeFieldName("user_info");
      userPojoMapper.serialize(object.userInfo, generator,true);
    }
    List<Zan> likeList = object.likeInfo;
    if (likeList!= null) {
      generator.writeFieldName("like_info");
      generator.writeStartArray();
      for (Zan item : likeList) {
        if (item != null) {
          zanMapper.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }


     // Inherited fields are appended with writeStartAndEnd false, so they land inside this object
     // before the closing brace below.
     baseRespDataMapper.serialize(object,generator,false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
