// Stand-in for Fabric Answers' com.crashlytics.android.answers.AnswersEvent (com.crashlytics.sdk.android:answers), which no registry here serves.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event with named attributes; putCustomAttribute returns the event itself for chaining. */
public abstract class AnswersEvent<T extends AnswersEvent> {

    private final Map<String, Object> customAttributes = new LinkedHashMap<String, Object>();

    public T putCustomAttribute(String key, String value) {
        // Stores keys and values unchecked; Fabric Answers checks nulls and size limits.
        customAttributes.put(key, value);
        return (T) this;
    }

    /** The attributes put so far, in order (read by tests). */
    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }
}
