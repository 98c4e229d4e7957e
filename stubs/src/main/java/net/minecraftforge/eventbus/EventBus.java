// Stand-in for Forge 47's EventBus: listeners by event type, called in priority order until one cancels.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            add(subscribe.priority(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType,
                                              Consumer<T> listener) {
        add(priority, eventType, event -> listener.accept((T) event));
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Event> call) {
        listeners.add(new Listener(priority, type, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        // Stops calling listeners once one cancels, and receiveCanceled is ignored; Forge goes on
        // to the listeners that asked to receive cancelled events.
        for (Listener listener : List.copyOf(listeners)) {
            if (event.isCanceled()) {
                break;
            }
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}
