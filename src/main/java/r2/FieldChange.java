/*
 * Gives constant names to data binding property ids. The class extends BR, so each right-hand side
 * is an inherited BR field and each constant holds the same int.
 */
package r2;

import app.nordavio.android.BR;

public class FieldChange extends BR {
  public static final int BIRTH_DATE = birthDateText;
  public static final int EMAIL = email;
  public static final int FIELD_CAPTCHA_INPUT_TYPE = captchaAnswer;
  public static final int FIELD_MOBILE_TYPE = phone;
  public static final int FIRST_NAME = firstName;
  public static final int FIRST_NAME_VALID = firstNameValid;
  public static final int GENDER_LABEL = genderLabel;
  public static final int LAST_NAME = lastName;
  public static final int LAST_NAME_VALID = lastNameValid;
  public static final int MESSAGE = message;
  public static final int SUBJECT = subject;
}
