package com.quaronia.sgpuimage;

/** Application resources accessible by Java and XML */
public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131886399;

        private string() {}
    }
}
