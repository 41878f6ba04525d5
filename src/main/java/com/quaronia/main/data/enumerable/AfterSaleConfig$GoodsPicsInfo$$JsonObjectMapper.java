/*
 * Maps GoodsPicsInfo, which AfterSaleConfig uses for three separate keys, between JSON and the
 * model. parseField fills the text fields, the enable_video flag through YesNoConverter, and two
 * arrays whose elements are parsed by the GuidePicInfo and PicItem mappers looked up once at class
 * initialization. serialize mirrors this: it always writes enable_video and skips null fields and
 * null list entries.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AfterSaleConfig$GoodsPicsInfo$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.GoodsPicsInfo> {
  /**
   * A shared converter handles enable_video in both directions.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<GuidePicInfo> COM_NICE_MAIN_DATA_ENUMERABLE_GUIDEPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GuidePicInfo.class);
  private static final JsonMapper<PicItem> COM_NICE_MAIN_DATA_ENUMERABLE_PICITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PicItem.class);

  @Override
  public AfterSaleConfig.GoodsPicsInfo parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.GoodsPicsInfo instance = new AfterSaleConfig.GoodsPicsInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, null included, returns null, and arrays are skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested values of keys that are not read here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.GoodsPicsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("enable_video".equals(fieldName)) {
      // The Boolean from the converter is unboxed into the primitive enableVideo field.
      instance.enableVideo = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("guide_pics".equals(fieldName)) {
      // guide_pics fills the list only from an array. Any other value sets the list to null, just
      // as an absent key leaves it null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GuidePicInfo> collection1 = new ArrayList<GuidePicInfo>();
        // Each element mapper leaves the parser on the element's last token, so nextToken moves to
        // the next element or to END_ARRAY. Non-object elements become null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GuidePicInfo item1 = COM_NICE_MAIN_DATA_ENUMERABLE_GUIDEPICINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.guidePics = collection1;
      } else {
        instance.guidePics = null;
      }
    } else if ("pics".equals(fieldName)) {
      // pics follows the same rule: an array gives a list, even when empty, and anything else
      // gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PicItem> collection1 = new ArrayList<PicItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PicItem item1 = COM_NICE_MAIN_DATA_ENUMERABLE_PICITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.pics = collection1;
      } else {
        instance.pics = null;
      }
    } else if ("second_desc".equals(fieldName)) {
      instance.secondDesc = jsonParser.getValueAsString(null);
    } else if ("second_title".equals(fieldName)) {
      instance.secondTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSaleConfig.GoodsPicsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // enable_video is written on every call, even when it is false.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.enableVideo, "enable_video", true, jsonGenerator);

    List<GuidePicInfo> lguidePics = object.guidePics;
    // A null list leaves the key out, while an empty one writes [].
    if (lguidePics != null) {
      jsonGenerator.writeFieldName("guide_pics");
      jsonGenerator.writeStartArray();

      for (GuidePicInfo element : lguidePics) {
        // Null entries are skipped, so a parsed list that held a null entry is written back
        // shorter.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_GUIDEPICINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    List<PicItem> lpics = object.pics;
    if (lpics != null) {
      jsonGenerator.writeFieldName("pics");
      jsonGenerator.writeStartArray();

      for (PicItem element : lpics) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PICITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.secondDesc != null) {
      jsonGenerator.writeStringField("second_desc", object.secondDesc);
    }
    if (object.secondTitle != null) {
      jsonGenerator.writeStringField("second_title", object.secondTitle);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
