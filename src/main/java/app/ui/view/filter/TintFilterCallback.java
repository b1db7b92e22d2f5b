package app.ui.view.filter;

import android.graphics.ColorFilter;

import app.common.ui.render.value.resolver.ResolveRequest;
import app.common.ui.render.value.resolver.ValueResolver;

/**
 * Resolves every request to the same colorFilter given at construction.
 */
public final class TintFilterCallback implements ValueResolver {
    public final ColorFilter colorFilter;

    public TintFilterCallback(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public Object resolve(ResolveRequest request) {
        return colorFilter;
    }
}
