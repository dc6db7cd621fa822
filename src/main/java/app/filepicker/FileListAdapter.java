/*
 * RecyclerView adapter whose only navigation state is currentDir; open, reload and onFolderCreated
 * change it, and each ends in refresh, which re-lists the folder and redraws every row. Positions
 * 0 and 1 are the fixed rows and entry i sits at position i + 2, so every index into entries
 * subtracts FIXED_ROWS. The filter and the comparator are built with the adapter itself.
 * ViewHolder sends a tap on position 1, or any long press, to the folder-name dialog, and all
 * other taps to open.
 */
package app.filepicker;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the current folder: a row to go up, a row to create a folder, then the entries that
 * FileTypeFilter lets through, sorted by DirectoryFirstComparator. A tap on a folder enters it; a
 * long press on any row offers to create a folder. The current file is the folder shown.
 */
class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    private static final int FIXED_ROWS = 2;

    private final FilePickerView view;
    /**
     * Read once when the adapter is built; going up never passes it.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private final List<File> entries = new ArrayList<>();
    /**
     * Nothing is listed until refresh or reload runs, so a new adapter shows just the two fixed
     * rows.
     */
    File currentDir = root;
    PermissionRequester.FilterType filterType = PermissionRequester.FilterType.DIRECTORY_ONLY;

    FileListAdapter(FilePickerView view) {
        this.view = view;
    }

    static void onFolderCreated(FileListAdapter adapter, File folder) {
        adapter.currentDir = folder;
        adapter.refresh();
    }

    Context getContext() {
        return view.getContext();
    }

    File getCurrentFile() {
        return currentDir;
    }

    PermissionRequester.FilterType getFilterType() {
        return filterType;
    }

    /** Starts again from external storage. */
    void reload() {
        currentDir = root;
        refresh();
    }

    /** Lists the current folder afresh. */
    void refresh() {
        entries.clear();
        // listFiles returns null when the folder cannot be read, which leaves only the fixed rows.
        File[] files = currentDir.listFiles(new FileTypeFilter(this));
        if (files != null) {
            Arrays.sort(files, new DirectoryFirstComparator(this));
            entries.addAll(Arrays.asList(files));
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 24, 32, 24);
        row.setTextSize(16);
        return new ViewHolder(this, row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // Folders get a trailing slash, so a folder named Music shows as "Music/".
        if (position == 0)
            row.setText("..");
        else if (position == 1)
            row.setText("+ مجلد جديد");
        else
            row.setText(entries.get(position - FIXED_ROWS).getName() + (entries.get(position - FIXED_ROWS).isDirectory() ? "/" : ""));
    }

    @Override
    public int getItemCount() {
        return entries.size() + FIXED_ROWS;
    }

    final void open(int position) {
        if (position == 0) {
            // At root, or at a folder with no parent, ".." only re-lists the same folder.
            if (!currentDir.equals(root) && currentDir.getParentFile() != null)
                currentDir = currentDir.getParentFile();
            refresh();
        } else if (position >= FIXED_ROWS && entries.get(position - FIXED_ROWS).isDirectory()) {
            currentDir = entries.get(position - FIXED_ROWS);
            refresh();
        }
    }

    /**
     * A row holder; its clicks go up, create a folder or enter one.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final FileListAdapter adapter;

        ViewHolder(FileListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer bound to data, so the tap is ignored.
            if (getAdapterPosition() == 1)
                askFolderName();
            else if (getAdapterPosition() != RecyclerView.NO_POSITION)
                adapter.open(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no click follows it.
            askFolderName();
            return true;
        }

        /** The dialog stays open on a rejected name: CreateFolderClickListener dismisses it itself. */
        final void askFolderName() {
            AppCompatEditText input = new AppCompatEditText(adapter.getContext());
            input.setHint("اسم المجلد");
            AlertDialog dialog = new AlertDialog.Builder(adapter.getContext())
                    .setTitle("مجلد جديد")
                    .setView(input)
                    .setPositiveButton("إنشاء", null)
                    .setNegativeButton("إلغاء", new EmptyClickListener(this))
                    .show();
            // getButton returns the button only once show() has run; setting its click listener
            // replaces the handler that would close the dialog on every tap.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new CreateFolderClickListener(this, input, dialog));
        }
    }
}
