package unnamed;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;

/**
 * Avatar data made from a bare picture URL (a brand logo): no verification badge.
 */
public class AvatarData implements AvatarViewDataSource {

    private final String avatar;

    public AvatarData(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean getVerified() {
        return false;
    }

    @Override
    public int getVerifyType() {
        return 0;
    }

    @Override
    public String getVerifiedReason() {
        return "";
    }

    @Override
    public String getNiceVerifiedDes() {
        return "";
    }
}
