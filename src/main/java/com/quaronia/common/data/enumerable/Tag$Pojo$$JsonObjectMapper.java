/*
 * Converts JSON objects to Tag.Pojo and back, using a Jackson streaming parser and generator.
 * parse checks that the current token opens an object. For each key it steps onto the value and
 * hands it to parseField, which matches the key against fixed JSON names and stores the value.
 * Nested position_info and tag_info objects go to the PositionInfo and TagInfo mappers obtained
 * from LoganSquare, while direct, show_type and the yes/no flags go through the shared static
 * converters. serialize writes the same keys back, leaving out null references but always writing
 * primitive fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class Tag$Pojo$$JsonObjectMapper extends JsonMapper<Tag.Pojo> {
  /**
   * Both directions use this one converter, so the direct key is read and written with the same
   * int mapping held in Tag.DirectionConverter.
   */
  protected static final Tag.DirectionConverter directionConverter = new Tag.DirectionConverter();

  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  protected static final Tag.TypeConverter typeConverter = new Tag.TypeConverter();

  /**
   * Looked up once when the class loads; parse and serialize both reuse it for the nested
   * position_info object.
   */
  private static final JsonMapper<Tag.Pojo.PositionInfo> positionInfoMapper = LoganSquare.mapperFor(Tag.Pojo.PositionInfo.class);

  private static final JsonMapper<Tag.Pojo.TagInfo> tagInfoMapper = LoganSquare.mapperFor(Tag.Pojo.TagInfo.class);

  @Override
  public Tag.Pojo parse(JsonParser jsonParser) throws IOException {
    Tag.Pojo instance = new Tag.Pojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not an object, such as a JSON null or a number, is skipped whole and yields
    // null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value so parseField always sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField did not consume: an unknown key holding an array or object is
      // skipped to its matching end, while scalars and nested values already read to their end
      // token are left alone.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tag.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // ad_info is read as a flat string map: a JSON null value is kept as a null entry, a repeated
    // key keeps its last value, and a value that is not an object, such as null, clears the field.
    if ("ad_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> collection = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          String value = null;
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
            value = jsonParser.getValueAsString(null);
          }
          collection.put(key, value);
        }
        instance.adInfo = collection;
      } else {
        instance.adInfo = null;
      }
    } else if ("bid".equals(fieldName)) {
      instance.bid = jsonParser.getValueAsLong();
    } else if ("able_jump".equals(fieldName)) {
      instance.canJump = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("did".equals(fieldName)) {
      instance.did = jsonParser.getValueAsLong();
    } else if ("direct".equals(fieldName)) {
      // direct arrives as an int, so 0 becomes LEFT and 1 or any other number becomes RIGHT; a
      // missing key never reaches here and the field stays null.
      instance.direct = directionConverter.parse(jsonParser);
    } else if ("icon_path".equals(fieldName)) {
      instance.iconPath = jsonParser.getValueAsString(null);
    } else if ("is_advert".equals(fieldName)) {
      instance.isAdvert = jsonParser.getValueAsInt();
    } else if ("is_personal".equals(fieldName)) {
      instance.isPersonal = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("link_style".equals(fieldName)) {
      instance.linkStyle = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("position_info".equals(fieldName)) {
      instance.positionInfo = positionInfoMapper.parse(jsonParser);
    } else if ("eid".equals(fieldName)) {
      // The key eid fills styleId, and pic_x and pic_y below fill x and y. JSON names differ from
      // field names throughout, so check this mapping when renaming either side.
      instance.styleId = jsonParser.getValueAsDouble();
    } else if ("subtype".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsString(null);
    } else if ("tag_info".equals(fieldName)) {
      instance.tagInfo = tagInfoMapper.parse(jsonParser);
    } else if ("show_type".equals(fieldName)) {
      // show_type goes to tagType, not to the string field type, which is filled from the type key
      // below.
      instance.tagType = typeConverter.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("unDeletable".equals(fieldName)) {
      instance.unDeletable = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("pic_x".equals(fieldName)) {
      instance.x = jsonParser.getValueAsDouble();
    } else if ("pic_y".equals(fieldName)) {
      instance.y = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(Tag.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out, so reading the output back leaves those fields at their
    // defaults; primitives such as bid and did are always written, 0 included.
    Map<String, String> lslocaladInfo = object.adInfo;
    if (lslocaladInfo != null) {
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : lslocaladInfo.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        // Null map values are written as JSON null so that parse reads them back as null entries.
        if (entry.getValue() != null) {
            jsonGenerator.writeString(entry.getValue());
        } else {
            jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    jsonGenerator.writeNumberField("bid", object.bid);
    yesNoConverter.serialize(object.canJump, "able_jump", true, jsonGenerator);
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    jsonGenerator.writeNumberField("did", object.did);
    directionConverter.serialize(object.direct, "direct", true, jsonGenerator);
    if (object.iconPath != null) {
      jsonGenerator.writeStringField("icon_path", object.iconPath);
    }
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    yesNoConverter.serialize(object.isPersonal, "is_personal", true, jsonGenerator);
    if (object.linkStyle != null) {
      jsonGenerator.writeStringField("link_style", object.linkStyle);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (object.positionInfo != null) {
      jsonGenerator.writeFieldName("position_info");
      positionInfoMapper.serialize(object.positionInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("eid", object.styleId);
    if (object.subType != null) {
      jsonGenerator.writeStringField("subtype", object.subType);
    }
    if (object.tagInfo != null) {
      jsonGenerator.writeFieldName("tag_info");
      tagInfoMapper.serialize(object.tagInfo, jsonGenerator, true);
    }
    typeConverter.serialize(object.tagType, "show_type", true, jsonGenerator);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    yesNoConverter.serialize(object.unDeletable, "unDeletable", true, jsonGenerator);
    jsonGenerator.writeNumberField("pic_x", object.x);
    jsonGenerator.writeNumberField("pic_y", object.y);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
