/*
 * A file filter whose result follows the owner adapter's current filter type, which is read again
 * on every accept call, so a changed type takes effect immediately.
 */
package app.filepicker;

import java.io.File;
import java.io.FileFilter;

class FileTypeFilter implements FileFilter {

    final FileListAdapter owner;

    FileTypeFilter(FileListAdapter owner) {
        this.owner=owner;
    }

    @Override
    public boolean accept(File item) {
        switch(owner.getFilterType()) {
            case ALL_FILES:
                return true;
            case AUDIO_ONLY:
                // Each media filter also accepts directories, so folders stay listed alongside the
                // matching files.
                return FileTypes.isAudioFile(item) || item.isDirectory();
            case IMAGE_ONLY:
                return FileTypes.isImageFile(item) || item.isDirectory();
            case VIDEO_ONLY:
                return FileTypes.isVideoFile(item) || item.isDirectory();
            case DIRECTORY_ONLY:
                return item.isDirectory();

        }
        return false;
    }
}
