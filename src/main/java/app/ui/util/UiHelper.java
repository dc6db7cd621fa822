package app.ui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.os.ConfigurationCompat;

import app.transfer.adapters.TwoValuesSpinnerAdapter;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.android.volley.VolleyError;

import com.selbeto.EXC.App.SessionManager;
import com.selbeto.EXC.Entities.TwoValues;
import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.UI.activities.LoginActivityCustom;
import com.selbeto.EXC.alqasemi.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UiHelper {
    static AlertDialog alertDialog;

    public static AlertDialog.Builder buildTwoButtonDialog(Context context, String dialogTitle, String tv1Txt, String tv2Txt,
                                                           View.OnClickListener onClick1,
                                                           View.OnClickListener onClick2) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.navigate_alert_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        Button btn1 = dialogView.findViewById(R.id.btnOne);
        Button btn2 = dialogView.findViewById(R.id.btnTwo);
        TextView txt = dialogView.findViewById(R.id.txtTitle);
        txt.setText(dialogTitle);
        btn1.setText(tv1Txt);
        btn2.setText(tv2Txt);
        btn1.setOnClickListener(onClick1);
        btn2.setOnClickListener(onClick2);
        return builder;
    }

    public static Dialog createCustomDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    public static Resources getLocalizedResources(Context context, Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    public static String getLocalizedString(Context context, int id) {

        SessionManager.applyLanguage(context);
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return getStringApi17(context, id, locale);
        else
            return getStringLegacy(context, id, locale);
    }

    private static String getStringLegacy(Context context, int id, Locale desiredLocale) {
        // The method Configuration.setLocale() has been introduced in API 17
        // Previously to that version Configuration.locale should be change

        Resources customizedResources = context.getResources();
        AssetManager assetManager = customizedResources.getAssets();
        DisplayMetrics metrics = customizedResources.getDisplayMetrics();
        Configuration conf = new Configuration(customizedResources.getConfiguration());
        Locale.setDefault(desiredLocale);
        conf.locale = desiredLocale;
        customizedResources = new Resources(assetManager, metrics, conf);
        String value = customizedResources.getString(id);

        // Restore the original configuration
        customizedResources = new Resources(assetManager, metrics, context.getResources().getConfiguration());

        return value;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static String getStringApi17(Context context, int id, Locale desiredLocale) {
        Context localizedContext;

        Configuration conf = new Configuration(context.getResources().getConfiguration());
        conf.setLocale(desiredLocale);
        localizedContext = context.createConfigurationContext(conf);
        Resources resources = localizedContext.getResources();

        return resources.getString(id);
    }

    static String toSafeString(Object object) {
        return object != null ? object.toString() : "";
    }

    public static String extractDigits(String in) {
        StringBuilder out = new StringBuilder();
        for (char c : in.toCharArray()) {
            if (c >= '0' && c <= '9') {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View v = activity.getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showMessageFor(Activity context, VolleyError error) {
        String message = ErrorMessageHelper.getMessage(error, context);
        showErrorDialog(context, message);
    }

    public static void changeLanguage(Activity activity, Locale locale) {
        updateLocale(activity, locale);
        restartActivity(activity);
    }

    public static String trimBoth(String key) {
        return removeLastChar(removeFirstChar(key));
    }

    public static String removeFirstChar(String value) {
        return value.substring(1);
    }

    public static String removeLastChar(String value) {
        return value.substring(0, value.length() - 1);
    }

    public static void restartActivity(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_marquee_in, R.anim.anim_marquee_in);
        activity.startActivity(activity.getIntent());
    }

    public static void populateSpinnerItems(Context activity, Spinner spinner, ArrayList<TwoValues> items) {
        spinner.setAdapter(new TwoValuesSpinnerAdapter(activity, items));
    }

    public static void populateSpinnerList(Context context, Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, items);
        spinner.setAdapter(adapter);
    }

    public static void showToast(Context context, String s) {
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast, null);
        toast.setView(layout);
        TextView text = layout.findViewById(R.id.textToast);
        text.setText(s);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static synchronized Dialog newDialog(Context c) {
        return new Dialog(c);
    }

    public static void updateLocale(Context context, Locale local) {
        Resources resources = context.getResources();
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(local);
        context.getApplicationContext().createConfigurationContext(configuration);
        configuration.setLayoutDirection(local);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        resources.finishPreloading();
    }

    public static void showMessageDialog(Context context, String title, String message) {
        // Strip escaped carriage-return / line-feed sequences from the message text
        String cleanMessage = message.replace("\\u000d", "").replace("\\u000a", "");
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(cleanMessage);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new AlertOkListener());
        alertDialog.show();
    }

    public static void showPasswordConfirmDialog(Context activity, final OnConfirmListener onConfirmListener) {
        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.password_confirm_dialog, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        final EditText passwordInput = dialogView.findViewById(R.id.edUser);

        TextView title = dialogView.findViewById(R.id.txtTitle);
        title.setText("تأكيد كلمة المرور");
        final Button btnYes = dialogView.findViewById(R.id.btnYes);
        Button btnNo = dialogView.findViewById(R.id.btnNo);
        AlertDialog dialog = builder.create();
        dialog.show();
        btnYes.setOnClickListener(new PasswordConfirmYesListener(passwordInput, activity, dialog, onConfirmListener));
        btnNo.setOnClickListener(new PasswordConfirmNoListener(dialog));
    }


    public static void setupSearchableSpinner(Context context, SearchableSpinner searchableSpinner, List<String> spinnerDataList) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_item,
                spinnerDataList
        );
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchableSpinner.setAdapter(spinnerArrayAdapter);
    }

    public static void showOnMainThread(Context context, Object message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new MainThreadMessageTask(context, message));
    }


    public static void showSuccessDialog(Context context, String message) {
        AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(context);
        dialog.setTitle("نجاح");
        dialog.setMessage(message);
        dialog.setColoredCircle(R.color.dialogSuccessBackgroundColor);
        dialog.setDialogIconAndColor(R.drawable.ic_success, R.color.white);
        dialog.setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor);
        dialog.setPositiveButtonText("حسنا");
        dialog.setCancelable(true);
        dialog.setPositiveButtonClick(new SuccessDialogButtonListener());
        dialog.show();
    }


    public static void showErrorDialog(Context context, String message) {
        AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(context);
        dialog.setTitle("خطأ");
        dialog.setMessage(message);
        dialog.setColoredCircle(R.color.dialogErrorBackgroundColor);
        dialog.setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.white);
        dialog.setPositiveButtonbackgroundColor(R.color.dialogErrorBackgroundColor);
        dialog.setPositiveButtonText("حسنا");
        dialog.setPositiveButtonClick(new ErrorDialogButtonListener());
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void showInfoDialog(Context context, String message) {
        AwesomeSuccessDialog dialog = new AwesomeSuccessDialog(context);
        dialog.setTitle("معلومة");
        dialog.setMessage(message);
        dialog.setColoredCircle(R.color.dialogInfoBackgroundColor);
        dialog.setDialogIconAndColor(R.drawable.ic_info, R.color.white);
        dialog.setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor);
        dialog.setPositiveButtonText("حسنا");
        dialog.setPositiveButtonClick(new InfoDialogButtonListener());
        dialog.setCancelable(true);
        dialog.show();

    }

    public static void selectSpinnerItem(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }

    }

    public static void clearTexts(EditText... texts) {
        for (EditText txt : texts)
            txt.setText("");
    }

    public static void resetSpinners(Spinner... spinners) {
        for (Spinner spinner : spinners)
            spinner.setSelection(0);
    }


    public static boolean isEmpty(EditText txt) {
        return txt.getText().toString().trim().length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.isConnectedOrConnecting() && info.isAvailable()) {
                return true;
            }
        }

        Toast.makeText(context,
                "الرجاء الأتصال بالانترنت",
                Toast.LENGTH_LONG).show();
        return false;
    }

    public static void redirectToLogin(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            context.startActivity(new Intent(context, LoginActivity.class).
                    putExtra("InvaildSession", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        else
            context.startActivity(new Intent(context, LoginActivityCustom.class).
                    putExtra("InvaildSession", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void askLanguageChange(Context context, String language) {
        final c.e.a.a.c_2.a_2 alertMessage;
        c.e.a.a.c_2.b_2 positivePressedListener;
        if (language.equals("English")) {
            alertMessage = new c.e.a.a.c_2.a_2(context);
            alertMessage.d("Info!");
            alertMessage.a("Do you want to change langauage to English");
            alertMessage.c("OK");
            alertMessage.b("Cancel");
            alertMessage.a(R.color.colorPrimary);
            alertMessage.b(android.R.color.white);
            positivePressedListener = new SwitchToEnglishListener(context);
        } else {
            alertMessage = new c.e.a.a.c_2.a_2(context);
            alertMessage.d("تنبيه!");
            alertMessage.a("هل ترغب بتحويل لغة التطبيق إلى اللغة العربية");
            alertMessage.c("نعم أرغب بذلك");
            alertMessage.b("لا..شكرا");
            alertMessage.a(R.color.colorPrimary);
            alertMessage.b(android.R.color.white);
            positivePressedListener = new SwitchToArabicListener(context);
        }
        alertMessage.a(positivePressedListener);
        alertMessage.b();
    }

    public static void openWhatsApp(Context activity) {
        activity.getPackageManager();
        try {
            String adminNumber = activity.getString(R.string.phone_number);
            String url = "http://api.whatsapp.com/send?phone=" + adminNumber + "&text=" + "ارغب بالمساعدة في التطبيق";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logLongResponse(String response) {
        if (response.length() > 4000) {
            Log.i("volley", "Response>>> " + response.substring(0, 4000));
            logLongResponse(response.substring(4000));
        } else {
            Log.i("volley", response);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
