/*
 * Two GET calls that take a complete URL through @Url and return the response body as a String.
 */
package app.account;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteFileApi {

    /**
     * 获取静态化文件
     */
    @GET
    Observable<String> fetchUrl(@Url String url);

    /**
     * 获取静态化文件2
     */
    @GET
    Observable<String> fetchUrlAlt(@Url String url);
}
