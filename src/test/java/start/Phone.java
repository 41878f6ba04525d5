package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Range;
import android.util.Size;
import android.view.inputmethod.InputMethodManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The phone's part of the host, for the tests and the start alike: its gallery (the media store, with a few pictures,
 * one of them a QR code of an app link, one a shoe box's bar code, and a short clip), the permission dialogs a person allows, the phone's own
 * picker and camera for an intent no screen of the app takes, an Alipay app's and a WeChat app's stand-in, and a closed screen's result
 * handed to the screen that asked for it.
 */
public final class Phone {
    /** The link the gallery's QR code reads: user 1002's page, as the app's scanner knows a user's link. */
    public static final String QR_LINK = com.quaronia.main.settings.activities.ScanResultActivity.URL_PREFIX + "1002";
    /** What the gallery's bar code (Code 128, as on a shoe box) reads: the sku of the stand-in's product 9001. */
    public static final String BOX_CODE = "NK-AZ-001";

    /** A screen the host started for a result: the screen that asked and the intent it asked with. */
    private static final Map<Activity, Object[]> ASKED = new IdentityHashMap<>();
    private static final Map<Object, Boolean> ANSWERED = new IdentityHashMap<>();
    private static final java.util.Deque<Intent> ASKED_FOR = new java.util.ArrayDeque<>();
    private static Object[] pending;
    /** The gallery's picture (from 1) the phone's picker hands back: the one a person chooses there. */
    private static int chosen = 1;
    /** The package of the Alipay app, which handles alipays:// links. */
    static final String ALIPAY = "com.eg.android.AlipayGphone";
    static final String CAMERA = "com.android.camera";
    /** The package of the gallery app, which picks pictures and videos. */
    static final String GALLERY = "com.android.gallery3d";
    /** The package of the WeChat app, which the WeChat SDK sends its requests to. */
    public static final String WECHAT = "com.tencent.mm";
    /**
     * The certificate WeChat's app is signed with, as the served WeChat SDK (WXApiImplComm) checks it before it calls
     * the app.
     */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private Phone() {
    }

    /** A fresh phone for each start of the app: the gallery filled, no request pending. */
    static void start() {
        ASKED.clear();
        ANSWERED.clear();
        ASKED_FOR.clear();
        pending = null;
        chosen = 1;
        // Alipay is installed: its stand-in answers alipays:// links
        ComponentName alipay = new ComponentName(ALIPAY, AlipayApp.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, links);
        // the phone's camera app takes pictures and videos: its stand-in covers the app's screen meanwhile
        ComponentName camera = new ComponentName(CAMERA, CameraApp.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        // the phone's gallery app picks pictures and videos: its stand-in hands back the chosen one, as the camera's does
        ComponentName gallery = new ComponentName(GALLERY, GalleryApp.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addAction(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            pick.addDataType("image/*");
            pick.addDataType("video/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, pick);
        // WeChat is installed, signed as WeChat is and as new as the served SDK: its stand-in takes the SDK's requests
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = WECHAT;
        wechat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(WECHAT_SIGNATURE)};
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(WECHAT, WeChatApp.class.getName()));
        // mobile QQ is installed: the QQ SDK's stand-in (com.tencent.tauth.Tencent) answers its sign-in and shares
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new android.content.pm.ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        try {
            Gallery.fill();
        } catch (IOException | com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new KeyboardCloser());
        addCameras();
    }

    /**
     * The phone's cameras as camera2 (CameraX) sees them, the back one (0) and the front one (1) that CameraShadow
     * gives the old camera API, mounted alike and with its sizes; Robolectric's camera manager knows of none.
     */
    private static void addCameras() {
        // the camera's own name of the format JPEG pictures are taken in (the builder takes the camera's formats)
        final int HAL_PIXEL_FORMAT_BLOB = 0x21;
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (String preview : CameraShadow.PREVIEW_SIZES.split(",")) {
            Size size = Size.parseSize(preview);
            sizes.addOutputSize(size);
            sizes.addOutputSize(ImageFormat.YUV_420_888, size);
        }
        for (String picture : CameraShadow.PICTURE_SIZES.split(",")) {
            sizes.addOutputSize(HAL_PIXEL_FORMAT_BLOB, Size.parseSize(picture));
        }
        StreamConfigurationMap map = sizes.build();
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        for (int id = 0; id < 2; id++) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = shadowOf(camera);
            shadow.set(CameraCharacteristics.LENS_FACING, id == 0 ? CameraMetadata.LENS_FACING_BACK : CameraMetadata.LENS_FACING_FRONT);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, id == 0 ? 90 : 270);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
            shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
            shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
            shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                    new Range[] {new Range<>(15, 30), new Range<>(30, 30)});
            shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, id == 0);
            shadowOf(cameras).addCamera(String.valueOf(id), camera);
        }
    }

    /** The keyboard belongs to the screen that has the focus: when another screen covers it or it closes, it goes. */
    private static final class KeyboardCloser implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPaused(Activity activity) {
            InputMethodManager ime = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (shadowOf(ime).isSoftInputVisible()) ime.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * The next screen the app asked for, with the screen on top as the one that asked; null when there is none. A
     * screen of the app, or of the Alipay, camera or gallery stand-in, that an implicit intent names is returned as an explicit
     * intent. One the app has none for (the phone's gallery picker, permission dialog) the phone answers itself, and it
     * is printed when the phone has none either; the next one is looked at then.
     */
    public static Intent next(Activity caller) {
        // the host keeps the screens asked for newest first; they open in the order they were asked for
        List<Intent> fresh = new ArrayList<>();
        Intent asked;
        while ((asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) fresh.add(0, asked);
        ASKED_FOR.addAll(fresh);
        while ((asked = ASKED_FOR.poll()) != null) {
            Intent intent = asked;
            if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && intent.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            if (intent.getComponent() == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                if (info != null && (info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())
                        || info.activityInfo.packageName.equals(ALIPAY) || info.activityInfo.packageName.equals(CAMERA)
                        || info.activityInfo.packageName.equals(GALLERY))) {
                    intent = new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
            if (intent.getComponent() != null && WECHAT.equals(intent.getComponent().getPackageName())) {
                intent = new Intent(intent).setClassName(WECHAT, WeChatApp.class.getName());
            }
            int code = requestCode(asked);
            if (intent.getComponent() != null) {
                pending = caller != null && code >= 0 ? new Object[] {caller, asked} : null;
                return intent;
            }
            Intent result = answer(intent);
            if (result == null) System.out.println("the phone has no screen for " + intent);
            if (caller != null && code >= 0) {
                shadowOf(caller).receiveResult(asked, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            }
        }
        return null;
    }

    /** The picker hands back the gallery's n-th picture (from 1; the 4th is the QR code, the 5th the bar code) from now on. */
    public static void choose(int n) {
        if (n < 1 || n > Gallery.PHOTOS.length) throw new IllegalArgumentException("no picture " + n);
        chosen = n;
        System.out.println("the phone's picker will hand back " + Gallery.PHOTOS[n - 1]);
    }

    /** The screen just opened for the intent {@link #next} returned: its result goes to the screen that asked. */
    public static void opened(Activity screen) {
        if (pending != null) ASKED.put(screen, pending);
        pending = null;
    }

    /** A screen closes: the result it set goes to the screen that asked for it, as Android hands it on. */
    public static void closed(Activity screen) {
        Object[] asked = ASKED.remove(screen);
        if (asked == null || ((Activity) asked[0]).isDestroyed()) return;
        ShadowActivity shadow = shadowOf(screen);
        shadowOf((Activity) asked[0]).receiveResult((Intent) asked[1], shadow.getResultCode(), shadow.getResultIntent());
    }

    /** A person allows what the screen asks for when the phone's permission dialog shows. */
    public static void allow(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null || ANSWERED.put(request, true) != null) return;
        System.out.println("the phone asks to allow " + Arrays.toString(request.requestedPermissions) + ": allowed");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    private static int requestCode(Intent asked) {
        Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Object target = ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, asked));
        return target == null ? -1 : ReflectionHelpers.<Integer>getField(target, "requestCode");
    }

    /** The phone's own screens: the result a person gives them, or null where the phone has none. */
    private static Intent answer(Intent intent) {
        String action = String.valueOf(intent.getAction());
        Context app = RuntimeEnvironment.getApplication();
        String type = String.valueOf(intent.getType() != null ? intent.getType() : app.getContentResolver().getType(
                intent.getData() != null ? intent.getData() : Uri.EMPTY));
        switch (action) {
            case PackageManager.ACTION_REQUEST_PERMISSIONS:
                String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                System.out.println("the phone asks to allow " + Arrays.toString(names) + ": allowed");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                return new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
            case Intent.ACTION_PICK:
            case Intent.ACTION_GET_CONTENT:
            case Intent.ACTION_OPEN_DOCUMENT:
            case MediaStore.ACTION_PICK_IMAGES:
                // the person picks the chosen picture of the gallery (or its clip)
                Uri picked = type.startsWith("video") ? Gallery.uri(Gallery.CLIP) : Gallery.uri(Gallery.PHOTOS[chosen - 1]);
                Intent result = new Intent().setData(picked).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                result.setClipData(ClipData.newRawUri("", picked));
                return result;
            case MediaStore.ACTION_IMAGE_CAPTURE:
            case MediaStore.ACTION_VIDEO_CAPTURE:
                // the camera takes a picture (a clip) like the gallery's first one, into the file the app names
                File taken = Gallery.file(action.equals(MediaStore.ACTION_IMAGE_CAPTURE) ? Gallery.PHOTOS[0] : Gallery.CLIP);
                Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (out == null) return new Intent().setData(Uri.fromFile(taken));
                try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                    Files.copy(taken.toPath(), o);
                } catch (IOException e) {
                    return null;
                }
                return new Intent().setData(out);
            default:
                return null;
        }
    }

    /** The camera app's stand-in: it takes the picture (the clip) the app asks for, as answer does, and goes back. */
    public static class CameraApp extends Activity {
        @Override
        protected void onCreate(Bundle saved) {
            super.onCreate(saved);
            Intent taken = answer(getIntent());
            setResult(taken == null ? RESULT_CANCELED : RESULT_OK, taken);
            finish();
        }
    }

    /** The gallery app's stand-in: the person picks the chosen picture (the clip), as answer does, and it goes back. */
    public static class GalleryApp extends CameraApp {
    }

    /** The Alipay app's stand-in: it opens on the link it is handed and goes back to the app, as a person leaves it. */
    public static class AlipayApp extends Activity {
        @Override
        protected void onCreate(Bundle saved) {
            super.onCreate(saved);
            System.out.println("Alipay (the phone's stand-in) opens " + getIntent().getData() + " and goes back");
            finish();
        }
    }

    /**
     * The WeChat app's stand-in: it takes the WeChat SDK's request (its sendReq opens WeChat's entry screen), the person
     * consents or sends, and it answers the app's WXEntryActivity as WeChat does (MMessageActV2): a sign-in with a code
     * (which the API stand-in's account/weixininfo takes as the account's grant), a share as sent.
     */
    public static class WeChatApp extends Activity {
        private static int codes;

        @Override
        protected void onCreate(Bundle saved) {
            super.onCreate(saved);
            Bundle req = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            com.tencent.mm.opensdk.modelbase.BaseResp resp;
            int type = req.getInt("_wxapi_command_type");
            if (type == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDAUTH) {
                com.tencent.mm.opensdk.modelmsg.SendAuth.Req auth = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req(req);
                com.tencent.mm.opensdk.modelmsg.SendAuth.Resp answer = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
                answer.code = String.format("0%07x", ++codes * 7919 + (System.currentTimeMillis() & 0xffff));
                answer.state = auth.state;
                resp = answer;
            } else {
                resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
            }
            resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
            resp.transaction = req.getString("_wxapi_basereq_transaction");
            System.out.println("WeChat (the phone's stand-in) answers request " + type + " and goes back");
            Bundle answer = new Bundle();
            resp.toBundle(answer);
            answer.putString(com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_KEY,
                    com.tencent.mm.opensdk.constants.ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
            args.targetPkgName = getIntent().getStringExtra("_mmessage_appPackage");
            args.bundle = answer;
            args.content = "weixin://sendresp?appid=" + Uri.parse(String.valueOf(getIntent().getStringExtra("_mmessage_content"))).getQueryParameter("appid");
            com.tencent.mm.opensdk.channel.MMessageActV2.send(getApplicationContext(), args);
            finish();
        }
    }

    /**
     * The phone's media store: the files table (images and videos) in a database, as the phone's media provider
     * keeps it, queried by the URIs of MediaStore.Files, Images and Video.
     */
    public static class Gallery extends ContentProvider {
        static final String[] PHOTOS = {"IMG_0001.jpg", "IMG_0002.jpg", "IMG_0003.jpg", "QR_0004.png", "BAR_0005.png"};
        static final String CLIP = "VID_0006.mp4";
        private static final String[] COLUMNS = {"_data", "mime_type", "width", "height", "duration", "orientation",
                "_size", "bucket_id", "bucket_display_name", "_display_name", "title", "date_added", "date_modified",
                "datetaken", "media_type", "relative_path", "is_pending", "date_expires"};
        private static final List<String> INTEGERS = List.of("width", "height", "duration", "orientation", "_size",
                "bucket_id", "date_added", "date_modified", "datetaken", "media_type", "is_pending", "date_expires");
        private static final Map<String, byte[]> MADE = new java.util.LinkedHashMap<>();
        private static File dir;
        private SQLiteDatabase db;

        static File file(String name) {
            return new File(dir, name);
        }

        static Uri uri(String name) {
            long id = Arrays.asList(PHOTOS).indexOf(name) + 1;
            return name.equals(CLIP) ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PHOTOS.length + 1)
                    : ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }

        /** The files: three photos, the QR code of an app link, a bar code and a short clip shot upright (rotated 90). */
        static void fill() throws IOException, com.google.zxing.WriterException {
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            dir.mkdirs();
            if (MADE.isEmpty()) make();
            for (Map.Entry<String, byte[]> e : MADE.entrySet()) Files.write(file(e.getKey()).toPath(), e.getValue());
            // The clip's frames are not decoded on the JVM: the phone's decoder reads its size, rotation and length
            // (and a frame) from it.
            String clip = file(CLIP).getPath();
            ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
            ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
            ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
            ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
            ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/mp4");
            Bitmap frame = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xFF4A8CD9);
            ShadowMediaMetadataRetriever.addFrame(clip, 0, frame);
        }

        /** The files' bytes, made once: three photos of a white disc on a colour, the QR code, the bar code, the clip. */
        private static void make() throws IOException, com.google.zxing.WriterException {
            Color[] colors = {new Color(0xD9, 0x6C, 0x4A), new Color(0x4A, 0x8C, 0xD9), new Color(0x5B, 0xB0, 0x6A)};
            for (int i = 0; i < 3; i++) {
                BufferedImage photo = new BufferedImage(960, 1280, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = photo.createGraphics();
                g.setColor(colors[i]);
                g.fillRect(0, 0, 960, 1280);
                g.setColor(Color.WHITE);
                g.fillOval(240, 400, 480, 480);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(photo, "jpg", out);
                MADE.put(PHOTOS[i], out.toByteArray());
            }
            MADE.put(PHOTOS[3], png(new QRCodeWriter().encode(QR_LINK, BarcodeFormat.QR_CODE, 600, 600)));
            MADE.put(PHOTOS[4], png(new Code128Writer().encode(BOX_CODE, BarcodeFormat.CODE_128, 600, 600)));
            MADE.put(CLIP, new byte[4096]);
        }

        private static byte[] png(BitMatrix code) throws IOException {
            BufferedImage picture = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 600; y++) {
                for (int x = 0; x < 600; x++) picture.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", out);
            return out.toByteArray();
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // typed as the phone's media provider types them: a selection's arguments come as text
            StringBuilder table = new StringBuilder("create table files (_id integer primary key");
            for (String c : COLUMNS) table.append(", ").append(c).append(INTEGERS.contains(c) ? " integer" : " text");
            db.execSQL(table.append(")").toString());
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i <= PHOTOS.length; i++) {
                boolean clip = i == PHOTOS.length;
                File f = file(clip ? CLIP : PHOTOS[i]);
                ContentValues v = new ContentValues();
                v.put("_data", f.getPath());
                v.put("mime_type", clip ? "video/mp4" : f.getName().endsWith(".png") ? "image/png" : "image/jpeg");
                v.put("width", clip ? 1280 : i >= 3 ? 600 : 960);
                v.put("height", clip ? 720 : i >= 3 ? 600 : 1280);
                v.put("orientation", clip ? 90 : 0);
                v.put("duration", clip ? 5000 : 0);
                v.put("_size", f.length());
                v.put("bucket_id", f.getParent().hashCode());
                v.put("bucket_display_name", "Camera");
                v.put("_display_name", f.getName());
                v.put("title", f.getName().replaceFirst("\\..*", ""));
                v.put("date_added", now - 60 * (PHOTOS.length - i));
                v.put("date_modified", now - 60 * (PHOTOS.length - i));
                v.put("datetaken", (now - 60 * (PHOTOS.length - i)) * 1000);
                v.put("media_type", clip ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                v.put("relative_path", Environment.DIRECTORY_DCIM + "/Camera/");
                db.insert("files", null, v);
            }
            return true;
        }

        /** The rows a URI names: all files, the images or the videos, or one of them by id. */
        private static String where(Uri uri, String selection, List<String> args) {
            List<String> path = uri.getPathSegments();
            StringBuilder w = new StringBuilder("1");
            if (path.contains("images")) w.append(" and media_type = ").append(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            if (path.contains("video")) w.append(" and media_type = ").append(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            String last = uri.getLastPathSegment();
            if (last != null && last.matches("\\d+")) {
                w.append(" and _id = ?");
                args.add(0, last);
            }
            if (path.contains("thumbnails")) w.append(" and 0");
            return selection == null || selection.isEmpty() ? w.toString() : w + " and (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle query, CancellationSignal signal) {
            if (query == null) return query(uri, projection, null, null, null);
            String limit = query.getString("android:query-arg-sql-limit");
            if (limit == null && query.containsKey(android.content.ContentResolver.QUERY_ARG_LIMIT)) {
                limit = query.getInt(android.content.ContentResolver.QUERY_ARG_LIMIT) + " offset "
                        + query.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET, 0);
            }
            return rows(uri, projection, query.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION),
                    query.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                    query.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return rows(uri, projection, selection, args, sort, null);
        }

        private Cursor rows(Uri uri, String[] projection, String selection, String[] args, String sort, String limit) {
            List<String> all = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
            String w = where(uri, selection, all);
            return db.query("files", projection, w, all.toArray(new String[0]), null, null, sort, limit);
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues v = new ContentValues(values);
            boolean video = uri.getPathSegments().contains("video");
            v.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            if (!v.containsKey("_data")) {
                String name = v.containsKey("_display_name") ? v.getAsString("_display_name") : "IMG_" + System.nanoTime();
                v.put("_data", file(name).getPath());
            }
            v.put("date_added", System.currentTimeMillis() / 1000);
            long id = db.insert("files", null, v);
            return ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            List<String> all = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
            return db.delete("files", where(uri, selection, all), all.toArray(new String[0]));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            List<String> all = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
            return db.update("files", values, where(uri, selection, all), all.toArray(new String[0]));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }
    }
}
