package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Reads and writes LinkBtnAdInfo.Pojo under the keys ad_info, is_advert, text and url.
 */
public final class LinkBtnAdInfo$Pojo$$JsonObjectMapper extends JsonMapper<LinkBtnAdInfo.Pojo>
{
  @Override
  public LinkBtnAdInfo.Pojo parse(JsonParser jsonParser) throws IOException
  {
    LinkBtnAdInfo.Pojo pojo = new LinkBtnAdInfo.Pojo();
    if (jsonParser.Q() == null)
    {
      jsonParser.T0();
    }
    // A value that is not a JSON object gives null, not an empty Pojo.
    if (jsonParser.Q() != JsonToken.START_OBJECT)
    {
      jsonParser.p1();

      return null;
    } 
    // Every member goes through parseField; names it does not know leave the Pojo unchanged.
    while (jsonParser.T0() != JsonToken.END_OBJECT)
    {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(pojo, fieldName, jsonParser);
      jsonParser.p1();
    } 

    return pojo;
  }

  @Override
  public void parseField(LinkBtnAdInfo.Pojo pojo, String fieldName, JsonParser jsonParser) throws IOException
  {
    if ("ad_info".equals(fieldName))
    {
      // ad_info must be an object; any other value, JSON null included, sets adInfo to null.
      if (jsonParser.Q() == JsonToken.START_OBJECT)
      {
        Map<String, String> map = new HashMap<String, String>();

        while (jsonParser.T0() != JsonToken.END_OBJECT)
        {
          String key = jsonParser.n0();
          jsonParser.T0();
          // Null member values are kept as entries with a null value, so the key is still present
          // in the map.
          if (jsonParser.Q() == JsonToken.VALUE_NULL)
          {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.C0(null));
          }
        }
        pojo.adInfo = map;
      } else {
        pojo.adInfo = null;
      }
    }
    else if ("is_advert".equals(fieldName))
    {
      pojo.isAdvert = jsonParser.x0();
    }
    else if ("text".equals(fieldName))
    {
      pojo.linkBtnText = jsonParser.C0(null);
    }
    else if ("url".equals(fieldName))
    {
      pojo.linkBtnUrl = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(LinkBtnAdInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException
  {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    Map<String, String> adInfo = object.adInfo;
    if (adInfo != null)
    {
      //noinspection ConstantConditions
      jsonGenerator.x0("ad_info");
      jsonGenerator.j1();

      Set<Map.Entry<String, String>> entrySet = adInfo.entrySet();
      for (Map.Entry<String, String> stringEntry : entrySet)
      {
        //noinspection ConstantConditions
        jsonGenerator.x0(stringEntry.getKey().toString());

        if (stringEntry.getValue() != null)
        {
          //noinspection ConstantConditions
          jsonGenerator.o1(stringEntry.getValue());
        }
      }

      jsonGenerator.u0();
    }
    // is_advert is always written, so a missing value reads and writes back as 0.
    jsonGenerator.L0("is_advert", object.isAdvert);
    // text and url are left out when null, the same state parse leaves them in when absent.
    if (object.linkBtnText != null)
    {
      jsonGenerator.q1("text", object.linkBtnText);
    }
    if (object.linkBtnUrl != null)
    {
      jsonGenerator.q1("url", object.linkBtnUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
