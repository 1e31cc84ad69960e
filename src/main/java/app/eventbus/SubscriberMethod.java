/*
 * Describes one subscriber method: the reflected method, its event type, thread mode, priority and
 * sticky flag. Equality compares a lazily built text key, while the hash comes from the reflected
 * method.
 */
package app.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod
{
	public final Method method;
	public final ThreadMode threadMode;
	public final Class<?> eventType;
	public final int priority;
	public final boolean sticky;

	public String methodString;

	public SubscriberMethod(final Method method, final Class<?> eventType,
		final ThreadMode threadMode, final int priority, final boolean sticky)
	{
		this.method = method;
		this.threadMode = threadMode;
		this.eventType = eventType;
		this.priority = priority;
		this.sticky = sticky;
	}

	/**
	 * Built at most once, under this object's lock. Example: a method onEvent declared in
	 * com.example.Foo taking java.lang.String gives "com.example.Foo#onEvent(java.lang.String".
	 */
	public final synchronized void initMethodString()
	{
		if (methodString == null) {
			methodString = new StringBuilder(64)
				.append(method.getDeclaringClass().getName())
				.append('#').append(method.getName())
				.append('(').append(eventType.getName())
				.toString();
		}
	}

	@Override
	public final boolean equals(final Object other)
	{
		if (other == this)
			return true;

		// Both keys are built before comparing, because either may still be null at this point.
		if (other instanceof SubscriberMethod) {
			initMethodString();
			final SubscriberMethod otherMethod = (SubscriberMethod) other;
			otherMethod.initMethodString();

			return methodString.equals(otherMethod.methodString);
		}

		return false;
	}

	@Override
	public final int hashCode()
	{
		// Method.hashCode mixes the declaring class name and the method name, both of which are
		// part of the key used by equals, so equal objects hash alike.
		return method.hashCode();
	}

}
