package unnamed;

/**
 * Loads a class by name, through the class loader that loaded the app's own classes.
 */
public final class ClassHelper {
    private ClassHelper() {
    }

    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className, true, ClassHelper.class.getClassLoader());
    }
}
