/*
 * Converts RecommendSticker.Pojo to and from JSON as a LoganSquare JsonMapper over Jackson's
 * streaming parser and generator. parse walks one JSON object, hands each value to parseField by
 * key, and skips whatever parseField leaves unread. Show entries and the sticker are handled by
 * mappers fetched once from LoganSquare and kept in static fields. serialize writes the same keys,
 * leaving out null references but always writing the two int fields.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecommendSticker$Pojo$$JsonObjectMapper extends JsonMapper<RecommendSticker.Pojo> {
  private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<Sticker> stickerMapper = LoganSquare.mapperFor(Sticker.class);

  @Override
  public final RecommendSticker.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendSticker.Pojo instance = new RecommendSticker.Pojo();
    // A freshly created parser has no current token yet, so it is advanced once to reach the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped as a whole and yields
    // null rather than an exception.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the key is read, then the parser moves onto its
    // value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField ignored, such as an unknown key. It does
      // nothing for scalars, and for containers parseField consumed, since the parser then sits on
      // their END token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendSticker.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only an object becomes a map; any other value, JSON null included, sets adInfo to null.
    // Within the object, null values stay null entries and scalars are read as text, so
    // {"a":"x","b":null,"c":3} gives {a=x, b=null, c="3"}.
    if ("ad_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            String value = jsonParser.getValueAsString(null);
            map.put(key, value);
          }
        }
        instance.adInfo = map;
      } else {
        instance.adInfo = null;
      }
    } else if ("advert_type".equals(fieldName)) {
      instance.advertType = jsonParser.getValueAsString(null);
    } else if ("act_action".equals(fieldName)) {
      instance.actAction = jsonParser.getValueAsString(null);
    } else if ("act_desc".equals(fieldName)) {
      instance.actDesc = jsonParser.getValueAsString(null);
    } else if ("is_advert".equals(fieldName)) {
      // getValueAsInt converts numeric text such as "5" to 5 and gives 0 for null or unparsable
      // values.
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("act_name".equals(fieldName)) {
      instance.actName = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // A JSON null element makes the show mapper return null (its current token is not
      // START_OBJECT), so the list can contain null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> list = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo _item = showPojoMapper.parse(jsonParser);
          list.add(_item);
        }
        instance.shows = list;
      } else {
        instance.shows = null;
      }
    } else if ("paster_info".equals(fieldName)) {
      // The sticker mapper leaves the parser on the value's last token, so the outer skipChildren
      // has nothing left to skip.
      instance.pasterInfo = stickerMapper.parse(jsonParser);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("act_type".equals(fieldName)) {
      instance.actType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public final void serialize(RecommendSticker.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller writes the braces, which lets these fields go into an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, String> lslocalized_mapValue = object.adInfo;
    if (lslocalized_mapValue != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lslocalized_mapValue.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (object.advertType != null) {
      jsonGenerator.writeStringField("advert_type", object.advertType);
    }
    if (object.actAction != null) {
      jsonGenerator.writeStringField("act_action", object.actAction);
    }
    if (object.actDesc != null) {
      jsonGenerator.writeStringField("act_desc", object.actDesc);
    }
    // Always written, so a Pojo parsed from JSON without is_advert serializes with "is_advert":0.
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    if (object.actName != null) {
      jsonGenerator.writeStringField("act_name", object.actName);
    }
    List<Show.Pojo> lslocalized_list = object.shows;
    if (lslocalized_list != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo element : lslocalized_list) {
        // Null list entries are dropped on output, so a parsed [null, {...}] is written back with
        // a single element.
        if (element != null) {
          showPojoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.pasterInfo != null) {
      jsonGenerator.writeFieldName("paster_info");
      stickerMapper.serialize(object.pasterInfo, jsonGenerator, true);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    // Like is_advert, written even when the key was absent on input, giving 0.
    jsonGenerator.writeNumberField("act_type", object.actType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
