/*
 * Reads a Parcelable array from a Bundle and returns it as an array of the caller's concrete
 * element type, such as Foo[] for Foo[].class.
 */
package app.os.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Array;

public final class BundleArrays {
    private BundleArrays() {
    }

    public static <T extends Parcelable> T[] getParcelableArray(final Bundle bundle,
                                                                final String key,
                                                                final Class<T[]> componentType) {
        final Parcelable[] parcelables = bundle.getParcelableArray(key);
        // Returns null when the key is absent or maps to null, so callers must check for it.
        if (parcelables == null) {
            return null;
        }
        //noinspection unchecked
        final T[] arr = (T[]) Array.newInstance(componentType.getComponentType(),
                parcelables.length);
        // The copy checks each element's runtime type; an element that is not an instance of the
        // component type throws ArrayStoreException.
        System.arraycopy(parcelables, 0, arr, 0, parcelables.length);
        return arr;
    }
}
