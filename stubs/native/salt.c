/*
 * Stand-in for the native library "salt" (libsalt.so) that com.quaronia.main.helpers.utils.NiceSignUtils
 * loads. The real library can't be had; this one builds what the Java side uses of it:
 *
 *   getSignRequest(packageName, random, s1, s2) -> String[3]
 *     UrlGenerator.signUrl calls NiceSignUtils.signRequest(url, json, deviceId, nonce), so here
 *     "random" holds the request's JSON, s1 the device id and s2 the nonce.
 *       [0] the sign: a hex FNV-1a 64 hash of JSON, device id and nonce (no secret)
 *       [1] the nonce
 *       [2] the body that is posted: the request's JSON object with "sign" and "nonce" added
 *           (a body that is not a JSON object is passed on unchanged)
 *   getSignCode(s, s1, s2) -> String: the same hash over the three inputs, as hex.
 *
 * Strings are made from UTF-8 through java.lang.String(byte[], String), so any text survives.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    char *data;
    size_t len;
} bytes_t;

static bytes_t read_bytes(JNIEnv *env, jbyteArray array) {
    bytes_t b = {NULL, 0};
    if (array == NULL) {
        b.data = calloc(1, 1);
        return b;
    }
    jsize n = (*env)->GetArrayLength(env, array);
    b.data = malloc((size_t) n + 1);
    if (b.data == NULL) {
        return b;
    }
    (*env)->GetByteArrayRegion(env, array, 0, n, (jbyte *) b.data);
    b.data[n] = 0;
    b.len = (size_t) n;
    return b;
}

static uint64_t fnv1a(uint64_t h, const char *p, size_t n) {
    for (size_t i = 0; i < n; i++) {
        h ^= (unsigned char) p[i];
        h *= 1099511628211ULL;
    }
    return h;
}

/* Hash of the parts, each followed by a 0 byte so "ab"+"c" and "a"+"bc" differ; 16 hex digits. */
static void sign_hex(const bytes_t *parts, int count, char out[17]) {
    uint64_t h = 14695981039346656037ULL;
    static const char zero = 0;
    for (int i = 0; i < count; i++) {
        h = fnv1a(h, parts[i].data, parts[i].len);
        h = fnv1a(h, &zero, 1);
    }
    snprintf(out, 17, "%016llx", (unsigned long long) h);
}

static jstring utf8_string(JNIEnv *env, const char *p, size_t n) {
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, string_class, "<init>", "([BLjava/lang/String;)V");
    jbyteArray array = (*env)->NewByteArray(env, (jsize) n);
    (*env)->SetByteArrayRegion(env, array, 0, (jsize) n, (const jbyte *) p);
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jstring s = (jstring) (*env)->NewObject(env, string_class, ctor, array, charset);
    (*env)->DeleteLocalRef(env, array);
    (*env)->DeleteLocalRef(env, charset);
    (*env)->DeleteLocalRef(env, string_class);
    return s;
}

/* Appends text as a JSON string (quoted, escaped). */
static size_t put_json_string(char *out, const char *p, size_t n) {
    size_t k = 0;
    out[k++] = '"';
    for (size_t i = 0; i < n; i++) {
        unsigned char c = (unsigned char) p[i];
        if (c == '"' || c == '\\') {
            out[k++] = '\\';
            out[k++] = (char) c;
        } else if (c < 0x20) {
            k += (size_t) sprintf(out + k, "\\u%04x", c);
        } else {
            out[k++] = (char) c;
        }
    }
    out[k++] = '"';
    return k;
}

static void release(bytes_t *parts, int count) {
    for (int i = 0; i < count; i++) {
        free(parts[i].data);
    }
}

JNIEXPORT jobjectArray JNICALL
Java_com_quaronia_main_helpers_utils_NiceSignUtils_getSignRequest(JNIEnv *env, jclass clazz,
        jstring package_name, jbyteArray random, jbyteArray s1, jbyteArray s2) {
    (void) clazz;
    (void) package_name;
    bytes_t parts[3] = {read_bytes(env, random), read_bytes(env, s1), read_bytes(env, s2)};
    if (parts[0].data == NULL || parts[1].data == NULL || parts[2].data == NULL) {
        release(parts, 3);
        return NULL;
    }
    char sign[17];
    sign_hex(parts, 3, sign);

    const bytes_t *json = &parts[0];
    const bytes_t *nonce = &parts[2];
    /* room for the JSON, the two added members and escapes of the nonce */
    char *body = malloc(json->len + nonce->len * 6 + 64);
    size_t k = 0;
    size_t start = 0, end = json->len;
    while (start < end && (json->data[start] == ' ' || json->data[start] == '\n' || json->data[start] == '\r' || json->data[start] == '\t')) start++;
    while (end > start && (json->data[end - 1] == ' ' || json->data[end - 1] == '\n' || json->data[end - 1] == '\r' || json->data[end - 1] == '\t')) end--;
    if (body != NULL && end - start >= 2 && json->data[start] == '{' && json->data[end - 1] == '}') {
        k += (size_t) sprintf(body + k, "{\"sign\":\"%s\",\"nonce\":", sign);
        k += put_json_string(body + k, nonce->data, nonce->len);
        size_t inner = start + 1;
        while (inner < end - 1 && (json->data[inner] == ' ' || json->data[inner] == '\n' || json->data[inner] == '\r' || json->data[inner] == '\t')) inner++;
        if (inner < end - 1) {
            body[k++] = ',';
        }
        memcpy(body + k, json->data + inner, end - inner);
        k += end - inner;
    } else if (body != NULL) {
        memcpy(body, json->data, json->len);
        k = json->len;
    }

    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    jobjectArray result = (*env)->NewObjectArray(env, 3, string_class, NULL);
    (*env)->SetObjectArrayElement(env, result, 0, utf8_string(env, sign, strlen(sign)));
    (*env)->SetObjectArrayElement(env, result, 1, utf8_string(env, nonce->data, nonce->len));
    (*env)->SetObjectArrayElement(env, result, 2, utf8_string(env, body != NULL ? body : "", k));
    free(body);
    release(parts, 3);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_quaronia_main_helpers_utils_NiceSignUtils_getSignCode(JNIEnv *env, jclass clazz,
        jbyteArray s, jbyteArray s1, jbyteArray s2) {
    (void) clazz;
    bytes_t parts[3] = {read_bytes(env, s), read_bytes(env, s1), read_bytes(env, s2)};
    char sign[17];
    sign_hex(parts, 3, sign);
    release(parts, 3);
    return utf8_string(env, sign, strlen(sign));
}
