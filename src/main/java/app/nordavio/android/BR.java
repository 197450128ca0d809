package app.nordavio.android;

public class BR {
  public static final int _all = 0;

  public static final int address = 1;

  public static final int adultCount = 2;

  public static final int adultsCount = 3;

  public static final int agreedToTerms = 4;

  public static final int airline = 5;

  public static final int airport = 6;

  public static final int amount = 7;

  public static final int birthDate = 8;

  public static final int birthDateText = 9;

  public static final int blocking = 10;

  public static final int captchaAnswer = 11;

  public static final int caption = 12;

  public static final int checkInTime = 13;

  public static final int checked = 14;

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

  public static final int inputValue = 53;

  public static final int isDirect = 54;

  public static final int isSubmitting = 55;

  public static final int issuingCountry = 56;

  public static final int issuingCountryName = 57;

  public static final int item = 58;

  public static final int label = 59;

  public static final int labelText = 60;

  public static final int lastMonth = 61;

  public static final int lastName = 62;

  public static final int lastNameValid = 63;

  public static final int loadingState = 64;

  public static final int maxDay = 65;

  public static final int maxMonthIndex = 66;

  public static final int message = 67;

  public static final int messageText = 68;

  public static final int model = 69;

  public static final int month = 70;

  public static final int monthList = 71;

  public static final int monthNames = 72;

  public static final int name = 73;

  public static final int nationalityCode = 74;

  public static final int nationalityName = 75;

  public static final int option = 76;

  public static final int originMode = 77;

  public static final int originModeActive = 78;

  public static final int originSearchTextValue = 79;

  public static final int originText = 80;

  public static final int otpMethod = 81;

  public static final int otpValue = 82;

  public static final int passenger = 83;

  public static final int passengerData = 84;

  public static final int passportExpiry = 85;

  public static final int passportExpiryDate = 86;

  public static final int payableTotal = 87;

  public static final int phone = 88;

  public static final int phone1 = 89;

  public static final int phone2 = 90;

  public static final int plainText = 91;

  public static final int policies = 92;

  public static final int position = 93;

  public static final int presenter = 94;

  public static final int price = 95;

  public static final int priceInfo = 96;

  public static final int prices = 97;

  public static final int primaryText = 98;

  public static final int primaryTitle = 99;

  public static final int proposal = 100;

  public static final int query = 101;

  public static final int raldeTecEnabled = 102;

  public static final int raldeTecSelected = 103;

  public static final int rating = 104;

  public static final int returnVisible = 105;

  public static final int secondLine = 106;

  public static final int secondText = 107;

  public static final int secondaryText = 108;

  public static final int selected = 109;

  public static final int selectionMode = 110;

  public static final int sending = 111;

  public static final int softUpdateDismissed = 112;

  public static final int softUpdateViewModel = 113;

  public static final int sortVisible = 114;

  public static final int sourceTab = 115;

  public static final int sourceText = 116;

  public static final int spannedText = 117;

  public static final int state = 118;

  public static final int stopAllVisible = 119;

  public static final int subject = 120;

  public static final int subtitle = 121;

  public static final int text = 122;

  public static final int thirdLine = 123;

  public static final int thirdText = 124;

  public static final int title = 125;

  public static final int totalAmount = 126;

  public static final int trip = 127;

  public static final int updateDownloaded = 128;

  public static final int url = 129;

  public static final int userBirthDateInput = 130;

  public static final int userFirstNameInput = 131;

  public static final int userInput = 132;

  public static final int userLastNameInput = 133;

  public static final int value = 134;

  public static final int valuePropositionItem = 135;

  public static final int verified = 136;

  public static final int viewModel = 137;

  public static final int visible = 138;

  public static final int walkingTime = 139;

  public static final int year = 140;
}
