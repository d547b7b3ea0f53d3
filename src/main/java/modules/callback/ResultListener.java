package modules.callback;

import java.util.Map;

/**
 * Told the outcome of an SDK call: a code and what came with it.
 */
public interface ResultListener {
    void onResult(int code, Map map);
}
