/*
 * Tracks the single checked position of a single-choice list in one int.
 */
package unnamed;

/**
 * Single-choice state: at most one position is checked; -1 means none.
 */
public class DefaultSingleChoiceState implements SingleChoiceState {

    private int checkedPosition = -1;

    @Override
    public boolean isSingleChoice() {
        return true;
    }

    @Override
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        // Checking replaces any earlier choice, while unchecking clears only the current one: with
        // 2 checked, setItemChecked(5, false) leaves 2.
        if (checked) {
            checkedPosition = position;
        } else if (checkedPosition == position) {
            checkedPosition = -1;
        }
    }

    @Override
    public boolean isItemChecked(int position) {
        return checkedPosition == position;
    }
}
