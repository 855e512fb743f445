// Stand-in for EventBus's Android HandlerPoster (public in the AAR only): delivers queued events
// on the given looper, at most maxMillisInsideHandleMessage per message before yielding.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class HandlerPoster extends Handler implements Poster {
    private final PendingPostQueue queue = new PendingPostQueue();
    private final int maxMillisInsideHandleMessage;
    private final EventBus eventBus;
    private boolean handlerActive;

    public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInsideHandleMessage) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                // The result of sendMessage is not checked, whereas EventBus throws
                // EventBusException when the message cannot be sent.
                sendMessage(obtainMessage());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        long started = SystemClock.uptimeMillis();
        while (true) {
            PendingPost pendingPost;
            synchronized (this) {
                pendingPost = queue.poll();
                if (pendingPost == null) {
                    handlerActive = false;
                    return;
                }
            }
            eventBus.invokeSubscriber(pendingPost);
            if (SystemClock.uptimeMillis() - started >= maxMillisInsideHandleMessage) {
                sendMessage(obtainMessage());
                return;
            }
        }
    }
}
