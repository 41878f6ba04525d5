/*
 * Lazily builds one shared BindPhoneApi2 that forwards phone-binding and verification-code
 * requests to the Retrofit BindPhoneApi service, returning each as a String Observable. A null
 * server is sent as an empty string in both calls.
 */
package com.quaronia.main.bindphone.api

import com.quaronia.common.http.RetrofitFactory
import com.quaronia.common.utils.CryptoUtils
import io.reactivex.Observable

class BindPhoneApi2 private constructor() {
    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BindPhoneApi2()
        }

        val instance: BindPhoneApi2
            get() = instanceLazy.value
    }

    private var api: BindPhoneApi = RetrofitFactory.getInstance().create(BindPhoneApi::class.java)

    fun bindPhone(
        server: String?,
        mobile: String,
        code: String,
        password: String
    ): Observable<String> {
        // The password goes through CryptoUtils.getBase64AndCryptoString with the embedded key
        // string. The result is sent to bindMobile in place of the plain password.
        val params = CryptoUtils.getBase64AndCryptoString(
            password,
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB"
        )
        return api.bindMobile(server ?: "", mobile, code, params!!)
    }

    fun sendCode(server: String?, mobile: String): Observable<String> {
        return api.sendBindMobileCode(server ?: "", mobile)
    }
}
