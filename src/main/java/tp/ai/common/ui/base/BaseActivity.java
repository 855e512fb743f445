/*
 * Base for view-binding activities. onCreate inflates the binding, sets it as content, subscribes
 * to language-change messages, then calls initViews, initData and initListeners in that order, and
 * finally may ask AdManager to load all ads. Resume and pause send MsgAppState broadcasts unless
 * notifyPauseResume is off. Every bus listener added through AddListener is recorded, so onDestroy
 * can unregister it.
 */
package tp.ai.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.messaging.bus.MessageBus;

import tp.ai.common.msg.MsgAction;
import tp.ai.common.msg.impl.MsgAppState;
import tp.ai.red.ad.core.AdManager;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T binding;
    /**
     * True from onPause until the next onResume.
     */
    protected boolean isPause;
    protected boolean _uiInited;
    /**
     * Read on each onResume and onPause; clearing it stops the MsgAppState broadcasts for this
     * activity.
     */
    protected boolean notifyPauseResume = true;
    /**
     * Read at the end of onCreate, after the three init hooks, so setting it in a field
     * initializer or in any hook still takes effect.
     */
    protected boolean autoLoadAd = true;

    /**
     * Type and action pairs registered through AddListener, kept so onDestroy can unregister each
     * one; adding the same pair twice stores it twice.
     */
    private final List<Map.Entry<String, MsgAction>> listeners = new ArrayList<>();

    protected MsgAction OnMsgLangChange = data -> HandleLangChange();

    protected abstract T getViewBinding(LayoutInflater inflater);

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setContentView and before the init hooks, which reach
        // views through it.
        binding = getViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        AddListener("MSG_LANG_CHANGE", OnMsgLangChange);
        initViews();
        initData();
        initListeners();
        // Becomes true only after all three hooks have returned.
        _uiInited = true;
        if (autoLoadAd) {
            AdManager.GetSingleton().LoadAll(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (notifyPauseResume) {
            new MsgAppState().setState(MsgAppState.State.RESUME);
        }
        isPause = false;
        // Posting to the decor view runs the hook after work already queued on the UI thread;
        // onWindowShown skips it if the activity is finishing or destroyed by then.
        getWindow().getDecorView().post(this::onWindowShown);
    }

    private void onWindowShown() {
        if (!isFinishing() && !isDestroyed()) {
            OnWindowAnimateFinish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        if (notifyPauseResume) {
            new MsgAppState().setState(MsgAppState.State.PAUSE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering every recorded pair stops the bus from calling into this activity after it
        // is destroyed.
        for (Map.Entry<String, MsgAction> e : listeners) {
            MessageBus.unregister(e.getKey(), e.getValue());
        }
        listeners.clear();
        super.onDestroy();
    }

    protected void OnWindowAnimateFinish() {
    }

    protected void HandleLangChange() {
        // recreate rebuilds the activity, so onCreate and the init hooks run again for the new
        // language.
        recreate();
    }

    public void AddListener(String type, MsgAction action) {
        MessageBus.register(type, action);
        listeners.add(new AbstractMap.SimpleEntry<>(type, action));
    }

    public void RemoveListener(String type, MsgAction action) {
        MessageBus.unregister(type, action);
        // Matches the type by equals and the action by identity, so only entries holding that
        // exact action object are removed, all of them if it was added more than once.
        listeners.removeIf(e -> e.getKey().equals(type) && e.getValue() == action);
    }
}
