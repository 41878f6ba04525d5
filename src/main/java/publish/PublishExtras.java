/*
 * String keys shared by code that writes and reads publish data, with constants inherited from
 * BasePublish.
 */
package publish;

import com.quaronia.main.publish.bean.BasePublish;

public class PublishExtras extends BasePublish {
    public static final String PIC_URI = "pic_uri";
    public static final String STICKERS = "stickers";
    public static final String FILTER_INDEX = "filter_index";
    public static final String FILTER_STRENGTH = "filter_strength";
    public static final String RECORDER_CONFIG = "recorder_config";
    public static final String STORY_RECORDER_CONFIG = "story_recorder_config";

    public static final String ENTER_MODE = "enter_mode";
    public static final String SKUS = "skus";

    public static final String TOPIC = "topic";
    /**
     * LOOKUP_A, VALUE_3 and VALUE_1 are bare values ("a", "3", "1") rather than named keys, so
     * compare against the constants as they stand.
     */
    public static final String LOOKUP_A = "a";
    public static final String VALUE_3 = "3";

    public static final String VALUE_1 = "1";
    public static final String EVALUATE_PRICE = "evaluate_price";
    public static final String REQUEST_ID = "request_id";
    public static final String CONTENT = "content";
    public static final String LATITUDE = "latitude";
    /**
     * The stored key is spelled "longtitude", so both writers and readers must use this constant
     * rather than typing the word by hand.
     */
    public static final String LONGITUDE = "longtitude";
    public static final String SHARE_TARGETS = "share_targets";
    public static final String PHASE = "phase";
    public static final String TIME_STAMP = "time_stamp";
    public static final String KEY = "key";
    public static final String URL = "url";
    public static final String LOCAL_URI = "local_uri";
    public static final String COVER = "cover";
    public static final String COVER_LOCAL_URI = "cover_local_uri";
    public static final String TYPE = "type";
    /**
     * Unlike the snake_case keys around it, this value is camelCase, and lookups must match that
     * exact case.
     */
    public static final String DISABLE_AUDIO = "disableAudio";
    public static final String LENGTH = "length";
    public static final String RESOLUTION = "resolution";
    public static final String SIZE = "size";
    public static final String FORMAT = "format";
    public static final String TAGS = "tags";
    public static final String UPLOAD_PERCENT = "upload_percent";
    public static final String TOKEN = "token";
    public static final String SERVICE = "service";
}
