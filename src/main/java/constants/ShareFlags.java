package constants;

/**
 * 分享标记位
 */
public interface ShareFlags {
    /**
     * 无
     */
    int FLAG_NONE = 0b00000000;
    /**
     * 遗留
     * @deprecated 保留兼容
     */
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    int FLAG_LEGACY = 0b00000010;
    /**
     * 安全
     */
    int FLAG_SECURE = 0b00000100;
    /**
     * 额外
     */
    int FLAG_EXTRA = 0b00001000;
}
