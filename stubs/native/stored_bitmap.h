/*
 * Shared by the stand-ins of "jni-bitmap-operator", "JniBitmapOperationsLibrary32" and "nice-image-processor" (see those files):
 * a bitmap held in native memory, handed to Java as a direct ByteBuffer over this struct.
 * Pixels are packed ARGB ints, row by row, as android.graphics.Bitmap.getPixels gives them.
 */
#ifndef STORED_BITMAP_H
#define STORED_BITMAP_H

#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
    jint width;
    jint height;
    uint32_t *pixels;
} stored_bitmap;

static inline stored_bitmap *sb_new(jint width, jint height) {
    stored_bitmap *sb = calloc(1, sizeof(stored_bitmap));
    if (sb == NULL) return NULL;
    sb->width = width;
    sb->height = height;
    sb->pixels = calloc((size_t) width * height > 0 ? (size_t) width * height : 1, sizeof(uint32_t));
    if (sb->pixels == NULL) {
        free(sb);
        return NULL;
    }
    return sb;
}

static inline void sb_free(stored_bitmap *sb) {
    if (sb == NULL) return;
    free(sb->pixels);
    free(sb);
}

static inline stored_bitmap *sb_from_buffer(JNIEnv *env, jobject buffer) {
    return buffer == NULL ? NULL : (stored_bitmap *) (*env)->GetDirectBufferAddress(env, buffer);
}

static inline jobject sb_to_buffer(JNIEnv *env, stored_bitmap *sb) {
    return sb == NULL ? NULL : (*env)->NewDirectByteBuffer(env, sb, sizeof(stored_bitmap));
}

/* The pixels to dst_w x dst_h, bilinear per channel (dst is a fresh array the caller frees). */
static inline uint32_t *sb_scaled_pixels(const stored_bitmap *sb, jint dst_w, jint dst_h) {
    uint32_t *dst = malloc((size_t) dst_w * dst_h * sizeof(uint32_t));
    if (dst == NULL || sb->width <= 0 || sb->height <= 0) {
        if (dst != NULL) memset(dst, 0, (size_t) dst_w * dst_h * sizeof(uint32_t));
        return dst;
    }
    for (jint y = 0; y < dst_h; y++) {
        float fy = ((y + 0.5f) * sb->height) / dst_h - 0.5f;
        if (fy < 0) fy = 0;
        jint y0 = (jint) fy;
        jint y1 = y0 + 1 < sb->height ? y0 + 1 : y0;
        float wy = fy - y0;
        for (jint x = 0; x < dst_w; x++) {
            float fx = ((x + 0.5f) * sb->width) / dst_w - 0.5f;
            if (fx < 0) fx = 0;
            jint x0 = (jint) fx;
            jint x1 = x0 + 1 < sb->width ? x0 + 1 : x0;
            float wx = fx - x0;
            uint32_t p00 = sb->pixels[(size_t) y0 * sb->width + x0], p01 = sb->pixels[(size_t) y0 * sb->width + x1];
            uint32_t p10 = sb->pixels[(size_t) y1 * sb->width + x0], p11 = sb->pixels[(size_t) y1 * sb->width + x1];
            uint32_t out = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                float top = ((p00 >> shift) & 0xff) * (1 - wx) + ((p01 >> shift) & 0xff) * wx;
                float bottom = ((p10 >> shift) & 0xff) * (1 - wx) + ((p11 >> shift) & 0xff) * wx;
                uint32_t c = (uint32_t) (top * (1 - wy) + bottom * wy + 0.5f);
                out |= (c > 255 ? 255 : c) << shift;
            }
            dst[(size_t) y * dst_w + x] = out;
        }
    }
    return dst;
}

/* Copies bitmap's pixels (Bitmap.getPixels) into a fresh stored bitmap. */
static inline stored_bitmap *sb_from_bitmap(JNIEnv *env, jobject bitmap) {
    if (bitmap == NULL) return NULL;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jint w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jint h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    stored_bitmap *sb = sb_new(w, h);
    if (sb == NULL) return NULL;
    jintArray arr = (*env)->NewIntArray(env, w * h);
    if (arr == NULL) {
        sb_free(sb);
        return NULL;
    }
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           arr, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) {
        sb_free(sb);
        return NULL;
    }
    (*env)->GetIntArrayRegion(env, arr, 0, w * h, (jint *) sb->pixels);
    (*env)->DeleteLocalRef(env, arr);
    return sb;
}

/* Writes w x h packed ARGB pixels into bitmap (Bitmap.setPixels). */
static inline void sb_set_pixels(JNIEnv *env, jobject bitmap, const uint32_t *pixels, jint w, jint h) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jintArray arr = (*env)->NewIntArray(env, w * h);
    if (arr == NULL) return;
    (*env)->SetIntArrayRegion(env, arr, 0, w * h, (const jint *) pixels);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
                           arr, 0, w, 0, 0, w, h);
    (*env)->DeleteLocalRef(env, arr);
}

/* A new ARGB_8888 android.graphics.Bitmap of w x h (Bitmap.createBitmap). */
static inline jobject sb_create_bitmap(JNIEnv *env, jint w, jint h) {
    jclass bitmap_cls = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass config_cls = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    if (bitmap_cls == NULL || config_cls == NULL) return NULL;
    jobject argb = (*env)->GetStaticObjectField(env, config_cls,
            (*env)->GetStaticFieldID(env, config_cls, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    return (*env)->CallStaticObjectMethod(env, bitmap_cls,
            (*env)->GetStaticMethodID(env, bitmap_cls, "createBitmap",
                                      "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"),
            w, h, argb);
}

/* RGBA bytes (4 a pixel) to packed ARGB ints. */
static inline void sb_rgba_to_argb(const jbyte *rgba, uint32_t *argb, size_t count) {
    const uint8_t *p = (const uint8_t *) rgba;
    for (size_t i = 0; i < count; i++, p += 4) {
        argb[i] = ((uint32_t) p[3] << 24) | ((uint32_t) p[0] << 16) | ((uint32_t) p[1] << 8) | p[2];
    }
}

#endif
