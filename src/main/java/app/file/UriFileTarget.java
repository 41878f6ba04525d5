/*
 * Contract for a receiver that supplies a target file and accepts a selected Uri.
 */
package app.file;

import android.net.Uri;

import java.io.File;

public interface UriFileTarget {

    File getTargetFile();

    void onFileSelected(Uri file);

}
