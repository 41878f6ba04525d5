package com.quaronia.stream;

/**
 * Surface的回调接口
 *
 * Surface对应的Texture创建、大小变化和销毁
 */
public interface SurfaceTextureCallback {
    /**
     * Called once the texture behind the surface exists; no size is passed here, it arrives
     * through onSurfaceChanged.
     */
    void onSurfaceCreated();

    /**
     * SurfaceTexture大小发生变化
     * @param width   变化后的宽
     * @param height  变化后的高
     */
    void onSurfaceChanged(int width, int height);


    /**
     * 表面处理结束
     */
    void onSurfaceDestroyed();

    /**
     * 纹理ID、宽，高
     * @param textureId  纹理ID
     * @param width      纹理宽
     * @param height     纹理高
     * @return  经处理后的最新的纹理ID
     */
    int onDrawFrame(final int textureId, final int width, final int height);
}
