/*
 * Scoped builder configured from two layout specs, a list and a header pair.
 */
package app.view;

import app.header.HeaderPair;
import app.scope.ViewScope;
import app.layout.LayoutSpec;

import java.util.List;

public interface ScreenBuilder extends ViewScope {
    ScreenBuilder configure(LayoutSpec primarySpec, List list, LayoutSpec layoutSpec, HeaderPair trigger);
}
