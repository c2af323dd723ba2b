// Stand-in for Fabric API's Event: a plain working version for running the mod here.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>(), view = Collections.unmodifiableList(listeners);
    private final T invoker;

    public Event(Function<List<T>, T> invokerFactory) { invoker = invokerFactory.apply(view); }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }

    public List<T> listeners() { return view; }
}
