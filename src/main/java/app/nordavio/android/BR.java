/*
 * Integer ids for the properties and variables that layouts bind, numbered from 0 in name order
 * with no gaps. Bindings pass these ids to setVariable to choose which variable to set and to
 * notifyPropertyChanged to say which property changed, and they compare them in onFieldChange
 * handlers. The profile static page binding, for example, accepts only viewModel and reacts only
 * to _all. Each name maps to exactly one number, and that number means the same property in every
 * binding that uses it.
 */
package app.nordavio.android;

public class BR {
  /**
   * _all stands for every property at once: a change reported under this id marks every expression
   * that reads the source as dirty. The profile static page binding counts a title change only
   * when the change arrives with this id.
   */
  public static final int _all = 0;

  public static final int address = 1;

  /**
   * adultCount and adultsCount are separate ids, so a layout bound to one is not refreshed by a
   * change notified under the other; the name used must match the layout expression exactly.
   */
  public static final int adultCount = 2;

  public static final int adultsCount = 3;

  public static final int agreedToTerms = 4;

  public static final int airline = 5;

  public static final int airport = 6;

  /**
   * amount, payableTotal and totalAmount are three distinct ids, and notifying one leaves
   * expressions that read the others unchanged.
   */
  public static final int amount = 7;

  public static final int birthDate = 8;

  public static final int birthDateText = 9;

  public static final int blocking = 10;

  public static final int captchaAnswer = 11;

  public static final int caption = 12;

  public static final int checkInTime = 13;

  public static final int checked = 14;

  /**
   * childCount and childrenCount are also separate ids; notifying one leaves expressions that read
   * the other stale.
   */
  public static final int childCount = 15;

  public static final int childrenCount = 16;

  public static final int contact = 17;

  public static final int count = 18;

  public static final int couponCode = 19;

  public static final int data = 20;

  public static final int dataState = 21;

  public static final int dateText = 22;

  public static final int day = 23;

  public static final int departureTimeVisible = 24;

  public static final int description = 25;

  public static final int destinationMode = 26;

  public static final int destinationModeActive = 27;

  public static final int destinationSearchTextValue = 28;

  public static final int destinationTab = 29;

  public static final int destinationText = 30;

  public static final int displayedMonths = 31;

  public static final int distance = 32;

  public static final int drivingTime = 33;

  public static final int email = 34;

  public static final int enabled = 35;

  public static final int expanded = 36;

  public static final int firstLine = 37;

  public static final int firstName = 38;

  /**
   * firstNameValid has its own id, separate from firstName, and lastNameValid is likewise separate
   * from lastName, so a change notified for a name does not refresh its Valid partner unless both
   * ids are notified.
   */
  public static final int firstNameValid = 39;

  public static final int firstText = 40;

  public static final int flightAirport = 41;

  public static final int forceUpdate = 42;

  public static final int gender = 43;

  public static final int genderLabel = 44;

  public static final int highlighted = 45;

  public static final int hint = 46;

  public static final int idCardNumber = 47;

  public static final int imageTitle = 48;

  public static final int imageUrl = 49;

  public static final int index = 50;

  public static final int infantActivated = 51;

  public static final int infantCount = 52;

  public static final int inputValid = 53;

  public static final int inputValue = 54;

  public static final int isDirect = 55;

  public static final int isSubmitting = 56;

  public static final int issuingCountry = 57;

  public static final int issuingCountryName = 58;

  public static final int item = 59;

  public static final int label = 60;

  public static final int labelText = 61;

  public static final int lastMonth = 62;

  public static final int lastName = 63;

  public static final int lastNameValid = 64;

  public static final int loadingState = 65;

  public static final int maxDay = 66;

  public static final int maxMonthIndex = 67;

  public static final int message = 68;

  public static final int messageText = 69;

  public static final int model = 70;

  public static final int month = 71;

  public static final int monthList = 72;

  public static final int monthNames = 73;

  public static final int name = 74;

  public static final int nationalityCode = 75;

  public static final int nationalityName = 76;

  public static final int option = 77;

  public static final int originMode = 78;

  public static final int originModeActive = 79;

  public static final int originSearchTextValue = 80;

  public static final int originText = 81;

  public static final int otpMethod = 82;

  public static final int otpValue = 83;

  public static final int passenger = 84;

  public static final int passengerData = 85;

  public static final int passportExpiry = 86;

  public static final int passportExpiryDate = 87;

  public static final int payableTotal = 88;

  /**
   * phone, phone1 and phone2 are three unrelated ids; their values follow only the name sort.
   */
  public static final int phone = 89;

  public static final int phone1 = 90;

  public static final int phone2 = 91;

  public static final int plainText = 92;

  public static final int policies = 93;

  public static final int position = 94;

  public static final int presenter = 95;

  public static final int price = 96;

  public static final int priceInfo = 97;

  public static final int prices = 98;

  public static final int primaryText = 99;

  public static final int primaryTitle = 100;

  public static final int proposal = 101;

  public static final int query = 102;

  public static final int raldeTecEnabled = 103;

  public static final int raldeTecSelected = 104;

  public static final int rating = 105;

  public static final int returnVisible = 106;

  public static final int secondLine = 107;

  public static final int secondText = 108;

  public static final int secondaryText = 109;

  public static final int selected = 110;

  public static final int selectionMode = 111;

  public static final int sending = 112;

  public static final int softUpdateDismissed = 113;

  public static final int softUpdateViewModel = 114;

  public static final int sortVisible = 115;

  public static final int sourceTab = 116;

  public static final int sourceText = 117;

  public static final int spannedText = 118;

  public static final int state = 119;

  public static final int stopAllVisible = 120;

  public static final int subject = 121;

  public static final int subtitle = 122;

  public static final int text = 123;

  public static final int thirdLine = 124;

  public static final int thirdText = 125;

  public static final int title = 126;

  public static final int totalAmount = 127;

  public static final int trip = 128;

  public static final int updateDownloaded = 129;

  public static final int url = 130;

  public static final int userBirthDateInput = 131;

  public static final int userFirstNameInput = 132;

  public static final int userInput = 133;

  public static final int userLastNameInput = 134;

  public static final int value = 135;

  public static final int valuePropositionItem = 136;

  public static final int verified = 137;

  /**
   * viewModel (138) is the only id that ActivityProfileStaticPageBinding.setVariable accepts; any
   * other id there returns false and sets nothing.
   */
  public static final int viewModel = 138;

  public static final int visible = 139;

  public static final int walkingTime = 140;

  /**
   * year takes the highest id, 141. The mappers' InnerBrLookup tables hold only _all, so
   * convertBrIdToString returns null for this id and for every other id above 0.
   */
  public static final int year = 141;
}
