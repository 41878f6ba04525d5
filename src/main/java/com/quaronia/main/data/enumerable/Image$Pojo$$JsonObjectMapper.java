/*
 * Converts Image.Pojo to and from JSON by walking Jackson tokens. parse checks for an opening
 * object, then hands each field to parseField. parseField matches the JSON name, fills the
 * matching field, and passes the nested modify_info object and each tag_info element to the
 * mappers held in the static fields. serialize writes the same names back. It always emits the
 * numbers and the border flag, and leaves out object and string fields that are null. The
 * writeStartAndEnd flag lets a caller embed these fields inside an object it has already opened.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Image$Pojo$$JsonObjectMapper extends JsonMapper<Image.Pojo> {
  /**
   * One converter instance is reused for has_white_border in both directions. YesNoConverter, not
   * this class, decides the raw JSON form of the flag.
   */
  protected static final YesNoConverter hasWhiteBorderConverter = new YesNoConverter();
  /**
   * The nested mappers are looked up once, when the class loads, and shared by every call.
   */
  private static final JsonMapper<Image.Pojo.ModifyInfoPojo> modifyInfoMapper = LoganSquare.mapperFor(Image.Pojo.ModifyInfoPojo.class);
  private static final JsonMapper<Tag.Pojo> tagPojoMapper = LoganSquare.mapperFor(Tag.Pojo.class);

  @Override
  public Image.Pojo parse(JsonParser jsonParser) throws IOException {
    Image.Pojo object = new Image.Pojo();
    // A parser that has not been advanced yet has no current token, so parse steps onto the first
    // token before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the rest of a nested array or object whose name parseField did not match, so the
      // loop resumes at the next field name. For scalars and for values already consumed it does
      // nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Image.Pojo object, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed here fall through with no action, and parse then skips their values.
    if ("has_white_border".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed into the primitive field.
      object.hasWhiteBorder = hasWhiteBorderConverter.parse(jsonParser).booleanValue();
    } else if ("imgid".equals(fieldName)) {
      object.imgId = jsonParser.getValueAsLong();
    } else if ("image_ratio".equals(fieldName)) {
      // Narrowed from double to float, so a ratio such as 1.3333333333 keeps only about seven
      // significant digits.
      object.imageRatio = (float)jsonParser.getValueAsDouble();
    } else if ("modify_info".equals(fieldName)) {
      object.modifyInfo = modifyInfoMapper.parse(jsonParser);
    } else if ("pic_r1080_url".equals(fieldName)) {
      object.pic1080Url = jsonParser.getValueAsString((String) null);
    } else if ("pic_r120_url".equals(fieldName)) {
      object.pic120Url = jsonParser.getValueAsString((String) null);
    } else if ("pic_r210_url".equals(fieldName)) {
      object.pic210Url = jsonParser.getValueAsString((String) null);
    } else if ("pic_r320_url".equals(fieldName)) {
      object.pic320Url = jsonParser.getValueAsString((String) null);
    } else if ("pic_r640_url".equals(fieldName)) {
      object.pic640Url = jsonParser.getValueAsString((String) null);
    } else if ("pic_url".equals(fieldName)) {
      object.picUrl = jsonParser.getValueAsString((String) null);
    } else if ("sharp_ratio".equals(fieldName)) {
      object.sharpRatio = (float)jsonParser.getValueAsDouble();
    } else if ("tag_info".equals(fieldName)) {
      // Only an array fills tagInfo, and any other token, such as a JSON null, leaves the field
      // null. Each element goes through the tag mapper, which returns null for a non-object
      // element, so the list can hold null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tag.Pojo> collection = new ArrayList<Tag.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(tagPojoMapper.parse(jsonParser));
        }
        object.tagInfo = collection;
      } else {
        object.tagInfo = null;
      }
    }
  }

  @Override
  public void serialize(Image.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing true makes the converter write the field name itself before the value.
    hasWhiteBorderConverter.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    // Numeric fields are written even when zero, so every serialized Pojo carries imgid,
    // image_ratio and sharp_ratio.
    jsonGenerator.writeNumberField("imgid", object.imgId);
    jsonGenerator.writeNumberField("image_ratio", object.imageRatio);
    if(object.modifyInfo != null) {
        // The field name is written here, and the nested mapper is told to open and close its own
        // object.
        jsonGenerator.writeFieldName("modify_info");
        modifyInfoMapper.serialize(object.modifyInfo, jsonGenerator, true);
    }
    if(object.pic1080Url != null) jsonGenerator.writeStringField("pic_r1080_url", object.pic1080Url);
    if(object.pic120Url != null) jsonGenerator.writeStringField("pic_r120_url", object.pic120Url);
    if(object.pic210Url != null) jsonGenerator.writeStringField("pic_r210_url", object.pic210Url);
    if(object.pic320Url != null) jsonGenerator.writeStringField("pic_r320_url", object.pic320Url);
    if(object.pic640Url != null) jsonGenerator.writeStringField("pic_r640_url", object.pic640Url);
    if(object.picUrl != null) jsonGenerator.writeStringField("pic_url", object.picUrl);
    jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
    List<Tag.Pojo> lslocaltagInfo = object.tagInfo;
    if (lslocaltagInfo != null) {
      jsonGenerator.writeFieldName("tag_info");
      jsonGenerator.writeStartArray();
      for (Tag.Pojo lslocaltagInfoElement : lslocaltagInfo) {
        // Null elements are dropped, so a list of [tag, null] is written as a one-element array.
        if (lslocaltagInfoElement != null) {
          tagPojoMapper.serialize(lslocaltagInfoElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
