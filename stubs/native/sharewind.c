/*
 * Stand-in for the native library "sharewind" that the served Weibo SDK's com.weibo.ssosdk.WeiboSsoSdk loads (its
 * jar ships it for Android devices only). Its one native method, riseWind, builds the body the SDK posts to Weibo's
 * visitor sign-in: here a form body of the SDK's inputs (device fingerprint, aid, package name, app key, from, old wm,
 * wm, sub, smid, extra, type and call count), each URL-encoded, with no secret and no encryption.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Appends name=value (value URL-encoded, '&' before all but the first) to out; returns the new length. */
static size_t put_field(char *out, size_t k, const char *name, const char *value) {
    static const char hex[] = "0123456789ABCDEF";
    if (k > 0) {
        out[k++] = '&';
    }
    k += (size_t) sprintf(out + k, "%s=", name);
    for (const unsigned char *p = (const unsigned char *) (value != NULL ? value : ""); *p; p++) {
        if ((*p >= 'a' && *p <= 'z') || (*p >= 'A' && *p <= 'Z') || (*p >= '0' && *p <= '9') ||
            *p == '-' || *p == '_' || *p == '.' || *p == '~') {
            out[k++] = (char) *p;
        } else {
            out[k++] = '%';
            out[k++] = hex[*p >> 4];
            out[k++] = hex[*p & 15];
        }
    }
    return k;
}

JNIEXPORT jstring JNICALL
Java_com_weibo_ssosdk_WeiboSsoSdk_riseWind(JNIEnv *env, jobject thiz, jstring mfp, jstring aid, jstring package_name,
        jstring app_key, jstring from, jstring old_wm, jstring wm, jstring sub, jstring smid, jstring extra,
        jint type, jint call_count) {
    (void) thiz;
    static const char *names[] = {"mfp", "aid", "packagename", "appkey", "from", "oldwm", "wm", "sub", "smid", "extra"};
    jstring values[] = {mfp, aid, package_name, app_key, from, old_wm, wm, sub, smid, extra};
    const char *chars[10];
    size_t room = 64;
    for (int i = 0; i < 10; i++) {
        chars[i] = values[i] != NULL ? (*env)->GetStringUTFChars(env, values[i], NULL) : NULL;
        room += strlen(names[i]) + 2 + (chars[i] != NULL ? strlen(chars[i]) * 3 : 0);
    }
    char *body = malloc(room);
    size_t k = 0;
    if (body != NULL) {
        for (int i = 0; i < 10; i++) {
            k = put_field(body, k, names[i], chars[i]);
        }
        k += (size_t) sprintf(body + k, "&type=%d&cc=%d", (int) type, (int) call_count);
        body[k] = 0;
    }
    for (int i = 0; i < 10; i++) {
        if (chars[i] != NULL) {
            (*env)->ReleaseStringUTFChars(env, values[i], chars[i]);
        }
    }
    jstring result = (*env)->NewStringUTF(env, body != NULL ? body : "");
    free(body);
    return result;
}
