package com.melraria.astro.infra.event;

import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;

import eventbus.HandlerMethod;
import eventbus.MethodFinder;
import eventbus.Subscribe;
import eventbus.Subscription;
import lifecycle.LifecycleCallbacks;
import lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Wraps {@link EventBus} in {@link LifecycleCallbacks} so
 * registration is handled automatically.
 */
public final class Bus implements LifecycleCallbacks {

    /**
     * Set to null in onDestroy, so onStart must not run after it.
     */
    private Object subscriber;

    private final EventBus eventBus;

    public Bus(Object subscriber, EventBus eventBus) {
        this.subscriber = subscriber;
        this.eventBus = eventBus;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {}

    /**
     * Must be paired with onStop, since every start registers all handlers again.
     */
    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {

        /*
         * Register the subscriber, collecting its @Subscribe methods on first use
         */
        EventBus eventBus = this.eventBus;
        Object subscriber = this.subscriber;
        Class<?> subscriberClass = subscriber.getClass();
        // Handlers are cached per subscriber class, so this reflection scan runs only on that
        // class's first registration.
        List handlerMethods = (List) MethodFinder.METHOD_CACHE.get(subscriberClass);
        if (handlerMethods == null) {
            MethodFinder.FindState findState = MethodFinder.prepareFindState();
            findState.currentClass = subscriberClass;
            findState.skipSuperClasses = false;
            while (true) {
                Class<?> currentClass = findState.currentClass;
                if (currentClass == null) {
                    break;
                }
                Method[] methods;
                try {
                    // getDeclaredMethods can throw here. getMethods already includes inherited
                    // public methods, so the superclass walk is then skipped.
                    methods = currentClass.getDeclaredMethods();
                } catch (Throwable throwable) {
                    methods = findState.currentClass.getMethods();
                    findState.skipSuperClasses = true;
                }
                for (Method method : methods) {
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                // A second handler for the same event type is settled by
                                // signature. After that, the map holds findState in place of a
                                // Method.
                                Object existing = findState.methodsByEventType.put(eventType, method);
                                boolean add;
                                if (existing == null) {
                                    add = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!findState.checkAddWithSignature((Method) existing, eventType)) {
                                            // The handler seen first must still pass the signature
                                            // check, or registration aborts.
                                            throw new IllegalStateException();
                                        }
                                        findState.methodsByEventType.put(eventType, findState);
                                    }
                                    add = findState.checkAddWithSignature(method, eventType);
                                }
                                if (add) {
                                    ThreadMode threadMode = annotation.threadMode();
                                    findState.subscriberMethods.add(new HandlerMethod(method, eventType, threadMode,
                                            annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.skipSuperClasses) {
                    findState.currentClass = null;
                    continue;
                }
                findState.currentClass = findState.currentClass.getSuperclass();
                String name = findState.currentClass.getName();
                // The walk stops at java., javax. and android. classes, so their methods are never
                // scanned.
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                    findState.currentClass = null;
                }
            }
            List foundMethods = MethodFinder.getMethodsAndRelease(findState);
            handlerMethods = foundMethods;
            // A subscriber with no handlers throws here, and an empty result is never cached.
            if (foundMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            MethodFinder.METHOD_CACHE.put(subscriberClass, handlerMethods);
        }
        // Runs under the bus lock, as onStop does, so registration and removal don't interleave.
        synchronized (eventBus) {
            for (HandlerMethod handlerMethod : (List<HandlerMethod>) handlerMethods) {
                eventBus.j(subscriber, handlerMethod);
            }
        }
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {}

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {}

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {

        /*
         * Un-subscribe the subscriber
         */
        EventBus eventBus = this.eventBus;
        Object subscriber = this.subscriber;
        synchronized (eventBus) {
            List eventTypes = (List) eventBus.b_4.get(subscriber);
            if (eventTypes != null) {
                for (Class eventType : (List<Class>) eventTypes) {
                    List subscriptions = (List) eventBus.a.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        // Removing at i shifts later entries down, so i and size step back to
                        // recheck the same index.
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = (Subscription) subscriptions.get(i);
                            if (subscription.subscriber == subscriber) {
                                // The subscription is flagged inactive as well as taken out of the
                                // list.
                                subscription.active = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.b_4.remove(subscriber);
            } else {
                // Stopping a subscriber that was never registered only logs a warning and does not
                // throw.
                eventBus.p.a(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + subscriber.getClass());
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {

        /*
         * Clean up
         */
        subscriber = null;
    }

    /**
     * Does not check this Bus's lifecycle state or whether its subscriber is registered.
     */
    public void post(Event event) {
        eventBus.d(event);
    }
}
