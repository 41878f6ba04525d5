package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

public final class HQDanmakuUser$$JsonObjectMapper extends JsonMapper<HQDanmakuUser> {

  @Override
  public HQDanmakuUser parse(ang jsonParser) throws IOException {
    HQDanmakuUser instance = new HQDanmakuUser();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    if (jsonParser.d() != ani.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    // Reads fields until END_OBJECT; parseField ignores names it does not know.
    while (jsonParser.a() != ani.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(HQDanmakuUser instance, String fieldName, ang jsonParser) throws IOException {
    if ("user_avatar".equals(fieldName)) {
      instance.avatar = jsonParser.a((String) null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.a((String) null);
    } else if ("money_award".equals(fieldName)) {
      instance.moneyAward = jsonParser.a((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.a((String) null);
    } else if ("uid".equals(fieldName)) {
      // uid is read as a long, and a missing uid leaves 0.
      instance.userId = jsonParser.o();
    }
  }

  @Override
  public void serialize(HQDanmakuUser object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false when the caller has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Null strings are left out rather than written as JSON null, but uid is always written, even
    // when it is 0.
    if (object.avatar != null) {
      jsonGenerator.a("user_avatar", object.avatar);
    }
    if (object.userName != null) {
      jsonGenerator.a("user_name", object.userName);
    }
    if (object.moneyAward != null) {
      jsonGenerator.a("money_award", object.moneyAward);
    }
    if (object.type != null) {
      jsonGenerator.a("type", object.type);
    }
    jsonGenerator.a("uid", object.userId);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
