/*
 * Reads and writes a LinkBtnAdInfo.Pojo as a JSON object with the keys ad_info, is_advert, text
 * and url, using the Jackson streaming parser and generator. parse walks the object one field at a
 * time and hands each value to parseField, which fills the matching Pojo field and ignores any
 * other key. serialize writes the fields back in a fixed order: ad_info, is_advert, text, url.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LinkBtnAdInfo$Pojo$$JsonObjectMapper extends JsonMapper<LinkBtnAdInfo.Pojo>
{
  @Override
  public LinkBtnAdInfo.Pojo parse(JsonParser jsonParser) throws IOException
  {
    LinkBtnAdInfo.Pojo pojo = new LinkBtnAdInfo.Pojo();
    // A fresh parser has no current token yet, so it is advanced once; when called in the middle
    // of a stream, the parser already sits on the object's opening brace.
    if (jsonParser.getCurrentToken() == null)
    {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped and yields null
    // rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      jsonParser.skipChildren();

      return null;
    } 
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then skips any object or array that parseField left unread, so an unknown key
    // such as {"extra":[1,2]} cannot throw the loop off.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(pojo, fieldName, jsonParser);
      jsonParser.skipChildren();
    } 

    return pojo;
  }

  @Override
  public void parseField(LinkBtnAdInfo.Pojo pojo, String fieldName, JsonParser jsonParser) throws IOException
  {
    if ("ad_info".equals(fieldName))
    {
      // ad_info must be an object; a JSON null or any other non-object value sets adInfo to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT)
      {
        Map<String, String> map = new HashMap<String, String>();

        while (jsonParser.nextToken() != JsonToken.END_OBJECT)
        {
          // Inside the nested object each token read here is a field name; the next step moves
          // onto its value, and an explicit JSON null is kept as a null map value instead of being
          // dropped.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL)
          {
            map.put(key, null);
          } else {
            // Non-string scalars are stored as text, e.g. 5 becomes "5" and true becomes "true".
            map.put(key, jsonParser.getValueAsString(null));
          }
        }
        pojo.adInfo = map;
      } else {
        pojo.adInfo = null;
      }
    }
    else if ("is_advert".equals(fieldName))
    {
      // getValueAsInt yields 0 for null or non-numeric text, and LinkBtnAdInfo.isAd treats 0 as
      // not an ad.
      pojo.isAdvert = jsonParser.getValueAsInt();
    }
    else if ("text".equals(fieldName))
    {
      pojo.linkBtnText = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName))
    {
      pojo.linkBtnUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LinkBtnAdInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
  {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    Map<String, String> adInfo = object.adInfo;
    // A null map omits ad_info entirely, while null values inside the map are written as JSON
    // null, matching how parseField reads them back.
    if (adInfo != null)
    {
      //noinspection ConstantConditions
      jsonGenerator.writeFieldName("ad_info");
      jsonGenerator.writeStartObject();

      Set<Map.Entry<String, String>> entrySet = adInfo.entrySet();
      for (Map.Entry<String, String> stringEntry : entrySet)
      {
        //noinspection ConstantConditions
        jsonGenerator.writeFieldName(stringEntry.getKey().toString());

        if (stringEntry.getValue() != null)
        {
          //noinspection ConstantConditions
          jsonGenerator.writeString(stringEntry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }

      jsonGenerator.writeEndObject();
    }
    // is_advert is a primitive and is always written; text and url are written only when non-null,
    // so a null field reads back as null.
    jsonGenerator.writeNumberField("is_advert", object.isAdvert);
    if (object.linkBtnText != null)
    {
      jsonGenerator.writeStringField("text", object.linkBtnText);
    }
    if (object.linkBtnUrl != null)
    {
      jsonGenerator.writeStringField("url", object.linkBtnUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
