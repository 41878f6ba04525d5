/*
 * Stand-in for the native library "nice-story-native-lib" that com.quaronia.nicestory.nativecode.SGPUImageEngine loads
 * (after gnustl_shared, jnihelpers and nice-gpu-image): the story GL engine, which can't be had. What the live room's
 * WebP gift player (WebpPlayerHandler) calls: nativeCreate makes an engine with no native state (context 0);
 * initDrawByBitmap, the draw location, drawByBitmap and destroy are accepted and draw nothing on the surface (there
 * is no GL device). nativeYUVBilinear does its real work: scales a YUV420p (I420) picture with bilinear filtering.
 * nativeIsLowLight answers false.
 */
#include <jni.h>
#include <stdint.h>

#define FN(name) Java_com_quaronia_nicestory_nativecode_SGPUImageEngine_##name

JNIEXPORT jobject JNICALL FN(nativeCreate)(JNIEnv *env, jclass cls) {
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    if (init == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, cls, init, (jlong) 0);
}

JNIEXPORT void JNICALL FN(nativeInitDrawByBitmap)(JNIEnv *env, jobject thiz, jint width, jint height, jobject surface) {
}

JNIEXPORT void JNICALL FN(nativeSetLocationForDrawByBitmap)(JNIEnv *env, jobject thiz, jint x, jint y, jint width,
                                                           jint height) {
}

JNIEXPORT void JNICALL FN(nativeDrawByBitmap)(JNIEnv *env, jobject thiz, jobject bitmap, jint x, jint y, jint width,
                                             jint height) {
}

JNIEXPORT void JNICALL FN(nativeDestroy)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jboolean JNICALL FN(nativeIsLowLight)(JNIEnv *env, jobject thiz) {
    return JNI_FALSE;
}

/* One plane of w x h (row stride w) scaled to dw x dh. */
static void scale_plane(const unsigned char *src, int w, int h, unsigned char *dst, int dw, int dh) {
    for (int y = 0; y < dh; y++) {
        /* 16.16 fixed point source position of the destination pixel's centre */
        int64_t sy = dh > 1 ? ((int64_t) y * (h - 1) << 16) / (dh - 1) : 0;
        int y0 = (int) (sy >> 16), y1 = y0 + 1 < h ? y0 + 1 : y0;
        int64_t fy = sy & 0xffff;
        for (int x = 0; x < dw; x++) {
            int64_t sx = dw > 1 ? ((int64_t) x * (w - 1) << 16) / (dw - 1) : 0;
            int x0 = (int) (sx >> 16), x1 = x0 + 1 < w ? x0 + 1 : x0;
            int64_t fx = sx & 0xffff;
            int64_t top = src[(int64_t) y0 * w + x0] * (0x10000 - fx) + src[(int64_t) y0 * w + x1] * fx;
            int64_t bottom = src[(int64_t) y1 * w + x0] * (0x10000 - fx) + src[(int64_t) y1 * w + x1] * fx;
            dst[(int64_t) y * dw + x] = (unsigned char) (((top >> 16) * (0x10000 - fy) + (bottom >> 16) * fy) >> 16);
        }
    }
}

JNIEXPORT void JNICALL FN(nativeYUVBilinear)(JNIEnv *env, jobject thiz, jbyteArray src_data, jbyteArray dst_data,
                                            jint src_width, jint src_height, jint dst_width, jint dst_height) {
    if (src_data == NULL || dst_data == NULL || src_width <= 0 || src_height <= 0 || dst_width <= 0 || dst_height <= 0) {
        return;
    }
    int sw2 = (src_width + 1) / 2, sh2 = (src_height + 1) / 2, dw2 = (dst_width + 1) / 2, dh2 = (dst_height + 1) / 2;
    int64_t src_size = (int64_t) src_width * src_height + 2 * (int64_t) sw2 * sh2;
    int64_t dst_size = (int64_t) dst_width * dst_height + 2 * (int64_t) dw2 * dh2;
    if ((*env)->GetArrayLength(env, src_data) < src_size || (*env)->GetArrayLength(env, dst_data) < dst_size) {
        return;
    }
    jbyte *src = (*env)->GetByteArrayElements(env, src_data, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, dst_data, NULL);
    const unsigned char *s = (const unsigned char *) src;
    unsigned char *d = (unsigned char *) dst;
    scale_plane(s, src_width, src_height, d, dst_width, dst_height);
    s += (int64_t) src_width * src_height;
    d += (int64_t) dst_width * dst_height;
    scale_plane(s, sw2, sh2, d, dw2, dh2);
    scale_plane(s + (int64_t) sw2 * sh2, sw2, sh2, d + (int64_t) dw2 * dh2, dw2, dh2);
    (*env)->ReleaseByteArrayElements(env, src_data, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, dst_data, dst, 0);
}
