// Stand-in for the Qiyu SDK's image loader hook (com.qiyukf.unicorn.api.UnicornImageLoader, not served): the service
// screen's stand-in shows no pictures, so nothing is asked of it.
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
