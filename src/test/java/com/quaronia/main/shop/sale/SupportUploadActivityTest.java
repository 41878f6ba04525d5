package com.quaronia.main.shop.sale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivityTest.Gallery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import start.Screens;

/** After-sale: the order's form takes a photo for each required slot, a reason and a description, and is sent. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SupportUploadActivityTest {

    @Before
    public void startServer() throws Exception {
        Screens.serve();
        BufferedImage picture = new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 640, 640);
        g.dispose();
        Gallery.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_0004.png");
        ImageIO.write(picture, "png", Gallery.photo);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void theFilledFormIsSent() {
        Screens.logIn("13800000002");
        Activity form = openAfterLogIn("/sneaker_after_sale?order_id=6204");
        assertTrue("the order's form", Screens.waitFor(() -> Screens.shows(form, "订单号 6204")));

        pickPhoto(form, R.id.rv_info, 0);
        pickPhoto(form, R.id.rv_info, 1);
        pickPhoto(form, R.id.rv_pics, 0);
        Screens.view(form, R.id.ll_reason).performClick();
        assertTrue("the reasons are offered", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        View reason = Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品瑕疵");
        assertTrue("the reason", reason != null);
        // the reason's row takes the tap on its text
        while (!reason.isClickable()) reason = (View) reason.getParent();
        reason.performClick();
        Screens.<EditText>view(form, R.id.et_desc).setText("鞋面有划痕");
        assertTrue("the photos are uploaded", Screens.waitFor(() -> !uploading(form.getWindow().getDecorView())));

        Screens.view(form, R.id.btn_submit).performClick();
        assertTrue("sent", Screens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue("the form closes", Screens.waitFor(form::isFinishing));
    }

    /** Taps a slot of a photo grid; the album opens and the phone's photo is picked. */
    private static void pickPhoto(Activity form, int gridId, int slot) {
        RecyclerView slots = Screens.view(form, gridId);
        assertTrue("the slot", Screens.waitFor(() -> slots.getChildCount() > slot));
        slots.getChildAt(slot).performClick();
        Activity album = Screens.started();
        RecyclerView photos = Screens.view(album, R.id.photo_thumb_rv);
        // the album's first cell is the camera, the phone's photo the one after it
        assertTrue("the album's photos", Screens.waitFor(() -> photos.getChildCount() == 2));
        // the album answers a finger's touch on the cell (its item touch listener), not a click
        View photo = photos.getChildAt(1);
        float x = photo.getLeft() + photo.getWidth() / 2f, y = photo.getTop() + photo.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        photos.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Screens.idle(50);
        photos.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("the album closes", Screens.waitFor(album::isFinishing));
        // a person's next tap comes later: the app drops a second start of the album within a second (ActivityUtil)
        long next = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() >= next);
    }

    /** Whether a slot still shows its upload's progress. */
    private static boolean uploading(View v) {
        if (v.getId() == R.id.ll_progress && v.getVisibility() == View.VISIBLE) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (uploading(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Opens a link; the log-in screen's own next screen (the home) may come first, then the link's. */
    private static Activity openAfterLogIn(String path) {
        Activity screen = Screens.open(path);
        for (int i = 0; i < 2 && !(screen instanceof SupportUploadActivity); i++) screen = Screens.started();
        return screen;
    }
}
