// Stand-in for Android-PickerView's WheelAdapter (not served) under the name itemsource.ItemSource that its
// implementers use; the same contract as c0.a, so a WheelView takes either.
package itemsource;

public interface ItemSource<T> extends c0.a<T> {
}
