/*
 * Maps the error's class to one fixed Arabic message with instanceof checks, and the first match
 * wins, so the order of the checks decides the message whenever one class extends another.
 */
package app.ui.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The text shown to the user for each kind of Volley error.
 */
public class ErrorMessageHelper {

    /**
     * A null error fails every instanceof check and gets the generic message.
     */
    public static String getMessage(VolleyError error, Context context) {
        // NoConnectionError is a NetworkError, so it is checked first.
        if (error instanceof TimeoutError)
            return "انتهت مهلة الاتصال بالخادم، الرجاء المحاولة مرة أخرى";
        if (error instanceof NoConnectionError)
            return "لا يوجد اتصال بالانترنت، الرجاء التحقق من الاتصال";
        if (error instanceof AuthFailureError)
            return "فشل التحقق من الهوية";
        if (error instanceof ServerError)
            return "حدث خطأ في الخادم، الرجاء المحاولة لاحقا";
        // Only NetworkErrors other than NoConnectionError reach this check.
        if (error instanceof NetworkError)
            return "حدث خطأ في الشبكة، الرجاء المحاولة مرة أخرى";
        if (error instanceof ParseError)
            return "تعذر قراءة البيانات المستلمة من الخادم";
        // A plain VolleyError or any other subclass lands here.
        return "حدث خطأ غير متوقع";
    }
}
