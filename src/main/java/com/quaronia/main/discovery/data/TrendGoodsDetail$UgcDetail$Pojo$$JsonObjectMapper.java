/*
 * Reads and writes one show entry, UgcDetail.Pojo, including its image list and the posting user.
 * parse walks the object and hands each key to parseField. parseField copies scalars, builds
 * images element by element with the Image.Pojo mapper and parses user_info with the User mapper,
 * and serialize writes the same keys back. Unlike the cover entry, add_time is kept as a string
 * here, and the like fields use the camel-case keys likeNum and likeStr.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsDetail$UgcDetail$Pojo$$JsonObjectMapper extends JsonMapper<TrendGoodsDetail.UgcDetail.Pojo> {
  /**
   * Both mappers are fetched once at class load and reused for parsing and writing.
   */
  private static final JsonMapper<User> userMapper = LoganSquare.mapperFor(User.class);
  private static final JsonMapper<Image.Pojo> imagePojoMapper = LoganSquare.mapperFor(Image.Pojo.class);

  @Override
  public TrendGoodsDetail.UgcDetail.Pojo parse(JsonParser jsonParser) throws IOException {
    TrendGoodsDetail.UgcDetail.Pojo instance = new TrendGoodsDetail.UgcDetail.Pojo();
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
      // Discards the rest of any object or array value that parseField did not consume, such as
      // the nested value of an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TrendGoodsDetail.UgcDetail.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // add_time is read as text: a numeric JSON value such as 1500 becomes the string "1500", and
      // JSON null gives null.
      instance.addTime = jsonParser.getValueAsString((String) null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong((long) 0);
    } else if ("images_count".equals(fieldName)) {
      instance.imagesCount = jsonParser.getValueAsInt(0);
    } else if ("images".equals(fieldName)) {
      // An array, even an empty one, gives a list, while JSON null or another token gives null.
      // UgcDetail.fromPojo treats null as having no images.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Image.Pojo> collection1;
        // Each step of the empty-bodied loop parses one element, and a non-object element adds
        // null. UgcDetail.fromPojo cannot read such a null, and it ends that method's image loop.
        for (collection1 = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection1.add(imagePojoMapper.parse(jsonParser))) {
        }
        instance.images = collection1;
      } else {
        instance.images = null;
      }
    } else if ("likeNum".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsInt(0);
    } else if ("likeStr".equals(fieldName)) {
      instance.likeStr = jsonParser.getValueAsString((String) null);
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString((String) null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString((String) null);
    } else if ("user_info".equals(fieldName)) {
      // A non-object user_info value yields null.
      instance.userInfo = userMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TrendGoodsDetail.UgcDetail.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // add_time is written as a string field, matching how it was read.
    if (object.addTime != null) {
      jsonGenerator.writeStringField("add_time", object.addTime);
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    jsonGenerator.writeNumberField("id", object.id);

    jsonGenerator.writeNumberField("images_count", object.imagesCount);

    List<Image.Pojo> lslocalimages = object.images;
    if (lslocalimages != null) {
      jsonGenerator.writeFieldName("images");
      jsonGenerator.writeStartArray();

      // Null images are skipped, so the written array can be shorter than the list.
      for (Image.Pojo lslocalimage : lslocalimages) {
        if (lslocalimage != null) {
          imagePojoMapper.serialize(lslocalimage, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("likeNum", object.likeNum);

    if (object.likeStr != null) {
      jsonGenerator.writeStringField("likeStr", object.likeStr);
    }

    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }

    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }

    // user_info is written as a nested object, and only when it is present.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
