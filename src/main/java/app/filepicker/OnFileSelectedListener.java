/*
 * Callback for a picked file, given both as a File and as a path string.
 */
package app.filepicker;

import java.io.File;

public interface OnFileSelectedListener {
    void onSelected(File file, String path);
}
