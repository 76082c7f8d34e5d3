/*
 * Tells whether a class can be loaded by name; a class that is found also gets initialized.
 */
package prinerel.sdk.base;

public class PrineRelUtil {
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
