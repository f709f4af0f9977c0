package unnamed;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: greenrobot's EventBus, delivering on the posting thread. */
public final class EventHub {
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
