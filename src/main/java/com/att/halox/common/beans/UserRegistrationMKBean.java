package com.att.halox.common.beans;

public class UserRegistrationMKBean extends BaseRequest {
    private String firstName;
    private String lastName;
    private String address;
    private String zipcode;
    private boolean password_verified;
    private String pin;
    private String contactNumber;
    private boolean email_verified;
    private String contactEmail;
    private String accessId_value;
    private boolean mkid_create;
    private boolean accessId_create;
    private String deviceIMSI;
    private String subscriberID;
    private String access_token;
    private String userGUID;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public boolean isPassword_verified() {
        return password_verified;
    }

    public String getPin() {
        return pin;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public boolean isEmail_verified() {
        return email_verified;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getAccessId_value() {
        return accessId_value;
    }

    public boolean isMkid_create() {
        return mkid_create;
    }

    public boolean isAccessId_create() {
        return accessId_create;
    }

    public String getdeviceIMSI() {
        return deviceIMSI;
    }

    public String getsubscriberID() {
        return subscriberID;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUserGUID() {
        return userGUID;
    }
}
