// Stand-in for Android-PickerView's CustomLayoutListener (com.bigkoo.pickerview.listener, not served) under the package its importers name.
package listener;

public interface CustomLayoutListener {
    void customLayout(android.view.View v);
}
