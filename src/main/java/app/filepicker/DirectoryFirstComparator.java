/*
 * Orders files so every directory comes before every regular file, and sorts each group by name
 * ignoring case.
 */
package app.filepicker;

import java.io.File;
import java.util.Comparator;

class DirectoryFirstComparator implements Comparator<File> {
    final FileListAdapter owner;

    DirectoryFirstComparator(FileListAdapter owner) {
        this.owner=owner;
    }
    @Override
    public int compare(File f1, File f2) {
        // For example, folders "music" and "Docs" give "Docs" first, and folder "zip" still comes
        // before file "a.txt".
        if(f1.isDirectory() && f2.isDirectory()) {
            return f1.getName().compareToIgnoreCase(f2.getName());
        }
        if(f1.isDirectory() && !f2.isDirectory()) {
            return -1;
        }
        if(!f1.isDirectory() && f2.isDirectory()) {
            return 1;
        }
        if(!f1.isDirectory() && !f2.isDirectory()) {
            return f1.getName().compareToIgnoreCase(f2.getName());
        }
        return 0;
    }
}
