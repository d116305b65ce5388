/*
 * Attaches one throwable to another as suppressed through Throwable.addSuppressed, which is
 * located once by reflection when the nested holder class initializes. When that lookup finds no
 * such method, addSuppressed returns without doing anything, so the suppressed exception is
 * dropped without any error.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SuppressHelper {
    public void addSuppressed(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkParameterIsNotNull(cause, "cause");
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        Method method = AddSuppressedMethod.addSuppressedMethod;
        if (method != null) {
            // invoke wraps any exception thrown by the target in InvocationTargetException, which
            // is why the method declares it.
            method.invoke(cause, new Object[]{exception});
        }
    }

    public static final class AddSuppressedMethod {
        // Throwable.addSuppressed(Throwable) looked up by reflection, or null where it does not exist
        public static final Method addSuppressedMethod;

        static {
            Method found;
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkExpressionValueIsNotNull(methods, "throwableClass.methods");
            int length = methods.length;
            int i = 0;
            // Scans the public methods for the first one named addSuppressed whose sole parameter
            // type is Throwable; singleOrNull returns null for zero or several parameters, so
            // overloads of other shapes are skipped. Reaching the end leaves found null.
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                found = methods[i];
                Intrinsics.checkExpressionValueIsNotNull(found, "it");
                boolean matches = false;
                if (Intrinsics.areEqual(found.getName(), "addSuppressed")) {
                    Class[] parameterTypes = found.getParameterTypes();
                    Intrinsics.checkExpressionValueIsNotNull(parameterTypes, "it.parameterTypes");
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        matches = true;
                    }
                }
                if (matches) {
                    break;
                }
                i++;
            }
            addSuppressedMethod = found;
        }
    }
}
