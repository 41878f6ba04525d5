/*
 * Maps SkuSellInfo.HeaderTipInfo to and from JSON. desc goes into description, desc_behind goes
 * through YesNoConverter, and flaw_materials is an array handled element by element with the
 * FlawMaterial mapper. flaw_text and link_url are plain strings. serialize writes the keys in the
 * same order parseField tests them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuSellInfo$HeaderTipInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo.HeaderTipInfo> {
  /**
   * Looked up once and reused for every element of flaw_materials.
   */
  private static final JsonMapper<SkuSellInfo.FlawMaterial> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FLAWMATERIAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuSellInfo.FlawMaterial.class);
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Same walk as the other mappers. A tips_info value that is not an object leaves
   * SkuSellInfo.tipsInfo null.
   */
  @Override
  public SkuSellInfo.HeaderTipInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.HeaderTipInfo instance = new SkuSellInfo.HeaderTipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellInfo.HeaderTipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // The JSON key desc is stored in description.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("desc_behind".equals(fieldName)) {
      instance.descBehind = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("flaw_materials".equals(fieldName)) {
      // Any non-array value, JSON null included, sets flawMaterials to null instead of leaving it
      // untouched. An object value is then skipped by parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuSellInfo.FlawMaterial> list = new ArrayList<SkuSellInfo.FlawMaterial>();
        // An element that is not an object is stored as null in the list, because the element
        // mapper returns null for it.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuSellInfo.FlawMaterial item = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FLAWMATERIAL__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        // [] yields an empty list, which serialize writes back as [].
        instance.flawMaterials = list;
      } else {
        instance.flawMaterials = null;
      }
    } else if ("flaw_text".equals(fieldName)) {
      instance.flawText = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSellInfo.HeaderTipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.description != null) {
      jsonGenerator.writeStringField("desc", object.description);
    }

    // The flag is always written, false included.
    YES_NO_CONVERTER.serialize(object.descBehind, "desc_behind", true, jsonGenerator);
    List<SkuSellInfo.FlawMaterial> flawMaterials = object.flawMaterials;
    if (flawMaterials != null) {
      jsonGenerator.writeFieldName("flaw_materials");
      jsonGenerator.writeStartArray();
      // Null entries are dropped on output, so a list [m1, null, m2] is written as a two-element
      // array.
      for (SkuSellInfo.FlawMaterial material : flawMaterials) {
        if (material != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUSELLINFO_FLAWMATERIAL__JSONOBJECTMAPPER.serialize(material, jsonGenerator, true);
        }

      }
      jsonGenerator.writeEndArray();
    }

    if (object.flawText != null) {
      jsonGenerator.writeStringField("flaw_text", object.flawText);
    }

    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
