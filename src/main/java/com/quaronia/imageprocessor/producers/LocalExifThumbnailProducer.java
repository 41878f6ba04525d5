package com.quaronia.imageprocessor.producers;

import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;

import com.quaronia.imageprocessor.imageformat.ImageFormat;
import com.quaronia.imageprocessor.util.JfifUtil;
import com.quaronia.imageprocessor.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds JPEG metadata from a local file's EXIF orientation and JFIF dimensions.
 */
public class LocalExifThumbnailProducer {

  private int getRotationAngle(ExifInterface exifInterface) {
    return JfifUtil.getAutoRotateAngleFromOrientation(
        exifInterface.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
  }

  /**
   * Reads the rotation angle and dimensions of the local JPEG file at the given uri.
   *
   * @param uri the uri of the file to read from
   * @return the image transform meta data, or null if the file could not be read
   */
  public ImageTransformMetaData getImageTransformMetaData(Uri uri) {
    // A null uri throws, while a missing or unreadable file returns null instead.
    if (uri == null) {
      throw new NullPointerException("bitmap uri");
    }
    // Only the uri's path is used, so it must name a local file.
    File file = new File(uri.getPath());
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(file);
      // The file is opened twice, once as a stream for the dimensions and once by ExifInterface
      // for the orientation.
      return getImageTransformMetaData(
          fileInputStream, getExifInterface(uri.getPath()));
    } catch (FileNotFoundException e) {
      LogUtils.d("LocalExifThumbnailProducer getImageTransformMetaData failed. Because uri("+ uri.getPath() +") FileNotFoundException");
      return null;
    } catch (IOException e) {
      LogUtils.d("LocalExifThumbnailProducer getImageTransformMetaData failed. Because " + e.getMessage());
      return null;
    } finally {
      // Close errors are swallowed so they do not replace the returned result.
      try {
        if (fileInputStream != null) {
          fileInputStream.close();
        }
      } catch (IOException ioe) {
        // Ignore the exception
      }
    }
  }

  private ImageTransformMetaData getImageTransformMetaData(
      InputStream inputStream,
      ExifInterface exifInterface)  {

    ImageTransformMetaData.Builder builder = ImageTransformMetaData.newBuilder()
        .setImageFormat(ImageFormat.JPEG);

    // set rotation angle
    builder.setRotationAngle(getRotationAngle(exifInterface));

    // set image dimensions
    final Rect dimensions = JfifUtil.getDimensions(inputStream);
    // When the dimensions cannot be read, width and height stay unset in the builder.
    if (dimensions != null) {
      builder.setWidth(dimensions.width());
      builder.setHeight(dimensions.height());
    }
    return builder.build();
  }

  /**
   * Package-private and non-final, so a subclass in the same package can supply another
   * ExifInterface.
   */
  ExifInterface getExifInterface(String uri) throws IOException {
    return new ExifInterface(uri);
  }
}
