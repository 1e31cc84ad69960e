/*
 * Pairs one subscriber object with one of its methods, with a volatile active flag that starts
 * true. Equality needs the very same subscriber instance plus equal subscriber methods.
 */
package app.eventbus;

public final class Subscription
{
	public final Object            subscriber;
	public final SubscriberMethod  subscriberMethod;
	public volatile boolean        active;

	public Subscription(Object subscriber, SubscriberMethod subscriberMethod)
	{
		this.subscriber = subscriber;
		this.subscriberMethod = subscriberMethod;
		active = true;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (other instanceof Subscription) {
			final Subscription otherSubscription = (Subscription) other;
			// Subscribers are compared by identity, so two equal but distinct subscriber objects
			// give different subscriptions.
			return subscriber == otherSubscription.subscriber
				&& subscriberMethod.equals(otherSubscription.subscriberMethod);
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		// Reads methodString directly, so initMethodString must already have run on
		// subscriberMethod; otherwise this throws NullPointerException.
		return subscriber.hashCode() + subscriberMethod.methodString.hashCode();
	}
}
