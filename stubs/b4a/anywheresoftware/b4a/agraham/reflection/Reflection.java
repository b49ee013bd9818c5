// Stand-in replacement of the B4A runtime (not the original library): calls methods and fields by name with java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, new Object[0], new String[0]);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return RunMethod4(method, new Object[] {arg}, new String[] {type});
    }

    /** Types are class names, "java.lang.int" style for primitives, or JVM array names such as "[J". */
    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        Object[] values = new Object[args.length];
        for (int i = 0; i < types.length; i++) {
            classes[i] = type(types[i]);
            values[i] = classes[i].isPrimitive() && args[i] instanceof String ? parse(classes[i], (String) args[i]) : args[i];
        }
        Method m = findMethod(Target.getClass(), method, classes);
        m.setAccessible(true);
        return m.invoke(Target, values);
    }

    private static Method findMethod(Class<?> c, String name, Class<?>[] classes) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                return k.getDeclaredMethod(name, classes);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return c.getMethod(name, classes);
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            default: return Class.forName(name);
        }
    }

    private static Object parse(Class<?> c, String s) {
        if (c == int.class) return (int) Double.parseDouble(s);
        if (c == long.class) return (long) Double.parseDouble(s);
        if (c == float.class) return Float.parseFloat(s);
        if (c == double.class) return Double.parseDouble(s);
        return Boolean.parseBoolean(s);
    }
}
