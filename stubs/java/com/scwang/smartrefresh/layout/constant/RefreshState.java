// Stand-in for SmartRefreshLayout 1.x RefreshState (com.scwang.smartrefresh, not served); same names as the served 2.x enum.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish;

    public com.scwang.smart.refresh.layout.constant.RefreshState toV2() {
        return com.scwang.smart.refresh.layout.constant.RefreshState.valueOf(name());
    }

    public static RefreshState fromV2(com.scwang.smart.refresh.layout.constant.RefreshState s) {
        return valueOf(s.name());
    }
}
