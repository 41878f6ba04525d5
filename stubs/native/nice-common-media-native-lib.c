/*
 * Stand-in for the native library "nice-common-media-native-lib" that com.quaronia.media.nativecode.StorySGPUImageEngine
 * loads: the story and live pushers' GL filter engine (beauty, stickers, filters), a whole engine that can't be had.
 * This one filters nothing: nativeCreateStoryGPUEngine makes an engine whose native context keeps the last frame it
 * was handed (nativeSetFrameBuffer, nativeStoryDrawByteArray, nativeInitWithOutDisplay, nativeInitPicture) and hands
 * it back unchanged (nativeStoryGetData, nativeGetCurrentFrame); drawing, stickers, beauty levels, camera facing and
 * the encoder surface are accepted and change nothing. The same library holds the live FM recorder's reverb
 * (com.quaronia.media.nativecode.AudioReverb): its effects are accepted and the PCM goes through unchanged.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_com_quaronia_media_nativecode_StorySGPUImageEngine_##name

typedef struct {
    jbyte *frame;
    jsize size;
} engine_t;

static jfieldID context_field(JNIEnv *env, jobject thiz) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mNativeContext", "J");
}

static engine_t *engine_of(JNIEnv *env, jobject thiz) {
    return (engine_t *) (intptr_t) (*env)->GetLongField(env, thiz, context_field(env, thiz));
}

/* Keeps a copy of the frame's bytes. */
static void keep(JNIEnv *env, jobject thiz, jbyteArray data) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL || data == NULL) {
        return;
    }
    jsize n = (*env)->GetArrayLength(env, data);
    if (n != e->size) {
        jbyte *grown = realloc(e->frame, (size_t) n);
        if (grown == NULL && n > 0) {
            return;
        }
        e->frame = grown;
        e->size = n;
    }
    (*env)->GetByteArrayRegion(env, data, 0, n, e->frame);
}

/* Hands the kept frame back into out, as far as both reach. */
static void give(JNIEnv *env, jobject thiz, jbyteArray out) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL || e->frame == NULL || out == NULL) {
        return;
    }
    jsize n = (*env)->GetArrayLength(env, out);
    (*env)->SetByteArrayRegion(env, out, 0, n < e->size ? n : e->size, e->frame);
}

JNIEXPORT jobject JNICALL FN(nativeCreateStoryGPUEngine)(JNIEnv *env, jclass cls) {
    engine_t *e = calloc(1, sizeof(engine_t));
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    if (e == NULL || init == NULL) {
        free(e);
        return NULL;
    }
    return (*env)->NewObject(env, cls, init, (jlong) (intptr_t) e);
}

JNIEXPORT void JNICALL FN(nativeStoryDestroy)(JNIEnv *env, jobject thiz) {
    engine_t *e = engine_of(env, thiz);
    if (e != NULL) {
        free(e->frame);
        free(e);
        (*env)->SetLongField(env, thiz, context_field(env, thiz), (jlong) 0);
    }
}

JNIEXPORT jstring JNICALL FN(stringFromJNI)(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "plain engine");
}

JNIEXPORT void JNICALL FN(nativeStoryDrawByteArray)(JNIEnv *env, jobject thiz, jbyteArray yuv) {
    keep(env, thiz, yuv);
}

JNIEXPORT void JNICALL FN(nativeSetFrameBuffer)(JNIEnv *env, jobject thiz, jint w, jint h, jbyteArray rgb) {
    keep(env, thiz, rgb);
}

JNIEXPORT void JNICALL FN(nativeInitWithOutDisplay)(JNIEnv *env, jobject thiz, jint w, jint h, jbyteArray rgb) {
    keep(env, thiz, rgb);
}

JNIEXPORT void JNICALL FN(nativeInitPicture)(JNIEnv *env, jobject thiz, jint w, jbyteArray rgb, jint type) {
    keep(env, thiz, rgb);
}

JNIEXPORT void JNICALL FN(nativeStoryGetData)(JNIEnv *env, jobject thiz, jbyteArray rgb) {
    give(env, thiz, rgb);
}

JNIEXPORT void JNICALL FN(nativeGetCurrentFrame)(JNIEnv *env, jobject thiz, jbyteArray frame) {
    give(env, thiz, frame);
}

JNIEXPORT void JNICALL FN(nativeClearFrameBuffer)(JNIEnv *env, jobject thiz) {
    engine_t *e = engine_of(env, thiz);
    if (e != NULL) {
        free(e->frame);
        e->frame = NULL;
        e->size = 0;
    }
}

JNIEXPORT void JNICALL FN(nativeStoryInit)(JNIEnv *env, jobject thiz, jint sw, jint sh, jint vw, jint vh, jobject s) {
}

JNIEXPORT void JNICALL FN(nativeStoryDraw)(JNIEnv *env, jobject thiz, jint texture, jint w, jint h) {
}

JNIEXPORT void JNICALL FN(nativeStoryChangeCameraFacing)(JNIEnv *env, jobject thiz, jint level, jint level2) {
}

JNIEXPORT void JNICALL FN(nativeStoryChangeFaceBeautyLevel)(JNIEnv *env, jobject thiz, jint level) {
}

JNIEXPORT void JNICALL FN(nativeSetVideoSticker)(JNIEnv *env, jobject thiz, jbyteArray data, jint w, jint h, jint type) {
}

JNIEXPORT void JNICALL FN(nativeSetSticker)(JNIEnv *env, jobject thiz, jobject bitmap, jint type) {
}

JNIEXPORT void JNICALL FN(nativeSetFrameCaptureReady)(JNIEnv *env, jobject thiz, jboolean ready) {
}

JNIEXPORT void JNICALL FN(nativeGetFilterDataPicture)(JNIEnv *env, jobject thiz, jobject bitmap) {
}

JNIEXPORT void JNICALL FN(nativeGetFilterData)(JNIEnv *env, jobject thiz, jint w, jint h, jint type, jobject back,
        jbyteArray nv21) {
}

JNIEXPORT void JNICALL FN(nativeSetPresentationTime)(JNIEnv *env, jobject thiz, jlong us) {
}

JNIEXPORT void JNICALL FN(nativeSetGPUImageFilter)(JNIEnv *env, jobject thiz, jobject filter) {
}

JNIEXPORT void JNICALL FN(nativeAddWindowVideoProcess)(JNIEnv *env, jobject thiz, jint w, jint h, jobject surface) {
}

JNIEXPORT void JNICALL FN(nativeRemoveWindowVideoProcess)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL FN(nativeSwitchFaceBeautyByBitmap)(JNIEnv *env, jobject thiz, jobject bitmap, jboolean open) {
}

#define REVERB(name) Java_com_quaronia_media_nativecode_AudioReverb_##name

JNIEXPORT jboolean JNICALL REVERB(nativeAudioEffectInit)(JNIEnv *env, jclass clazz, jint type) {
    return JNI_TRUE;
}

/* Hands back a copy of the PCM as it came. */
JNIEXPORT jbyteArray JNICALL REVERB(nativeAudioEffectProcess)(JNIEnv *env, jclass clazz, jbyteArray audio,
                                                             jint sampleRate, jint channels, jint depth) {
    if (audio == NULL) {
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, audio);
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out == NULL) {
        return NULL;
    }
    jbyte *bytes = (*env)->GetByteArrayElements(env, audio, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, n, bytes);
    (*env)->ReleaseByteArrayElements(env, audio, bytes, JNI_ABORT);
    return out;
}

JNIEXPORT void JNICALL REVERB(nativeAudioEffectDeInit)(JNIEnv *env, jclass clazz) {
}

JNIEXPORT jboolean JNICALL REVERB(nativeAudioEffectSet)(JNIEnv *env, jclass clazz, jint type) {
    return JNI_TRUE;
}
