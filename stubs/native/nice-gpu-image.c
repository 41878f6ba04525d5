/*
 * Stand-in for the native library "nice-gpu-image" that com.quaronia.sgpuimage.nativecode.SGPUImageEngine loads: the
 * older streaming view's GL face-beauty engine, a whole engine that can't be had. nativeCreate makes an engine with no
 * native state (context 0); setting it up, drawing, beauty levels and destroying are accepted and do nothing, so the
 * frames the pusher encodes are the camera's own.
 */
#include <jni.h>

#define FN(name) Java_com_quaronia_sgpuimage_nativecode_SGPUImageEngine_##name

JNIEXPORT jobject JNICALL FN(nativeCreate)(JNIEnv *env, jclass cls) {
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(J)V");
    if (init == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, cls, init, (jlong) 0);
}

JNIEXPORT void JNICALL FN(nativeChangeFaceBeautyLevel)(JNIEnv *env, jobject thiz, jint level) {
}

JNIEXPORT void JNICALL FN(nativeDrawByteArray)(JNIEnv *env, jobject thiz, jbyteArray data) {
}

JNIEXPORT void JNICALL FN(nativeDestroy)(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL FN(nativeDraw)(JNIEnv *env, jobject thiz, jint texture, jint w, jint h) {
}

JNIEXPORT void JNICALL FN(nativeInit)(JNIEnv *env, jobject thiz, jint w, jint h, jint frameBuffer, jint texture,
                                      jint id, jint type) {
}

JNIEXPORT void JNICALL FN(nativeSwitchFaceBeauty)(JNIEnv *env, jobject thiz, jboolean on) {
}

JNIEXPORT void JNICALL FN(nativeDrawWithSize)(JNIEnv *env, jobject thiz, jint texture, jint inputWidth,
                                              jint inputHeight, jint w, jint h) {
}
