package jedi.event;

import java.util.EventObject;

/**
 * The source is the preferences frame whose values changed.
 */
public class PrefsChangedEvent extends EventObject {
    public PrefsChangedEvent(Object source) {
        super(source);
    }
}
