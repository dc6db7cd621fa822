/*
 * Creates one folder and four files of different types in the emulated external storage root. It
 * then checks the item count FileListAdapter reports after refresh under each filter type.
 */
package app.filepicker;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileListAdapterTest {

    @Test
    public void eachFilterListsItsEntriesBelowTheUpAndNewFolderRows() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Docs").mkdirs();
        for (String name : new String[]{"a.mp3", "b.JPG", "c.mp4", "d.txt"})
            new File(root, name).createNewFile();
        FileListAdapter adapter = new FileListAdapter(new FilePickerView(RuntimeEnvironment.getApplication()));
        // Expected entry counts indexed by FilterType ordinal, so they follow the order in which
        // the enum declares its values.
        int[] expected = {5, 3, 2, 2, 1};
        for (PermissionRequester.FilterType type : PermissionRequester.FilterType.values()) {
            adapter.filterType = type;
            adapter.refresh();
            // Two rows, up and new folder, sit above the entries under every filter, hence the
            // added 2.
            assertEquals(type.name(), expected[type.ordinal()] + 2, adapter.getItemCount());
        }
    }
}
