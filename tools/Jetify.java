/*
 * Rewrites the jar named by the first argument by copying every entry into a temporary jar,
 * passing each .class entry through ASM so that the six support-library classes in CLASSES, and
 * their nested classes, take their AndroidX names. Only when the whole copy has finished does the
 * temporary jar replace the original, so an exception partway through leaves the original jar
 * untouched. If a second argument names a folder holding a layout folder, the same names in dotted
 * form are then replaced in each file directly inside it.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (pom.xml): rewrites an AAR's classes.jar and the class names its layouts name from the old support
 * library to AndroidX, as Android's jetifier does, for a served library that was only published against the support library.
 * Usage: java -cp <asm, asm-commons> tools/Jetify.java <classes.jar> [<res folder>]
 */
public class Jetify {
    /**
     * Keys and values are internal names with slashes, the form the Remapper receives. The layouts
     * use them with the slashes turned to dots.
     */
    private static final Map<String, String> CLASSES = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
            "android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager",
            "android/support/v4/app/FragmentStatePagerAdapter", "androidx/fragment/app/FragmentStatePagerAdapter",
            "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");

    public static void main(String[] args) throws Exception {
        Path jar = Path.of(args[0]);
        Path out = Files.createTempFile("jetified", ".jar");
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // A nested class keeps its suffix.
                // "android/support/v4/app/FragmentManager$BackStackEntry" has the outer name
                // "android/support/v4/app/FragmentManager", so it becomes
                // "androidx/fragment/app/FragmentManager$BackStackEntry". Any name not in the map
                // comes back unchanged.
                String outer = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
                String to = CLASSES.get(outer);
                return to == null ? name : to + name.substring(outer.length());
            }
        };
        try (ZipFile in = new ZipFile(jar.toFile()); ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e : Collections.list(in.entries())) {
                byte[] data;
                try (InputStream s = in.getInputStream(e)) {
                    data = s.readAllBytes();
                }
                if (e.getName().endsWith(".class")) {
                    // Flags of 0 pass the existing frames and maximum stack sizes through instead
                    // of recomputing them. Recomputing frames would need the classes' supertypes
                    // to be resolvable.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                }
                // The new entry is built from the name alone. This keeps the input entry's sizes
                // and CRC, which no longer match the rewritten bytes, from being copied over.
                zip.putNextEntry(new ZipEntry(e.getName()));
                zip.write(data);
                zip.closeEntry();
            }
        }
        Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
        // Files.list is not recursive, so only files directly in the layout folder are rewritten.
        if (args.length > 1 && Files.isDirectory(Path.of(args[1], "layout"))) {
            try (var layouts = Files.list(Path.of(args[1], "layout"))) {
                for (Path xml : (Iterable<Path>) layouts::iterator) {
                    String text = Files.readString(xml);
                    // The order of Map.of is unspecified, but it does not matter here. For
                    // example, replacing "android.support.v4.app.Fragment" first turns
                    // "android.support.v4.app.FragmentActivity" into
                    // "androidx.fragment.app.FragmentActivity", which is the same result its own
                    // entry would give.
                    for (Map.Entry<String, String> c : CLASSES.entrySet()) text = text.replace(c.getKey().replace('/', '.'), c.getValue().replace('/', '.'));
                    Files.writeString(xml, text);
                }
            }
        }
    }
}
