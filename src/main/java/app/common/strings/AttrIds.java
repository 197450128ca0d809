/*
 * Three literal int ids held in reassignable public static fields.
 */
package app.common.strings;

public abstract class AttrIds {
    public static int attr01 = 2130771980;
    public static int attr02 = 2130772017;
    public static int attr03 = 2130772018;
}
