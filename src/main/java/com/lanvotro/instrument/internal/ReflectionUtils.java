package com.lanvotro.instrument.internal;

import androidx.compose.ui.graphics.ColorKt;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Utility class for reflective access and invocation of fields, methods, and data types.
 */
public final class ReflectionUtils {

    private static Method toolkitToArgbMethod; // Method for color conversion to ARGB.
    private static Method getConsumedScrollMethod; // Method to get the consumed scroll amount.
    private static boolean toArgbLookupFailed; // Tracks whether the consumed scroll lookup or call failed.

    /**
     * Converts primitive types to their corresponding boxed types.
     * @param primitive The primitive class type.
     * @return Corresponding boxed class type, or the class itself if not a primitive type.
     */
    private static Class<?> boxedType(Class<?> primitive) {
        // Needed by findMethod: Class.isInstance is always false for a primitive class, so an
        // Integer argument matches an int parameter only after boxing. void.class falls through
        // unchanged.
        if (!primitive.isPrimitive()) {
            return primitive;
        } else if (primitive == int.class) {
            return Integer.class;
        } else if (primitive == boolean.class) {
            return Boolean.class;
        } else if (primitive == float.class) {
            return Float.class;
        } else if (primitive == long.class) {
            return Long.class;
        } else if (primitive == double.class) {
            return Double.class;
        } else if (primitive == short.class) {
            return Short.class;
        } else if (primitive == byte.class) {
            return Byte.class;
        } else if (primitive == char.class) {
            return Character.class;
        } else {
            return primitive;
        }
    }

    /**
     * Returns null until findToArgbMethod has found a method. The null receiver expects a static
     * method, and argb is passed boxed as a Long.
     */
    static Object invokeToArgb(long argb) {
        try {
            return toolkitToArgbMethod != null ? toolkitToArgbMethod.invoke(null, argb) : null;
        } catch (Throwable t) {
            return null;
        }
    }

    static Object invokeGetConsumedScroll(Object compose) {
        try {
            // The lookup uses the runtime class of the first instance seen and is cached. After
            // any failure it is never retried, though an already found method keeps being invoked.
            if (getConsumedScrollMethod == null && !toArgbLookupFailed) {
                getConsumedScrollMethod = findMethod("getConsumedScroll", compose.getClass());
            }

            return getConsumedScrollMethod != null ? getConsumedScrollMethod.invoke(compose) : null;
        } catch (Throwable t) {
            // Mark the lookup as failed so it is not retried.
            toArgbLookupFailed = true;
        }
        return null;
    }

    /**
     * Retrieves a field from the given instance that matches the specified type.
     *
     * @param instance The instance from which to retrieve the field value.
     * @param dataType The data type of the field to retrieve.
     * @return The field value if found, or null if not found or an error occurs.
     */
    static Object readFieldOfType(Object instance, Class<?> dataType) {
        // Only fields declared on the instance's own class are scanned, not inherited ones, and
        // the type must match exactly, so subtypes are not accepted. The first match in
        // getDeclaredFields order wins.
        if (instance != null) {
            try {
                Class cls = instance.getClass();
                Field[] declaredFields = cls.getDeclaredFields();
                for (Field f : declaredFields) {
                    if (f.getType() == dataType) {
                        f.setAccessible(true);
                        return f.get(instance);
                    }
                }
            } catch (Throwable t) {
                // Silently handle any reflection-related errors.
            }
        }
        return null;
    }

    public static Object readFieldChain(Object overlayInstance, Class<?> composableClass, String... path) throws NoSuchFieldException, IllegalAccessException {
        // The first name is looked up on composableClass, every later one on the runtime class of
        // the previous value. An empty path returns the instance, and a null intermediate value
        // throws NullPointerException.
        for (int index = 0; index < path.length; index++) {
            Field field;
            if (index == 0) {
                field = composableClass.getDeclaredField(path[index]);
            } else {
                field = overlayInstance.getClass().getDeclaredField(path[index]);
            }
            field.setAccessible(true);
            overlayInstance = field.get(overlayInstance);
        }
        return overlayInstance;
    }

    public static Object readFieldPath(Object composableMutatorInstance, String... path) throws NoSuchFieldException, IllegalAccessException {
        // Every name is looked up among the declared fields of the current value's runtime class;
        // an empty path returns the input unchanged.
        for (String fieldName : path) {
            Field field = composableMutatorInstance.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            composableMutatorInstance = field.get(composableMutatorInstance);
        }
        return composableMutatorInstance;
    }

    /**
     * Invokes a method by name on the specified instance of the given class, using reflection.
     * 
     * @param methodName The name of the method to invoke.
     * @param clazz The class where the method is defined.
     * @param instance The instance on which the method will be invoked.
     * @param args Arguments to pass to the method.
     * @return The result of the method invocation, or null if an error occurs.
     */
    public static <T> T invokeMethod(String methodName, Class clazz, Object instance, Object... args) {
        // The cast to T is unchecked, so a wrong type surfaces as ClassCastException at the
        // caller. Only Exceptions are swallowed; Errors propagate.
        try {
            Method m = findMethod(methodName, clazz, args);
            if (m != null) {
                m.setAccessible(true);
                return (T)m.invoke(instance, args);
            }
        } catch (Exception e) {
            // Silently handle any reflection-related errors.
        }
        return null; // Return null if method invocation fails.
    }

    /**
     * Finds a method by name and parameter types using reflection.
     *
     * @param methodName The name of the method.
     * @param clazz The class to search for the method.
     * @param args The arguments that correspond to the method's parameter types.
     * @return The Method object if found, or null if not found.
     */
    private static Method findMethod(String methodName, Class clazz, Object... args) throws NoSuchMethodException {
        // With no arguments, getDeclaredMethod throws NoSuchMethodException when the method is
        // absent. Otherwise the first declared method whose parameters accept every argument is
        // returned. A null argument never matches, since isInstance(null) is false.
        if (args.length == 0) {
            return clazz.getDeclaredMethod(methodName);
        } else {
            methods:
            for (Method m : clazz.getDeclaredMethods()) {
                if (m.getName().equals(methodName)) {
                    Class[] types = m.getParameterTypes();
                    if (types.length == args.length) {
                        for (int i = 0; i < types.length; i++) {
                            if (!boxedType(types[i]).isInstance(args[i])) {
                                continue methods;
                            }
                        }
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Takes the first declared method whose name contains "toArgb". Substring matching also covers
     * the mangled names Kotlin gives functions taking inline classes. Finding none leaves the
     * cached method null.
     */
    public static void findToArgbMethod() {
        try {
            Method[] methods = ColorKt.class.getDeclaredMethods();
                for (Method m : methods) {
                    if (m.getName().contains("toArgb")) {
                        toolkitToArgbMethod = m;
                        break;
                    }
                }
        } catch (Throwable t) {
            // Silently handle errors when scanning methods.
        }
    }

    /**
     * Any reflective failure, including a null link in the chain, becomes null.
     */
    public static Object readFieldChainSafe(Object overlayInstance, Class<?> composableClass, String... path) {
        try {
            return readFieldChain(overlayInstance, composableClass, path);
        } catch (Exception e) {
            return null;
        }
    }

    public static Object readFieldPathSafe(Object composableMutatorInstance, String... path) {
        try {
            return readFieldPath(composableMutatorInstance, path);
        } catch (Exception e) {
            return null;
        }
    }
}
