/*
 * Holds the options for an image operation session: single or multiple selection, the enabled and
 * preview flags, the action to run, and whether to confirm on exit. It passes them through a
 * Parcel. Enums travel as their ordinals with -1 standing for null, so the order of constants
 * inside SelectMode and ActionType is part of the parcel format.
 */
package com.quaronia.main.photoeditor.imageoperation;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageOperationConfig implements Parcelable {
    private SelectMode selectMode;
    private boolean enabled;
    private boolean previewEnabled;
    private ActionType actionType;
    private boolean confirmOnExit;

    public enum SelectMode {
        SINGLE,
        MULTIPLE
    }

    public enum ActionType {
        ACT_CHANGE_AVATAR,
        ACT_PUBLISH_PHOTO
    }

    public ActionType getActionType() {
        return actionType;
    }

    public SelectMode getSelectMode() {
        return selectMode;
    }

    public boolean getPreviewEnabled() {
        return previewEnabled;
    }

    public boolean getConfirmOnExit() {
        return confirmOnExit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order selectMode, enabled, previewEnabled, actionType, confirmOnExit; the
        // private Parcel constructor reads the same sequence, so both must change together.
        dest.writeInt(this.selectMode == null ? -1 : this.selectMode.ordinal());
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.previewEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.actionType != null ? this.actionType.ordinal() : -1);
        dest.writeByte(this.confirmOnExit ? (byte) 1 : (byte) 0);
    }

    public ImageOperationConfig() {
    }

    public boolean getEnabled() {
        return enabled;
    }

    private ImageOperationConfig(Parcel in) {
        int tmpSelectMode = in.readInt();
        // -1 restores null; any other ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.selectMode = tmpSelectMode == -1 ? null : SelectMode.values()[tmpSelectMode];
        this.enabled = in.readByte() != 0;
        this.previewEnabled = in.readByte() != 0;
        int tmpActionType = in.readInt();
        // Same ordinal scheme as selectMode, so adding or reordering ActionType constants changes
        // what a stored number maps to.
        this.actionType = tmpActionType == -1 ? null : ActionType.values()[tmpActionType];
        this.confirmOnExit = in.readByte() != 0;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setConfirmOnExit(boolean confirmOnExit) {
        this.confirmOnExit = confirmOnExit;
    }

    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static final Parcelable.Creator<ImageOperationConfig> CREATOR = new Parcelable.Creator<ImageOperationConfig>() {
        @Override
        public ImageOperationConfig createFromParcel(Parcel source) {
            return new ImageOperationConfig(source);
        }

        @Override
        public ImageOperationConfig[] newArray(int size) {
            return new ImageOperationConfig[size];
        }
    };
}
