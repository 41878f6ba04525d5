/*
 * Stand-in for the native library "jnihelpers" (libjnihelpers.so, the JNI helper library that the video and story GL
 * engines link against). com.quaronia.nicestory.nativecode.SGPUImageEngine (the live room's WebP gift player,
 * WebpPlayerHandler) and com.quaronia.nicevideo.nativecode.SGPUImageEngine load it before their own libraries; it
 * has no Java native methods, and the stand-ins after it are plain C, so it holds nothing: loading it is all the
 * Java side does.
 */
typedef int jnihelpers_empty_unit;
