// Stand-in for Android-PickerView's OptionsSelectListener (com.bigkoo.pickerview.listener, not served) under the package its importers name.
package listener;

public interface OptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, android.view.View v);
}
