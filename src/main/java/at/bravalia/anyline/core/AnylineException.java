/*
 * Checked exception that carries an integer error code and a reason string. getMessage returns the
 * reason, and the protected no-argument constructor leaves the code at 0 and the reason null.
 */
package at.bravalia.anyline.core;

public class AnylineException extends Exception
{
    private int errorCode;
    private String reason;

    public AnylineException(int errorCode, String reason)
    {
        super();
        this.errorCode = errorCode;
        this.reason = reason;
    }

    protected AnylineException()
    {
    }

    public int errorCode()
    {
        return errorCode;
    }

    public String getMessage()
    {
        return reason();
    }

    public String reason()
    {
        return reason;
    }
}
