package jedi.event;

import java.util.EventListener;

/**
 * Told when the user accepted new compiler or runtime preferences.
 */
public interface PrefsChangedListener extends EventListener {
    void prefsChanged(PrefsChangedEvent e);
}
