/*
 * On Android releases below API 28, this passes a coroutine exception to the platform's
 * uncaught-exception pre-handler, and does nothing on later releases. It is registered in the call
 * context under ErrorHandler.KEY. handleException finds Thread.getUncaughtExceptionPreHandler
 * through reflection the first time and caches it. It then invokes that method statically to get
 * the current pre-handler. The exception goes to that handler only if one is returned.
 */
package app.crash;

import android.os.Build;

import errors.ErrorHandler;

import coroutine.BaseContextElement;
import coroutine.CallContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class SafeExceptionHandler extends BaseContextElement implements ErrorHandler {

    /**
     * The value this means the lookup has not run yet. After the first lookup it holds the found
     * Method or null, so a failed lookup is never retried. Because it is volatile, a thread never
     * sees a stale sentinel for long, and two racing first calls only repeat the same lookup.
     */
    private volatile Object preHandler = this;

    public SafeExceptionHandler() {
        super(ErrorHandler.KEY);
    }

    private final Method findPreHandler() {
        Object value = preHandler;
        if (value != this) {
            //noinspection ReturnOfNull,unchecked
            return (Method) value;
        } else {
            Method temp;
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // The method must be public and static, because handleException calls invoke(null)
                // with no receiver.
                boolean isValid = Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers());

                Method candidate;
                if (!isValid) {
                    candidate = null;
                } else {
                    candidate = declaredMethod;
                }

                temp = candidate;
            } catch (Throwable e) {
                temp = null;
            }

            this.preHandler = temp;
          //noinspection ReturnOfNull
            return temp;
        }
    }

    @Override
    public void handleException(CallContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // On API 28 and above the whole method is skipped, so the exception is not forwarded
        // anywhere from here.
        if (Build.VERSION.SDK_INT < 28) {
            Method handler = this.findPreHandler();
            Thread.UncaughtExceptionHandler exceptionHandler = null;
            Object result = null;
            if (handler != null) {
                result = handler.invoke(null);
            }

            Thread.UncaughtExceptionHandler target;
            // instanceof is false for null, so a missing method or a null pre-handler leaves
            // target null and nothing is called.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                target = (Thread.UncaughtExceptionHandler) result;
            } else {
                target = exceptionHandler;
            }

            if (target != null) {
                target.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
