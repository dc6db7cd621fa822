/*
 * A vertical RecyclerView list backed by a FileListAdapter that it creates itself, passing reload,
 * current-file and filter-type requests on to that adapter.
 */
package app.filepicker;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

class FilePickerView extends RecyclerView {
    private FileListAdapter adapter;

    FilePickerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter=new FileListAdapter(this);
    }

    File getCurrentFile() {
        return adapter.getCurrentFile();
    }

    void reload() {
        adapter.reload();
    }

    /**
     * The adapter is created at construction but is attached only here, followed right away by a
     * refresh.
     */
    void attachAdapter() {
        setAdapter(adapter);
        adapter.refresh();
    }

    PermissionRequester.FilterType getFilterType() {
        return adapter.getFilterType();
    }
}
