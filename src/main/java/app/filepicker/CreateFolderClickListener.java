/*
 * Creates a subfolder of the adapter's current directory from the dialog's text field, dismissing
 * the dialog and handing the new folder to FileListAdapter.onFolderCreated on success.
 */
package app.filepicker;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import app.ui.util.UiHelper;

import java.io.File;

class CreateFolderClickListener implements View.OnClickListener {
    final FileListAdapter.ViewHolder holder;
    final AppCompatEditText input;
    final AlertDialog dialog;

    CreateFolderClickListener(FileListAdapter.ViewHolder holder, AppCompatEditText input, AlertDialog dialog) {
        this.holder=holder;
        this.input=input;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        String folderName=input.getText().toString();
        // An empty name keeps the dialog open and only shows a message.
        if(TextUtils.isEmpty(folderName)) {
            UiHelper.showOnMainThread(holder.adapter.getContext(), "ادخل اسم مجلد صالح");
            return;
        }
        File f=new File(holder.adapter.currentDir, folderName);
        // An existing file or folder with that name is not replaced; the dialog stays open and a
        // message is shown instead.
        if(!f.exists()) {
            dialog.dismiss();
            f.mkdirs();
            FileListAdapter.onFolderCreated(holder.adapter, f);
        } else {
            UiHelper.showOnMainThread(holder.adapter.getContext(), "هذا المجلد موجود مسبقا..");
        }
    }
}
