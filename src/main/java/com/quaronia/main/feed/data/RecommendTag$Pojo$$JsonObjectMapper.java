/*
 * Converts RecommendTag.Pojo to and from JSON by walking Jackson tokens in the same way as the
 * sticker mapper. parse loops over one object's keys, parseField fills the matching field, and
 * unmatched or partly read values are skipped afterwards. Show entries go through a LoganSquare
 * mapper held statically, and the type value goes through a single shared converter in both
 * directions. serialize omits null strings, the map and the list, but always writes id and
 * is_advert and always calls the converter for type.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes RecommendTag.Pojo. id is a long, and type is decoded and written by
 * Brand.TypeConverter.
 */
public final class RecommendTag$Pojo$$JsonObjectMapper extends JsonMapper<RecommendTag.Pojo> {
  /**
   * One converter instance serves every parse and serialize call on this mapper.
   */
  protected static final Brand.TypeConverter typeConverter = new Brand.TypeConverter();
  private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public final RecommendTag.Pojo parse(JsonParser jsonParser) throws IOException {
    RecommendTag.Pojo instance = new RecommendTag.Pojo();
    // The first token is fetched only when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and gives a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested content that parseField ignored, such as an unknown key's object or array; it
      // is a no-op after scalars and fully consumed containers.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RecommendTag.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Handled as in the sticker mapper: an object becomes a string map with null values kept, and
    // anything else gives a null map.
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
    } else if ("card_type".equals(fieldName)) {
      instance.cardType = jsonParser.getValueAsString(null);
    } else if ("close_report_id".equals(fieldName)) {
      instance.closeReportId = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Numeric text such as "123" is converted to 123; null or unparsable values give 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_advert".equals(fieldName)) {
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("isForEmptyFeed".equals(fieldName)) {
      // Read as text, so a JSON boolean true becomes the string "true", and JSON null gives a null
      // field.
      instance.isForEmptyFeed = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("redirect_description".equals(fieldName)) {
      instance.redirectDescription = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> list = new ArrayList<Show.Pojo>();
        // A JSON null element is stored as a null entry, because the show mapper returns null for
        // non-object values.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo _item = showPojoMapper.parse(jsonParser);
          list.add(_item);
        }
        instance.shows = list;
      } else {
        instance.shows = null;
      }
    } else if ("sub_description".equals(fieldName)) {
      instance.subDescription = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("footer_str".equals(fieldName)) {
      instance.footerStr = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter decodes the current value token; any nested content it leaves is skipped by
      // the caller's skipChildren.
      instance.type = typeConverter.parse(jsonParser);
    }
  }

  @Override
  public final void serialize(RecommendTag.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
    if (object.cardType != null) {
      jsonGenerator.writeStringField("card_type", object.cardType);
    }
    if (object.closeReportId != null) {
      jsonGenerator.writeStringField("close_report_id", object.closeReportId);
    }
    // id and is_advert are always written, as 0 when never set.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    if (object.isForEmptyFeed != null) {
      jsonGenerator.writeStringField("isForEmptyFeed", object.isForEmptyFeed);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.redirectDescription != null) {
      jsonGenerator.writeStringField("redirect_description", object.redirectDescription);
    }
    List<Show.Pojo> lslocalized_list = object.shows;
    if (lslocalized_list != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo element : lslocalized_list) {
        // Null entries in the list are left out, so the written array can be shorter than the
        // list.
        if (element != null) {
          showPojoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subDescription != null) {
      jsonGenerator.writeStringField("sub_description", object.subDescription);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.footerStr != null) {
      jsonGenerator.writeStringField("footer_str", object.footerStr);
    }
    // The converter is called even when type is null; it receives the key and true for writing the
    // field name.
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
