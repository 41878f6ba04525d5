package constants;

/**
 * 优先级标记位
 */
public interface PriorityFlags {
    /**
     * 普通优先级，默认值
     */
    int LEVEL_NONE = 0b00000000;
    /**
     * 低优先级
     */
    int LEVEL_LOW = 0b00000010;
    /**
     * 高优先级
     */
    int LEVEL_HIGH = 0b00000100;
}
