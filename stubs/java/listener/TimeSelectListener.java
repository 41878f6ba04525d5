// Stand-in for Android-PickerView's TimeSelectListener (com.bigkoo.pickerview.listener, not served) under the package its importers name.
package listener;

public interface TimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}
