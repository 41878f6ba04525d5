// Stand-in for Android-PickerView's OnItemSelectedListener (com.bigkoo.pickerview.listener, not served) under the package its importers name.
package listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
