package start;

import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stands in for the phone's GL device as the GL thread of GPUImage's GLTextureView reaches it (its EglHelper): the
 * EGL display, config and context, a window surface on the view's SurfaceTexture, buffer swaps, and a GL10 that names
 * its renderer; nothing is drawn. The platform's own EGL10 (EGLContext.getEGL(), gles_jni.EGLImpl) can't be shadowed
 * under Robolectric: javax.* classes stay outside its sandbox, EGL10's constants are native gles_jni handles, and
 * EGLContext.getGL() returns the GL type the sandbox loads a second time. The tests and the start run with it
 * (robolectric.properties).
 */
@Implements(className = "jp.co.cyberagent.android.gpuimage.GLTextureView$EglHelper")
public class EglShadow {
    @RealObject
    private Object helper;
    private boolean surface;

    /** Display initialised and an OpenGL ES 2 context made current on a config of the device. */
    @Implementation
    protected void start() {
        ReflectionHelpers.setField(helper, "eglConfig", new EGLConfig() {
        });
        surface = false;
    }

    /** A window surface exists while the view holds the SurfaceTexture its renderer gave it. */
    @Implementation
    protected boolean createSurface() {
        WeakReference<TextureView> view = ReflectionHelpers.getField(helper, "glTextureViewWeakRef");
        surface = view.get() != null && view.get().getSurfaceTexture() != null;
        return surface;
    }

    @Implementation
    protected GL createGL() {
        return (GL) Proxy.newProxyInstance(EglShadow.class.getClassLoader(), new Class<?>[]{GL10.class, GL.class},
                (gl, method, args) -> {
                    switch (method.getName()) {
                        case "glGetString":
                            return name((Integer) args[0]);
                        case "hashCode":
                            return System.identityHashCode(gl);
                        case "equals":
                            return gl == args[0];
                        case "toString":
                            return name(GL10.GL_RENDERER);
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type.isPrimitive() && type != void.class
                                    ? ReflectionHelpers.defaultValueForType(type.getName()) : null;
                    }
                });
    }

    private static String name(int name) {
        switch (name) {
            case GL10.GL_VENDOR:
                return "Host";
            case GL10.GL_RENDERER:
                return "Host GL stand-in";
            case GL10.GL_VERSION:
                return "OpenGL ES 2.0";
            case GL10.GL_EXTENSIONS:
                return "";
            default:
                return null;
        }
    }

    /** Each frame is posted to the surface, which takes one at each refresh of the display (60 Hz). */
    @Implementation
    protected int swap() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return surface ? EGL10.EGL_SUCCESS : EGL10.EGL_BAD_SURFACE;
    }

    @Implementation
    protected void destroySurface() {
        surface = false;
    }

    @Implementation
    protected void finish() {
        surface = false;
    }
}
