// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind, not served), imported under its
// obfuscated name wheel.b_2: told the index a WheelView settles on.
package wheel;

public interface b_2 {
    void a(int index);
}
