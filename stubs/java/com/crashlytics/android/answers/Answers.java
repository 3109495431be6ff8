// Stand-in for Fabric Answers' com.crashlytics.android.answers.Answers (com.crashlytics.sdk.android:answers), which no registry here serves.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps every logged event in memory, in order, instead of sending it anywhere. */
public class Answers {

    private static final Answers instance = new Answers();

    private final List<CustomEvent> loggedEvents = Collections.synchronizedList(new ArrayList<CustomEvent>());

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        // Recorded at once in memory; Fabric Answers queues events for later upload instead.
        loggedEvents.add(event);
    }

    /** The events logged so far (read by tests; clear it between them). */
    public List<CustomEvent> getLoggedEvents() {
        return loggedEvents;
    }
}
