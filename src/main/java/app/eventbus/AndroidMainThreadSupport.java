package app.eventbus;

import android.os.Looper;

import org.greenrobot.eventbus.c_2;
import org.greenrobot.eventbus.e_2;
import org.greenrobot.eventbus.g_2;
import org.greenrobot.eventbus.k_2;

public class AndroidMainThreadSupport implements g_2 {

    @Override
    public k_2 a(c_2 eventBus) {
        // Each call creates a new poster bound to the main looper.
        return new e_2(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean b() {
        // True only on the thread that owns the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
