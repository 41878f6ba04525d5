// Stand-in for Android-PickerView's WheelAdapter (com.contrarywind, not served), imported under its obfuscated name
// c0.a: the items a WheelView shows.
package c0;

public interface a<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
