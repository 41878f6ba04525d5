package com.quaronia.stream;

import com.quaronia.nicevideo.util.Size;

import java.util.List;

/**
 * 录制&推流控制接口
 */
public interface StreamingSessionListener {
    /**
     * 选择预览尺寸
     *
     * @param withRatioList 比例相符合的宽高集合
     * @return 选中的尺寸
     */
    Size onPreviewSizeSelected(List<Size> withRatioList);

    /**
     * 处理推流音频录制失败
     *
     * @param armPrvwFmtStatus 当前失败错误码
     */
    boolean onRecordAudioFailedHandled(int armPrvwFmtStatus);

    /**
     * 处理推流重启失败
     * @param armPrvwFmtStatus 错误码
     */
    boolean onRestartStreamingHandled(int armPrvwFmtStatus);
}
