/*
 * A thin reflection wrapper. forName resolves a class, then method, constructor or field finds a
 * member declared on that class and makes it accessible. The nested Ref types then invoke or read
 * that member. Every failure, from lookup through the call, is rethrown as the unchecked
 * ReflectException, so callers catch one type.
 */
package com.bytedance.sdk.dp.proguard.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Small reflection helper: a class by name, then its method, constructor or static field.
 */
public final class ReflectUtils {
    private final Class<?> clazz;

    private ReflectUtils(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * Any failure to load or initialise the class is wrapped, including ClassNotFoundException and
     * ExceptionInInitializerError.
     */
    public static ReflectUtils forName(String name) throws ReflectException {
        try {
            return new ReflectUtils(Class.forName(name));
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    /**
     * Same as forName.
     */
    public static ReflectUtils of(String name) throws ReflectException {
        return forName(name);
    }

    public MethodRef method(String name, Class<?>... types) throws ReflectException {
        try {
            // getDeclaredMethod finds only methods declared on this class itself, never inherited
            // ones. setAccessible then allows private members to be called.
            Method method = clazz.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return new MethodRef(method);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public ConstructorRef constructor(Class<?>... types) throws ReflectException {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return new ConstructorRef(constructor);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public FieldRef field(String name) throws ReflectException {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return new FieldRef(field);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public static final class MethodRef {
        private final Method method;

        MethodRef(Method method) {
            this.method = method;
        }

        public Object invoke(Object receiver, Object... args) throws ReflectException {
            try {
                // An exception thrown by the target method comes back as an
                // InvocationTargetException, so the ReflectException's cause is that wrapper, not
                // the original error.
                return method.invoke(receiver, args);
            } catch (Throwable e) {
                throw new ReflectException(e);
            }
        }

        public Object invokeStatic(Object... args) throws ReflectException {
            // A null receiver works only for static methods; an instance method fails with a
            // wrapped NullPointerException.
            return invoke(null, args);
        }
    }

    public static final class ConstructorRef {
        private final Constructor<?> constructor;

        ConstructorRef(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        public Object newInstance(Object... args) throws ReflectException {
            try {
                return constructor.newInstance(args);
            } catch (Throwable e) {
                throw new ReflectException(e);
            }
        }
    }

    public static final class FieldRef {
        private final Field field;

        FieldRef(Field field) {
            this.field = field;
        }

        /**
         * The static field's value.
         */
        public Object get() throws ReflectException {
            try {
                // Passing null reads a static field; an instance field fails here as a wrapped
                // NullPointerException.
                return field.get(null);
            } catch (Throwable e) {
                throw new ReflectException(e);
            }
        }
    }

    /**
     * This exception is unchecked, so the throws clauses above do not force callers to catch it.
     */
    public static class ReflectException extends RuntimeException {
        public ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
