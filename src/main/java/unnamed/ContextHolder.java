/*
 * Mutable wrapper around a single Android Context, so one reference can be passed around and later
 * replaced through setContext.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    /** Context. */
    private Context context;

    /**
     * constructor for ContextHolder.
     * @param context The context
     */
    public ContextHolder(Context context) {
        super();
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
