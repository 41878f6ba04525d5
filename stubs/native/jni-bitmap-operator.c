/*
 * Stand-in for the native library "jni-bitmap-operator" (libjni-bitmap-operator.so) behind
 * com.quaronia.imageprocessor.nativecode.JniBitmapOperator. The real library can't be had; this one
 * does the same pixel work in plain C: a bitmap is copied out of an android.graphics.Bitmap (its
 * getPixels), kept in malloc'd memory and handed to Java as a direct ByteBuffer (stored_bitmap.h);
 * crop, rotate, scale and mask work on that copy, and getBitmap makes a new Bitmap of it
 * (Bitmap.createBitmap + setPixels). The Java side frees it with freeBitmap.
 *
 *   jniCropBitmap(buffer, left, top, right, bottom)  keeps [left, right) x [top, bottom), the edges
 *       clamped to the picture (JniBitmapOperator.cropBitmap checks right > left, bottom > top)
 *   jniAddMask(buffer, width, height, color)  puts the picture centred on a canvas of at least
 *       width x height filled with color
 *   jniGetBitmapInfo(buffer)  {width, height}
 */
#include "stored_bitmap.h"

#define OP(name) Java_com_quaronia_imageprocessor_nativecode_JniBitmapOperator_##name

/* Hands new pixels of w x h to sb, freeing the old ones. */
static void replace_pixels(stored_bitmap *sb, uint32_t *pixels, jint w, jint h) {
    if (pixels == NULL) return;
    free(sb->pixels);
    sb->pixels = pixels;
    sb->width = w;
    sb->height = h;
}

JNIEXPORT void JNICALL OP(jniCreateBitmapByRGBABuffer)(JNIEnv *env, jclass cls, jbyteArray data,
                                                        jobject bitmap, jint width, jint height) {
    if (data == NULL || bitmap == NULL || width <= 0 || height <= 0) return;
    size_t count = (size_t) width * height;
    if ((size_t) (*env)->GetArrayLength(env, data) < count * 4) return;
    uint32_t *argb = malloc(count * sizeof(uint32_t));
    if (argb == NULL) return;
    jbyte *rgba = (*env)->GetByteArrayElements(env, data, NULL);
    sb_rgba_to_argb(rgba, argb, count);
    (*env)->ReleaseByteArrayElements(env, data, rgba, JNI_ABORT);
    sb_set_pixels(env, bitmap, argb, width, height);
    free(argb);
}

JNIEXPORT jobject JNICALL OP(jniStoreBitmap)(JNIEnv *env, jclass cls, jobject bitmap) {
    return sb_to_buffer(env, sb_from_bitmap(env, bitmap));
}

JNIEXPORT jobject JNICALL OP(jniStoreBitmapByRGBABuffer)(JNIEnv *env, jclass cls, jbyteArray data,
                                                          jint width, jint height) {
    if (data == NULL || width <= 0 || height <= 0) return NULL;
    size_t count = (size_t) width * height;
    if ((size_t) (*env)->GetArrayLength(env, data) < count * 4) return NULL;
    stored_bitmap *sb = sb_new(width, height);
    if (sb == NULL) return NULL;
    jbyte *rgba = (*env)->GetByteArrayElements(env, data, NULL);
    sb_rgba_to_argb(rgba, sb->pixels, count);
    (*env)->ReleaseByteArrayElements(env, data, rgba, JNI_ABORT);
    return sb_to_buffer(env, sb);
}

JNIEXPORT jobject JNICALL OP(jniGetBitmap)(JNIEnv *env, jclass cls, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL || sb->width <= 0 || sb->height <= 0) return NULL;
    jobject bitmap = sb_create_bitmap(env, sb->width, sb->height);
    if (bitmap == NULL || (*env)->ExceptionCheck(env)) return NULL;
    sb_set_pixels(env, bitmap, sb->pixels, sb->width, sb->height);
    return bitmap;
}

JNIEXPORT void JNICALL OP(jniAddMask)(JNIEnv *env, jclass cls, jobject buffer, jint width, jint height,
                                      jint color) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL) return;
    jint w = width > sb->width ? width : sb->width;
    jint h = height > sb->height ? height : sb->height;
    uint32_t *canvas = malloc((size_t) w * h * sizeof(uint32_t));
    if (canvas == NULL) return;
    for (size_t i = 0; i < (size_t) w * h; i++) canvas[i] = (uint32_t) color;
    jint dx = (w - sb->width) / 2, dy = (h - sb->height) / 2;
    for (jint y = 0; y < sb->height; y++) {
        memcpy(canvas + (size_t) (y + dy) * w + dx, sb->pixels + (size_t) y * sb->width,
               (size_t) sb->width * sizeof(uint32_t));
    }
    replace_pixels(sb, canvas, w, h);
}

JNIEXPORT void JNICALL OP(jniCropBitmap)(JNIEnv *env, jclass cls, jobject buffer, jint left, jint top,
                                         jint right, jint bottom) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL) return;
    if (right > sb->width) right = sb->width;
    if (bottom > sb->height) bottom = sb->height;
    if (left < 0 || top < 0 || right <= left || bottom <= top) return;
    jint w = right - left, h = bottom - top;
    uint32_t *out = malloc((size_t) w * h * sizeof(uint32_t));
    if (out == NULL) return;
    for (jint y = 0; y < h; y++) {
        memcpy(out + (size_t) y * w, sb->pixels + (size_t) (y + top) * sb->width + left,
               (size_t) w * sizeof(uint32_t));
    }
    replace_pixels(sb, out, w, h);
}

JNIEXPORT void JNICALL OP(jniFreeBitmap)(JNIEnv *env, jclass cls, jobject buffer) {
    sb_free(sb_from_buffer(env, buffer));
}

JNIEXPORT void JNICALL OP(jniRotateBitmap180)(JNIEnv *env, jclass cls, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL) return;
    size_t n = (size_t) sb->width * sb->height;
    for (size_t i = 0; i < n / 2; i++) {
        uint32_t t = sb->pixels[i];
        sb->pixels[i] = sb->pixels[n - 1 - i];
        sb->pixels[n - 1 - i] = t;
    }
}

/* Turns the picture a quarter: clockwise when cw, else counter-clockwise. */
static void rotate90(stored_bitmap *sb, int cw) {
    jint w = sb->width, h = sb->height;
    uint32_t *out = malloc((size_t) w * h * sizeof(uint32_t));
    if (out == NULL) return;
    /* the new picture is h wide and w high */
    for (jint y = 0; y < h; y++) {
        for (jint x = 0; x < w; x++) {
            jint nx = cw ? h - 1 - y : y;
            jint ny = cw ? x : w - 1 - x;
            out[(size_t) ny * h + nx] = sb->pixels[(size_t) y * w + x];
        }
    }
    replace_pixels(sb, out, h, w);
}

JNIEXPORT void JNICALL OP(jniRotateBitmapCw90)(JNIEnv *env, jclass cls, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb != NULL) rotate90(sb, 1);
}

JNIEXPORT void JNICALL OP(jniRotateBitmapCcw90)(JNIEnv *env, jclass cls, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb != NULL) rotate90(sb, 0);
}

JNIEXPORT void JNICALL OP(jniScaleBitmap)(JNIEnv *env, jclass cls, jobject buffer, jint new_width,
                                          jint new_height) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL || new_width <= 0 || new_height <= 0) return;
    if (new_width == sb->width && new_height == sb->height) return;
    replace_pixels(sb, sb_scaled_pixels(sb, new_width, new_height), new_width, new_height);
}

JNIEXPORT jintArray JNICALL OP(jniGetBitmapInfo)(JNIEnv *env, jclass cls, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL) return NULL;
    jint info[2] = {sb->width, sb->height};
    jintArray out = (*env)->NewIntArray(env, 2);
    if (out != NULL) (*env)->SetIntArrayRegion(env, out, 0, 2, info);
    return out;
}
