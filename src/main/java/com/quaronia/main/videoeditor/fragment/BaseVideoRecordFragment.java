package com.quaronia.main.videoeditor.fragment;

import com.quaronia.main.fragments.LazyLoadFragment;

/**
 * @description 视频录制基类
 */

public abstract class BaseVideoRecordFragment extends LazyLoadFragment {

}
