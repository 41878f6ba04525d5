/*
 * Callback contract of ten no-argument notification methods, each returning void.
 */
package app.picker2;

public interface ActionCallback {
    void onYield();

    void onGrant();

    void onClear();

    void onKey();

    void onInit();

    void onUpdate();

    void onQuit();

    void onPause2();

    void onNext();

    void onSkip();
}
