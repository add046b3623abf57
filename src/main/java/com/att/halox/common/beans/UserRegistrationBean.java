package com.att.halox.common.beans;

public class UserRegistrationBean extends BaseRequest {
    private String address;
    private String zipcode;
    private String firstName;
    private String lastName;
    private boolean password_verified;
    private String pin;
    private String contactNumber;
    private boolean email_verified;
    private String contactEmail;
    private String accessId_value;
    private boolean mkid_create;
    private boolean accessId_create;
    private String eapAkaToken;
    private String access_token;
    private String userGUID;
    private String subscriberId;

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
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

    public String getEapAkaToken() {
        return eapAkaToken;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public String getSubscriberId() {
        return subscriberId;
    }
}
