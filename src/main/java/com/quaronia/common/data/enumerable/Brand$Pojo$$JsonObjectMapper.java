/*
 * Reads and writes Brand.Pojo as a JSON object through Jackson's streaming parser and generator.
 * parse checks that the current token opens an object, then hands each key and its value token to
 * parseField, which matches the key and stores the value into the matching Pojo field; keys it
 * does not list are skipped. serialize writes the fields in a fixed order. It leaves out null
 * strings and a null alias list, but always writes the numbers, the two yes/no flags and the type.
 * The converters and the nested TagInfoPojo mapper are static, so every call shares them.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;

public final class Brand$Pojo$$JsonObjectMapper extends JsonMapper<Brand.Pojo> {
  /**
   * Shared by is_personal and is_followed, in both reading and writing.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  protected static final Brand.TypeConverter typeConverter = new Brand.TypeConverter();
  /**
   * Looked up once, when the class initializes, and used for the nested tag_info object in both
   * directions.
   */
  private static final JsonMapper<Brand.TagInfoPojo> tagInfoPojoMapper = LoganSquare.mapperFor(Brand.TagInfoPojo.class);

  @Override public Brand.Pojo parse(JsonParser jsonParser) throws IOException {
    Brand.Pojo instance = new Brand.Pojo();
    // A parser that has not been advanced yet has no current token, so it steps to the first one
    // before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On each pass the current token is a key name; nextToken moves onto its value. After
    // parseField, skipChildren jumps past an object or array value that nobody consumed, so an
    // unknown nested key cannot throw off the loop. For scalars, and for values already read to
    // their closing token, skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(Brand.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key that matches no branch leaves the field initializers from Pojo in place, for example
    // name "" and type CUSTOM.
    if ("alias".equals(fieldName)) {
      // Any alias value that is not an array, including a JSON null or a plain string, sets alias
      // to null. JSON null elements inside the array are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.alias = collection1;
      } else {
        instance.alias = null;
      }
    } else if ("competitive".equals(fieldName)) {
      instance.competitive = jsonParser.getValueAsString(null);
    } else if ("ctype".equals(fieldName)) {
      instance.ctype = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("follower_num".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 when the value cannot be turned into a number.
      instance.followerNum = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("introduction".equals(fieldName)) {
      instance.introduction = jsonParser.getValueAsString(null);
    } else if ("is_personal".equals(fieldName)) {
      // The converter returns a Boolean that is unboxed here, so a null result would throw
      // NullPointerException.
      instance.isPersonal = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("is_followed".equals(fieldName)) {
      // The is_followed key is stored in the field named own.
      instance.own = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("photos".equals(fieldName)) {
      instance.photos = jsonParser.getValueAsLong();
    } else if ("picture".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if (("showCount".equals(fieldName)) || ("show_num".equals(fieldName))) {
      instance.picNum = jsonParser.getValueAsInt();
    } else if ("poiid".equals(fieldName)) {
      instance.poiId = jsonParser.getValueAsString(null);
    } else if ("icon_pic".equals(fieldName)) {
      instance.recommendIcon = jsonParser.getValueAsString(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("user_num".equals(fieldName)) {
      instance.shareUserNum = jsonParser.getValueAsInt();
    } else if ("strategy_source".equals(fieldName)) {
      instance.strategySource = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("tag_info".equals(fieldName)) {
      // The nested mapper returns null when the tag_info value is not an object.
      instance.tagInfo = tagInfoPojoMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = typeConverter.parse(jsonParser);
    }
  }

  /**
   * Passing false for writeStartAndEnd writes only the fields, so a caller can put them inside an
   * object it has already opened.
   */
  @Override public void serialize(Brand.Pojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    // Null elements are dropped on write. For example ["a", null, "b"] is written as ["a","b"] and
    // reads back with two items.
    if (object.alias != null) {
      generator.writeFieldName("alias");
      generator.writeStartArray();
      for (String element : object.alias) {
        if (element != null) {
          generator.writeString(element);
        }
      }
      generator.writeEndArray();
    }

    if (object.competitive != null) {
      generator.writeStringField("competitive", object.competitive);
    }

    if (object.ctype != null) {
      generator.writeStringField("ctype", object.ctype);
    }

    if (object.desc != null) {
      generator.writeStringField("desc", object.desc);
    }

    if (object.description != null) {
      generator.writeStringField("description", object.description);
    }

    // Primitive fields are always written, zero included, so reading the output back restores them
    // exactly.
    generator.writeNumberField("follower_num", object.followerNum);
    generator.writeNumberField("id", object.id);
    if (object.introduction != null) {
      generator.writeStringField("introduction", object.introduction);
    }

    // The converter chooses how the flag appears in JSON; true asks it to write the field name as
    // well.
    yesNoConverter.serialize(object.isPersonal, "is_personal", true, generator);
    if (object.latitude != null) {
      generator.writeStringField("latitude", object.latitude);
    }

    if (object.longitude != null) {
      generator.writeStringField("longitude", object.longitude);
    }

    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }

    yesNoConverter.serialize(object.own, "is_followed", true, generator);
    generator.writeNumberField("photos", object.photos);
    if (object.pic != null) {
      generator.writeStringField("picture", object.pic);
    }

    // Only the showCount spelling is written.
    generator.writeNumberField("showCount", object.picNum);
    if (object.poiId != null) {
      generator.writeStringField("poiid", object.poiId);
    }

    if (object.recommendIcon != null) {
      generator.writeStringField("icon_pic", object.recommendIcon);
    }

    if (object.sense != null) {
      generator.writeStringField("sense", object.sense);
    }

    generator.writeNumberField("user_num", object.shareUserNum);
    if (object.strategySource != null) {
      generator.writeStringField("strategy_source", object.strategySource);
    }

    if (object.subTitle != null) {
      generator.writeStringField("sub_title", object.subTitle);
    }

    if (object.tagInfo != null) {
      generator.writeFieldName("tag_info");
      // Passing true makes the nested mapper write its own braces right after the field name.
      tagInfoPojoMapper.serialize(object.tagInfo, generator, true);
    }

    // The type is written as its raw string; for example CUSTOM becomes "type":"undefined", which
    // parse maps back to CUSTOM.
    typeConverter.serialize(object.type, "type", true, generator);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
