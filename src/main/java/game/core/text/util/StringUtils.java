package game.core.text.util;

public class StringUtils {

    /**
     * Starts an error message with the prefix and the exception's class name; callers append the
     * message.
     */
    public static StringBuilder messageBuilder(Exception e, String prefix) {
        return new StringBuilder(prefix).append(e.getClass().getName()).append(": ");
    }
}
