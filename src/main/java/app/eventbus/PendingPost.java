/*
 * A queued event paired with the subscription it is for, linked into a queue through next. obtain
 * reuses an instance from the shared pool when one is available, locking the pool while it does
 * so, and otherwise allocates a new one.
 */
package app.eventbus;

import java.util.ArrayList;

public final class PendingPost
{
	public final static ArrayList<PendingPost> pool = new ArrayList<>();

	public Object       event;
	public Subscription subscription;
	public PendingPost  next;

	public PendingPost(final Object event, final Subscription subscription)
	{
		this.event = event;
		this.subscription = subscription;
	}

	/**
	 * Takes the last element so the list does not have to shift its other entries.
	 */
	public static PendingPost obtain(final Object event, final Subscription subscription)
	{
		synchronized (pool) {
			final int size = pool.size();
			if (size > 0) {
				final PendingPost pendingPost = pool.remove(size - 1);
				pendingPost.event = event;
				pendingPost.subscription = subscription;
				// next is cleared so a reused instance does not carry a link from an earlier queue
				// into a new one.
				pendingPost.next = null;
				return pendingPost;
			}
		}
		return new PendingPost(event, subscription);
	}

}
