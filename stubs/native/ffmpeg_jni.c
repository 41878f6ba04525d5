/*
 * Stand-in for the native library "ffmpeg_jni" (libffmpeg_jni.so) that
 * com.quaronia.nicevideo.nativecode.FFMpegTranscoder loads: the app's FFmpeg encoder and RTMP muxer, a device's part
 * that can't be had. This one is a plain encoder: it takes every frame it is handed and keeps only counts of them,
 * sends nothing anywhere, and reports the states a live push goes through, as the real library does, through the
 * class's static postEventFromNative:
 *   Init_FF_Enc / Init_FF_Enc_FM   -> 1002 prepare, 1010 connecting, 1011 connected
 *   the first audio or video frame -> 1001 push stream start (and 1020 for the first video frame)
 *   each second of frames after it -> 1022 that second's video and audio frames (its start and end in ms)
 *   Uninit_FF_Enc                   -> 1007 push stream stop
 * Each instance's state lives in its mFFMpegCtx field. File transcoding, probing and frame grabbing are not done:
 * those calls answer "failed" (false or -1), format conversion copies the bytes as they are.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

#define FN(name) Java_com_quaronia_nicevideo_nativecode_FFMpegTranscoder_##name

enum {
    MSG_PUSH_STREAM_START = 1001, MSG_PREPARE = 1002, MSG_PUSH_STREAM_STOP = 1007,
    MSG_CONNECTING = 1010, MSG_CONNECTED = 1011, MSG_SENDING_FIRST_VIDEO = 1020, MSG_AUDIO_VIDEO_RATE = 1022
};

/* AAC takes 1024 samples a channel a frame: 16-bit stereo PCM. */
#define AUDIO_FRAME_SIZE (1024 * 2 * 2)

typedef struct {
    int started;
    long long video_frames;
    long long audio_frames;
    /* the second being counted: its start (ms) and its video and audio frames */
    long long sample_start;
    long long sample_video;
    long long sample_audio;
} ctx_t;

static void post_values(JNIEnv *env, jclass cls, int what, long long a, long long b, long long c, long long d) {
    jmethodID m = (*env)->GetStaticMethodID(env, cls, "postEventFromNative", "(IJJJJ)V");
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, (jint) what, (jlong) a, (jlong) b, (jlong) c, (jlong) d);
    }
}

static void post(JNIEnv *env, jclass cls, int what) {
    post_values(env, cls, what, 0, 0, 0, 0);
}

static long long now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (long long) tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

static jfieldID ctx_field(JNIEnv *env, jobject thiz) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), "mFFMpegCtx", "J");
}

static ctx_t *ctx_of(JNIEnv *env, jobject thiz) {
    return (ctx_t *) (intptr_t) (*env)->GetLongField(env, thiz, ctx_field(env, thiz));
}

static void ctx_free(JNIEnv *env, jobject thiz) {
    free(ctx_of(env, thiz));
    (*env)->SetLongField(env, thiz, ctx_field(env, thiz), (jlong) 0);
}

static jboolean open_encoder(JNIEnv *env, jobject thiz) {
    ctx_free(env, thiz);
    ctx_t *c = calloc(1, sizeof(ctx_t));
    if (c == NULL) {
        return JNI_FALSE;
    }
    (*env)->SetLongField(env, thiz, ctx_field(env, thiz), (jlong) (intptr_t) c);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    post(env, cls, MSG_PREPARE);
    post(env, cls, MSG_CONNECTING);
    post(env, cls, MSG_CONNECTED);
    return JNI_TRUE;
}

/* One frame taken: the first one starts the push. */
static jboolean take_frame(JNIEnv *env, jobject thiz, int video) {
    ctx_t *c = ctx_of(env, thiz);
    if (c == NULL) {
        return JNI_FALSE;
    }
    jclass cls = (*env)->GetObjectClass(env, thiz);
    if (!c->started) {
        c->started = 1;
        c->sample_start = now_ms();
        post(env, cls, MSG_PUSH_STREAM_START);
    }
    if (video && c->video_frames == 0) {
        post(env, cls, MSG_SENDING_FIRST_VIDEO);
    }
    if (video) {
        c->video_frames++;
        c->sample_video++;
    } else {
        c->audio_frames++;
        c->sample_audio++;
    }
    long long now = now_ms();
    if (now - c->sample_start >= 1000) {
        post_values(env, cls, MSG_AUDIO_VIDEO_RATE, c->sample_video, c->sample_audio, c->sample_start, now);
        c->sample_start = now;
        c->sample_video = 0;
        c->sample_audio = 0;
    }
    return JNI_TRUE;
}

JNIEXPORT void JNICALL FN(native_1setup)(JNIEnv *env, jobject thiz, jobject weak) {
}

JNIEXPORT void JNICALL FN(native_1finalize)(JNIEnv *env, jobject thiz) {
    ctx_free(env, thiz);
}

JNIEXPORT jboolean JNICALL FN(Init_1FF_1Enc)(JNIEnv *env, jobject thiz, jstring out, jstring rec, jstring pcm,
        jint w, jint h, jint vbr, jint fps, jint abr, jint freq, jint channel, jint flags, jobject surface) {
    return out == NULL ? JNI_FALSE : open_encoder(env, thiz);
}

JNIEXPORT jboolean JNICALL FN(Init_1FF_1Enc_1FM)(JNIEnv *env, jobject thiz, jstring out, jstring pcm, jint abr,
        jint freq) {
    return out == NULL ? JNI_FALSE : open_encoder(env, thiz);
}

JNIEXPORT void JNICALL FN(Uninit_1FF_1Enc)(JNIEnv *env, jobject thiz) {
    if (ctx_of(env, thiz) != NULL) {
        ctx_free(env, thiz);
        post(env, (*env)->GetObjectClass(env, thiz), MSG_PUSH_STREAM_STOP);
    }
}

JNIEXPORT jboolean JNICALL FN(FF_1Enc_1RT_1Video)(JNIEnv *env, jobject thiz, jbyteArray data, jint fmt, jint w, jint h,
        jint rotate_flip, jlong pts) {
    return take_frame(env, thiz, 1);
}

JNIEXPORT jboolean JNICALL FN(FF_1Mux_1Video_1Data)(JNIEnv *env, jobject thiz, jobject data, jint w, jint h, jint fmt,
        jlong pts) {
    return take_frame(env, thiz, 1);
}

JNIEXPORT jboolean JNICALL FN(FF_1Enc_1Oneframe)(JNIEnv *env, jobject thiz, jbyteArray data) {
    return take_frame(env, thiz, 1);
}

JNIEXPORT jboolean JNICALL FN(FF_1Enc_1RT_1Audio)(JNIEnv *env, jobject thiz, jbyteArray data, jint len, jlong pts) {
    return take_frame(env, thiz, 0);
}

JNIEXPORT jint JNICALL FN(Get_1Audio_1Frame_1Size)(JNIEnv *env, jobject thiz) {
    return AUDIO_FRAME_SIZE;
}

/* No input file is decoded: no video frames, rate or format come from one. */
JNIEXPORT jint JNICALL FN(Get_1Video_1Frame_1Size)(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL FN(Get_1Video_1Frame_1Rate)(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jint JNICALL FN(Get_1Video_1Dec_1Format)(JNIEnv *env, jobject thiz) {
    return 0;
}

JNIEXPORT jboolean JNICALL FN(FF_1Enc_1Reset_1Video_1Encode)(JNIEnv *env, jobject thiz, jint w, jint h, jint br,
        jint fps, jint fmt) {
    return ctx_of(env, thiz) != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL FN(FF_1Set_1Channel)(JNIEnv *env, jobject thiz, jint channel) {
}

JNIEXPORT void JNICALL FN(FF_1Set_1IP)(JNIEnv *env, jobject thiz, jstring ip) {
}

JNIEXPORT void JNICALL FN(FF_1Enc_1Enable_1log)(JNIEnv *env, jobject thiz, jint enable, jstring file) {
}

JNIEXPORT void JNICALL FN(_1setOption__Ljava_lang_String_2Ljava_lang_String_2)(JNIEnv *env, jobject thiz, jstring k,
        jstring v) {
}

JNIEXPORT void JNICALL FN(_1setOption__Ljava_lang_String_2J)(JNIEnv *env, jobject thiz, jstring k, jlong v) {
}

JNIEXPORT void JNICALL FN(FF_1Set_1PlayRateList)(JNIEnv *env, jobject thiz, jint opt, jfloatArray rates,
        jlongArray pts, jint n) {
}

/* Conversion and processing copy the frame's bytes unchanged, as far as both buffers reach. */
static jboolean copy_bytes(JNIEnv *env, jbyteArray src, jint in, jbyteArray dst, jint out) {
    if (src == NULL || dst == NULL) {
        return JNI_FALSE;
    }
    jsize n = (*env)->GetArrayLength(env, src) - in, m = (*env)->GetArrayLength(env, dst) - out;
    if (n < 0 || m < 0) {
        return JNI_FALSE;
    }
    jbyte *s = (*env)->GetByteArrayElements(env, src, NULL);
    (*env)->SetByteArrayRegion(env, dst, out, n < m ? n : m, s + in);
    (*env)->ReleaseByteArrayElements(env, src, s, JNI_ABORT);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(Convert_1Format)(JNIEnv *env, jobject thiz, jint fmt, jbyteArray src, jint in,
        jbyteArray dst, jint out, jint w, jint h, jint o, jint o1) {
    return copy_bytes(env, src, in, dst, out);
}

JNIEXPORT jboolean JNICALL FN(Init_1FF_1Process)(JNIEnv *env, jobject thiz, jint w, jint h, jint sf, jint df,
        jint flip) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(FF_1Process_1Oneframe)(JNIEnv *env, jobject thiz, jbyteArray src, jbyteArray dst) {
    return copy_bytes(env, src, 0, dst, 0);
}

JNIEXPORT void JNICALL FN(Uninit_1FF_1Process)(JNIEnv *env, jobject thiz) {
}

/* No file transcoding, probing, frame grabbing or speed test. */
JNIEXPORT jint JNICALL FN(FF_1TransCode)(JNIEnv *env, jobject thiz) {
    return -1;
}

JNIEXPORT jboolean JNICALL FN(FF_1TransCodeExit)(JNIEnv *env, jobject thiz) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(FF_1GetResolution)(JNIEnv *env, jclass cls, jstring in, jintArray i, jlongArray l,
        jfloatArray f) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL FN(FF_1SaveImage)(JNIEnv *env, jclass cls, jstring out, jstring in, jstring tmp, jint w,
        jint h, jint pos, jlong start, jlong end) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL FN(FF_1SaveImageExit)(JNIEnv *env, jclass cls) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(FF_1SaveFirstImage)(JNIEnv *env, jclass cls, jstring out, jbyteArray yuv, jlong pts,
        jint fmt) {
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL FN(FF_1Test_1NetworkSpeed)(JNIEnv *env, jclass cls, jstring url, jint dur, jint freq,
        jint time, jintArray result) {
    return -1;
}
