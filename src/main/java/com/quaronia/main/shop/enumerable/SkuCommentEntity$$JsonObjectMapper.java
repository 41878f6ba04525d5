/*
 * Maps a JSON page of comments to SkuCommentEntity. Known keys fill its own fields, and nested
 * objects go to the ContentConfig, SkuItem and comment Pojo mappers. Every other key falls through
 * to the BaseNextKeyListPojo mapper, so the inherited fields are filled in the same pass. Once the
 * object ends, parse calls onJsonParseComplete, which turns the comment Pojos into SkuComment
 * objects. serialize writes only the Pojo list.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuCommentEntity$$JsonObjectMapper extends JsonMapper<SkuCommentEntity> {

    /**
     * Handles the fields inherited from BaseNextKeyListPojo, both for keys that parseField does
     * not match and for writing those fields without braces.
     */
    private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
    
    private static final JsonMapper<SearchAllHeaderData.SkuItem> skuItemMapper = LoganSquare.mapperFor(SearchAllHeaderData.SkuItem.class);
    private static final JsonMapper<SkuCommentEntity.ContentConfig> contentConfigMapper = LoganSquare.mapperFor(SkuCommentEntity.ContentConfig.class);
    private static final JsonMapper<SkuComment.Pojo> commentPojoMapper = LoganSquare.mapperFor(SkuComment.Pojo.class);

  @Override
  public SkuCommentEntity parse(JsonParser jsonParser) throws IOException {
    SkuCommentEntity instance = new SkuCommentEntity();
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
    // The hook runs only after a full object parse. Calling parseField on its own leaves
    // commentList unbuilt, and non-object input returns null above without running it.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SkuCommentEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // count_text returns early rather than joining the else-if chain, so it never reaches the base
    // mapper.
    if ("count_text".equals(fieldName)) {
      instance.countText = jsonParser.getValueAsString(null);
      return;
    }
    if ("comment_num".equals(fieldName)) {
      instance.commentNum = jsonParser.getIntValue();
    } else if ("comments".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuComment.Pojo> collection1 = new ArrayList<SkuComment.Pojo>();
        // A null element is kept as null, and fromPojo later maps it to null, so commentList can
        // hold null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuComment.Pojo item1 = commentPojoMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.commentPojos = collection1;
      } else {
        instance.commentPojos = null;
      }
    } else if ("content_config".equals(fieldName)) {
      instance.contentConfig = contentConfigMapper.parse(jsonParser);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = skuItemMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
        // Every unmatched key, unknown ones included, goes to the base mapper, which is the only
        // place the inherited fields get their values.
        baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuCommentEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("comment_num", object.commentNum);
    List<SkuComment.Pojo> lslocalcomments = object.commentPojos;
    if (lslocalcomments != null) {
      jsonGenerator.writeFieldName("comments");
      jsonGenerator.writeStartArray();
      for (SkuComment.Pojo lslocalcomments_item : lslocalcomments) {
        if (lslocalcomments_item != null) {
          commentPojoMapper.serialize(lslocalcomments_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.contentConfig != null) {
      jsonGenerator.writeFieldName("content_config");
      contentConfigMapper.serialize(object.contentConfig, jsonGenerator, true);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      skuItemMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // false makes the base fields part of this same object without a nested pair of braces, placed
    // between title and count_text.
    baseMapper.serialize(object, jsonGenerator, false);
    if (object.countText != null) {
      jsonGenerator.writeStringField("count_text", object.countText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
