// Stand-in for Fabric Answers' com.crashlytics.android.answers.CustomEvent (com.crashlytics.sdk.android:answers), which no registry here serves.
package com.crashlytics.android.answers;

/** A named custom event. */
public class CustomEvent extends AnswersEvent<CustomEvent> {

    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    /** The event's name (read by tests). */
    public String getCustomType() {
        return eventName;
    }
}
