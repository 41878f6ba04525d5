/*
 * Shows the current user's profile card and a QR code for their profile URL, which can be saved to
 * the album. initTitleBar fills the name, description, avatar, verified badge and gender icon,
 * then posts a QrLoadTask with the URL. createQrCodeBitmap encodes the URL, crops the code to its
 * set bits, renders the pixels and centres a logo on top. saveQrCodeToAlbum captures the QR
 * container from its drawing cache and posts the bitmap to SaveQrTask.
 */
package com.quaronia.main.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.image.SquareDraweeView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.HandlerUtils;
import unnamed.ImageSizeReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import unnamed.QrLoadTask;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.WriterException;
import unnamed.QrWriter;
import unnamed.RightActionListener;
import unnamed.SaveQrTask;

public class MyQrcodeActivity extends TitledActivity
{
  protected SquareDraweeView avatarView;
  protected ImageView genderIcon;
  protected TextView nameView;
  protected TextView descriptionView;
  protected View qrContainer;
  public ImageView qrCodeView;
  protected ImageView verifiedIcon;

  /**
   * Encodes the string as a 600x600 QR code with UTF-8 and a margin of 1, then crops it, so the
   * bitmap is never wider or taller than 600. This can throw WriterException, and it returns null
   * if the logo overlay fails.
   */
  public static Bitmap createQrCodeBitmap(MyQrcodeActivity activity, String content, int paramInt)
    throws WriterException
  {
    Hashtable hints = new Hashtable();
    // Hints fix UTF-8 encoding and a one-module quiet zone.
    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
    EncodeHintType marginKey = EncodeHintType.MARGIN;
    Integer margin = Integer.valueOf(1);
    hints.put(marginKey, margin);
    BitMatrix matrix = new QrWriter().encode(content, BarcodeFormat.QR_CODE, 600, 600, hints);
    BitMatrix croppedMatrix = cropQrMatrix(matrix);
    int i = croppedMatrix.width;
    int j = croppedMatrix.height;
    // One ARGB value per pixel in row-major order: pixel (n, k) sits at i*k + n, e.g. width 500,
    // row 2, column 3 is index 1003.
    int[] arrayOfInt = new int[i * j];
    for (int k = 0; k < j; k++)
    {
      for (int n = 0; n < i; n++)
      {
        // Set modules become opaque black (-16777216 is 0xFF000000), the rest opaque white (-1).
        if (croppedMatrix.get(n, k))
          arrayOfInt[(i * k + n)] = -16777216;
        else
          arrayOfInt[(i * k + n)] = -1;
      }
    }
    Bitmap qrBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
    // The stride equals the width, so each row of the array maps to one bitmap row.
    qrBitmap.setPixels(arrayOfInt, 0, i, 0, 0, i, j);
    // If the logo resource decodes to null, overlayLogo returns the QR bitmap without a logo.
    return overlayLogo(qrBitmap, BitmapFactory.decodeResource(activity.getResources(), R.drawable.my_qrcode_activity_2));
  }

  // Copies the enclosing rectangle of the set bits into a new matrix.
  private static BitMatrix cropQrMatrix(BitMatrix matrix)
  {
    // ZXing returns left, top, width and height, in that order.
    int[] arrayOfInt = matrix.getEnclosingRectangle();
    int i = 1 + arrayOfInt[2];
    // Example: a rectangle of [20, 20, 560, 560] gives a 561x561 matrix copied from offsets 20 to
    // 580.
    int j = 1 + arrayOfInt[3];
    BitMatrix cropped = new BitMatrix(i, j);
    cropped.clear();
    for (int k = 0; k < i; k++)
      for (int m = 0; m < j; m++)
        if (matrix.get(k + arrayOfInt[0], m + arrayOfInt[1]))
          cropped.set(k, m);
    return cropped;
  }

  // Draws the logo at the centre, scaled to a fifth of the code's width.
  private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logo)
  {
    Bitmap result = null;
    // A null QR bitmap returns null, a null or zero-sized logo returns the QR unchanged, and a
    // zero-sized QR returns null.
    if (qrBitmap != null)
    {
      if (logo == null)
      {
        result = qrBitmap;
      }
      else
      {
        int i = qrBitmap.getWidth();
        int j = qrBitmap.getHeight();
        int k = logo.getWidth();
        int m = logo.getHeight();
        if ((i != 0) && (j != 0))
        {
          if ((k == 0) || (m == 0))
          {
            result = qrBitmap;
          }
          else
          {
            float f1 = 1.0F * i;
            float f2 = 5.0F;
            float f3 = f1 / f2;
            // Example: a 561-wide code and a 200-wide logo give a target width of 112.2 and a
            // scale of 0.561; the height uses the same factor, keeping the logo's aspect ratio.
            float f4 = f3 / k;
            result = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
            try
            {
              Canvas canvas = new Canvas(result);
              canvas.drawBitmap(qrBitmap, 0.0F, 0.0F, null);
              int centerX = i / 2;
              int centerY = j / 2;
              // Scaling about the centre keeps a logo drawn centred in unscaled coordinates
              // centred after scaling.
              canvas.scale(f4, f4, centerX, centerY);
              // Centres the unscaled logo, e.g. (561 - 200) / 2 = 180.
              int left = (i - k) / 2;
              float f5 = left;
              int top = (j - m) / 2;
              canvas.drawBitmap(logo, f5, top, null);
              canvas.save(31);
              canvas.restore();
            }
            catch (Exception e)
            {
              e.getStackTrace();
              // Any drawing failure makes the whole result null.
              result = null;
            }
          }
        }
      }
    }
    return result;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected final void initTitleBar()
  {
    // Besides the title, this override sets the right action, fills the profile views and starts
    // QR loading.
    super.initTitleBar();
    setTitle(getString(R.string.my_qrcode_activity_string));
    setRightAction(R.drawable.paper_plane_detail_activity_image_resource, new RightActionListener(this));
    User user = Me.getCurrentUser();
    // With no current user, the profile views stay empty and no QR task is posted.
    if (user != null)
    {
      this.nameView.setText(user.name);
      this.descriptionView.setText(user.description);
      this.avatarView.setBackgroundResource(R.drawable.chat_message_show_item_view_image_resource);
      this.avatarView.setWebPEnabled(true);
      try
      {
        this.avatarView.setUri(Uri.parse(user.avatar));
      }
      catch (Exception e)
      {
        // If setting the parsed avatar URI throws, a bundled placeholder image is shown.
        this.avatarView.setUri(ImageSizeReader.getResourceUri(getApplicationContext(), R.drawable.my_qrcode_activity));
        e.printStackTrace();
      }
      // Only the exact string "yes" shows the badge.
      if (user.verified.equals("yes"))
        this.verifiedIcon.setVisibility(View.VISIBLE);
      else
        this.verifiedIcon.setVisibility(View.GONE);
      int i;
      // A null gender or any value other than "male" gets the second icon.
      if ((user.gender != null) && (user.gender.equals("male")))
        i = R.drawable.my_qrcode_activity_4;
      else
        i = R.drawable.my_qrcode_activity_3;
      this.genderIcon.setImageDrawable(getResources().getDrawable(i));
      // The QR content is the profile URL built from the user's uid, and it is rendered by the
      // posted task.
      String profileUrl = "http://www.social.example/user/" + String.valueOf(user.uid);
      HandlerUtils.post(new QrLoadTask(this, profileUrl));
    }
  }

  public final void saveQrCodeToAlbum()
  {
    User user = Me.getCurrentUser();
    if (user != null)
    {
      Map<String, String> params = new HashMap<>();
      params.put("Function_Tapped", "Album");
      // The tap is logged as a delayed event with Function_Tapped set to "Album".
      ActionEventTracker.onActionDelayEvent(this, "QR_My_Tapped", params);
      this.qrContainer.setDrawingCacheEnabled(true);
      this.qrContainer.buildDrawingCache();
      // The snapshot is taken while caching is enabled, and caching is turned off right after.
      Bitmap bitmap = Bitmap.createBitmap(this.qrContainer.getDrawingCache());
      this.qrContainer.setDrawingCacheEnabled(false);
      HandlerUtils.post(new SaveQrTask(this, bitmap));
    }
  }
}
