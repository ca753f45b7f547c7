// Part of the stand-in of Minecraft 1.20.1 and Forge 47 (stubs/), not the game: a plain event bus (host's part).
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Listeners run in the order they were added; an event reaches listeners of its type and its supertypes. */
public final class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> handler) {
    }

    // Copy-on-write, since a listener may add listeners while an event is being posted.
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(new Listener(type, (Consumer<Event>) listener));
    }

    @Override
    public void register(Object target) {
        Class<?> subscriber = (Class<?>) target;
        // Sorted, since the JVM lists declared methods in no fixed order.
        Method[] methods = subscriber.getDeclaredMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type().isInstance(event)) {
                listener.handler().accept(event);
            }
        }
        return false;
    }

    private static void invoke(Method method, Event event) {
        try {
            method.setAccessible(true);
            method.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Handler " + method + " failed", e);
        }
    }
}
