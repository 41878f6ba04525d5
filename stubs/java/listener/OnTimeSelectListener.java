// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener, not served) under the package its importers name.
package listener;

public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, android.view.View v);
}
