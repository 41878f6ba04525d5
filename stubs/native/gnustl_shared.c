/*
 * Stand-in for the native library "gnustl_shared" (libgnustl_shared.so, the C++ runtime that the
 * app's image libraries link against). JniBitmapOperator, ImageProcessorEngine and
 * JpegFileTranscoder load it before their own library; the stand-ins of those libraries are plain C
 * and need no C++ runtime, so this library holds nothing: loading it is all the Java side does.
 */
typedef int gnustl_shared_empty_unit;
