package unnamed;

/**
 * Checked state of list rows by adapter position.
 */
public interface SingleChoiceState {

    boolean isSingleChoice();

    int getCheckedPosition();

    void setItemChecked(int position, boolean checked);

    boolean isItemChecked(int position);
}
