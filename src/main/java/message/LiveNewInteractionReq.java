/*
 * Defines an immutable Wire protocol-buffer message with two required uint64 ids (tags 1 and 2),
 * optional uint32 and uint64 counters, two repeated comment lists and three optional nested
 * messages, together with the Builder and ProtoAdapter that create and serialize it. Data enters
 * through the Builder, either set by hand or filled by decode(). build() checks the required ids
 * and passes everything to the constructor, which freezes the lists. The adapter's encodedSize()
 * and encode() then walk the same fields in tag order, and redact() rebuilds a copy through
 * newBuilder(). Unrecognized tags travel along as unknownFields through every one of these paths.
 */
package message;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class LiveNewInteractionReq extends Message<LiveNewInteractionReq, LiveNewInteractionReq.Builder> {
    private static final long serialVersionUID = 0L;
    /**
     * Shared adapter handed to every instance through the base Message constructor; encode(),
     * decode() and redact() below all go through it.
     */
    public static final ProtoAdapter<LiveNewInteractionReq> ADAPTER = new LiveNewInteractionReqAdapter();

    public static final Long DEFAULT_NID = 0L;
    public static final Long DEFAULT_LID = 0L;
    public static final Integer DEFAULT_AUDIENCE_NUM = 0;
    public static final Integer DEFAULT_LIKE_NUM = 0;
    public static final Integer DEFAULT_AUDIENCE_ACCUM_NUM = 0;
    public static final Integer DEFAULT_LIVE_INCOME = 0;
    public static final Integer DEFAULT_REMAINING_COIN = 0;
    public static final Long DEFAULT_HISTORY_LIVE_INCOME = 0L;
    public static final Long DEFAULT_HISTORY_LIVE_VIRALITY = 0L;

    /**
     * Required wire tag 1. The tag and adapter here must match the numbers hard-coded in the
     * adapter's encode and decode code, or a round trip loses the value. The value is held as a
     * signed Long, so uint64 values above Long.MAX_VALUE show up negative in Java.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long nid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long lid;

    /**
     * Optional uint32 fields like this one stay null when absent. They are then left out of
     * encoding and toString, and add 0 to the hash. A uint32 above Integer.MAX_VALUE reads back as
     * a negative Integer.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer audienceNum;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer likeNum;

    /**
     * Repeated field that is never null after construction and is empty when no tag-5 entries were
     * present. Each element is encoded as its own tag-5 record.
     */
    @WireField(
            tag = 5,
            adapter = "message.LiveCommentV2#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LiveCommentV2> comments;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer audienceAccumNum;

    @WireField(
            tag = 7,
            adapter = "message.LiveAnonymousCommentV2#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LiveAnonymousCommentV2> anonymousComments;

    /**
     * Optional nested message, null when absent, like liveGift and redPacket. It is encoded
     * length-delimited under its tag by its own type's adapter.
     */
    @WireField(
            tag = 8,
            adapter = "message.SystemNoticeV2#ADAPTER"
    )
    public final SystemNoticeV2 systemNotice;

    @WireField(
            tag = 9,
            adapter = "message.LiveGiftV2#ADAPTER"
    )
    public final LiveGiftV2 liveGift;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer liveIncome;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32"
    )
    public final Integer remainingCoin;

    /**
     * uint64 totals held in Long; they follow the same null rules as the optional uint32 fields.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long historyLiveIncome;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long historyLiveVirality;

    @WireField(
            tag = 14,
            adapter = "message.RedPacket#ADAPTER"
    )
    public final RedPacket redPacket;

    /**
     * Convenience constructor for callers with no unknown fields. It delegates with an empty
     * ByteString, so nothing extra is written after the known fields.
     */
    public LiveNewInteractionReq(
            Long nid,
            Long lid,
            Integer audienceNum,
            Integer likeNum,
            List<LiveCommentV2> comments,
            Integer audienceAccumNum,
            List<LiveAnonymousCommentV2> anonymousComments,
            SystemNoticeV2 systemNotice,
            LiveGiftV2 liveGift,
            Integer liveIncome,
            Integer remainingCoin,
            Long historyLiveIncome,
            Long historyLiveVirality,
            RedPacket redPacket
    ) {
        this(nid, lid, audienceNum, likeNum, comments, audienceAccumNum, anonymousComments, systemNotice, liveGift, liveIncome, remainingCoin, historyLiveIncome, historyLiveVirality, redPacket, ByteString.EMPTY);
    }

    /**
     * Full constructor. It does not check nid and lid itself; build() is the path that enforces
     * them.
     */
    public LiveNewInteractionReq(
            Long nid,
            Long lid,
            Integer audienceNum,
            Integer likeNum,
            List<LiveCommentV2> comments,
            Integer audienceAccumNum,
            List<LiveAnonymousCommentV2> anonymousComments,
            SystemNoticeV2 systemNotice,
            LiveGiftV2 liveGift,
            Integer liveIncome,
            Integer remainingCoin,
            Long historyLiveIncome,
            Long historyLiveVirality,
            RedPacket redPacket, ByteString unknownFields
    ) {
        // Registers ADAPTER and the preserved unknown bytes with the base Message, which serves
        // them through unknownFields().
        super(ADAPTER, unknownFields);
        this.nid = nid;
        this.lid = lid;
        this.audienceNum = audienceNum;
        this.likeNum = likeNum;
        // Stores an unmodifiable copy, so the message stays immutable even if the caller's list,
        // for example a Builder's, is changed afterward.
        this.comments = Internal.immutableCopyOf("comments", comments);
        this.audienceAccumNum = audienceAccumNum;
        this.anonymousComments = Internal.immutableCopyOf("anonymous_comments", anonymousComments);
        this.systemNotice = systemNotice;
        this.liveGift = liveGift;
        this.liveIncome = liveIncome;
        this.remainingCoin = remainingCoin;
        this.historyLiveIncome = historyLiveIncome;
        this.historyLiveVirality = historyLiveVirality;
        this.redPacket = redPacket;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.nid = nid;
        builder.lid = lid;
        builder.audienceNum = audienceNum;
        builder.likeNum = likeNum;
        builder.comments = Internal.copyOf("comments", comments);
        builder.audienceAccumNum = audienceAccumNum;
        builder.anonymousComments = Internal.copyOf("anonymous_comments", anonymousComments);
        builder.systemNotice = systemNotice;
        builder.liveGift = liveGift;
        builder.liveIncome = liveIncome;
        builder.remainingCoin = remainingCoin;
        builder.historyLiveIncome = historyLiveIncome;
        builder.historyLiveVirality = historyLiveVirality;
        builder.redPacket = redPacket;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveNewInteractionReq)) return false;
        LiveNewInteractionReq o = (LiveNewInteractionReq) other;
        return unknownFields().equals(o.unknownFields())
                && nid.equals(o.nid)
                && lid.equals(o.lid)
                && Internal.equals(audienceNum, o.audienceNum)
                && Internal.equals(likeNum, o.likeNum)
                && comments.equals(o.comments)
                && Internal.equals(audienceAccumNum, o.audienceAccumNum)
                && anonymousComments.equals(o.anonymousComments)
                && Internal.equals(systemNotice, o.systemNotice)
                && Internal.equals(liveGift, o.liveGift)
                && Internal.equals(liveIncome, o.liveIncome)
                && Internal.equals(remainingCoin, o.remainingCoin)
                && Internal.equals(historyLiveIncome, o.historyLiveIncome)
                && Internal.equals(historyLiveVirality, o.historyLiveVirality)
                && Internal.equals(redPacket, o.redPacket);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 means not yet computed. The fold therefore runs
        // once per instance, or on every call if the fold itself happens to yield 0.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash. For example, with the
            // unknown-field hash h0, nid=1 gives h0*37+1, and then lid=2 gives (h0*37+1)*37+2.
            // Absent optional fields add 0 but still shift the total.
            result = result * 37 + nid.hashCode();
            result = result * 37 + lid.hashCode();
            result = result * 37 + (audienceNum != null ? audienceNum.hashCode() : 0);
            result = result * 37 + (likeNum != null ? likeNum.hashCode() : 0);
            result = result * 37 + comments.hashCode();
            result = result * 37 + (audienceAccumNum != null ? audienceAccumNum.hashCode() : 0);
            result = result * 37 + anonymousComments.hashCode();
            result = result * 37 + (systemNotice != null ? systemNotice.hashCode() : 0);
            result = result * 37 + (liveGift != null ? liveGift.hashCode() : 0);
            result = result * 37 + (liveIncome != null ? liveIncome.hashCode() : 0);
            result = result * 37 + (remainingCoin != null ? remainingCoin.hashCode() : 0);
            result = result * 37 + (historyLiveIncome != null ? historyLiveIncome.hashCode() : 0);
            result = result * 37 + (historyLiveVirality != null ? historyLiveVirality.hashCode() : 0);
            result = result * 37 + (redPacket != null ? redPacket.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part begins with ", " so that the first two characters can be swapped for the
        // label afterward.
        StringBuilder builder = new StringBuilder();
        builder.append(", nid=").append(nid);
        builder.append(", lid=").append(lid);
        if (audienceNum != null) builder.append(", audience_num=").append(audienceNum);
        if (likeNum != null) builder.append(", like_num=").append(likeNum);
        if (!comments.isEmpty()) builder.append(", comments=").append(comments);
        if (audienceAccumNum != null) builder.append(", audience_accum_num=").append(audienceAccumNum);
        if (!anonymousComments.isEmpty()) builder.append(", anonymous_comments=").append(anonymousComments);
        if (systemNotice != null) builder.append(", system_notice=").append(systemNotice);
        if (liveGift != null) builder.append(", live_gift=").append(liveGift);
        if (liveIncome != null) builder.append(", live_income=").append(liveIncome);
        if (remainingCoin != null) builder.append(", remaining_coin=").append(remainingCoin);
        if (historyLiveIncome != null) builder.append(", history_live_income=").append(historyLiveIncome);
        if (historyLiveVirality != null) builder.append(", history_live_virality=").append(historyLiveVirality);
        if (redPacket != null) builder.append(", red_packet=").append(redPacket);
        // replace(0, 2, ...) overwrites the leading ", " from the nid entry with the label. For
        // nid=5, lid=7 and nothing else set, the result is LiveNewIteractionReqV2{nid=5, lid=7}.
        return builder.replace(0, 2, "LiveNewIteractionReqV2{").append('}').toString();
    }

    /**
     * Mutable staging object whose public fields can be set directly or through chained setters;
     * decode() fills it while reading. Each build() copies the lists, so the builder can keep
     * being edited without affecting a message already built.
     */
    public static final class Builder extends Message.Builder<LiveNewInteractionReq, Builder> {
        public Long nid;

        public Long lid;

        public Integer audienceNum;

        public Integer likeNum;

        public List<LiveCommentV2> comments;

        public Integer audienceAccumNum;

        public List<LiveAnonymousCommentV2> anonymousComments;

        public SystemNoticeV2 systemNotice;

        public LiveGiftV2 liveGift;

        public Integer liveIncome;

        public Integer remainingCoin;

        public Long historyLiveIncome;

        public Long historyLiveVirality;

        public RedPacket redPacket;

        /**
         * Starts both repeated fields as empty mutable lists, so decode() can append to them
         * directly without null checks.
         */
        public Builder() {
            comments = Internal.newMutableList();
            anonymousComments = Internal.newMutableList();
        }

        /**
         * Setters only assign and return this for chaining. They do no validation, so passing null
         * clears the field.
         */
        public Builder setNid(Long nid) {
            this.nid = nid;
            return this;
        }

        public Builder setLid(Long lid) {
            this.lid = lid;
            return this;
        }

        public Builder setAudienceNum(Integer audienceNum) {
            this.audienceNum = audienceNum;
            return this;
        }

        public Builder setLikeNum(Integer likeNum) {
            this.likeNum = likeNum;
            return this;
        }

        /**
         * Rejects null elements but keeps the caller's list itself rather than a copy, so changes
         * made to that list before build() are picked up.
         */
        public Builder setComments(List<LiveCommentV2> comments) {
            Internal.checkElementsNotNull(comments);
            this.comments = comments;
            return this;
        }

        public Builder setAudienceAccumNum(Integer audienceAccumNum) {
            this.audienceAccumNum = audienceAccumNum;
            return this;
        }

        public Builder setAnonymousComments(List<LiveAnonymousCommentV2> anonymousComments) {
            Internal.checkElementsNotNull(anonymousComments);
            this.anonymousComments = anonymousComments;
            return this;
        }

        public Builder setSystemNotice(SystemNoticeV2 systemNotice) {
            this.systemNotice = systemNotice;
            return this;
        }

        public Builder setLiveGift(LiveGiftV2 liveGift) {
            this.liveGift = liveGift;
            return this;
        }

        public Builder setLiveIncome(Integer liveIncome) {
            this.liveIncome = liveIncome;
            return this;
        }

        public Builder setRemainingCoin(Integer remainingCoin) {
            this.remainingCoin = remainingCoin;
            return this;
        }

        public Builder setHistoryLiveIncome(Long historyLiveIncome) {
            this.historyLiveIncome = historyLiveIncome;
            return this;
        }

        public Builder setHistoryLiveVirality(Long historyLiveVirality) {
            this.historyLiveVirality = historyLiveVirality;
            return this;
        }

        public Builder setRedPacket(RedPacket redPacket) {
            this.redPacket = redPacket;
            return this;
        }

        @Override
        public LiveNewInteractionReq build() {
            // Only nid and lid are required; any optional field may be null, and the lists may be
            // empty.
            if (nid == null
                    || lid == null
                    ) {
                // Throws with a message naming whichever of nid and lid is null, for example both
                // when neither tag 1 nor tag 2 was decoded.
                throw Internal.missingRequiredFields(nid, "nid",
                        lid, "lid");
            }
            // buildUnknownFields() collects the bytes added through addUnknownField and
            // addUnknownFields, so they survive into the message.
            return new LiveNewInteractionReq(nid, lid, audienceNum, likeNum, comments, audienceAccumNum, anonymousComments, systemNotice, liveGift, liveIncome, remainingCoin, historyLiveIncome, historyLiveVirality, redPacket, super.buildUnknownFields());
        }
    }

    /**
     * Wire codec for this message. It uses LENGTH_DELIMITED because, when nested as a field, the
     * message is written as a length followed by its bytes.
     */
    private static final class LiveNewInteractionReqAdapter extends ProtoAdapter<LiveNewInteractionReq> {
        LiveNewInteractionReqAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveNewInteractionReq.class);
        }

        @Override
        public int encodedSize(LiveNewInteractionReq value) {
            // Must mirror encode() exactly, since writers use this size as the length prefix. Each
            // term counts a key plus its payload; for example, nid=300 costs 1 key byte for tag 1
            // plus 2 varint bytes, 3 in total. Null optionals and empty repeated lists add 0, and
            // unknown bytes add their raw length.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.nid)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(2, value.lid)
                    + (value.audienceNum != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.audienceNum) : 0)
                    + (value.likeNum != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.likeNum) : 0)
                    + LiveCommentV2.ADAPTER.asRepeated().encodedSizeWithTag(5, value.comments)
                    + (value.audienceAccumNum != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.audienceAccumNum) : 0)
                    + LiveAnonymousCommentV2.ADAPTER.asRepeated().encodedSizeWithTag(7, value.anonymousComments)
                    + (value.systemNotice != null ? SystemNoticeV2.ADAPTER.encodedSizeWithTag(8, value.systemNotice) : 0)
                    + (value.liveGift != null ? LiveGiftV2.ADAPTER.encodedSizeWithTag(9, value.liveGift) : 0)
                    + (value.liveIncome != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.liveIncome) : 0)
                    + (value.remainingCoin != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.remainingCoin) : 0)
                    + (value.historyLiveIncome != null ? ProtoAdapter.UINT64.encodedSizeWithTag(12, value.historyLiveIncome) : 0)
                    + (value.historyLiveVirality != null ? ProtoAdapter.UINT64.encodedSizeWithTag(13, value.historyLiveVirality) : 0)
                    + (value.redPacket != null ? RedPacket.ADAPTER.encodedSizeWithTag(14, value.redPacket) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveNewInteractionReq value) throws IOException {
            // The required ids are written unconditionally. Fields follow in ascending tag order
            // and unknown bytes come last, so a round trip keeps unknown fields but moves them
            // after the known ones.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.nid);
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.lid);
            if (value.audienceNum != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.audienceNum);
            if (value.likeNum != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.likeNum);
            // The repeated adapter writes one tag-5 record per element and nothing for an empty
            // list.
            LiveCommentV2.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.comments);
            if (value.audienceAccumNum != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.audienceAccumNum);
            LiveAnonymousCommentV2.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.anonymousComments);
            if (value.systemNotice != null) SystemNoticeV2.ADAPTER.encodeWithTag(writer, 8, value.systemNotice);
            if (value.liveGift != null) LiveGiftV2.ADAPTER.encodeWithTag(writer, 9, value.liveGift);
            if (value.liveIncome != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.liveIncome);
            if (value.remainingCoin != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.remainingCoin);
            if (value.historyLiveIncome != null) ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.historyLiveIncome);
            if (value.historyLiveVirality != null) ProtoAdapter.UINT64.encodeWithTag(writer, 13, value.historyLiveVirality);
            if (value.redPacket != null) RedPacket.ADAPTER.encodeWithTag(writer, 14, value.redPacket);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveNewInteractionReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read so that nested length-delimited
            // messages are consumed exactly; the token must be passed back unchanged.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.setNid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.setLid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.setAudienceNum(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.setLikeNum(ProtoAdapter.UINT32.decode(reader)); break;
                    // Appended to the builder's list directly, because the setter would replace
                    // the whole list.
                    case 5: builder.comments.add(LiveCommentV2.ADAPTER.decode(reader)); break;
                    case 6: builder.setAudienceAccumNum(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.anonymousComments.add(LiveAnonymousCommentV2.ADAPTER.decode(reader)); break;
                    case 8: builder.setSystemNotice(SystemNoticeV2.ADAPTER.decode(reader)); break;
                    case 9: builder.setLiveGift(LiveGiftV2.ADAPTER.decode(reader)); break;
                    case 10: builder.setLiveIncome(ProtoAdapter.UINT32.decode(reader)); break;
                    case 11: builder.setRemainingCoin(ProtoAdapter.UINT32.decode(reader)); break;
                    case 12: builder.setHistoryLiveIncome(ProtoAdapter.UINT64.decode(reader)); break;
                    case 13: builder.setHistoryLiveVirality(ProtoAdapter.UINT64.decode(reader)); break;
                    case 14: builder.setRedPacket(RedPacket.ADAPTER.decode(reader)); break;
                    // Unrecognized tags are decoded with the raw adapter for their wire type and
                    // kept, so re-encoding this message emits them again.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() throws if tag 1 or tag 2 never arrived, so decoding input that lacks either
            // id fails here.
            return builder.build();
        }

        @Override
        public LiveNewInteractionReq redact(LiveNewInteractionReq value) {
            Builder builder = value.newBuilder();
            // Replaces each list element in place with its redacted form, which is why
            // newBuilder() hands over mutable copies.
            Internal.redactElements(builder.comments, LiveCommentV2.ADAPTER);
            Internal.redactElements(builder.anonymousComments, LiveAnonymousCommentV2.ADAPTER);
            if (builder.systemNotice != null) builder.systemNotice = SystemNoticeV2.ADAPTER.redact(builder.systemNotice);
            if (builder.liveGift != null) builder.liveGift = LiveGiftV2.ADAPTER.redact(builder.liveGift);
            if (builder.redPacket != null) builder.redPacket = RedPacket.ADAPTER.redact(builder.redPacket);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
