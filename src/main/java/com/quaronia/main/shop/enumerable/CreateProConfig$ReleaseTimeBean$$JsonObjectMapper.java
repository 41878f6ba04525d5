package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

/**
 * Maps ReleaseTimeBean. The start and end times pass through as plain strings, with no date
 * parsing or range check here.
 */
public final class CreateProConfig$ReleaseTimeBean$$JsonObjectMapper extends JsonMapper<CreateProConfig.ReleaseTimeBean> {
  @Override
  public CreateProConfig.ReleaseTimeBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    CreateProConfig.ReleaseTimeBean instance = new CreateProConfig.ReleaseTimeBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A value that is not an object yields null, so the config's releaseTime becomes null.
    if (jsonParser.Q() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(CreateProConfig.ReleaseTimeBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("is_require".equals(fieldName)) {
      instance.setIsRequire(jsonParser.C0(null));
    } else if ("release_time_end".equals(fieldName)) {
      instance.setReleaseTimeEnd(jsonParser.C0(null));
    } else if ("release_time_start".equals(fieldName)) {
      instance.setReleaseTimeStart(jsonParser.C0(null));
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(jsonParser.C0(null));
    } else if ("tips".equals(fieldName)) {
      instance.setTips(jsonParser.C0(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.C0(null));
    } else if ("warn_tips".equals(fieldName)) {
      instance.setWarnTips(jsonParser.C0(null));
    }
  }

  @Override
  public void serialize(CreateProConfig.ReleaseTimeBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Each null field is omitted rather than written as JSON null, so a round trip keeps it null.
    if (object.getIsRequire() != null) {
      jsonGenerator.q1("is_require", object.getIsRequire());
    }

    if (object.getReleaseTimeEnd() != null) {
      jsonGenerator.q1("release_time_end", object.getReleaseTimeEnd());
    }

    if (object.getReleaseTimeStart() != null) {
      jsonGenerator.q1("release_time_start", object.getReleaseTimeStart());
    }

    if (object.getSubtitle() != null) {
      jsonGenerator.q1("subtitle", object.getSubtitle());
    }

    if (object.getTips() != null) {
      jsonGenerator.q1("tips", object.getTips());
    }

    if (object.getTitle() != null) {
      jsonGenerator.q1("title", object.getTitle());
    }

    if (object.getWarnTips() != null) {
      jsonGenerator.q1("warn_tips", object.getWarnTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
