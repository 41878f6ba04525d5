package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

public final class Image$Pojo$$JsonObjectMapper extends JsonMapper<Image.Pojo> {
  protected static final BooleanTypeConverter hasWhiteBorderConverter = new BooleanTypeConverter();
  private static final JsonMapper<Image.Pojo.ModifyInfoPojo> modifyInfoMapper = LoganSquare.mapperFor(Image.Pojo.ModifyInfoPojo.class);
  private static final JsonMapper<Tag.Pojo> tagPojoMapper = LoganSquare.mapperFor(Tag.Pojo.class);

  @Override
  public Image.Pojo parse(ang jsonParser) throws IOException {
    Image.Pojo object = new Image.Pojo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // Any value other than an object parses to null instead of an Image.Pojo.
    if (jsonParser.d() != ani.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Each key is passed to parseField. Keys that parseField does not list are ignored.
    while (jsonParser.a() != ani.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public void parseField(Image.Pojo object, String fieldName, ang jsonParser) throws IOException {
    if ("has_white_border".equals(fieldName)) {
      // Uses the same BooleanTypeConverter declared on the field, so both directions share one
      // boolean format.
      object.hasWhiteBorder = hasWhiteBorderConverter.parse(jsonParser).booleanValue();
    } else if ("imgid".equals(fieldName)) {
      object.imgId = jsonParser.o();
    } else if ("image_ratio".equals(fieldName)) {
      object.imageRatio = (float)jsonParser.p();
    } else if ("modify_info".equals(fieldName)) {
      object.modifyInfo = modifyInfoMapper.parse(jsonParser);
    } else if ("pic_r1080_url".equals(fieldName)) {
      object.pic1080Url = jsonParser.a((String) null);
    } else if ("pic_r120_url".equals(fieldName)) {
      object.pic120Url = jsonParser.a((String) null);
    } else if ("pic_r210_url".equals(fieldName)) {
      object.pic210Url = jsonParser.a((String) null);
    } else if ("pic_r320_url".equals(fieldName)) {
      object.pic320Url = jsonParser.a((String) null);
    } else if ("pic_r640_url".equals(fieldName)) {
      object.pic640Url = jsonParser.a((String) null);
    } else if ("pic_url".equals(fieldName)) {
      object.picUrl = jsonParser.a((String) null);
    } else if ("sharp_ratio".equals(fieldName)) {
      object.sharpRatio = (float)jsonParser.p();
    } else if ("tag_info".equals(fieldName)) {
      // A tag_info that is not an array sets tagInfo to null and does not keep an earlier value.
      if (jsonParser.d() == ani.START_ARRAY) {
        ArrayList<Tag.Pojo> collection = new ArrayList<Tag.Pojo>();
        while (jsonParser.a() != ani.END_ARRAY) {
          collection.add(tagPojoMapper.parse(jsonParser));
        }
        object.tagInfo = collection;
      } else {
        object.tagInfo = null;
      }
    }
  }

  @Override
  public void serialize(Image.Pojo object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Primitive fields are always written, including 0 and false. String and object fields are
    // omitted when null.
    hasWhiteBorderConverter.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    jsonGenerator.a("imgid", object.imgId);
    jsonGenerator.a("image_ratio", object.imageRatio);
    if(object.modifyInfo != null) {
        jsonGenerator.a("modify_info");
        modifyInfoMapper.serialize(object.modifyInfo, jsonGenerator, true);
    }
    if(object.pic1080Url != null) jsonGenerator.a("pic_r1080_url", object.pic1080Url);
    if(object.pic120Url != null) jsonGenerator.a("pic_r120_url", object.pic120Url);
    if(object.pic210Url != null) jsonGenerator.a("pic_r210_url", object.pic210Url);
    if(object.pic320Url != null) jsonGenerator.a("pic_r320_url", object.pic320Url);
    if(object.pic640Url != null) jsonGenerator.a("pic_r640_url", object.pic640Url);
    if(object.picUrl != null) jsonGenerator.a("pic_url", object.picUrl);
    jsonGenerator.a("sharp_ratio", object.sharpRatio);
    List<Tag.Pojo> lslocaltagInfo = object.tagInfo;
    if (lslocaltagInfo != null) {
      jsonGenerator.a("tag_info");
      jsonGenerator.a();
      for (Tag.Pojo lslocaltagInfoElement : lslocaltagInfo) {
        // Null entries are skipped, so the written array can be shorter than the list. For
        // example, three entries with one null give two.
        if (lslocaltagInfoElement != null) {
          tagPojoMapper.serialize(lslocaltagInfoElement, jsonGenerator, true);
        }
      }
      jsonGenerator.b();
    }
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
