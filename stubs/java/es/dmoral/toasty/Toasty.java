// Stand-in for the Toasty library (com.github.GrenderG:Toasty, es.dmoral.toasty.Toasty), which no registry here serves.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/** Styled toasts; here each one is a plain Toast with the message and duration (the icon flag has nothing to draw). */
public class Toasty {

    /**
     * Real Toasty tints each kind; these plain Toasts look alike.
     */
    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
