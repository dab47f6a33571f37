/*
 * Mutable pair of an Android Context and a String that travel as one value. Both are stored as
 * given, without null checks, and can be replaced through their setters.
 */
package unnamed;

import android.content.Context;

public class ContextTextPair {
    /** Context. */
    private Context context;
    /**
     * Text.
     */
    private String text;

    /**
     * Constructor for ContextTextPair.
     * @param context The context
     * @param text The text
     */
    public ContextTextPair(Context context, String text) {
        super();
        this.context = context;
        this.text = text;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
