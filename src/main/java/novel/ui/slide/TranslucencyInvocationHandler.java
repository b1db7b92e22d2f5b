/*
 * Routes any method called on a dynamic proxy to the wrapped TranslucencyCallback. It treats the
 * first argument as the translucent flag and always returns null.
 */
package novel.ui.slide;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * An {@link InvocationHandler} for the {@link TranslucencyCallback}.
 */

public class TranslucencyInvocationHandler implements InvocationHandler {
    public TranslucencyCallback target;

    public TranslucencyInvocationHandler(TranslucencyCallback target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {

        // With a null target the call does nothing and still returns null.
        if (target != null) {
            try {
                // A missing, null or non-Boolean first argument throws here, as does any failure
                // inside setTranslucent. The catch then calls the target again with false.
                boolean translucent = (Boolean) args[0];
                target.setTranslucent(translucent);
            } catch (Exception e) {
                //on error occurring, disable translucency.
                e.printStackTrace();
                target.setTranslucent(false);
            }
        }
        return null;
    }
}
