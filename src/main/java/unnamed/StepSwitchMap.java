package unnamed;

/**
 * Case table of ChatGroupChangeAvatarActivity.onBackPressed, indexed by step - 1: back from the
 * edit step (2) is case 1 (back to photo selection); the select step (1) has no case.
 */
public final class StepSwitchMap {

    public static final int[] STEP_CASES = new int[]{0, 1};

    private StepSwitchMap() {
    }
}
