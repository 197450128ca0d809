package app.common.strings;

/**
 * Four consecutive values, one apart; the fields are non-final.
 */
public abstract class IntegerIds {
    public static int integer01 = 2131296256;
    public static int integer02 = 2131296257;
    public static int integer03 = 2131296258;
    public static int integer04 = 2131296259;
}
