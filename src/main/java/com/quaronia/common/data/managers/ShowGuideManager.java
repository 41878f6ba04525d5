/*
 * Queues guides and shows them in two ways. All coexist guides are shown at once and dropped,
 * while mutex guides are shown one at a time in arrival order. A shared flag marks a mutex guide
 * as on screen. Any guide's onDismiss clears that flag and posts a rerun of the queue through
 * Worker.postMain with a 1000 delay, so the next mutex guide appears.
 */
package com.quaronia.common.data.managers;

import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;

public class ShowGuideManager {

    private boolean mutexShowing = false;
    public static final int SHOW_TYPE_MUTEX = 1;
    public static final int SHOW_TYPE_COEXIST = 2;

    private ShowGuideManager() {
        mutexGuides = new ArrayList<>();
        coexistGuides = new ArrayList<>();
    }


    private static ShowGuideManager instance;

    public static ShowGuideManager getInstance() {
        if (instance == null) {
            instance = new ShowGuideManager();
        }
        return instance;
    }

    private List<AbsShowGuide> mutexGuides;
    private List<AbsShowGuide> coexistGuides;

    public void show(AbsShowGuide absShowGuide, int type) {
        if (SHOW_TYPE_MUTEX == type) {
            mutexGuides.add(absShowGuide);
        } else {
            coexistGuides.add(absShowGuide);
        }
        showGuides();
    }

    private void showGuides() {

        // Coexist guides are removed once shown, so each is shown a single time.
        if (coexistGuides != null && coexistGuides.size() > 0) {
            for (AbsShowGuide absShowGuide : coexistGuides) {
                absShowGuide.show();
            }
            coexistGuides.clear();
        }
        // Only the oldest queued mutex guide is taken, and only while none is showing; the rest
        // wait for a dismissal.
        if (mutexGuides != null && mutexGuides.size() > 0 && !mutexShowing) {
            AbsShowGuide guide = mutexGuides.get(0);
            mutexGuides.remove(guide);
            guide.show();
            mutexShowing = true;
        }
    }


    public static abstract class AbsShowGuide {
        public abstract void show();

        /**
         * Clears the shared flag whichever list this guide came from, then schedules the queue to
         * run again after 1000.
         */
        public void onDismiss() {
            if (instance != null) {
                instance.mutexShowing = false;
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        instance.showGuides();
                    }
                }, 1000);
            }
        }

    }
}
