/*
 * Holds the vote and score data shown on a detail page: a score with its unit and display flags,
 * the user's choice and vote id, vote texts, icons, rates and tip texts. LoganSquare fills it from
 * JSON through the field annotations. Each nested static class maps one sub-object. After parsing,
 * onJsonParseComplete scales score and rates down by 100, so code reading the bean sees the
 * reduced values.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

/**
 * 详情页投票、评分bean
 */
@JsonObject
public class DetailScoreBean {

    /**
     * The two vote sides. isFashion and isSilly compare a type string against these, and the same
     * words serve as JSON keys in VoteRateBean and VoteTextBean.
     */
    public static final String TYPE_FASHION = "fashion";
    public static final String TYPE_SILLY = "silly";

    @JsonField(name = "score")
    public float score;

    @JsonField(name = "score_unit")
    public String scoreUnit;

    /**
     * Read through YesNoConverter rather than as a plain JSON boolean; as a primitive it is false
     * when the key is absent.
     */
    @JsonField(name = "show_progress_text", typeConverter = YesNoConverter.class)
    public boolean showProgressText;

    /**
     * 是否显示分数
     */
    @JsonField(name = "show_score", typeConverter = YesNoConverter.class)
    public boolean showScore;

    @JsonField(name = "user_choice")
    public String userChoice;

    @JsonField(name = "vote_id")
    public String voteId;

    @JsonField(name = "vote_rate")
    public VoteRateBean voteRate;

    @JsonField(name = "vote_txt")
    public VoteTextBean voteTextBean;

    @JsonField(name = "icon")
    public IconBean iconBean;

    @JsonField(name = "voting_desc")
    public String votingDesc;

    @JsonField(name = "voting_desc_sub")
    public String votingSubDesc;

    @JsonField(name = "vote_tip_config")
    public VoteTipConfig voteTipConfig;

    @JsonObject
    public static class VoteRateBean {
        @JsonField(name = "fashion")
        public float fashion;

        @JsonField(name = "silly")
        public float silly;
    }

    @JsonObject
    public static class IconBean {
        @JsonField(name = "vote_fashion_icon")
        public String voteLeftDefaultIcon;

        @JsonField(name = "vote_fashion_yes_icon")
        public String voteLeftSelectIcon;

        @JsonField(name = "vote_custom_icon")
        public String voteRightDefaultIcon;

        @JsonField(name = "vote_custom_yes_icon")
        public String voteRightSelectIcon;
    }

    @JsonObject
    public static class VoteTextBean {
        @JsonField(name = "fashion")
        public String leftContent;

        @JsonField(name = "silly")
        public String rightContent;

        @JsonField(name = "comment_fashion")
        public String commentFashion;

        @JsonField(name = "comment_silly")
        public String commentSilly;
    }

    @JsonObject
    public static class VoteTipConfig {
        @JsonField(name = "vote_alert_desc")
        public String voteAlertDesc;
        @JsonField(name = "vote_alert_title")
        public String voteAlertTitle;
        @JsonField(name = "vote_title")
        public String voteTitle;
        @JsonField(name = "vote_title_icon")
        public String voteTitleIcon;
    }

    /**
     * Calling equals on the constant means a null type returns false instead of throwing.
     */
    public static boolean isFashion(String type) {
        return TYPE_FASHION.equals(type);
    }

    public static boolean isSilly(String type) {
        return TYPE_SILLY.equals(type);
    }

    /**
     * Called by the mapper once all fields are set. score is divided only when positive, so 0 and
     * negative values keep their raw form. Both rates are always divided when voteRate exists: a
     * fashion rate of 6250 becomes 62.5 and a silly rate of 3750 becomes 37.5.
     */
    @OnJsonParseComplete
    void onJsonParseComplete() {
        if (score > 0) {
            score /= 100;
        }
        if (voteRate != null) {
            voteRate.fashion /= 100;
            voteRate.silly /= 100;
        }
    }
}
