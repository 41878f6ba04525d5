/*
 * Stand-in for Fresco's native library "imagepipeline" (libimagepipeline.so, loaded by
 * com.facebook.imagepipeline.nativecode.ImagePipelineNativeLoader) for the JVM host: the native memory
 * chunks of com.facebook.imagepipeline.memory.NativeMemoryChunk (where the pipeline keeps the encoded
 * bytes it fetched). A chunk is a block from malloc; its address is the Java long. Only the functions
 * NativeMemoryChunk declares native are stood in (Bitmaps and DalvikPurgeableDecoder, which share the
 * library, pin bitmaps for old platforms and are not reached on this host).
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(name) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name

#define ADDR(ptr) ((void *) (intptr_t) (ptr))

/* A new block of size bytes; 0 (and an OutOfMemoryError) when there is no room. */
JNIEXPORT jlong JNICALL CHUNK(nativeAllocate)(JNIEnv *env, jclass cls, jint size) {
    void *block = malloc(size > 0 ? (size_t) size : 1);
    if (block == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"),
                         "could not allocate a native memory chunk");
        return 0;
    }
    return (jlong) (intptr_t) block;
}

JNIEXPORT void JNICALL CHUNK(nativeFree)(JNIEnv *env, jclass cls, jlong address) {
    free(ADDR(address));
}

/* count bytes from the chunk at address into array[offset...] (the caller checked the bounds). */
JNIEXPORT void JNICALL CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass cls, jlong address,
                                                    jbyteArray array, jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *) ADDR(address));
}

/* count bytes of array[offset...] into the chunk at address. */
JNIEXPORT void JNICALL CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass cls, jlong address,
                                                      jbyteArray array, jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) ADDR(address));
}

JNIEXPORT void JNICALL CHUNK(nativeMemcpy)(JNIEnv *env, jclass cls, jlong dst, jlong src, jint count) {
    memmove(ADDR(dst), ADDR(src), (size_t) count);
}

JNIEXPORT jbyte JNICALL CHUNK(nativeReadByte)(JNIEnv *env, jclass cls, jlong address) {
    return *(jbyte *) ADDR(address);
}
