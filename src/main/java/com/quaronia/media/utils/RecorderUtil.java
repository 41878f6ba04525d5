/*
 * Maps a camera orientation and an effect mode to one of the rotation codes below.
 */
package com.quaronia.media.utils;

public class RecorderUtil {
	//顺时针旋转90度
	public static int RotateRight = 2;

	//顺时针旋转90度+垂直翻转
	public static int RotateRightFlipVertical = 5;

	//顺时针旋转90度+水平翻转
	public static int RotateRightFlipHorizontal = 6;

	//不旋转直接水平翻转
	public static int FlipHorizonal = 4;

	//旋转180度
	public static int Rotate180 = 7;

	//垂直翻转
	public static int FlipVertical = 3;

	//逆时针旋转90度
	public static int RotateLeft = 1;

	public static int NoRotation = 0;


	public static int getRotateMode(int cameraOrientation, int effectMode){
		int rotateMode;
		// The 270 check comes first, so mode 1 on a 270-degree camera flips vertically instead of
		// horizontally; mode 0 always rotates right, and any other mode means no rotation.
		if (cameraOrientation == 270 && effectMode == 1) {
			rotateMode = RecorderUtil.RotateRightFlipVertical;
		}else if(effectMode == 0){
			rotateMode = RecorderUtil.RotateRight;
		}else if(effectMode == 1){
			rotateMode = RecorderUtil.RotateRightFlipHorizontal;
		} else{
			rotateMode = RecorderUtil.NoRotation;
		}
		return rotateMode;
	}
}
