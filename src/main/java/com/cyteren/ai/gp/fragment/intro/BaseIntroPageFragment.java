/*
 * Base for the intro pages. It stretches the root view to fill its parent and wires the subclass's
 * next button so a click runs OnClickNext, then posts MSG_INTRO_CONTINUE on MessageBus. Subclasses
 * supply the button through GetNextButton; returning null leaves the wiring out.
 */
package com.cyteren.ai.gp.fragment.intro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.cyteren.ai.gp.msg.MsgType;

import app.messaging.bus.MessageBus;

import tp.ai.common.ui.base.BaseFragment;

public abstract class BaseIntroPageFragment<T extends ViewBinding> extends BaseFragment<T> {
    public abstract Button GetNextButton();

    /**
     * Hook for subclasses; it runs before the continue message is posted.
     */
    public void OnClickNext(){}

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams params= getView().getLayoutParams();
        params.width=ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.MATCH_PARENT;
        getView().setLayoutParams(params);
        View v = GetNextButton();
        if(v!=null)
        {
            v.setOnClickListener(view -> {
                OnClickNext();
                MessageBus.post(MsgType.MSG_INTRO_CONTINUE.name());
            });
        }
    }
}
