// Stand-in for the Qiyu SDK's options (com.qiyukf.unicorn.api.YSFOptions, not served): the defaults, nothing to set.
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
