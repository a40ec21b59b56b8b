// Stand-in for the web engine's AutoFillProfile (org.quateza.swe.AutoFillProfile): one autofill
// profile's values.
package org.quateza.swe;

public class AutoFillProfile {

    private final String mFullName;
    private final String mEmailAddress;
    private final String mCompanyName;
    private final String mAddressLine1;
    private final String mAddressLine2;
    private final String mCity;
    private final String mState;
    private final String mZipCode;
    private final String mCountry;
    private final String mPhoneNumber;

    public AutoFillProfile(String uniqueId, String fullName, String email, String companyName,
            String addressLine1, String addressLine2, String city, String state, String zipCode,
            String country, String phoneNumber) {
        mFullName = fullName;
        mEmailAddress = email;
        mCompanyName = companyName;
        mAddressLine1 = addressLine1;
        mAddressLine2 = addressLine2;
        mCity = city;
        mState = state;
        mZipCode = zipCode;
        mCountry = country;
        mPhoneNumber = phoneNumber;
    }

    public String getFullName() {
        return mFullName;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getAddressLine1() {
        return mAddressLine1;
    }

    public String getAddressLine2() {
        return mAddressLine2;
    }

    public String getCity() {
        return mCity;
    }

    public String getState() {
        return mState;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
