/*
 * Receives the HomeBottomFunctionType of a function the user picked.
 */
package app.home.main;

import com.quavomex.server.ctshelper.function.main.HomeBottomFunctionType;

public interface FunctionItemListener {
    void onFunctionSelected(HomeBottomFunctionType functionType);
}
