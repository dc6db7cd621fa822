/*
 * Built through create, then init makes a FilePickerView, attaches its adapter and shows the
 * dialog, while setListener stores the listener to report to. Each button listener receives this
 * requester, through which the package-visible view and listener fields are reachable.
 */
package app.filepicker;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The folder picker: a dialog holding a FilePickerView that starts in external storage. "اختيار"
 * reports the folder shown to the listener, "تحديث" reloads the listing and keeps the dialog open.
 */
public class PermissionRequester {

    public enum FilterType {
        ALL_FILES, AUDIO_ONLY, IMAGE_ONLY, VIDEO_ONLY, DIRECTORY_ONLY
    }

    private final Context context;
    FilePickerView view;
    OnFileSelectedListener listener;

    /**
     * Private, so create is the only way to build one.
     */
    private PermissionRequester(Context context) {
        this.context = context;
    }

    public static PermissionRequester create(Context context) {
        return new PermissionRequester(context);
    }

    public void init() {
        view = new FilePickerView(context);
        view.attachAdapter();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("اختر مجلد الحفظ")
                .setView(view)
                .setPositiveButton("اختيار", new SelectConfirmListener(this))
                .setNegativeButton("إلغاء", new DismissClickListener(this))
                .setNeutralButton("تحديث", new RetryClickListener(this))
                .show();
        // Replacing the neutral button's click listener after show() keeps the dialog open on that
        // button; ReloadClickListener handles its taps.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ReloadClickListener(this));
    }

    public void setListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }
}
