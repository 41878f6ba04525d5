package unnamed;

/**
 * What the sign-up test's pages (TestThreeItemView, TestMultitemView, RegisterTestResultView,
 * RegisterTestEndView) tell RegisterTestFragment.
 */
public interface RegisterTestListener {

    /** A one-choice page's Next: the page's step and the picked answer's value. */
    void onItemSelected(int step, int value);

    /** The multi-choice page's submit: the picked answers' values, comma-joined. */
    void onAnswer(String answer);

    /** A result page's submit: its checked items and its result index. */
    void onSubmit(RegisterTestData.Result result, int position);

    /** The end page's button. */
    void onFinish();

    /** A hint when the page can't go on (nothing picked). */
    void showTips(String tips);

    void onMessage(String message);
}
