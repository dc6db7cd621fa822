/*
 * Checks that LoginValidator.validate returns false and writes nothing to AccountLookup when the
 * answer fails, is not JSON, or lacks fields it needs.
 */
package app.common.core.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.local.prefs.AccountLookup;

@RunWith(RobolectricTestRunner.class)
public class LoginValidatorTest {

    @Test
    public void failedOrIncompleteRepliesStoreNothing() {
        Context context = RuntimeEnvironment.getApplication();
        String user = "{\"UserID\":\"1\",\"FullName\":\"f\",\"AccountName\":\"a\",\"AccountNumber\":\"1\","
                + "\"BranchName\":\"b\",\"SourceName\":\"s\",\"PhoneNumber\":\"7\"}";
        // The third reply has a full user but no SessionID; the fourth has a SessionID but a user
        // with only UserID.
        String[] replies = {
                "{\"Success\":false}",
                "not json",
                "{\"Success\":true,\"User\":" + user + "}",
                "{\"Success\":true,\"SessionID\":5,\"User\":{\"UserID\":\"1\"}}",
        };
        for (String reply : replies)
            assertFalse(reply, new LoginValidator().validate(reply, context, "agent1", "1234"));
        // Password and FullName staying null shows that none of the four calls kept partial login
        // data.
        assertNull(AccountLookup.getInstance(context).getString("Password"));
        assertNull(AccountLookup.getInstance(context).getString("FullName"));
    }
}
