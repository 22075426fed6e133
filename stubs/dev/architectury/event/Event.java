// Stand-in for Architectury's Event: the invoker calls the listeners in order and stops at the first EventResult that does not pass.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /**
     * Architectury's Event is an interface built by EventFactory and can unregister; this stub
     * only registers and invokes.
     */
    public Event(Class<T> type) {
        this.invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : this.listeners) {
                try {
                    if (method.invoke(listener, args) instanceof EventResult result && result.interruptsFurtherEvaluation()) {
                        return result;
                    }
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass() : null;
        }));
    }

    public void register(T listener) {
        this.listeners.add(listener);
    }

    public T invoker() {
        return this.invoker;
    }
}
