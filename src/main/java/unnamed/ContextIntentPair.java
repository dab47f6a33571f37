/*
 * Mutable pair of an Android Context and an Intent, kept together so both travel as one value.
 * Either one can be replaced later through its setter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class ContextIntentPair {
    /** Context. */
    private Context context;
    /** Intent. */
    private Intent intent;

    /**
     * Constructor for ContextIntentPair.
     * @param context The context
     * @param intent The intent
     */
    public ContextIntentPair(Context context, Intent intent) {
        super();
        // Both values are stored as given with no null checks, so either field may hold null.
        this.context = context;
        this.intent = intent;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
