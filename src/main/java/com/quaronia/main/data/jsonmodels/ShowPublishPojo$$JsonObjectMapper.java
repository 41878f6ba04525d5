/*
 * Reads and writes a ShowPublishPojo as JSON through Jackson's streaming parser and generator.
 * parse checks that the value is an object, then hands each field to parseField, which fills the
 * keys it knows and passes all others to the BaseRespData mapper. serialize writes this class's
 * own keys and then has the BaseRespData mapper add its fields into the same object. The nested
 * show, comment and share values are handled by the mappers held in the static fields.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.shop.enumerable.SkuComment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ShowPublishPojo$$JsonObjectMapper extends JsonMapper<ShowPublishPojo> {
  /**
   * Each mapper is looked up once, when the class loads, and reused for every parse and serialize
   * call.
   */
  private static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<ShareRequest.Pojo> COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareRequest.Pojo.class);
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<SkuComment.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENT_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuComment.Pojo.class);

  @Override
  public ShowPublishPojo parse(JsonParser jsonParser) throws IOException {
    ShowPublishPojo instance = new ShowPublishPojo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name; reading the name and then advancing leaves the parser on
    // that field's value for parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser at the start of an object or array it did not read,
      // skipChildren jumps to its end so the next token is the next field name; after a scalar it
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowPublishPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and numbers or
      // booleans come back as their text.
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("share_guide".equals(fieldName)) {
      instance.shareGuide = jsonParser.getValueAsString(null);
    } else if ("share".equals(fieldName)) {
      // share is a two-level object, for example {"a":{"b":{...},"c":null}}, which gives outer key
      // "a" mapped to an inner map where "b" is a parsed ShareRequest.Pojo and "c" is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, java.util.Map<String, ShareRequest.Pojo>> map1 = new HashMap<String, java.util.Map<String, ShareRequest.Pojo>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside this loop the current token is a field name, so getText returns the key.
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            Map<String, ShareRequest.Pojo> map2 = new HashMap<String, ShareRequest.Pojo>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String key2 = jsonParser.getText();
              jsonParser.nextToken();
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                map2.put(key2, null);
              } else {
                map2.put(key2, COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.parse(jsonParser));
              }
            }
            map1.put(key1, map2);
          } else {
            map1.put(key1, null);
          }
        }
        // An empty JSON object gives an empty map, not null.
        instance.share = map1;
      } else {
        // A JSON null or any value that is not an object sets share to null.
        instance.share = null;
      }
    } else if ("show".equals(fieldName)) {
      instance.show = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sid".equals(fieldName)) {
      // getValueAsLong returns 0 for a JSON null or for text that is not a number.
      instance.showId = jsonParser.getValueAsLong();
    } else if ("comment".equals(fieldName)) {
      instance.comment = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENT_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
        // Any other key goes to the BaseRespData mapper, which fills the inherited fields; what
        // happens to keys it does not know is up to that mapper.
        BASERESPDATA__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShowPublishPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller has already opened the object, which lets a
    // subclass's fields and this class's fields share one JSON object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output, not written as JSON null.
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.shareGuide != null) {
      jsonGenerator.writeStringField("share_guide", object.shareGuide);
    }
    java.util.Map<java.lang.String, java.util.Map<java.lang.String, ShareRequest.Pojo>> map1 = object.share;
    if (map1 != null) {
      jsonGenerator.writeFieldName("share");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<java.lang.String, java.util.Map<java.lang.String, ShareRequest.Pojo>> entry1 : map1.entrySet()) {
        jsonGenerator.writeFieldName(entry1.getKey().toString());
        // A null inner map is still written, as a key with a JSON null value, unlike null
        // top-level fields, which are omitted.
        if (entry1.getValue() != null) {
          java.util.Map<java.lang.String, ShareRequest.Pojo> innerMap1 = entry1.getValue();

          if (innerMap1 != null) {
            jsonGenerator.writeStartObject();
            for (java.util.Map.Entry<java.lang.String, ShareRequest.Pojo> entry2 : innerMap1.entrySet()) {
              jsonGenerator.writeFieldName(entry2.getKey().toString());
              if (entry2.getValue() != null) {
                COM_NICE_COMMON_SHARE_ENUMERABLE_SHAREREQUEST_POJO__JSONOBJECTMAPPER.serialize(entry2.getValue(), jsonGenerator, true);
              } else {
                jsonGenerator.writeNull();
              }
            }
            jsonGenerator.writeEndObject();
          }
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.show != null) {
      jsonGenerator.writeFieldName("show");
      COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.show, jsonGenerator, true);
    }
    // showId is a primitive, so sid is always written, including when it is 0.
    jsonGenerator.writeNumberField("sid", object.showId);
    if (object.comment != null) {
      jsonGenerator.writeFieldName("comment");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENT_POJO__JSONOBJECTMAPPER.serialize(object.comment, jsonGenerator, true);
    }
    // Passing false makes the BaseRespData mapper write its fields inside this object instead of
    // opening a new one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
