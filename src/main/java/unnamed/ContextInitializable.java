package unnamed;

import android.content.Context;

/**
 * For objects that can accept an Android Context instance to initialize state.
 */
public interface ContextInitializable
{

    /**
     * Initializes the bean.
     *
     * @param context The context to use
     */
    void initialize(Context context);

}
