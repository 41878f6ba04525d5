package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.ane;
import unnamed.ang;
import unnamed.ani;

/**
 * Maps QAInviteCode. Only resurrection_card is read, and all other keys are ignored.
 */
public final class QAInviteCode$$JsonObjectMapper extends JsonMapper<QAInviteCode> {
  @Override
  public QAInviteCode parse(ang jsonParser) throws IOException {
    QAInviteCode object = new QAInviteCode();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // A value that is not an object parses to null, not to a zero count.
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
  public void parseField(QAInviteCode object, String fieldName, ang jsonParser) throws IOException {
    if ("resurrection_card".equals(fieldName)) {
      object.resurrectionCard = jsonParser.n();
    }
  }

  @Override
  public void serialize(QAInviteCode object, ane jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
    // Always written, even when 0, because the field is a primitive int.
    jsonGenerator.a("resurrection_card", object.resurrectionCard);
    if (writeStartAndEnd) {
      jsonGenerator.d();
    }
  }
}
