/*
 * Runs one queued post per call: each run takes the head of queue and hands it to the event bus to
 * invoke its subscriber. A run that finds the queue empty throws, so every scheduled run must be
 * matched by an earlier enqueue into queue.
 */
package app.eventbus;

import org.greenrobot.eventbus.EventBus;

public final class AsyncPoster implements Runnable
{
	public final EventBus eventBus;
	public final PostQueue queue;
	
	public AsyncPoster(final EventBus eventBus) {
		this.eventBus = eventBus;
		queue = new PostQueue();
	}

	@Override
	public final void run()
	{
        PendingPost pendingPost = queue.poll();
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
	}

}
