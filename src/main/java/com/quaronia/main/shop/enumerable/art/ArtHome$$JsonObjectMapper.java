/*
 * Converts ArtHome objects to and from JSON using the streaming Jackson parser and generator that
 * LoganSquare relies on. parse checks that the value is an object, then walks it one field at a
 * time, moving onto each value and handing it to parseField. parseField fills the banner, channel,
 * tab and sell-card-tag fields itself and passes any other name to the BaseRespData mapper. Nested
 * values go through static mappers that are looked up once per class. serialize writes the same
 * four fields, leaving out any that are null, then has the base mapper append its fields inside
 * the same object.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.SellCardTag;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ArtHome$$JsonObjectMapper extends JsonMapper<ArtHome> {
  /**
   * Each mapper is looked up once, when the class loads, and is then shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SellCardTag> sellCardTagMapper = LoganSquare.mapperFor(SellCardTag.class);
  private static final JsonMapper<SkuDiscoverHeaderData.CategoryCard> categoryCardMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.CategoryCard.class);

  private static final JsonMapper<ArtHome.TabData> TABDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArtHome.TabData.class);
  private static final JsonMapper<SkuDiscoverHeaderData.Card> cardMapper = LoganSquare.mapperFor(SkuDiscoverHeaderData.Card.class);

  @Override
  public ArtHome parse(JsonParser jsonParser) throws IOException {
    ArtHome instance = new ArtHome();
    // A fresh parser has no current token yet, so it is advanced once. A parser already placed on
    // a value by an outer mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, is skipped and gives null instead of an
    // empty ArtHome.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unread, for example under a name nothing
      // reads, this skips to its end so the loop resumes at the next field name. After a list has
      // been read, the parser sits on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtHome instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("banner_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDiscoverHeaderData.Card> collection1 = new ArrayList<SkuDiscoverHeaderData.Card>();
        // Each element's mapper result is added as it is, so the list has one entry per JSON array
        // element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(cardMapper.parse(jsonParser));
        }
        instance.bannerList = collection1;
      } else {
        // A JSON null, or any other value that is not an array, sets the list to null.
        instance.bannerList = null;
      }
    } else if ("channel_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // channel_list is an array of arrays, and the outer loop builds one inner list for each
        // entry.
        ArrayList<List<SkuDiscoverHeaderData.CategoryCard>> collection1 = new ArrayList<List<SkuDiscoverHeaderData.CategoryCard>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An entry that is not an array, such as null, is stored as a null inner list, so the
          // outer list still has one slot per JSON entry.
          ArrayList<SkuDiscoverHeaderData.CategoryCard> collection2 = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            collection2 = new ArrayList<SkuDiscoverHeaderData.CategoryCard>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              collection2.add(categoryCardMapper.parse(jsonParser));
            }
          }
          collection1.add(collection2);
        }
        instance.channelList = collection1;
      } else {
        instance.channelList = null;
      }
    } else if ("sell_card_tag".equals(fieldName)) {
      instance.sellCardTag = sellCardTagMapper.parse(jsonParser);
    } else if ("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtHome.TabData> collection1 = new ArrayList<ArtHome.TabData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(TABDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tabList = collection1;
      } else {
        instance.tabList = null;
      }
    } else {
      // Names not matched above go to the base response mapper, which fills the inherited fields
      // on this same instance.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ArtHome object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // When this is false, the caller has already opened the object and will close it. This is how
    // a subclass mapper chains in the base mapper.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<SkuDiscoverHeaderData.Card> bannerList = object.bannerList;
    // Null fields are omitted rather than written as JSON null. On reading, a missing key leaves
    // the field null, so both cases round-trip as null.
    if (bannerList != null) {
      generator.writeFieldName("banner_list");
      generator.writeStartArray();

      for (SkuDiscoverHeaderData.Card element : bannerList) {
        // Null elements are skipped, so a three-element list with one null is written as a
        // two-element array.
        if (element != null) {
          cardMapper.serialize(element, generator, true);
        }
      }

      generator.writeEndArray();
    }

    List<List<SkuDiscoverHeaderData.CategoryCard>> channelList = object.channelList;
    if (channelList != null) {
      generator.writeFieldName("channel_list");
      generator.writeStartArray();

      for (List<SkuDiscoverHeaderData.CategoryCard> element : channelList) {
        // A null inner list is dropped entirely, so [[a], null, [b]] is written as [[a], [b]] and
        // later entries shift left.
        if (element != null) {
          generator.writeStartArray();
          for (SkuDiscoverHeaderData.CategoryCard childElement : element) {
            if (childElement != null) {
              categoryCardMapper.serialize(childElement, generator, true);
            }
          }

          generator.writeEndArray();
        }
      }

      generator.writeEndArray();
    }

    if (object.sellCardTag != null) {
      generator.writeFieldName("sell_card_tag");
      sellCardTagMapper.serialize(object.sellCardTag, generator, true);
    }

    List<ArtHome.TabData> tabList = object.tabList;
    if (tabList != null) {
      generator.writeFieldName("tab_list");
      generator.writeStartArray();

      for (ArtHome.TabData element : tabList) {
        if (element != null) {
          TABDATA__JSONOBJECTMAPPER.serialize(element, generator, true);
        }
      }

      generator.writeEndArray();
    }

    // Passing false writes the inherited fields into the object opened above instead of a nested
    // object. This call must come before the closing brace.
    baseRespDataMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
