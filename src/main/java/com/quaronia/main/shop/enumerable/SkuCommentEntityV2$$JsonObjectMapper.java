/*
 * Converts a SkuCommentEntityV2 to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks the keys of one object and hands each
 * value to parseField. parseField fills the entity's own fields and passes any other key to the
 * BaseNextKeyListPojo mapper, so inherited fields are filled as well. Nested objects, the
 * sort-config array and the yes/no flag go to the Info, SortConfig, ContentConfig and SkuItem
 * mappers and to YesNoConverter, all held in static fields. serialize writes the same keys back,
 * and the base mapper adds its own fields into the same object just before count_text.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuCommentEntityV2$$JsonObjectMapper extends JsonMapper<SkuCommentEntityV2> {
  /**
   * Base-class mapper. parseField falls back to it for keys not handled here, and serialize calls
   * it with writeStartAndEnd false so inherited fields join this object instead of opening a
   * nested one.
   */
  private static final JsonMapper<BaseNextKeyListPojo> superMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  /**
   * Shared converter for have_newest_elevator, turning the yes/no wire value into a boolean and
   * back.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<SearchAllHeaderData.SkuItem> SKU_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchAllHeaderData.SkuItem.class);
  private static final JsonMapper<SkuCommentEntity.ContentConfig> CONTENT_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCommentEntity.ContentConfig.class);
  private static final JsonMapper<SkuCommentEntityV2.SortConfig> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_SORTCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCommentEntityV2.SortConfig.class);
  /**
   * This one Info mapper serves both hot_comments and order_lists, since both keys carry the same
   * shape.
   */
  private static final JsonMapper<SkuCommentEntityV2.Info> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuCommentEntityV2.Info.class);

  @Override
  public SkuCommentEntityV2 parse(JsonParser jsonParser) throws IOException {
    SkuCommentEntityV2 instance = new SkuCommentEntityV2();
    // A parser that has not started reading has no current token yet, so it is advanced once to
    // reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, is skipped whole and yields null
    // rather than an empty entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name and steps onto its value. After parseField, skipChildren passes
    // over any object or array value left unread, so the loop resumes at the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuCommentEntityV2 instance, String fieldName, JsonParser jsonParser) throws IOException {
    // count_text returns early. The other keys share one else-if chain that ends in the base
    // mapper.
    if ("count_text".equals(fieldName)) {
      instance.countText = jsonParser.getValueAsString(null);
      return;
    }
    if ("comment_num".equals(fieldName)) {
      // getValueAsInt gives 0 for values it cannot read as an int.
      instance.commentNum = jsonParser.getValueAsInt();
    } else if ("content_config".equals(fieldName)) {
      instance.contentConfig = CONTENT_CONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = SKU_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("have_newest_elevator".equals(fieldName)) {
      instance.haveNewestElevator = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("hot_comments".equals(fieldName)) {
      instance.hotComments = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("order_lists".equals(fieldName)) {
      instance.orderLists = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("config".equals(fieldName)) {
      // A JSON array becomes a new list with one parsed SortConfig per element, so [{...},{...}]
      // gives two items; an element that is not an object adds a null entry. A null or non-array
      // value sets sortConfigs to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuCommentEntityV2.SortConfig> collection1 = new ArrayList<SkuCommentEntityV2.SortConfig>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuCommentEntityV2.SortConfig collection1_item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_SORTCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item1);
        }
        instance.sortConfigs = collection1;
      } else {
        instance.sortConfigs = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Any key not matched above is passed to the base-class mapper to handle.
      superMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuCommentEntityV2 object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // comment_num and have_newest_elevator are primitives and are always written. Object and
    // string fields are omitted when null.
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    if (object.contentConfig != null) {
      jsonGenerator.writeFieldName("content_config");
      CONTENT_CONFIG__JSONOBJECTMAPPER.serialize(object.contentConfig, jsonGenerator, true);
    }

    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      SKU_ITEM__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }

    // The boolean goes through YesNoConverter, so the output uses the same yes/no form that parse
    // expects. The true argument makes the converter write the field name as well.
    yesNoConverter.serialize(object.haveNewestElevator, "have_newest_elevator", true, jsonGenerator);
    if (object.hotComments != null) {
      jsonGenerator.writeFieldName("hot_comments");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_INFO__JSONOBJECTMAPPER.serialize(object.hotComments, jsonGenerator, true);
    }

    if (object.orderLists != null) {
      jsonGenerator.writeFieldName("order_lists");
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_INFO__JSONOBJECTMAPPER.serialize(object.orderLists, jsonGenerator, true);
    }

    List<SkuCommentEntityV2.SortConfig> lslocalsortConfigs = object.sortConfigs;
    if (lslocalsortConfigs != null) {
      jsonGenerator.writeFieldName("config");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a three-element list holding one null writes a two-element
      // array.
      for (SkuCommentEntityV2.SortConfig lslocalsortConfigsElement : lslocalsortConfigs) {
        if (lslocalsortConfigsElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUCOMMENTENTITYV2_SORTCONFIG__JSONOBJECTMAPPER.serialize(lslocalsortConfigsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    // Base-class fields are written inside the current object, between title and count_text.
    superMapper.serialize(object, jsonGenerator, false);
    if (object.countText != null) {
      jsonGenerator.writeStringField("count_text", object.countText);
    }
    // The closing brace is written only if this call wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
