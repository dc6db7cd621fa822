// The host's part of the start command (README): it plays the device. It starts the server
// stand-in on 127.0.0.1 at the app's stored port (6668 unless set), launches the launcher
// activity under Robolectric with native graphics, prints the texts on screen and writes a PNG
// of it to target/app-start.png. Run with -Dexchanger.baseUrl=http://127.0.0.1 so that the app's
// own setting points it at the stand-in.
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeto.EXC.UI.activities.TestKotlinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import data.local.prefs.AccountLookup;
import standin.ExchangeServer;
import testsupport.StandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String port = AccountLookup.getInstance(null).getStringOrDefault("Port", "6668");
        ExchangeServer server = new ExchangeServer(ExchangeServer.SEED).start(Integer.parseInt(port));
        try {
            Activity activity = Robolectric.buildActivity(TestKotlinActivity.class).setup().get();
            StandIn.pumpUntil(() -> false, 500);
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/app-start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/app-start.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0)
                System.out.println("  " + text.getText());
            else if (text.getHint() != null)
                System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
