/*
 * Stand-in for the host: calls the public @Subscribe methods of the registered objects with each
 * posted event of their parameter's type; a subscriber that throws is logged and the others still run.
 */
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus {
    private static final Logger log = LoggerFactory.getLogger(EventBus.class);

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet())) {
            for (Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    method.invoke(entry.getKey(), event);
                } catch (Exception e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    log.warn("{}.{} failed: {}", entry.getKey().getClass().getSimpleName(), method.getName(), cause.toString());
                }
            }
        }
    }
}
