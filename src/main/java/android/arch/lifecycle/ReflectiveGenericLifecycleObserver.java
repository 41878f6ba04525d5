/*
 * Dispatches lifecycle events, by reflection, to the methods of any object annotated with
 * @OnLifecycleEvent. The constructor resolves the target's class to a CallbackInfo. That
 * CallbackInfo is built once per class from its superclass, its interfaces and its own declared
 * methods, then kept in a static cache. Each onStateChanged call runs the handlers for the given
 * event and then the ON_ANY handlers, passing zero, one or two arguments to match each method's
 * signature.
 */
package android.arch.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

public class ReflectiveGenericLifecycleObserver implements GenericLifecycleObserver {
    /**
     * Shared by every instance and filled lazily; createInfo recurses through superclasses and
     * interfaces, so each class in a hierarchy gets its own entry.
     */
    static final Map<Class, CallbackInfo> callbackCache = new HashMap<>();
    private final Object target;
    private final CallbackInfo info;

    ReflectiveGenericLifecycleObserver(Object wrapped) {
        this.target = wrapped;
        // Resolving here means the reflective scan, and any IllegalArgumentException from its
        // signature checks, happens when the observer is created rather than on the first event.
        this.info = getInfo(this.target.getClass());
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        this.invokeCallbacks(this.info, source, event);
    }

    /**
     * A null list means the event has no handler. The list is walked from last to first, and its
     * order comes from HashMap iteration in CallbackInfo rather than from declaration order.
     */
    private void invokeMethods(List<MethodReference> methodReferences, LifecycleOwner source, Lifecycle.Event event) {
        if (methodReferences != null) {
            int i = methodReferences.size() - 1;
            while (i >= 0) {
                this.invokeMethod(methodReferences.get(i), source, event);
                i--;
            }
        }
    }

    private void invokeCallbacks(CallbackInfo info, LifecycleOwner source, Lifecycle.Event event) {
        this.invokeMethods(info.eventToHandlers.get(event), source, event);
        // Handlers for the concrete event run before ON_ANY handlers, and an ON_ANY handler
        // receives the real event, not ON_ANY.
        this.invokeMethods(info.eventToHandlers.get(Lifecycle.Event.ON_ANY), source, event);
    }

    private void invokeMethod(MethodReference methodReference, LifecycleOwner source, Lifecycle.Event event) {
        try {
            // eventType is the parameter count fixed in createInfo and picks the matching invoke
            // form; any other value does nothing.
            switch (methodReference.eventType) {
                case 0:
                    methodReference.method.invoke(this.target);
                    return;
                case 1:
                    methodReference.method.invoke(this.target, source);
                    return;
                case 2:
                    methodReference.method.invoke(this.target, source, event);
                    return;
                default:
                    return;
            }
        } catch (InvocationTargetException e) {
            // Passing the cause makes an exception thrown inside the handler the direct cause, not
            // the reflective wrapper.
            throw new RuntimeException("Failed to call observer method", e.getCause());
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }

    private static CallbackInfo getInfo(Class klass) {
        CallbackInfo info = callbackCache.get(klass);
        if (info != null) {
            return info;
        }
        return createInfo(klass);
    }

    /**
     * A reference already present with the same event is kept, one present with a different event
     * throws, and a new one is added.
     */
    private static void verifyAndPutHandler(Map<MethodReference, Lifecycle.Event> handlers, MethodReference methodReference, Lifecycle.Event newEvent, Class klass) {
        Lifecycle.Event event = handlers.get(methodReference);
        if (event != null && newEvent != event) {
            Method method = methodReference.method;
            throw new IllegalArgumentException("Method " + method.getName() + " in " + klass.getName() + " already declared with different @OnLifecycleEvent value: previous" + " value " + event + ", new value " + newEvent);
        } else if (event == null) {
            handlers.put(methodReference, newEvent);
        }
    }

    private static CallbackInfo createInfo(Class klass) {
        Class superClass = klass.getSuperclass();
        Map<MethodReference, Lifecycle.Event> handlerToEvent = new HashMap<>();
        if (superClass != null) {
            CallbackInfo superInfo = getInfo(superClass);
            // Superclass handlers are copied without checks; interface and declared handlers are
            // then merged through verifyAndPutHandler against them.
            if (superInfo != null) {
                handlerToEvent.putAll(superInfo.handlerToEvent);
            }
        }
        for (Class intrface : klass.getInterfaces()) {
            for (Map.Entry<MethodReference, Lifecycle.Event> entry : getInfo(intrface).handlerToEvent.entrySet()) {
                verifyAndPutHandler(handlerToEvent, entry.getKey(), entry.getValue(), klass);
            }
        }
        Method[] declaredMethods = klass.getDeclaredMethods();
        int length = declaredMethods.length;
        int i = 0;
        while (i < length) {
            Method method = declaredMethods[i];
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation != null) {
                int callType = 0;
                Class[] params = method.getParameterTypes();
                if (params.length > 0) {
                    callType = 1;
                    // The declared type must be LifecycleOwner or a supertype such as Object, so
                    // the owner can always be passed.
                    if (!params[0].isAssignableFrom(LifecycleOwner.class)) {
                        throw new IllegalArgumentException("invalid parameter type. Must be one and instanceof LifecycleOwner");
                    }
                }
                Lifecycle.Event event = annotation.value();
                // For example, a (LifecycleOwner, Event) method annotated ON_START is rejected
                // here, while the same signature with ON_ANY gets callType 2.
                if (params.length > 1) {
                    callType = 2;
                    if (!params[1].isAssignableFrom(Lifecycle.Event.class)) {
                        throw new IllegalArgumentException("invalid parameter type. second arg must be an event");
                    } else if (event != Lifecycle.Event.ON_ANY) {
                        throw new IllegalArgumentException("Second arg is supported only for ON_ANY value");
                    }
                }
                if (params.length > 2) {
                    throw new IllegalArgumentException("cannot have more than 2 params");
                }
                verifyAndPutHandler(handlerToEvent, new MethodReference(callType, method), event, klass);
            }
            i++;
        }
        CallbackInfo info = new CallbackInfo(handlerToEvent);
        callbackCache.put(klass, info);
        return info;
    }

    /**
     * Equality and hash use only the call type and method name, so an override or overload with
     * the same argument count counts as the same handler; eventType 1 with a method named "a"
     * hashes to 1*31 + 97 = 128.
     */
    static class MethodReference {
        // number of arguments the callback takes: 0, 1 (owner) or 2 (owner, event)
        final int eventType;
        final Method method;

        MethodReference(int eventType, Method method) {
            this.eventType = eventType;
            this.method = method;
            // Lets handlers that are not public be invoked through reflection.
            this.method.setAccessible(true);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MethodReference that = (MethodReference) o;
            return this.eventType == that.eventType && this.method.getName().equals(that.method.getName());
        }

        @Override
        public int hashCode() {
            return this.eventType * 31 + this.method.getName().hashCode();
        }
    }

    /**
     * handlerToEvent is what subclasses inherit and merge; eventToHandlers, the inverse built once
     * here, is what dispatch reads for each event.
     */
    static class CallbackInfo {
        final Map<MethodReference, Lifecycle.Event> handlerToEvent;
        final Map<Lifecycle.Event, List<MethodReference>> eventToHandlers;

        CallbackInfo(Map<MethodReference, Lifecycle.Event> handlerToEvent) {
            this.handlerToEvent = handlerToEvent;
            this.eventToHandlers = new HashMap<>();
            // Events without handlers get no key, which invokeMethods treats as empty.
            for (Map.Entry<MethodReference, Lifecycle.Event> entry : handlerToEvent.entrySet()) {
                Lifecycle.Event event = entry.getValue();
                List<MethodReference> methodReferences = this.eventToHandlers.get(event);
                if (methodReferences == null) {
                    methodReferences = new ArrayList<>();
                    this.eventToHandlers.put(event, methodReferences);
                }
                methodReferences.add(entry.getKey());
            }
        }
    }
}
