package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.h_2;
import com.fasterxml.jackson.core.j_2;
import com.fasterxml.jackson.core.m_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SharePlatforms$$JsonObjectMapper extends JsonMapper<SharePlatforms> {
  @Override
  public SharePlatforms parse(j_2 jsonParser) throws IOException {
    // The instance is created before any token is checked but is returned only for an object. Keys
    // absent from the input leave their fields null.
    SharePlatforms instance = new SharePlatforms();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Any non-object value, such as an array or a string, yields null rather than an empty
    // SharePlatforms.
    if (jsonParser.Q() != m_2.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Keys are handled in input order. A repeated key overwrites the earlier value, because every
    // branch assigns its field outright.
    while (jsonParser.T0() != m_2.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SharePlatforms instance, String fieldName, j_2 jsonParser) throws IOException {
    if ("ad_detail".equals(fieldName)) {
      // Only an array yields a list. A null, string, number or object value sets the field to
      // null, which also clears a value left by an earlier duplicate key. An empty array gives an
      // empty list rather than null, although getChannelTypesForPlatform counts both as zero
      // names. The same holds for every branch below.
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          // Elements keep their array order. That order is the order the server-named channels
          // appear before the fixed ones in getChannelTypesForPlatform.
          collection1.add(jsonParser.C0(null));
        }
        instance.adDetail = collection1;
      } else {
        instance.adDetail = null;
      }
    } else if ("ad_feed".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection.add(jsonParser.C0(null));
        }
        instance.adFeed = collection;
      } else {
        instance.adFeed = null;
      }
    } else if ("live_create_me".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection2.add(jsonParser.C0(null));
        }
        instance.liveCreateMe = collection2;
      } else {
        instance.liveCreateMe = null;
      }
    } else if ("live_end_me".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection3.add(jsonParser.C0(null));
        }
        instance.liveEndMe = collection3;
      } else {
        instance.liveEndMe = null;
      }
    } else if ("live_normal_me".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection4 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection4.add(jsonParser.C0(null));
        }
        instance.liveNormalMe = collection4;
      } else {
        instance.liveNormalMe = null;
      }
    } else if ("live_normal_other".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection5 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection5.add(jsonParser.C0(null));
        }
        instance.liveNormalOther = collection5;
      } else {
        instance.liveNormalOther = null;
      }
    } else if ("live_replay_me".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection6 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection6.add(jsonParser.C0(null));
        }
        instance.liveReplayMe = collection6;
      } else {
        instance.liveReplayMe = null;
      }
    } else if ("live_replay_other".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection7 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection7.add(jsonParser.C0(null));
        }
        instance.liveReplayOther = collection7;
      } else {
        instance.liveReplayOther = null;
      }
    } else if ("photo_normal_me".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection8 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection8.add(jsonParser.C0(null));
        }
        instance.photoNormalMe = collection8;
      } else {
        instance.photoNormalMe = null;
      }
    } else if ("photo_normal_other".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection9 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection9.add(jsonParser.C0(null));
        }
        instance.photoNormalOther = collection9;
      } else {
        instance.photoNormalOther = null;
      }
    } else if ("profile_detail".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection10 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection10.add(jsonParser.C0(null));
        }
        instance.profileDetail = collection10;
      } else {
        instance.profileDetail = null;
      }
    } else if ("sticker_detail".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection11 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection11.add(jsonParser.C0(null));
        }
        instance.stickerDetail = collection11;
      } else {
        instance.stickerDetail = null;
      }
    } else if ("story_detail_me".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection12 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection12.add(jsonParser.C0(null));
        }
        instance.storyDetailMe = collection12;
      } else {
        instance.storyDetailMe = null;
      }
    } else if ("story_detail_other".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection13 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection13.add(jsonParser.C0(null));
        }
        instance.storyDetailOther = collection13;
      } else {
        instance.storyDetailOther = null;
      }
    } else if ("tag_detail".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection14 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection14.add(jsonParser.C0(null));
        }
        instance.tagDetail = collection14;
      } else {
        instance.tagDetail = null;
      }
    } else if ("trade_dynamic".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection15 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection15.add(jsonParser.C0(null));
        }
        instance.tradeDynamic = collection15;
      } else {
        instance.tradeDynamic = null;
      }
    } else if ("video_normal_me".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection16 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection16.add(jsonParser.C0(null));
        }
        instance.videoNormalMe = collection16;
      } else {
        instance.videoNormalMe = null;
      }
    } else if ("video_normal_other".equals(fieldName)) {
      if (jsonParser.Q() == m_2.START_ARRAY) {
        ArrayList<String> collection17 = new ArrayList<String>();
        while (jsonParser.T0() != m_2.END_ARRAY) {
          collection17.add(jsonParser.C0(null));
        }
        instance.videoNormalOther = collection17;
      } else {
        instance.videoNormalOther = null;
      }
    }
  }

  @Override
  public void serialize(SharePlatforms object, h_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    List<String> lslocaladDetail = object.adDetail;
    // A null list is omitted rather than written as null, so it parses back as null. An empty list
    // is written as an empty array and parses back as an empty list. Both survive a round trip.
    if (lslocaladDetail != null) {
      jsonGenerator.x0("ad_detail");
      jsonGenerator.f1();
      for (String lslocadDetailItem : lslocaladDetail) {
        // Null elements are dropped. A three-element list with a null in the middle is written
        // with two elements and parses back with size 2, shifting later indexes. Every list below
        // follows this rule.
        if (lslocadDetailItem != null) {
          jsonGenerator.o1(lslocadDetailItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lslocaladFeed = object.adFeed;
    if (lslocaladFeed != null) {
      jsonGenerator.x0("ad_feed");
      jsonGenerator.f1();
      for (String lslocadFeedItem : lslocaladFeed) {
        if (lslocadFeedItem != null) {
          jsonGenerator.o1(lslocadFeedItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsliveCreateMe = object.liveCreateMe;
    if (lsliveCreateMe != null) {
      jsonGenerator.x0("live_create_me");
      jsonGenerator.f1();
      for (String lsliveCreateMeItem : lsliveCreateMe) {
        if (lsliveCreateMeItem != null) {
          jsonGenerator.o1(lsliveCreateMeItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsliveEndMe = object.liveEndMe;
    if (lsliveEndMe != null) {
      jsonGenerator.x0("live_end_me");
      jsonGenerator.f1();
      for (String lsliveEndMeItem : lsliveEndMe) {
        if (lsliveEndMeItem != null) {
          jsonGenerator.o1(lsliveEndMeItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsliveNormalMe = object.liveNormalMe;
    if (lsliveNormalMe != null) {
      jsonGenerator.x0("live_normal_me");
      jsonGenerator.f1();
      for (String lsliveNormalMeItem : lsliveNormalMe) {
        if (lsliveNormalMeItem != null) {
          jsonGenerator.o1(lsliveNormalMeItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsliveNormalOther = object.liveNormalOther;
    if (lsliveNormalOther != null) {
      jsonGenerator.x0("live_normal_other");
      jsonGenerator.f1();
      for (String lsliveNormalOtherItem : lsliveNormalOther) {
        if (lsliveNormalOtherItem != null) {
          jsonGenerator.o1(lsliveNormalOtherItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsliveReplayMe = object.liveReplayMe;
    if (lsliveReplayMe != null) {
      jsonGenerator.x0("live_replay_me");
      jsonGenerator.f1();
      for (String lsliveReplayMeItem : lsliveReplayMe) {
        if (lsliveReplayMeItem != null) {
          jsonGenerator.o1(lsliveReplayMeItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsliveReplayOther = object.liveReplayOther;
    if (lsliveReplayOther != null) {
      jsonGenerator.x0("live_replay_other");
      jsonGenerator.f1();
      for (String lsliveReplayOtherItem : lsliveReplayOther) {
        if (lsliveReplayOtherItem != null) {
          jsonGenerator.o1(lsliveReplayOtherItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsphotoNormalMe = object.photoNormalMe;
    if (lsphotoNormalMe != null) {
      jsonGenerator.x0("photo_normal_me");
      jsonGenerator.f1();
      for (String lsphotoNormalMeItem : lsphotoNormalMe) {
        if (lsphotoNormalMeItem != null) {
          jsonGenerator.o1(lsphotoNormalMeItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsphotoNormalOther = object.photoNormalOther;
    if (lsphotoNormalOther != null) {
      jsonGenerator.x0("photo_normal_other");
      jsonGenerator.f1();
      for (String lsphotoNormalOtherItem : lsphotoNormalOther) {
        if (lsphotoNormalOtherItem != null) {
          jsonGenerator.o1(lsphotoNormalOtherItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsprofileDetail = object.profileDetail;
    if (lsprofileDetail != null) {
      jsonGenerator.x0("profile_detail");
      jsonGenerator.f1();
      for (String lsprofileDetailItem : lsprofileDetail) {
        if (lsprofileDetailItem != null) {
          jsonGenerator.o1(lsprofileDetailItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsstickerDetail = object.stickerDetail;
    if (lsstickerDetail != null) {
      jsonGenerator.x0("sticker_detail");
      jsonGenerator.f1();
      for (String lsstickerDetailItem : lsstickerDetail) {
        if (lsstickerDetailItem != null) {
          jsonGenerator.o1(lsstickerDetailItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsstoryDetailMe = object.storyDetailMe;
    if (lsstoryDetailMe != null) {
      jsonGenerator.x0("story_detail_me");
      jsonGenerator.f1();
      for (String lsstoryDetailMeItem : lsstoryDetailMe) {
        if (lsstoryDetailMeItem != null) {
          jsonGenerator.o1(lsstoryDetailMeItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsstoryDetailOther = object.storyDetailOther;
    if (lsstoryDetailOther != null) {
      jsonGenerator.x0("story_detail_other");
      jsonGenerator.f1();
      for (String lsstoryDetailOtherItem : lsstoryDetailOther) {
        if (lsstoryDetailOtherItem != null) {
          jsonGenerator.o1(lsstoryDetailOtherItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lstagDetail = object.tagDetail;
    if (lstagDetail != null) {
      jsonGenerator.x0("tag_detail");
      jsonGenerator.f1();
      for (String lstagDetailItem : lstagDetail) {
        if (lstagDetailItem != null) {
          jsonGenerator.o1(lstagDetailItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lstradeDynamic = object.tradeDynamic;
    if (lstradeDynamic != null) {
      jsonGenerator.x0("trade_dynamic");
      jsonGenerator.f1();
      for (String lstradeDynamicItem : lstradeDynamic) {
        if (lstradeDynamicItem != null) {
          jsonGenerator.o1(lstradeDynamicItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsvideoNormalMe = object.videoNormalMe;
    if (lsvideoNormalMe != null) {
      jsonGenerator.x0("video_normal_me");
      jsonGenerator.f1();
      for (String lsvideoNormalMeItem : lsvideoNormalMe) {
        if (lsvideoNormalMeItem != null) {
          jsonGenerator.o1(lsvideoNormalMeItem);
        }
      }
      jsonGenerator.t0();
    }

    List<String> lsvideoNormalOther = object.videoNormalOther;
    if (lsvideoNormalOther != null) {
      jsonGenerator.x0("video_normal_other");
      jsonGenerator.f1();
      for (String lsvideoNormalOtherItem : lsvideoNormalOther) {
        if (lsvideoNormalOtherItem != null) {
          jsonGenerator.o1(lsvideoNormalOtherItem);
        }
      }
      jsonGenerator.t0();
    }
    // Keys are written alphabetically, independent of field declaration order. Parsing accepts
    // them in any order.
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
