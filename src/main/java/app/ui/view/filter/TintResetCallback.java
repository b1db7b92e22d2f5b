package app.ui.view.filter;

import app.common.ui.render.value.resolver.ResolveRequest;
import app.common.ui.render.value.resolver.ValueResolver;

public final class TintResetCallback implements ValueResolver {
    public TintResetCallback() {
    }

    @Override
    public Object resolve(ResolveRequest request) {
        // Always resolves to null, whatever the request.
        return null;
    }
}
