/*
 * Callback that receives a list of strings as its results.
 */
package unnamed;

import java.util.List;

public interface ListCallback {

    void onResults(List<String> list);

}
