/*
 * Turns one lens's configuration (LensInfo and its effectFilters list) into lists of sticker
 * textures, and keeps side state that the caller reads back. Each getter reads a JSON array of
 * frame file names from the lens resource directory. It wraps one NiceStoryStickerFilterTexture
 * for each non-empty entry in a StoryLensStickerList. When a filter has no fixed frame list, a
 * random variant numbered by stickerIndex is loaded instead. The getters also set status to the
 * stage they served, isSupportAudio and isSupportVideo fill musicPath and videoPath, and destroy
 * releases the GPU filters registered through addNiceStoryGPUImageFilter.
 */
package com.quaronia.nicestory.filter;

import android.text.TextUtils;

import com.quaronia.nicestory.filter.bean.LensEffectFilter;
import com.quaronia.nicestory.filter.bean.LensInfo;
import com.quaronia.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class StoryLensFilter {
  private static final String TAG = "StoryLensFilter";
  private static final String SEPARATOR = File.separator;

  public static final int FIRST_FILTER = 1;
  public static final int SECOND_FILTER = 2;
  /**
   * Stage last served: 0 until a getter runs, FIRST_FILTER or SECOND_FILTER after the fixed
   * getters, and filterIndex + 1 after getStoryLensStickerList. Each getter sets it before its
   * checks, so it changes even when the getter returns null.
   */
  private int status = 0;

  private String storyLensId;

  /**
   * Random variant number, drawn by getSecondRangeStoryLensStickerList or getStoryLensStickerList
   * and reused by getCurrentLensStickerList. It stays -1 until one is drawn or set through
   * setStickerIndex.
   */
  private int stickerIndex = -1;

  private LensInfo lensInfo;

  private String musicPath;

  private String videoPath;

  /**
   * Filters are added one at a time by addNiceStoryGPUImageFilter and released by destroy;
   * setNiceStoryGPUImageFilters replaces the list reference with the one given.
   */
  private List<NiceStoryGPUImageFilter> niceStoryGPUImageFilters;

  public StoryLensFilter(String storyLensId, LensInfo lensInfo) {
    this.storyLensId = storyLensId;
    this.lensInfo = lensInfo;
    this.niceStoryGPUImageFilters = new ArrayList<>();
  }

  /**
   * Calls destroy on every registered filter but leaves them in the list, so calling this twice
   * calls each filter's destroy twice.
   */
  public void destroy() {
    if (niceStoryGPUImageFilters != null && niceStoryGPUImageFilters.size() > 0) {
      for (NiceStoryGPUImageFilter filter : niceStoryGPUImageFilters) {
        filter.destroy();
      }
    }
  }

  /**
   * Reloads the second filter's stickers without drawing a new random number: the fixed frame list
   * if one is configured, otherwise the variant already held in stickerIndex. With fewer than two
   * filters it returns null.
   */
  public StoryLensStickerList getCurrentLensStickerList() {
    status = SECOND_FILTER;
    if (lensInfo.config.effectFilters == null || lensInfo.config.effectFilters.size() <= 1) {
      return null;
    }

    // Frame names come from a JSON array file under resDirPath. Each texture path is resDirPath,
    // then the name FileUtils.getFileNameNoEx gives for that file, then the entry, joined by the
    // platform separator. If reading or parsing fails, the exception is printed and control falls
    // through to the random branch below.
    String frameNamesJsonPath = lensInfo.config.effectFilters.get(1).imageFrameNames;
    if (!TextUtils.isEmpty(frameNamesJsonPath)) {
      try {
        String str = FileUtils.readStringFromFile(
            lensInfo.resDirPath + SEPARATOR + frameNamesJsonPath);
        JSONArray array = new JSONArray(str);
        List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
        for (int k = 0; k < array.length(); k++) {
          String s = array.optString(k);
          if (!TextUtils.isEmpty(s)) {
            NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
                lensInfo.resDirPath + SEPARATOR + FileUtils.getFileNameNoEx(frameNamesJsonPath)
                    + SEPARATOR + s, 1);
            list.add(texture);
          }
        }
        return new StoryLensStickerList(
            list);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // isRangeFrame is true if any filter is marked random, not only the second one.
    if (!isRangeFrame()) {
      return null;
    } else {
      new StringBuilder().append("rangeIndex=").append(stickerIndex).toString();
      try {
        // Reads the file named randomJsonNamePrefix + stickerIndex + ".json". With prefix "p" and
        // stickerIndex 2 that is p2.json, and its textures are looked up under p2.
        String str = FileUtils.readStringFromFile(LensFilterFactory.composePath(lensInfo.resDirPath,
            lensInfo.config.effectFilters.get(1).randomJsonNamePrefix + stickerIndex + ".json"));
        new StringBuilder().append("range texture str: ").append(str).toString();
        JSONArray array = new JSONArray(str);
        List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
        for (int k = 0; k < array.length(); k++) {
          String s = array.optString(k);
          if (!TextUtils.isEmpty(s)) {
            NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
                LensFilterFactory.composePath(lensInfo.resDirPath,
                    lensInfo.config.effectFilters.get(1).randomJsonNamePrefix + stickerIndex, s), 1);
            list.add(texture);
          }
        }
        return new StoryLensStickerList(list);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Loads the first filter's fixed frame list. It returns null when there are no filters, when the
   * first filter has no imageFrameNames, or when the file cannot be read or parsed; it has no
   * random-variant fallback.
   */
  public StoryLensStickerList getFirstStoryLensStickerList() {
    status = FIRST_FILTER;
    if (lensInfo.config.effectFilters == null || lensInfo.config.effectFilters.size() <= 0) {
      return null;
    }
    String frameNamesJsonPath = lensInfo.config.effectFilters.get(0).imageFrameNames;
    if (TextUtils.isEmpty(frameNamesJsonPath)) {
      return null;
    }

    try {
      String str = FileUtils.readStringFromFile(
          lensInfo.resDirPath + SEPARATOR + frameNamesJsonPath);
      JSONArray array = new JSONArray(str);
      List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
      for (int k = 0; k < array.length(); k++) {

        String s = array.optString(k);
        if (!TextUtils.isEmpty(s)) {
          NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
              lensInfo.resDirPath + SEPARATOR + FileUtils.getFileNameNoEx(frameNamesJsonPath)
                  + SEPARATOR + s, 1);
          list.add(texture);
        }
      }
      return new StoryLensStickerList(
          list);
    } catch (Exception e) {
      e.printStackTrace();

    }

    return null;
  }

  /**
   * Works like getCurrentLensStickerList, except that when the fixed list is absent it draws a new
   * stickerIndex before loading the variant.
   */
  public StoryLensStickerList getSecondRangeStoryLensStickerList() {
    status = SECOND_FILTER;
    if (lensInfo.config.effectFilters == null || lensInfo.config.effectFilters.size() <= 1) {
      return null;
    }

    String frameNamesJsonPath = lensInfo.config.effectFilters.get(1).imageFrameNames;
    if (!TextUtils.isEmpty(frameNamesJsonPath)) {
      try {
        String str = FileUtils.readStringFromFile(
            lensInfo.resDirPath + SEPARATOR + frameNamesJsonPath);
        JSONArray array = new JSONArray(str);
        List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
        for (int k = 0; k < array.length(); k++) {
          String s = array.optString(k);
          if (!TextUtils.isEmpty(s)) {
            NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
                lensInfo.resDirPath + SEPARATOR + FileUtils.getFileNameNoEx(frameNamesJsonPath)
                    + SEPARATOR + s, 1);
            list.add(texture);
          }
        }
        return new StoryLensStickerList(
            list);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (!isRangeFrame()) {
      return null;
    } else {
      // Math.random() returns a value in [0, 1), so the index runs from 0 to randomFrameCount - 1.
      // For example, with a count of 5 and a draw of 0.73, 3.65 truncates to 3.
      stickerIndex = (int) (Math.random() * lensInfo.config.effectFilters.get(1).randomFrameCount);

      new StringBuilder().append("rangeIndex=").append(stickerIndex).toString();
      try {
        String str = FileUtils.readStringFromFile(LensFilterFactory.composePath(lensInfo.resDirPath,
            lensInfo.config.effectFilters.get(1).randomJsonNamePrefix + stickerIndex + ".json"));
        new StringBuilder().append("range texture str: ").append(str).toString();
        JSONArray array = new JSONArray(str);
        List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
        for (int k = 0; k < array.length(); k++) {
          String s = array.optString(k);
          if (!TextUtils.isEmpty(s)) {
            NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
                LensFilterFactory.composePath(lensInfo.resDirPath,
                    lensInfo.config.effectFilters.get(1).randomJsonNamePrefix + stickerIndex, s), 1);
            list.add(texture);
          }
        }
        return new StoryLensStickerList(list);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Second-filter counterpart of getFirstStoryLensStickerList: it loads the fixed frame list only
   * and otherwise returns null.
   */
  public StoryLensStickerList getSecondStoryLensStickerList() {
    status = SECOND_FILTER;
    if (lensInfo.config.effectFilters == null || lensInfo.config.effectFilters.size() <= 1) {
      return null;
    }

    String frameNamesJsonPath = lensInfo.config.effectFilters.get(1).imageFrameNames;
    if (TextUtils.isEmpty(frameNamesJsonPath)) {
      return null;
    }

    try {
      String str = FileUtils.readStringFromFile(
          lensInfo.resDirPath + SEPARATOR + frameNamesJsonPath);
      JSONArray array = new JSONArray(str);
      List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
      for (int k = 0; k < array.length(); k++) {

        String s = array.optString(k);
        if (!TextUtils.isEmpty(s)) {
          NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
              lensInfo.resDirPath + SEPARATOR + FileUtils.getFileNameNoEx(frameNamesJsonPath)
                  + SEPARATOR + s, 1);
          list.add(texture);
        }
      }
      return new StoryLensStickerList(
          list);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;

  }

  /**
   * Extends the getters to any filter: it tries the fixed frame list first, then a freshly drawn
   * random variant. A negative index throws IllegalArgumentException before the try. An index past
   * the end throws inside the try, is caught by the outer handler, and yields null.
   */
  public StoryLensStickerList getStoryLensStickerList(int filterIndex) {
    if (filterIndex <= -1) {
      throw new IllegalArgumentException("index less than -1 is invalidate ");
    }
    try {
      // Maps index 0 to FIRST_FILTER and index 1 to SECOND_FILTER, matching the fixed getters.
      status = filterIndex + 1;
      if (lensInfo.config.effectFilters == null || lensInfo.config.effectFilters.size() <= 0) {
        return null;
      }
      String frameNamesJsonPath = lensInfo.config.effectFilters.get(filterIndex).imageFrameNames;
      if (!TextUtils.isEmpty(frameNamesJsonPath)) {
        try {
          String str = FileUtils.readStringFromFile(
              lensInfo.resDirPath + SEPARATOR + frameNamesJsonPath);
          JSONArray array = new JSONArray(str);
          List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
          for (int k = 0; k < array.length(); k++) {

            String s = array.optString(k);
            if (!TextUtils.isEmpty(s)) {
              NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
                  lensInfo.resDirPath + SEPARATOR + FileUtils.getFileNameNoEx(frameNamesJsonPath)
                      + SEPARATOR + s, 1);
              list.add(texture);
            }
          }
          return new StoryLensStickerList(
              list);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      if (!isRangeFrame()) {
        return null;
      } else {
        // Uses this filter's randomFrameCount and prefix, and overwrites stickerIndex, which
        // getStickerIndex then reports.
        stickerIndex = (int) (Math.random() * lensInfo.config.effectFilters.get(filterIndex).randomFrameCount);
        new StringBuilder().append("rangeIndex=").append(stickerIndex).toString();
        try {
          String str = FileUtils.readStringFromFile(
              LensFilterFactory.composePath(lensInfo.resDirPath,
                  lensInfo.config.effectFilters.get(filterIndex).randomJsonNamePrefix + stickerIndex
                      + ".json"));
          new StringBuilder().append("range texture str: ").append(str).toString();
          JSONArray array = new JSONArray(str);
          List<NiceStoryStickerFilterTexture> list = new ArrayList<>();
          for (int k = 0; k < array.length(); k++) {
            String s = array.optString(k);
            if (!TextUtils.isEmpty(s)) {
              NiceStoryStickerFilterTexture texture = new NiceStoryStickerFilterTexture(
                  LensFilterFactory.composePath(lensInfo.resDirPath,
                      lensInfo.config.effectFilters.get(filterIndex).randomJsonNamePrefix
                          + stickerIndex, s), 1);
              list.add(texture);
            }
          }
          return new StoryLensStickerList(
              list);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();

    }
    return null;
  }

  /**
   * With zero or one filter it loops. Otherwise only the last filter's imageFramePlayOnce decides,
   * so three filters whose last one plays once give false.
   */
  public boolean isLoop() {
    if (lensInfo.config.effectFilters == null || lensInfo.config.effectFilters.size() <= 1) {
      return true;
    }
    return !lensInfo.config.effectFilters.get(lensInfo.config.effectFilters.size() - 1).imageFramePlayOnce;
  }

  /**
   * Returns true as soon as any filter has isRandomFrame set, and false after checking them all;
   * an empty list gives false.
   */
  public boolean isRangeFrame() {
    List<LensEffectFilter> effectFilters =
        lensInfo.config.effectFilters;
    Iterator<LensEffectFilter> iterator = effectFilters.iterator();
    boolean isRange;
    do {
      if (!iterator.hasNext()) {
        return false;
      }
      LensEffectFilter lensEffectFilter = iterator.next();
      isRange = lensEffectFilter.isRandomFrame;
    } while (!isRange);
    return true;
  }

  /**
   * Returns the index of the first filter with a non-empty musicPath and stores its composed full
   * path in the musicPath field. It returns -1 when no filter has one or the scan throws, and then
   * leaves the field as it was.
   */
  public int isSupportAudio() {
    try {
      for (int i = 0; i < lensInfo.config.effectFilters.size(); i++) {
        LensEffectFilter filter = lensInfo.config.effectFilters.get(i);
        if (!TextUtils.isEmpty(filter.musicPath)) {
          musicPath =
              LensFilterFactory.composePath(lensInfo.resDirPath, filter.musicPath);
          return i;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  /**
   * Video counterpart of isSupportAudio: the first filter with a non-empty videoUrl sets videoPath
   * and returns its index, otherwise the result is -1.
   */
  public int isSupportVideo() {
    try {
      for (int i = 0; i < lensInfo.config.effectFilters.size(); i++) {
        LensEffectFilter filter = lensInfo.config.effectFilters.get(i);
        if (!TextUtils.isEmpty(filter.videoUrl) ) {
          videoPath = LensFilterFactory.composePath(lensInfo.resDirPath, filter.videoUrl);
          return i;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return -1;
  }

  public void addNiceStoryGPUImageFilter(NiceStoryGPUImageFilter filter) {
    this.niceStoryGPUImageFilters.add(filter);
  }

  public LensInfo getLensInfo() {
    return lensInfo;
  }

  public String getMusicPath() {
    return musicPath;
  }

  public List<NiceStoryGPUImageFilter> getNiceStoryGPUImageFilters() {
    return niceStoryGPUImageFilters;
  }

  public int getStatus() {
    return status;
  }

  /**
   * Reports -1 unless some filter is random, even if stickerIndex was set.
   */
  public int getStickerIndex() {
    return isRangeFrame() ? stickerIndex : -1;
  }

  public String getStoryLensId() {
    return storyLensId;
  }

  public String getVideoPath() {
    return videoPath;
  }

  /**
   * Returns to FIRST_FILTER rather than to the initial value 0.
   */
  public void reset() {
    this.status = StoryLensFilter.FIRST_FILTER;
  }

  public void setMusicPath(String musicPath) {
    this.musicPath = musicPath;
  }

  public void setNiceStoryGPUImageFilters(List<NiceStoryGPUImageFilter> niceStoryGPUImageFilters) {
    this.niceStoryGPUImageFilters = niceStoryGPUImageFilters;
  }

  public void setStickerIndex(int stickerIndex) {
    this.stickerIndex = stickerIndex;
  }

  public void setVideoPath(String videoPath) {
    this.videoPath = videoPath;
  }
}
