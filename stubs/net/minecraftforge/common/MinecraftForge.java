// Stand-in for Forge.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static final class EventBus {
        private record Listener(Class<?> type, Consumer<Object> call) {}
        private final List<Listener> listeners = new ArrayList<>();

        public void register(Object target) {
            // Takes every public annotated method here, static ones too, while Forge skips static
            // methods for an instance.
            for (Method m : target.getClass().getMethods()) if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try { m.invoke(target, e); } catch (ReflectiveOperationException x) { throw new IllegalStateException(x); }
            }));
        }

        public <T> void addListener(Consumer<T> listener) { listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), e -> listener.accept((T) e))); }
        /**
         * Listeners run in registration order, without Forge's priorities or cancellation.
         */
        public void post(Object event) { for (Listener l : listeners) if (l.type().isInstance(event)) l.call().accept(event); }
    }
}
