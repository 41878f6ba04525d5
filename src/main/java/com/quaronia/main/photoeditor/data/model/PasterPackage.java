/*
 * Holds one sticker package in two shapes. Pojo mirrors the server JSON field by field through
 * LoganSquare annotations. PasterPackage is the working copy that fromPojo builds, or that callers
 * fill in directly. fromPojo replaces a missing type with NORMAL and a missing sticker list with
 * an empty one, so packages built that way hold null for neither. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, and type travels as its enum
 * ordinal.
 */
package com.quaronia.main.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.videoeditor.bean.PasterPackageType;
import com.quaronia.main.videoeditor.bean.PasterPackageTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * One sticker (paster) package of the photo editor's panels: its name, pictures, badge and
 * stickers. Built from its JSON Pojo, or in code for the local tabs (my stickers, library ...);
 * it can be passed through a Parcel.
 */
public class PasterPackage implements Parcelable {

    /**
     * The package kinds under the name the sticker panels use.
     */
    public static final class Type {
        /**
         * Aliases of the PasterPackageType constants, so callers can write PasterPackage.Type.HOT;
         * each refers to the same enum value, not a copy.
         */
        public static final PasterPackageType RECOMMEND = PasterPackageType.RECOMMEND;
        public static final PasterPackageType HOT = PasterPackageType.HOT;
        public static final PasterPackageType LIBRARY = PasterPackageType.LIBRARY;
        public static final PasterPackageType MY_PASTERS = PasterPackageType.MY_PASTERS;
        public static final PasterPackageType AD_PASTERS = PasterPackageType.AD_PASTERS;

        /**
         * Private, because Type only groups constants.
         */
        private Type() {
        }
    }

    /**
     * LoganSquare generates the JSON mapper for this class from these annotations; each field's
     * name attribute gives the JSON key it reads.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "label")
        public String label;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "icon_url")
        public String iconUrl;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "cover_url")
        public String coverUrl;

        @JsonField(name = "badge")
        public String badge;

        @JsonField(name = "tag")
        public String tag;

        @JsonField(name = "watermark_url")
        public String watermarkUrl;

        /**
         * The converter turns the JSON value into a PasterPackageType; when the key is absent the
         * field stays null.
         */
        @JsonField(name = "type", typeConverter = PasterPackageTypeConverter.class)
        public PasterPackageType type;

        @JsonField(name = "is_smart")
        public boolean isSmart;

        @JsonField(name = "show_red_dot")
        public boolean showRedDot;

        /**
         * Read from the JSON key "pasters"; a missing key leaves this null.
         */
        @JsonField(name = "pasters")
        public List<Sticker> stickers;
    }

    public long id;
    public String name;
    public String description;
    public String label;
    /**
     * Picture shown beside the name (a URL).
     */
    public String icon;
    /**
     * Icon of the package's tab (a URL or a res:/// uri).
     */
    public String iconUrl;
    public String cover;
    public String coverUrl;
    /**
     * "new" while the package is unseen; cleared once shown.
     */
    public String badge;
    /**
     * "new", "reward", "scene" ...
     */
    public String tag;
    public String watermarkUrl;
    /**
     * NORMAL unless the pojo or a caller gives another kind; writeToParcel still accepts null and
     * sends it as -1.
     */
    public PasterPackageType type = PasterPackageType.NORMAL;
    public boolean isSmart;
    public boolean showRedDot;
    /**
     * UI state only: no JSON key feeds it and fromPojo leaves it false, but it does travel through
     * the Parcel.
     */
    public boolean selected;
    public List<Sticker> stickers;

    public PasterPackage() {
    }

    /**
     * A null pojo gives null.
     */
    public static PasterPackage fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        PasterPackage p = new PasterPackage();
        p.id = pojo.id;
        p.name = pojo.name;
        p.description = pojo.description;
        p.label = pojo.label;
        p.icon = pojo.icon;
        p.iconUrl = pojo.iconUrl;
        p.cover = pojo.cover;
        p.coverUrl = pojo.coverUrl;
        p.badge = pojo.badge;
        p.tag = pojo.tag;
        p.watermarkUrl = pojo.watermarkUrl;
        // A null type from the JSON becomes NORMAL, so every package built here has a kind.
        p.type = pojo.type == null ? PasterPackageType.NORMAL : pojo.type;
        p.isSmart = pojo.isSmart;
        p.showRedDot = pojo.showRedDot;
        // Copies into a new ArrayList so later edits to either list stay apart; null becomes an
        // empty list.
        p.stickers = pojo.stickers == null ? new ArrayList<Sticker>() : new ArrayList<>(pojo.stickers);
        return p;
    }

    protected PasterPackage(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.label = in.readString();
        this.icon = in.readString();
        this.iconUrl = in.readString();
        this.cover = in.readString();
        this.coverUrl = in.readString();
        this.badge = in.readString();
        this.tag = in.readString();
        this.watermarkUrl = in.readString();
        // -1 stands for a null type; any other value indexes values(), so both sides must share
        // the same enum order, and reordering constants changes what an ordinal read back means.
        int t = in.readInt();
        this.type = t == -1 ? null : PasterPackageType.values()[t];
        // Booleans travel as one byte each, 1 for true and 0 for false, matching writeToParcel.
        this.isSmart = in.readByte() != 0;
        this.showRedDot = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        // Sticker.CREATOR rebuilds each element; a list written as null comes back null.
        this.stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    /**
     * Field order here must match the Parcel constructor exactly, because Parcel values carry no
     * names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.label);
        dest.writeString(this.icon);
        dest.writeString(this.iconUrl);
        dest.writeString(this.cover);
        dest.writeString(this.coverUrl);
        dest.writeString(this.badge);
        dest.writeString(this.tag);
        dest.writeString(this.watermarkUrl);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeByte(this.isSmart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRedDot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.stickers);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag.
        return 0;
    }

    /**
     * Lets Parcel recreate packages, one at a time or as arrays.
     */
    public static final Creator<PasterPackage> CREATOR = new Creator<PasterPackage>() {
        @Override
        public PasterPackage createFromParcel(Parcel in) {
            return new PasterPackage(in);
        }

        @Override
        public PasterPackage[] newArray(int size) {
            return new PasterPackage[size];
        }
    };

    /** Whether the sticker panel shows the group's share hint under its grid; not in the JSON. */
    public boolean showHint;
}
