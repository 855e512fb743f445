// Stand-in for the ad SDK's full-screen interstitial screen: a labelled placeholder that closes
// itself after a short moment and calls the close callback as it closes.
package tp.ai.red.ad.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

import tp.ai.utils.Callback.TpAction;

public class InterstitialActivity extends Activity {
    public static final long SHOW_MS = 1500;

    private static final Map<Integer, TpAction.ActionVoid> closeCallbacks = new HashMap<>();
    private static int lastId;

    private TpAction.ActionVoid onClosed;

    static void show(Activity activity, String placementTag, TpAction.ActionVoid onClosed) {
        closeCallbacks.put(++lastId, onClosed);
        Context from = activity != null ? activity : Utils.getApp();
        Intent intent = new Intent(from, InterstitialActivity.class)
                .putExtra("placement", placementTag)
                .putExtra("id", lastId);
        if (activity == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onClosed = closeCallbacks.remove(getIntent().getIntExtra("id", 0));
        TextView label = new TextView(this);
        label.setText("Ad " + getIntent().getStringExtra("placement"));
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        setContentView(label);
        ThreadUtils.runOnUiThreadDelayed(this::finish, SHOW_MS);
    }

    @Override
    public void finish() {
        TpAction.ActionVoid closed = onClosed;
        onClosed = null;
        if (closed != null)
            closed.Invoke();
        super.finish();
    }
}
