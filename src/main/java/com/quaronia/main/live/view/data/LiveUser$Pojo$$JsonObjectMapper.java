/*
 * Reads and writes LiveUser.Pojo as JSON for LoganSquare, using a Jackson streaming parser and
 * generator. parse checks for an opening object, then for each key moves to its value and lets
 * parseField copy known values into the Pojo. serialize writes the same keys back. follow and
 * followme go through YesNoConverter in both directions, so that converter decides the wire form
 * of those flags.
 */
package com.quaronia.main.live.view.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.live.view.data.LiveUser.Pojo;

import java.io.IOException;

public final class LiveUser$Pojo$$JsonObjectMapper extends JsonMapper<Pojo> {
    protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

      public LiveUser$Pojo$$JsonObjectMapper() {
      }

      @Override
      public Pojo parse(JsonParser jsonParser) throws IOException {
        Pojo instance = new Pojo();
        // On a fresh parser no token has been read yet, so one step puts it on the first token.
        if(jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }

        // Any value other than an object, such as a JSON null or an array, is skipped and null is
        // returned.
        if(jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instance = null;
        } else {
            while(jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves from the key to its value before parseField reads it.
                jsonParser.nextToken();
                this.parseField(instance, fieldName, jsonParser);
                // If the value was an object or array that parseField did not consume, as with an
                // unknown key, this skips to its end so the loop resumes at the next key. For
                // scalar values it does nothing.
                jsonParser.skipChildren();
            }
        }

        return instance;
      }

      @Override
      public void parseField(Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys fall through every branch and leave the instance unchanged.
        if("avatar".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value, which
            // overwrites any initial value the Pojo set.
            instance.avatar = jsonParser.getValueAsString(null);
        } else if("avatar_120".equals(fieldName)) {
            instance.avatar120 = jsonParser.getValueAsString(null);
        } else if("follow".equals(fieldName)) {
            instance.follow = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
        } else if("followme".equals(fieldName)) {
            instance.followMe = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
        } else if("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if("live_share_url".equals(fieldName)) {
            instance.liveShareUrl = jsonParser.getValueAsString(null);
        } else if("type".equals(fieldName)) {
            instance.liveUserType = jsonParser.getValueAsString(null);
        } else if("avatar_54".equals(fieldName)) {
            instance.avatar54 = jsonParser.getValueAsString(null);
        } else if("name".equals(fieldName)) {
            instance.name = jsonParser.getValueAsString(null);
        } else if("avatar_origin".equals(fieldName)) {
            instance.originAvatar = jsonParser.getValueAsString(null);
        } else if("virality".equals(fieldName)) {
            // A value that cannot be read as an int yields 0.
            instance.virality = jsonParser.getValueAsInt();
        } else if("remark_name".equals(fieldName)) {
            instance.remarkName = jsonParser.getValueAsString(null);
        } else if("is_verified".equals(fieldName)) {
            instance.isVerified = jsonParser.getValueAsString(null);
        }

      }

      @Override
      public void serialize(Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false writes only the fields and leaves the enclosing braces to the caller.
        if(writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // String fields are written only when non-null, so a null value is left out rather than
        // written as a JSON null.
        if(object.avatar != null) {
            jsonGenerator.writeStringField("avatar", object.avatar);
        }

        if(object.avatar120 != null) {
            jsonGenerator.writeStringField("avatar_120", object.avatar120);
        }

        // The two flags and virality are primitives, so they are written every time.
        YES_NO_CONVERTER.serialize(object.follow, "follow", true, jsonGenerator);
        YES_NO_CONVERTER.serialize(object.followMe, "followme", true, jsonGenerator);
        if(object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }

        if(object.liveShareUrl != null) {
            jsonGenerator.writeStringField("live_share_url", object.liveShareUrl);
        }

        if(object.liveUserType != null) {
            jsonGenerator.writeStringField("type", object.liveUserType);
        }

        if(object.avatar54 != null) {
            jsonGenerator.writeStringField("avatar_54", object.avatar54);
        }

        if(object.name != null) {
            jsonGenerator.writeStringField("name", object.name);
        }

        if(object.originAvatar != null) {
            jsonGenerator.writeStringField("avatar_origin", object.originAvatar);
        }

        jsonGenerator.writeNumberField("virality", object.virality);
        if(object.remarkName != null) {
            jsonGenerator.writeStringField("remark_name", object.remarkName);
        }

        if(object.isVerified != null) {
            jsonGenerator.writeStringField("is_verified", object.isVerified);
        }

        if(writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }

      }
}
