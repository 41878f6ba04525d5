package unnamed;

/**
 * The count part of a loaded achievement page.
 */
public final class AchievementResponse {

    private final AchievementData data;

    public AchievementResponse(AchievementData data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.getGoodsNum();
    }
}
