/*
 * Keeps a small pool of reusable FindState objects for collecting a subscriber class's methods.
 * prepareFindState hands out a pooled state or a new one; getMethodsAndRelease copies the
 * collected methods, resets the state and puts it back into the first free slot. Both methods lock
 * the pool array, which has four slots.
 */
package app.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class FindStateCache
{
	public static final FindState[] stateCache = new FindState[4];
	public static final ConcurrentHashMap<Class<?>, List<SubscriberMethod>> methodCache
		= new ConcurrentHashMap<>();

	/**
	 * The result list is copied before the state is cleared, because clearing would otherwise
	 * empty the returned list too. Once returned to the pool the state may be handed to another
	 * caller, so callers must not keep using it.
	 */
	public static ArrayList<SubscriberMethod> getMethodsAndRelease(final FindState state)
	{
		final ArrayList<SubscriberMethod> subscriberMethods =
			new ArrayList<>(state.subscriberMethods);
		state.subscriberMethods.clear();
		state.anyMethodByEventType.clear();
		state.subscriberClassByMethodKey.clear();
		state.methodKeyBuilder.setLength(0);
		state.subscriberClass = null;
		state.skipSuperClasses = false;
		synchronized (stateCache) {
			// If all four slots are already taken, the state is simply not kept and the loop ends
			// without storing it.
			for (int poolSize = 0; poolSize < 4; poolSize++) {
				if (stateCache[poolSize] == null) {
					stateCache[poolSize] = state;
					break;
				}
			}
		}
		return subscriberMethods;
	}

	public static FindState prepareFindState()
	{
		synchronized (stateCache) {
			// Takes the first occupied slot and empties it, so a pooled state is never handed to
			// two callers at once.
			for (int poolSize = 0; poolSize < 4; poolSize++) {
				final FindState state = stateCache[poolSize];
				if (state != null) {
					stateCache[poolSize] = null;
					return state;
				}
			}
		}
		return new FindState();
	}

	public static final class FindState
	{
		public final ArrayList<SubscriberMethod> subscriberMethods  = new ArrayList<>();
		public final HashMap<Class, Object>      anyMethodByEventType   = new HashMap<>();
		public final HashMap<String, Class>      subscriberClassByMethodKey = new HashMap<>();
		public final StringBuilder               methodKeyBuilder       = new StringBuilder(128);

		public Class<?> subscriberClass;
		public boolean  skipSuperClasses;

		/**
		 * Builds the key "methodName>eventTypeName", e.g. "onEvent>java.lang.String", and records
		 * the method's declaring class for it. The method is accepted when the key is new or the
		 * recorded class is the same class or a superclass. Example: Child's onEvent is recorded
		 * first, then Parent's onEvent arrives; Child is not assignable from Parent, so Child is
		 * put back and false is returned.
		 */
		public final boolean checkAdd(final Method method, final Class<?> eventType)
		{
			final StringBuilder methodKeyBuilder = this.methodKeyBuilder;
			methodKeyBuilder.setLength(0);
			methodKeyBuilder.append(method.getName());
			methodKeyBuilder.append('>').append(eventType.getName());

			final String methodKey = methodKeyBuilder.toString();
			final Class<?> methodClass = method.getDeclaringClass();
			final Class<?> methodClassOld = subscriberClassByMethodKey.put(methodKey, methodClass);
			if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
				// Only add if not already found in a sub class
				return true;
			}
			else {
				// Revert the put, old class is further down the class hierarchy
				subscriberClassByMethodKey.put(methodKey, methodClassOld);
				return false;
			}
		}

	}

}
