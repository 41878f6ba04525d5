package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoListDetail$Pojo$$JsonObjectMapper extends JsonMapper<VideoListDetail.Pojo> {
    private static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
    @Override
    public VideoListDetail.Pojo parse(JsonParser jsonParser) throws IOException {
        VideoListDetail.Pojo object = new VideoListDetail.Pojo();
        if (jsonParser.Q() == null) {
            jsonParser.T0();
        }
        // Anything other than a JSON object gives null instead of an empty Pojo, so callers must
        // handle a null result.
        if (jsonParser.Q() != JsonToken.START_OBJECT) {
            jsonParser.p1();
            return null;
        }
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.P();
            jsonParser.T0();
            // Keys other than nextkey and timeline leave the Pojo untouched.
            parseField(object, fieldName, jsonParser);
            jsonParser.p1();
        }
        return object;
    }

    @Override
    public void parseField(VideoListDetail.Pojo pojo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("nextkey".equals(fieldName)) {
            pojo.nextKey = jsonParser.C0(null);
        } else if ("timeline".equals(fieldName)) {
            // A timeline that is present but not an array, such as JSON null, sets timeline to
            // null rather than an empty list.
            if (jsonParser.Q() == JsonToken.START_ARRAY) {
                List<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
                while (jsonParser.T0() != JsonToken.END_ARRAY) {
                    collection1.add(showMapper.parse(jsonParser));
                }
                pojo.timeline = collection1;
            } else{
                pojo.timeline = null;
            }
        }
    }

    @Override
    public void serialize(VideoListDetail.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.j1();
        }
        // Null fields are left out of the output instead of being written as JSON null.
        if (object.nextKey != null) {
            jsonGenerator.q1("nextkey", object.nextKey);
        }
        List<Show.Pojo> showList = object.timeline;
        if (showList != null) {
            jsonGenerator.x0("timeline");
            jsonGenerator.f1();
            for (Show.Pojo show : showList) {
                // Null elements are dropped, so a round trip shortens a list that holds nulls.
                if (show != null) {
                    showMapper.serialize(show, jsonGenerator, true);
                }
            }
            jsonGenerator.t0();
        }
        if (writeStartAndEnd) {
            jsonGenerator.u0();
        }
    }
}
