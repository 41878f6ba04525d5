package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the four notice fields. Unknown names are ignored, and missing ones stay null.
 */
public final class RelateNotice$NoticeItem$$JsonObjectMapper extends JsonMapper<RelateNotice.NoticeItem> {
  @Override
  public RelateNotice.NoticeItem parse(JsonParser p) throws IOException {
    RelateNotice.NoticeItem instance = new RelateNotice.NoticeItem();
    if (p.Q() == null) {
      p.T0();
    }
    // A non-object value, such as JSON null inside the list, gives null. RelateNotice's mapper
    // adds that null to its list as is.
    if (p.Q() != JsonToken.START_OBJECT) {
      p.p1();
      return null;
    }
    while (p.T0() != JsonToken.END_OBJECT) {
      String field = p.P();
      p.T0();
      parseField(instance, field, p);
      p.p1();
    }
    return instance;
  }

  @Override
  public void parseField(RelateNotice.NoticeItem instance, String fieldName, JsonParser p) throws IOException {
    if ("banner_id".equals(fieldName)) {
      instance.bannerId = p.C0(null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = p.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = p.C0(null);
    } else if ("url".equals(fieldName)) {
      instance.url = p.C0(null);
    }
  }

  @Override
  public void serialize(RelateNotice.NoticeItem object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.j1();
    }
    // Each field is written only when non-null, so the output holds anywhere from 0 to 4 fields.
    if (object.bannerId != null) {
      g.q1("banner_id", object.bannerId);
    }
    if (object.startTime != null) {
      g.q1("start_time", object.startTime);
    }
    if (object.title != null) {
      g.q1("title", object.title);
    }
    if (object.url != null) {
      g.q1("url", object.url);
    }
    if (writeStartAndEnd) {
      g.u0();
    }
  }
}
