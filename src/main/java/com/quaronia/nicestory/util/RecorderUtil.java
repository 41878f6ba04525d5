/*
 * Static helpers for raw YUV 4:2:0 frames, PCM audio and encoder choice. The frame methods
 * center-crop, rotate 90° clockwise, mirror horizontally or copy with swapped chroma, in both the
 * interleaved semi-planar layout (a Y plane, then U/V byte pairs) and the planar layout (a Y
 * plane, then two quarter-size chroma planes). Each frame method writes into a caller-supplied
 * output array and returns that same array, so the caller must size it. The remaining methods
 * convert samples to bytes, size encoder buffers, probe the microphone once, and match the device
 * model against resource string arrays, with the hardware-encode whitelist checked before the
 * blacklist.
 */
package com.quaronia.nicestory.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.quaronia.nicevideo.R;

import java.util.Arrays;
import java.util.Locale;

import com.quaronia.utils.YearClass;
import unnamed.PreferenceUtils;

public class RecorderUtil {
    private static final String TAG = RecorderUtil.class.getSimpleName();

    public static int getTimeStampInNsFromSampleCounted(int sampleCount) {
        // Divides by the constant and truncates toward zero, e.g. 1764 samples give 10000.
        return (int) (sampleCount / 0.1764);
    }

    /**
     * Packs each sample little-endian, low byte first, so 0x1234 becomes 0x34 then 0x12. It also
     * zeroes every element of the input array as it goes.
     */
    public static byte[] short2byte(short[] sData) {

        int size = sData.length;
        byte[] buf = new byte[size * 2];
        for (int i = 0; i < size; i++) {
            buf[i * 2] = (byte) (sData[i] & 0x00FF);
            // The arithmetic shift keeps the sign, but the byte cast retains only bits 8 to 15, so
            // negative samples still split correctly.
            buf[(i * 2) + 1] = (byte) (sData[i] >> 8);
            sData[i] = 0;
        }
        return buf;
    }

    /**
     * 中心法裁剪NV12的图片
     */
    public static byte[] cropYUV420SemiPlannerFrame(byte[] input, int iw, int ih, byte[] output, int ow, int oh) {
        // Only the size check guards the input; output must already hold at least ow*oh*3/2 bytes.
        if ((iw < ow) || (ih < oh)) {
            throw new AssertionError("Crop resolution size must be less than original one");
        }

        int i = 0;
        // Crop Y plane
        for (int row = (ih - oh) / 2; row < (ih - oh) / 2 + oh; row++) {
            for (int col = (iw - ow) / 2; col < (iw - ow) / 2 + ow; col++) {
                output[i++] = input[iw * row + col];
            }
        }
        int j = 0;
        // Crop interleaved U/V plane
        for (int row = (ih - oh) / 4; row < oh / 2 + (ih - oh) / 4; row++) {
            for (int col = (iw - ow) / 4; col < ow / 2 + (iw - ow) / 4; col++) {
                // Both bytes of each pair are copied in their original order, so the chroma layout
                // is unchanged.
                output[oh * ow + j * 2] = input[iw * ih + iw * row + col * 2];
                output[oh * ow + j * 2 + 1] = input[iw * ih + iw * row + col * 2 + 1];
                j++;
            }
        }

        return output;
    }

    /**
     * 中心法裁剪Planner模式下的图片，即分为Y/U/V三个plane,Y占用width * height的字节,
     * U/V各占width * height / 4的字节，也就是width/2 * height/2字节
     */
    public static byte[] cropYUV420PlannerFrame(byte[] input, int iw, int ih, byte[] output, int ow, int oh) {

        int i = 0;
        if ((iw < ow) || (ih < oh)) {
            throw new AssertionError("Crop resolution size must be less than original one");
        }
        // Each chroma plane is a quarter of the luma size, so the U plane starts at iw*ih and the
        // V plane at iw*ih*5/4.
        int in_y_size = iw * ih;
        int in_u_size = in_y_size / 4;
        int out_y_size = ow * oh;
        int out_u_size = out_y_size / 4;
        // Crop Y plane
        for (int row = (ih - oh) / 2; row < (ih - oh) / 2 + oh; row++) {
            for (int col = (iw - ow) / 2; col < (iw - ow) / 2 + ow; col++)
            {
                output[i++] = input[iw * row + col];//Y
            }
        }

        i = 0;
        //Crop U plane
        for (int row = (ih - oh) / 4; row < oh / 2 + (ih - oh) / 4; row++) {
            for (int col = (iw - ow) / 4; col < ow / 2 + (iw - ow) / 4; col++) {
                // Chroma rows in the planar layout have stride iw/2, not iw as in the semi-planar
                // crop.
                output[out_y_size + i] = input[in_y_size + iw / 2 * row + col];//U
                i++;
            }
        }

        //Crop V plane
        i = 0;
        for (int row = (ih - oh) / 4; row < oh / 2 + (ih - oh) / 4; row++) {
            for (int col = (iw - ow) / 4; col < ow / 2 + (iw - ow) / 4; col++) {
                // The V window uses the same rows and columns as U, offset by one input chroma
                // plane.
                output[out_y_size + out_u_size + i] = input[in_y_size + in_u_size + iw / 2 * row + col];//V
                i++;
            }
        }
        return output;

    }
    /**
     * 将图像顺时针旋转90度, NV12 component
     */
    public static byte[] rotateYUV420SemiPlannerFrame(byte[] data, byte[] output, int width, int height) {
        // The output frame is height wide and width tall, so output needs the same
        // width*height*3/2 bytes as data.
        int y_size = height * width;
        int uv_height = height >> 1; // uv height is half of y_height
        int i = 0, k = 0;

        // Rotate Y plane
        for (int col = 0; col < width; col++) {
            for(int row = height - 1; row >= 0; row--) {
                output[i++] = data[width * row + col];
            }
        }

        // Rotate U/V plane
        for (int col = 0; col < (width >> 1); col++) {
            for (int row = uv_height - 1; row >= 0; row--) {
                // The even source byte goes to the odd output slot and vice versa, so the rotated
                // frame also has U and V exchanged.
                output[y_size + k * 2 + 1] = data[y_size + row * width + col * 2];
                output[y_size + k * 2] = data[y_size + row * width + col * 2 + 1];
                k++;
            }
        }
        return output;
    }

    /**
     * 将图像顺时针旋转90度, planner格式
     */
    public static byte[] rotateYUV420PlannerFrame(byte[] data, byte[] output, int width, int height) {
        int y_size = width * height;
        int uv_size = y_size/4;
        int uv_height = height/2; // uv height is half of y_height
        int uv_width = width/2; // uv width is also half of y_width
        int i=0,k=0;

        //Rotate Y plane
        for (int col = 0; col < width; col++) {
            for(int row = height-1; row >= 0; row--) {
                //data[] -> storage of the input frame
                //output[] -> storage of the rotated frame
                output[i++] = data[width * row + col];
            }
        }

        //Rotate U plane
        for (int col = 0; col < uv_width; col++) {
            for(int row = uv_height - 1; row >= 0; row--) {
                // Output's first chroma plane is filled from input's second plane, so the planes
                // come out swapped as well as rotated.
                output[y_size+k] = data[y_size+uv_size+row*uv_width+col];
                k++;
            }
        }

        k = 0;
        // Rotate V plane
        for (int col = 0; col < uv_width; col++) {
            for(int row = uv_height - 1; row >= 0; row--) {
                // The second output plane comes from input's first plane, completing the swap;
                // each rotated plane row is uv_height bytes.
                output[y_size+uv_size+k] = data[y_size+row*uv_width+col];
                k++;
            }
        }
        return output;
    }

    /**
     * 复制Y平面，并交换U/V字节顺序，NV12格式
     */
    public static byte[] unrotateYUV420SemiPlannerFrame(byte[] data, byte[] output, int width, int height) {
        // Geometry is unchanged; only the order of the chroma bytes differs, as in the rotate
        // method without the turn.
        int y_size = height * width;
        int uv_height = height >> 1; // uv height is half of y_height
        int i = 0, k = 0;

        // Copy Y plane
        for(int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                output[i++] = data[width * row + col];
            }
        }

        // Copy U/V plane, swapping U and V
        for (int row = 0; row < uv_height; row++) {
            for (int col = 0; col < (width >> 1); col++) {
                // Swapping within each pair exchanges U and V, matching the chroma order that
                // rotateYUV420SemiPlannerFrame produces.
                output[y_size + k * 2 + 1] = data[y_size + row * width + col * 2];
                output[y_size + k * 2] = data[y_size + row * width + col * 2 + 1];
                k++;
            }
        }
        return output;
    }

    /**
     * 复制Y平面，并交换U/V平面，planner格式
     */
    public static byte[] unrotateYUV420PlannerFrame(final byte[] data, byte[] output, int width, int height) {

        int y_size = width * height;
        int uv_size = y_size / 4;
        int uv_height = height / 2;
        int uv_width = width / 2;

        int i = 0;
        // Copy Y plane
        for(int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                output[i++] = data[width * row + col];
            }
        }

        i = 0;
        // U plane of output from the second chroma plane of input
        for(int row = 0; row < uv_height ; row++) {
            for (int col = 0; col < uv_width ; col++) {
                // Same swap as the planar rotate, so rotated and unrotated frames share a chroma
                // order.
                output[y_size+i] = data[y_size+uv_size+row*uv_width+col];
                i++;
            }
        }

        i = 0;
        // V plane of output from the first chroma plane of input
        for(int row = 0; row < uv_height ; row++) {
            for (int col = 0; col < uv_width ; col++) {
                output[y_size+uv_size+i] = data[y_size+row*uv_width+col];
                i++;
            }
        }
        return output;
    }

    /**
     * 将图像水平镜像翻转， NV12格式
     */
    public static byte[] flipYUV420SemiPlannerFrame(byte[] data, byte[] output, int width, int height) {
        int y_size = height * width;
        int uv_height = height >> 1; // uv height is half of y_height
        int i = 0, k = 0;

        // Flip Y plane
        for(int row = 0; row < height; row++) {
            // Each row is read right to left; row order is kept, so only a horizontal mirror
            // results.
            for (int col = width - 1; col >= 0; col--) {
                output[i++] = data[width * row + col];
            }
        }

        // Flip U/V plane
        for (int row = 0; row < uv_height; row++) {
            // Whole pairs are mirrored but the two bytes in a pair keep their order, so U and V
            // are not swapped here.
            for (int col = (width >> 1) - 1; col >= 0; col--) {
                output[y_size + k * 2] = data[y_size + row * width + col * 2];
                output[y_size + k * 2 + 1] = data[y_size + row * width + col * 2 + 1];
                k++;
            }
        }
        return output;
    }

    /**
     * 将图像水平镜像翻转， Planner格式
     */
    public static byte[] flipYUV420PlannerFrame(byte[] data, byte[] output, int width, int height) {
        int y_size = width * height;
        int uv_size = y_size / 4;
        int uv_height = height / 2;
        int uv_width = width / 2;

        int i = 0;
        // Flip Y plane
        for(int row = 0; row < height; row++) {
            for (int col = width - 1; col >= 0; col--) {
                output[i++] = data[width * row + col];
            }
        }

        i = 0;
        // Flip U plane
        for(int row = 0; row < uv_height ; row++) {
            for (int col = uv_width - 1; col >= 0 ; col--) {
                // Unlike the planar rotate and copy, the two chroma planes stay in their own
                // positions.
                output[y_size+i] = data[y_size+row*uv_width+col];
                i++;
            }
        }
        i = 0;
        // Flip V plane
        for(int row = 0; row < uv_height ; row++) {
            for (int col = uv_width - 1; col >= 0 ; col--) {
                output[y_size+uv_size+i] = data[y_size+uv_size+row*uv_width+col];
                i++;
            }
        }
        return output;
    }

    public static int getYuvBuffer(int width, int height) {
        // Luma stride is rounded up to a multiple of 16 and chroma stride to 16 per 32 pixels. For
        // 1080x1920: stride 1088, Y 2088960, chroma stride 544, each chroma part 522240, total
        // 3133440.
        int stride = (int) Math.ceil(width / 16.0d) * 16;
        int y_size = stride * height;
        int c_stride = (int) Math.ceil(width / 32.0d) * 16;
        int c_size = c_stride * height / 2;

        return y_size + c_size * 2;
    }

    // 检查录音权限
    public static void checkRecordPermission() {

        // Once the flag reads "yes" the probe never runs again.
        if (!PreferenceUtils.getString("key_check_audio_permission", "no").equals("yes")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AudioRecord mAudioRecord = null;
                    try {
                        // Opening, starting and stopping a 44.1 kHz stereo 16-bit mic recorder
                        // makes the platform exercise microphone access; any exception releases
                        // the recorder if it was created.
                        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                        mAudioRecord.startRecording();
                        mAudioRecord.stop();
                        mAudioRecord.release();
                    } catch (Exception e) {
                        if (mAudioRecord != null) {
                            mAudioRecord.release();
                        }
                        // This return leaves only run(), not the outer method.
                        return;
                    }
                }
            }, "RecorderThread").run();
            // Reached whether the probe succeeded or threw, because the catch does not propagate.
            PreferenceUtils.putString("key_check_audio_permission", "yes");
        }
    }

    public static int getEncodeType(Context context) {
        // Returns 2 for whitelisted models and 0 for all others.
        return isInHWEncodeWhiteList(context) ? 2 : 0;
    }

    public static boolean isSupportRealEncode(Context context) {
        boolean isSupport = true;
        // A null context or missing resources means no support, before any list is read.
        if (context == null || context.getResources() == null) {
            isSupport = false;
        } else if (!isInHWEncodeWhiteList(context)) {
            String mModel = Build.MODEL.toUpperCase(Locale.US); // build model
            String mManufacturer = Build.MANUFACTURER.toUpperCase(Locale.US); // build manufacturer
            // The year class only feeds the log line; it does not affect the result.
            int deviceYear = YearClass.get(context);
            Log.d(TAG, "Current device info = Manufacturer: " + mManufacturer + " Model: " + mModel + " Year: " + deviceYear);
            if (isInRealEncodeBlackList(context)) { // old device
                isSupport = false;
            }
        }

        return isSupport;
    }

    private static boolean isInRealEncodeBlackList(Context content) {
        boolean ret = false;
        String[] array = content.getResources().getStringArray(R.array.low_end_devices_cannot_use_real_encode);
        // contains uses equals against the upper-cased model, so array entries must be upper case
        // to match.
        if (array != null && Arrays.asList(array).contains(Build.MODEL.toUpperCase(Locale.US))) {
            ret = true;
        } else {
            String hardware = Build.HARDWARE.toUpperCase();
            // Any hardware name beginning with "MT" is blacklisted even when the model is not
            // listed.
            if (hardware.startsWith("MT")) {
                ret = true;
            }
        }
        return ret;
    }

    public static boolean isInHWEncodeWhiteList(Context content) {
        boolean ret = false;
        if (content != null) {
            String[] array = content.getResources().getStringArray(R.array.devices_can_use_hw_encode);
            if (array != null) {
                // Exact, case-sensitive match after upper-casing the model.
                ret = Arrays.asList(array).contains(Build.MODEL.toUpperCase(Locale.US));
                Log.d(TAG, "model:" + Build.MODEL.toUpperCase(Locale.US));
            }
        }

        return ret;
    }
}
