/*
 * Stand-in for the native library "nice-image-processor" (libnice-image-processor.so) behind
 * com.quaronia.imageprocessor.nativecode.ImageProcessorEngine, the app's OpenGL renderer of photo
 * filters. A GL filter renderer is not rebuilt here: this plain stand-in keeps the picture it is
 * given and hands it back unfiltered, so the project's editor code around it runs.
 *
 *   nativeCreate()                    a new engine; mNativeContext points at its state
 *   nativeSetBitmap(Bitmap|ByteBuffer) keeps a copy of the picture (a ByteBuffer is a bitmap held
 *                                     by jni-bitmap-operator, see stored_bitmap.h)
 *   nativeSetFilter/AdjustFilter/SetFilterWithCpu, nativeOnDraw, nativeInitGLSurfaceView: no effect
 *   nativeGetFilteredBitmap(bitmap)   the kept picture, scaled to bitmap's size, into bitmap
 *   nativeGetFilteredJniBitmapHolder(w, h)  the kept picture scaled to w x h, as a new stored bitmap
 *   nativeDestroy()                   drops the kept picture
 */
#include "stored_bitmap.h"

#define ENGINE(name) Java_com_quaronia_imageprocessor_nativecode_ImageProcessorEngine_##name

typedef struct {
    stored_bitmap *picture;
} engine_state;

static engine_state *state_of(JNIEnv *env, jobject engine) {
    jclass cls = (*env)->GetObjectClass(env, engine);
    jfieldID field = (*env)->GetFieldID(env, cls, "mNativeContext", "J");
    return (engine_state *) (intptr_t) (*env)->GetLongField(env, engine, field);
}

static void keep_picture(engine_state *state, stored_bitmap *picture) {
    if (state == NULL) {
        sb_free(picture);
        return;
    }
    sb_free(state->picture);
    state->picture = picture;
}

JNIEXPORT jobject JNICALL ENGINE(nativeCreate)(JNIEnv *env, jclass cls) {
    engine_state *state = calloc(1, sizeof(engine_state));
    if (state == NULL) return NULL;
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    return (*env)->NewObject(env, cls, ctor, (jlong) (intptr_t) state);
}

JNIEXPORT void JNICALL ENGINE(nativeInit)(JNIEnv *env, jobject engine) {
}

JNIEXPORT void JNICALL ENGINE(nativeSetBitmap__Landroid_graphics_Bitmap_2)(JNIEnv *env, jobject engine,
                                                                            jobject bitmap) {
    keep_picture(state_of(env, engine), sb_from_bitmap(env, bitmap));
}

JNIEXPORT void JNICALL ENGINE(nativeSetBitmap__Ljava_nio_ByteBuffer_2)(JNIEnv *env, jobject engine,
                                                                        jobject buffer) {
    stored_bitmap *held = sb_from_buffer(env, buffer);
    if (held == NULL) return;
    stored_bitmap *copy = sb_new(held->width, held->height);
    if (copy == NULL) return;
    memcpy(copy->pixels, held->pixels, (size_t) held->width * held->height * sizeof(uint32_t));
    keep_picture(state_of(env, engine), copy);
}

JNIEXPORT void JNICALL ENGINE(nativeSetFilter)(JNIEnv *env, jobject engine, jobject filter) {
}

JNIEXPORT void JNICALL ENGINE(nativeAdjustFilter)(JNIEnv *env, jobject engine, jobject filter) {
}

JNIEXPORT void JNICALL ENGINE(nativeSetFilterWithCpu)(JNIEnv *env, jobject engine, jobject filter,
                                                      jobject bitmap) {
}

JNIEXPORT void JNICALL ENGINE(nativeOnDraw)(JNIEnv *env, jobject engine, jint width, jint height) {
}

JNIEXPORT jobject JNICALL ENGINE(nativeGetFilteredJniBitmapHolder)(JNIEnv *env, jobject engine,
                                                                   jint width, jint height) {
    engine_state *state = state_of(env, engine);
    if (state == NULL || state->picture == NULL || width <= 0 || height <= 0) return NULL;
    stored_bitmap *out = calloc(1, sizeof(stored_bitmap));
    if (out == NULL) return NULL;
    out->pixels = sb_scaled_pixels(state->picture, width, height);
    if (out->pixels == NULL) {
        free(out);
        return NULL;
    }
    out->width = width;
    out->height = height;
    return sb_to_buffer(env, out);
}

JNIEXPORT void JNICALL ENGINE(nativeGetFilteredBitmap)(JNIEnv *env, jobject engine, jobject bitmap) {
    engine_state *state = state_of(env, engine);
    if (state == NULL || state->picture == NULL || bitmap == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jint w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    if ((*env)->ExceptionCheck(env)) return;
    jint h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env) || w <= 0 || h <= 0) return;
    uint32_t *pixels = sb_scaled_pixels(state->picture, w, h);
    if (pixels == NULL) return;
    sb_set_pixels(env, bitmap, pixels, w, h);
    free(pixels);
}

JNIEXPORT void JNICALL ENGINE(nativeDestroy)(JNIEnv *env, jobject engine) {
    engine_state *state = state_of(env, engine);
    if (state != NULL) keep_picture(state, NULL);
}

JNIEXPORT void JNICALL ENGINE(nativeInitGLSurfaceView)(JNIEnv *env, jobject engine, jint width,
                                                       jint height) {
}
