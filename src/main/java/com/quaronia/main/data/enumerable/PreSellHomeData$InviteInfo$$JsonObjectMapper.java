package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps the top-level "invite" object into inviteInfo. Only icon and link are kept, and other keys
 * are dropped.
 */
public final class PreSellHomeData$InviteInfo$$JsonObjectMapper extends JsonMapper<PreSellHomeData.InviteInfo> {
  @Override
  public PreSellHomeData.InviteInfo parse(JsonParser jsonParser) throws IOException {
    PreSellHomeData.InviteInfo instance = new PreSellHomeData.InviteInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value, such as JSON null, leaves a null inviteInfo.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(PreSellHomeData.InviteInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.C0(null);
    }
    else if ("link".equals(fieldName)) {
      instance.link = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(PreSellHomeData.InviteInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Each string is written only when non-null, so absent keys stay absent.
    String icon = object.icon;
    if (icon != null) {
      jsonGenerator.writeStringField("icon", icon);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
