// Part of the stand-in for the exchange's "ExchangerService" back-end (see ExchangeServer): the
// password change of the account info screen.
// - POST /ExchangerService/ChangeUserPassword {UserName, PhoneNumber, DeviceID, NewUserPassword}:
//   the user must be a seeded one (users.json), the request must name a device and the user's own
//   phone number; the new password comes encrypted by the app's CryptoUtils. It replaces the user's
//   password, the one the login checks, and the answer is "true"; otherwise the answer is the
//   error text.
package standin;

import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

import app.ui.util.CryptoUtils;

final class PasswordChange {

    static void register(ExchangeServer server) {
        server.route("POST", "/ExchangerService/ChangeUserPassword", PasswordChange::change);
    }

    private static Object change(Call call) throws Exception {
        JsonObject body = call.json();
        JsonObject user = call.store.user(Call.string(body, "UserName"));
        if (user == null)
            return "المستخدم غير موجود";
        if (Call.string(body, "DeviceID").isEmpty() || !Call.string(user, "PhoneNumber").equals(Call.string(body, "PhoneNumber")))
            return "هذا الجهاز غير مسجل لهذا المستخدم";
        String password;
        try {
            password = CryptoUtils.decrypt(Call.string(body, "NewUserPassword"), "ENCRYPTION_KEY_PLACEHOLDER");
        } catch (GeneralSecurityException e) {
            return "كلمة المرور الجديدة غير صالحة";
        }
        user.addProperty("Password", password);
        return "true";
    }
}
