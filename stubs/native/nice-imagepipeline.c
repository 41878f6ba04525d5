/*
 * Stand-in for the native library "nice-imagepipeline" (libnice-imagepipeline.so) behind
 * com.quaronia.imageprocessor.nativecode.JpegFileTranscoder: writes a picture as a JPEG file.
 * The encoding is handed on to the host's android.graphics.Bitmap.compress(JPEG, quality, stream)
 * through JNI; a bitmap held natively (a ByteBuffer of jni-bitmap-operator, stored_bitmap.h) or RGBA
 * bytes (4 a pixel) are first put into a new Bitmap. The file is made or replaced at target.
 * (UtilitiesOperator.nativeLoadBitmap, also in this library, is called by nothing and not stood in.)
 */
#include "stored_bitmap.h"

#define TRANSCODER(name) Java_com_quaronia_imageprocessor_nativecode_JpegFileTranscoder_##name

/* bitmap.compress(Bitmap.CompressFormat.JPEG, quality, new FileOutputStream(target)); closes the file. */
static void write_jpeg(JNIEnv *env, jobject bitmap, jstring target, jint quality) {
    if (bitmap == NULL || target == NULL) return;
    jclass stream_cls = (*env)->FindClass(env, "java/io/FileOutputStream");
    jobject stream = (*env)->NewObject(env, stream_cls,
            (*env)->GetMethodID(env, stream_cls, "<init>", "(Ljava/lang/String;)V"), target);
    if (stream == NULL || (*env)->ExceptionCheck(env)) return;
    jclass format_cls = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jobject jpeg = (*env)->GetStaticObjectField(env, format_cls,
            (*env)->GetStaticFieldID(env, format_cls, "JPEG", "Landroid/graphics/Bitmap$CompressFormat;"));
    jclass bitmap_cls = (*env)->GetObjectClass(env, bitmap);
    (*env)->CallBooleanMethod(env, bitmap,
            (*env)->GetMethodID(env, bitmap_cls, "compress",
                                "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z"),
            jpeg, quality, stream);
    jthrowable pending = (*env)->ExceptionOccurred(env);
    if (pending != NULL) (*env)->ExceptionClear(env);
    (*env)->CallVoidMethod(env, stream, (*env)->GetMethodID(env, stream_cls, "close", "()V"));
    if (pending != NULL) {
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        (*env)->Throw(env, pending);
    }
}

/* A new Bitmap of w x h packed ARGB pixels, written to target and recycled. */
static void write_pixels(JNIEnv *env, const uint32_t *pixels, jint w, jint h, jstring target, jint quality) {
    jobject bitmap = sb_create_bitmap(env, w, h);
    if (bitmap == NULL || (*env)->ExceptionCheck(env)) return;
    sb_set_pixels(env, bitmap, pixels, w, h);
    if (!(*env)->ExceptionCheck(env)) write_jpeg(env, bitmap, target, quality);
    jthrowable pending = (*env)->ExceptionOccurred(env);
    if (pending != NULL) (*env)->ExceptionClear(env);
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "recycle", "()V"));
    if (pending != NULL) (*env)->Throw(env, pending);
}

JNIEXPORT void JNICALL TRANSCODER(nativeTranscodeJpeg__Ljava_nio_ByteBuffer_2Ljava_lang_String_2I)(
        JNIEnv *env, jclass cls, jobject buffer, jstring target, jint quality) {
    stored_bitmap *sb = sb_from_buffer(env, buffer);
    if (sb == NULL || sb->width <= 0 || sb->height <= 0) return;
    write_pixels(env, sb->pixels, sb->width, sb->height, target, quality);
}

JNIEXPORT void JNICALL TRANSCODER(nativeTranscodeJpeg___3BIILjava_lang_String_2I)(
        JNIEnv *env, jclass cls, jbyteArray data, jint width, jint height, jstring target, jint quality) {
    if (data == NULL || width <= 0 || height <= 0) return;
    size_t count = (size_t) width * height;
    if ((size_t) (*env)->GetArrayLength(env, data) < count * 4) return;
    uint32_t *argb = malloc(count * sizeof(uint32_t));
    if (argb == NULL) return;
    jbyte *rgba = (*env)->GetByteArrayElements(env, data, NULL);
    sb_rgba_to_argb(rgba, argb, count);
    (*env)->ReleaseByteArrayElements(env, data, rgba, JNI_ABORT);
    write_pixels(env, argb, width, height, target, quality);
    free(argb);
}

JNIEXPORT void JNICALL TRANSCODER(nativeTranscodeJpeg__Landroid_graphics_Bitmap_2Ljava_lang_String_2I)(
        JNIEnv *env, jclass cls, jobject bitmap, jstring target, jint quality) {
    write_jpeg(env, bitmap, target, quality);
}
