/*
 * Contract for a native-backed image engine: it draws YUV bytes or textures, reads frames back,
 * and switches and adjusts face beauty.
 */
package com.quaronia.media.nativecode;

public interface SGPUImageEngineInterface {
    void destroy();

    void draw(byte[] yuv);

    int draw(int textureID, int width, int height);

    int getTextureId();

    void readData(byte[] yuv);

    void switchFaceBeauty(boolean isOpenFaceBeauty);

    void changeCamerafacing(int level, int level2);

    void changeFaceBeautyLevel(int progress);
}
