/*
 * Stand-in for the native library "JniBitmapOperationsLibrary32" behind
 * com.rensabex.bitmap_operations32.JniBitmapHolder (the clip screen's ClipPhotoFragment, the old camera page).
 * The real library can't be had; like jni-bitmap-operator.c this one keeps a copy of the bitmap's pixels in
 * malloc'd memory, handed to Java as a direct ByteBuffer (stored_bitmap.h), and crops, rotates, flips and scales
 * that copy; jniGetBitmapFromStoredBitmapData makes a new Bitmap of it. jniStoreByteArray is not stood in for
 * (nothing in the tree calls it).
 *
 *   jniCropBitmap(buffer, left, top, right, bottom)  keeps [left, right) x [top, bottom), clamped to the picture
 */
#include "stored_bitmap.h"

#define OP(name) Java_com_rensabex_bitmap_1operations32_JniBitmapHolder_##name

static void replace_pixels(stored_bitmap *sb, uint32_t *pixels, jint w, jint h) {
    if (pixels == NULL) return;
    free(sb->pixels);
    sb->pixels = pixels;
    sb->width = w;
    sb->height = h;
}

JNIEXPORT jobject JNICALL OP(jniStoreBitmapData)(JNIEnv *env, jobject self, jobject bitmap) {
    return sb_to_buffer(env, sb_from_bitmap(env, bitmap));
}

JNIEXPORT jobject JNICALL OP(jniGetBitmapFromStoredBitmapData)(JNIEnv *env, jobject self, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL || sb->width <= 0 || sb->height <= 0) return NULL;
    jobject bitmap = sb_create_bitmap(env, sb->width, sb->height);
    if (bitmap == NULL || (*env)->ExceptionCheck(env)) return NULL;
    sb_set_pixels(env, bitmap, sb->pixels, sb->width, sb->height);
    return bitmap;
}

JNIEXPORT void JNICALL OP(jniFreeBitmapData)(JNIEnv *env, jobject self, jobject buffer) {
    sb_free(sb_from_buffer(env, buffer));
}

/* Turns the picture a quarter: clockwise when cw, else counter-clockwise. */
static void rotate90(stored_bitmap *sb, int cw) {
    jint w = sb->width, h = sb->height;
    uint32_t *out = malloc((size_t) w * h * sizeof(uint32_t));
    if (out == NULL) return;
    for (jint y = 0; y < h; y++) {
        for (jint x = 0; x < w; x++) {
            jint nx = cw ? h - 1 - y : y;
            jint ny = cw ? x : w - 1 - x;
            out[(size_t) ny * h + nx] = sb->pixels[(size_t) y * w + x];
        }
    }
    replace_pixels(sb, out, h, w);
}

JNIEXPORT void JNICALL OP(jniRotateBitmapCcw90)(JNIEnv *env, jobject self, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb != NULL) rotate90(sb, 0);
}

JNIEXPORT void JNICALL OP(jniRotateBitmapCw90)(JNIEnv *env, jobject self, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb != NULL) rotate90(sb, 1);
}

JNIEXPORT void JNICALL OP(jniRotateBitmap180)(JNIEnv *env, jobject self, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL) return;
    size_t n = (size_t) sb->width * sb->height;
    for (size_t i = 0; i < n / 2; i++) {
        uint32_t t = sb->pixels[i];
        sb->pixels[i] = sb->pixels[n - 1 - i];
        sb->pixels[n - 1 - i] = t;
    }
}

JNIEXPORT void JNICALL OP(jniFlipHorizontally)(JNIEnv *env, jobject self, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL) return;
    for (jint y = 0; y < sb->height; y++) {
        uint32_t *row = sb->pixels + (size_t) y * sb->width;
        for (jint x = 0; x < sb->width / 2; x++) {
            uint32_t t = row[x];
            row[x] = row[sb->width - 1 - x];
            row[sb->width - 1 - x] = t;
        }
    }
}

JNIEXPORT void JNICALL OP(jniCropBitmap)(JNIEnv *env, jobject self, jobject buffer, jint left, jint top,
                                         jint right, jint bottom) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL) return;
    if (left < 0) left = 0;
    if (top < 0) top = 0;
    if (right > sb->width) right = sb->width;
    if (bottom > sb->height) bottom = sb->height;
    if (right <= left || bottom <= top) return;
    jint w = right - left, h = bottom - top;
    uint32_t *out = malloc((size_t) w * h * sizeof(uint32_t));
    if (out == NULL) return;
    for (jint y = 0; y < h; y++) {
        memcpy(out + (size_t) y * w, sb->pixels + (size_t) (y + top) * sb->width + left, (size_t) w * sizeof(uint32_t));
    }
    replace_pixels(sb, out, w, h);
}

JNIEXPORT void JNICALL OP(jniScaleNNBitmap)(JNIEnv *env, jobject self, jobject buffer, jint w, jint h) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL || w <= 0 || h <= 0 || sb->width <= 0 || sb->height <= 0) return;
    uint32_t *out = malloc((size_t) w * h * sizeof(uint32_t));
    if (out == NULL) return;
    for (jint y = 0; y < h; y++) {
        for (jint x = 0; x < w; x++) {
            out[(size_t) y * w + x] = sb->pixels[(size_t) (y * sb->height / h) * sb->width + x * sb->width / w];
        }
    }
    replace_pixels(sb, out, w, h);
}

JNIEXPORT void JNICALL OP(jniScaleBIBitmap)(JNIEnv *env, jobject self, jobject buffer, jint w, jint h) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL || w <= 0 || h <= 0) return;
    if (w == sb->width && h == sb->height) return;
    replace_pixels(sb, sb_scaled_pixels(sb, w, h), w, h);
}

JNIEXPORT jint JNICALL OP(jniGetWidth)(JNIEnv *env, jobject self, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    return sb == NULL ? 0 : sb->width;
}

JNIEXPORT jint JNICALL OP(jniGetHeight)(JNIEnv *env, jobject self, jobject buffer) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    return sb == NULL ? 0 : sb->height;
}
