package RENVERA;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers a processor hands SDK callbacks to, each kept once, in the order they were added.
 * The list may change while a callback is being handed out, since observers unregister from inside it.
 */
public class MNObservers<T> {
    protected final CopyOnWriteArrayList<T> observers = new CopyOnWriteArrayList<>();

    public void register(T face) {
        observers.addIfAbsent(face);
    }

    public void unregister(T face) {
        observers.remove(face);
    }
}
