package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.FeedRect;

import java.io.IOException;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

public final class Image$Pojo$ModifyInfoPojo$$JsonObjectMapper extends JsonMapper<Image.Pojo.ModifyInfoPojo> {
  private static final JsonMapper<FeedRect> feedRectMapper = LoganSquare.mapperFor(FeedRect.class);

  @Override
  public Image.Pojo.ModifyInfoPojo parse(ang jsonParser) throws IOException {
    Image.Pojo.ModifyInfoPojo object = new Image.Pojo.ModifyInfoPojo();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // A modify_info that is not an object parses to null, so Image.fromPojo sets no feedRect or
    // tplRequestId.
    if (jsonParser.d() != ani.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != ani.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(object, fieldName, jsonParser);
      jsonParser.b();
    }
    return object;
  }

  @Override
  public void parseField(Image.Pojo.ModifyInfoPojo object, String fieldName, ang jsonParser) throws IOException {
    // Unknown keys fall through and are ignored.
    if ("feedRect".equals(fieldName)) {
      object.feedRect = feedRectMapper.parse(jsonParser);
    } else if ("tpl_request_id".equals(fieldName)) {
      object.tplRequestId = jsonParser.a((String) null);
    }
  }

  @Override
  public void serialize(Image.Pojo.ModifyInfoPojo object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null fields are left out entirely. An empty object is written when both are null.
    if(object.feedRect != null) {
        jsonGenerator.a("feedRect");
        feedRectMapper.serialize(object.feedRect, jsonGenerator, true);
    }
    if(object.tplRequestId != null) jsonGenerator.a("tpl_request_id", object.tplRequestId);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
