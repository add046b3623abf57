package com.peltara.sdkidprosecurity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltara.androidcommons.util.LookoutCharsets;
import com.peltara.androidcommons.util.NetworkChecker;
import com.peltara.androidcommons.util.ThreadUtils;
import com.peltara.commonplatform.AndroidComponent;
import com.peltara.commonplatform.Components;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreError;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreErrorResponse;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreFailureReason;
import com.peltara.identityprotectionhostedcore.IdProHostedCoreResultListener;
import com.peltara.identityprotectionhostedcore.userinformation.UserInformationConfig;
import com.peltara.identityprotectionhostedcore.userinformation.UserInformationManager;
import com.peltara.identityprotectionhostedcore.userinformation.UserInformationManagerProvider;
import com.peltara.identityprotectionhostedcore.userinformation.UserInformationType;
import com.peltara.identityprotectionhostedcore.userinformation.model.SocialMediaService;
import com.peltara.identityprotectionhostedcore.userinformation.model.UpdatedUserInformation;
import com.peltara.identityprotectionhostedcore.userinformation.model.UserInformation;
import com.peltara.identityprotectionhostedcore.userinformation.model.UserInformationData;
import com.peltara.restclient.ContentType;
import com.peltara.restclient.HttpMethod;
import com.peltara.restclient.LookoutRestClientComponent;
import com.peltara.restclient.LookoutRestClientFactory;
import com.peltara.restclient.LookoutRestException;
import com.peltara.restclient.LookoutRestRequest;
import com.peltara.restclient.LookoutRestResponse;
import com.peltara.sdkcoresecurity.SdkCoreSecurityKeyValuePair;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountEnrollListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountUnenrollListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityArchiveBreachListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachDetailListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchBreachesListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityFetchPersonalProfileListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityModifyUserInfoListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityRemoveAllUserInfoListener;
import com.peltara.sdkidprosecurity.internal.parsers.BreachAssetTypeParser;
import com.peltara.sdkidprosecurity.internal.parsers.ErrorMapper;
import com.peltara.sdkidprosecurity.internal.parsers.UserInformationErrorParser;
import com.peltara.sdkidprosecurity.models.SdkIdProException;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityAlertStatus;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBankInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBankUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachAsset;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachDetail;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachType;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityBreachedPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityMedicalInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityMedicalUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityNationalInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityNationalUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPassportInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPassportUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPersonalProfile;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPhoneInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityPhoneUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecuritySocialMediaInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecuritySocialMediaService;
import com.peltara.sdkidprosecurity.models.SdkIdProSecuritySocialMediaUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserBreachInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformation;
import com.peltara.sdkidprosecurity.models.SdkIdProSecurityUserInformationType;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Entry of the identity protection module: binds the user's account to the ID Pro service, keeps
 * the personal data it monitors there, and reads the breaches found for it. Each call runs in the
 * background and reports on the main thread. SdkCoreSecurity must have initialized first.
 */
public final class SdkIdProSecurity {

    static final String SERVICE_NAME = "idpro";
    static final String ACCOUNT_PATH = "/api/v1/account";
    static final String BREACHES_PATH = "/api/v1/breaches";
    private static final String PREFS = "com.peltara.sdkidprosecurity";
    private static final String ENROLLED = "enrolled";

    private static final Logger logger = LoggerFactory.getLogger(SdkIdProSecurity.class);
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The listener of the latest unenroll call. */
    public static volatile SdkIdProSecurityAccountUnenrollListener sSdkIdProSecurityAccountUnEnrollListener;

    private static volatile UserInformationManager userInformationManager;
    private static volatile LookoutRestClientFactory restClientFactory;
    private static volatile Application application;

    private SdkIdProSecurity() {
    }

    public static void initialize(final SdkIdProSecurityListener listener) {
        executor.execute(() -> {
            try {
                application = Components.from(AndroidComponent.class).application();
                restClientFactory = Components.from(LookoutRestClientComponent.class).lookoutRestClientFactory();
            } catch (IllegalStateException e) {
                logger.error("SdkCoreSecurity is not initialized");
                post(() -> listener.onInitializationFailure(
                        new SdkIdProException(SdkIdProException.ErrorType.UNEXPECTED_ERROR)));
                return;
            }
            userInformationManager = UserInformationManagerProvider.INSTANCE.getManager(application,
                    new UserInformationConfig(SERVICE_NAME), restClientFactory,
                    new NetworkChecker(application), new ThreadUtils());
            post(listener::onInitializationSuccess);
        });
    }

    /**
     * Whether an account is enrolled on this device (kept across starts).
     */
    public static boolean isEnrolled() {
        Application app = application;
        if (app == null) {
            try {
                app = Components.from(AndroidComponent.class).application();
            } catch (IllegalStateException e) {
                // SdkCoreSecurity has not initialized: nothing can be enrolled yet
                return false;
            }
        }
        return prefs(app).getBoolean(ENROLLED, false);
    }

    public static void enrollAccount(final List<SdkCoreSecurityKeyValuePair> identifiers,
            final SdkIdProSecurityAccountEnrollListener listener) {
        executor.execute(() -> {
            SdkIdProSecurityAccountException failure;
            try {
                JsonObject ids = new JsonObject();
                for (SdkCoreSecurityKeyValuePair pair : identifiers) {
                    ids.addProperty(pair.getKey(), pair.getValue());
                }
                JsonObject body = new JsonObject();
                body.add("identifiers", ids);
                failure = accountRequest(HttpMethod.POST, body);
            } catch (IllegalStateException e) {
                failure = new SdkIdProSecurityAccountException(SdkIdProSecurityAccountException.ErrorType.NOT_INITIALIZED);
            }
            if (failure == null) {
                prefs(application).edit().putBoolean(ENROLLED, true).apply();
                post(listener::onAccountEnrolled);
            } else {
                SdkIdProSecurityAccountException exception = failure;
                post(() -> listener.onAccountEnrollFailure(exception));
            }
        });
    }

    public static void unenrollAccount(final SdkIdProSecurityAccountUnenrollListener listener) {
        sSdkIdProSecurityAccountUnEnrollListener = listener;
        executor.execute(() -> {
            SdkIdProSecurityAccountException failure;
            try {
                failure = accountRequest(HttpMethod.DELETE, null);
            } catch (IllegalStateException e) {
                failure = new SdkIdProSecurityAccountException(SdkIdProSecurityAccountException.ErrorType.NOT_INITIALIZED);
            }
            if (failure == null) {
                prefs(application).edit().putBoolean(ENROLLED, false).apply();
                post(listener::onAccountUnenrolled);
            } else {
                SdkIdProSecurityAccountException exception = failure;
                post(() -> listener.onAccountUnenrollFailure(exception));
            }
        });
    }

    public static void addEmailAddress(String emailAddress, String label, SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.EMAIL, listener, (manager, result) ->
                manager.addUserInformation(UserInformationType.EMAIL, emailAddress, label, result));
    }

    public static void addPhoneNumber(String phoneNumber, String countryCode, String label,
            SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.PHONE, listener, (manager, result) ->
                manager.addPhoneNumberInformation(phoneNumber, countryCode, label, result));
    }

    public static void addMedicalId(String medicalId, String healthProvider, String label,
            SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.MEDICAL_ID, listener, (manager, result) ->
                manager.addMedicalInformation(medicalId, healthProvider, label, result));
    }

    public static void addNationalIdentityNumber(String nationalIdentityNumber, String countryCode, String label,
            SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.NATIONAL_IDENTITY_NUMBER, listener, (manager, result) ->
                manager.addNationalIdentityInformation(nationalIdentityNumber, countryCode, label, result));
    }

    public static void addDriversLicense(String driversLicense, String label, SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.DRIVERS_LICENSE, listener, (manager, result) ->
                manager.addUserInformationWithNormalizer(UserInformationType.DRIVERS_LICENSE, driversLicense, label, false, result));
    }

    public static void addBankAccount(String accountNumber, String routingInfo, String label,
            SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.BANK_ACCOUNT, listener, (manager, result) ->
                manager.addBankAccountInformation(accountNumber, routingInfo, label, result));
    }

    public static void addCreditOrDebitCard(String cardNumber, String label, SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.CREDIT_OR_DEBIT_CARD, listener, (manager, result) ->
                manager.addUserInformationWithNormalizer(UserInformationType.CREDIT_CARD, cardNumber, label, false, result));
    }

    public static void addUserAccount(String userAccount, String label, SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.USER_ACCOUNT, listener, (manager, result) ->
                manager.addUserInformation(UserInformationType.USER_ACCOUNT, userAccount, label, result));
    }

    public static void addPassportNumber(String passportNumber, String countryCode, String label,
            SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.PASSPORT, listener, (manager, result) ->
                manager.addPassportInformation(passportNumber, countryCode, label, result));
    }

    public static void addSocialMediaAccount(String userName, SdkIdProSecuritySocialMediaService mediaService,
            String label, SdkIdProSecurityModifyUserInfoListener listener) {
        modify(SdkIdProSecurityUserInformationType.SOCIAL_MEDIA_ACCOUNT, listener, (manager, result) ->
                manager.addSocialMediaInformation(userName, SocialMediaService.valueOf(mediaService.name()), label, result));
    }

    /**
     * Stops monitoring the item with this guid; the listener gets the type of the removed item.
     */
    public static void removeUserInformation(String userInformationGuid, SdkIdProSecurityModifyUserInfoListener listener) {
        executor.execute(() -> {
            UserInformationManager manager = userInformationManager;
            if (manager == null) {
                post(() -> listener.onUserInfoModifyFailure(notInitialized()));
                return;
            }
            manager.remove(userInformationGuid, new IdProHostedCoreResultListener<UpdatedUserInformation>() {
                @Override
                public void onSuccess(UpdatedUserInformation result) {
                    SdkIdProSecurityUserInformationType type = result.getUpdatedItems().isEmpty()
                            ? SdkIdProSecurityUserInformationType.UNKNOWN
                            : toSdkType(result.getUpdatedItems().get(0).getType());
                    SdkIdProSecurityPersonalProfile profile = toProfile(result.getUserInformation());
                    post(() -> listener.onUserInfoModified(type, profile));
                }

                @Override
                public void onFailure(IdProHostedCoreError error) {
                    post(() -> listener.onUserInfoModifyFailure(UserInformationErrorParser.toException(error)));
                }
            });
        });
    }

    public static void removeAllUserInformation(SdkIdProSecurityRemoveAllUserInfoListener listener) {
        executor.execute(() -> {
            UserInformationManager manager = userInformationManager;
            if (manager == null) {
                post(() -> listener.onAllUserInformationRemoveFailure(notInitialized()));
                return;
            }
            manager.removeAll(new IdProHostedCoreResultListener<UserInformation>() {
                @Override
                public void onSuccess(UserInformation result) {
                    post(listener::onAllUserInformationRemoved);
                }

                @Override
                public void onFailure(IdProHostedCoreError error) {
                    post(() -> listener.onAllUserInformationRemoveFailure(UserInformationErrorParser.toException(error)));
                }
            });
        });
    }

    public static void fetchPersonalProfile(SdkIdProSecurityFetchPersonalProfileListener listener) {
        executor.execute(() -> {
            UserInformationManager manager = userInformationManager;
            if (manager == null) {
                post(() -> listener.onFetchPersonalProfileFailure(notInitialized()));
                return;
            }
            manager.fetchUserProfile(new IdProHostedCoreResultListener<UserInformation>() {
                @Override
                public void onSuccess(UserInformation result) {
                    SdkIdProSecurityPersonalProfile profile = toProfile(result);
                    post(() -> listener.onFetchPersonalProfileSuccess(profile));
                }

                @Override
                public void onFailure(IdProHostedCoreError error) {
                    post(() -> listener.onFetchPersonalProfileFailure(UserInformationErrorParser.toException(error)));
                }
            });
        });
    }

    /**
     * Reports the guids of the breaches found for the account that are not archived yet.
     */
    public static void fetchUnviewedBreaches(SdkIdProSecurityFetchBreachesListener listener) {
        executor.execute(() -> {
            Object result = breachRequest(HttpMethod.GET, BREACHES_PATH + "?archived=false", reply -> {
                List<String> guids = new ArrayList<>();
                for (JsonElement breach : reply.getAsJsonArray("breaches")) {
                    guids.add(breach.getAsJsonObject().get("breachGuid").getAsString());
                }
                return guids;
            });
            if (result instanceof SdkIdProException) {
                post(() -> listener.onFetchBreachesFailure((SdkIdProException) result));
            } else {
                @SuppressWarnings("unchecked") List<String> guids = (List<String>) result;
                post(() -> listener.onFetchBreachesSuccess(guids));
            }
        });
    }

    public static void fetchBreachDetail(String breachGuid, SdkIdProSecurityFetchBreachDetailListener listener) {
        executor.execute(() -> {
            Object result = breachRequest(HttpMethod.GET, BREACHES_PATH + "/" + breachGuid, SdkIdProSecurity::toBreachDetail);
            if (result instanceof SdkIdProException) {
                post(() -> listener.onFetchBreachDetailFailure((SdkIdProException) result));
            } else {
                post(() -> listener.onFetchBreachDetailSuccess((SdkIdProSecurityBreachDetail) result));
            }
        });
    }

    public static void archiveBreach(String breachGuid, SdkIdProSecurityArchiveBreachListener listener) {
        executor.execute(() -> {
            Object result = breachRequest(HttpMethod.POST, BREACHES_PATH + "/" + breachGuid + "/archive",
                    reply -> breachGuid);
            if (result instanceof SdkIdProException) {
                post(() -> listener.onArchiveBreachFailure((SdkIdProException) result));
            } else {
                post(() -> listener.onArchiveBreachSuccess(breachGuid));
            }
        });
    }

    private interface ManagerCall {
        void run(UserInformationManager manager, IdProHostedCoreResultListener<UpdatedUserInformation> result);
    }

    private static void modify(SdkIdProSecurityUserInformationType type, SdkIdProSecurityModifyUserInfoListener listener,
            ManagerCall call) {
        executor.execute(() -> {
            UserInformationManager manager = userInformationManager;
            if (manager == null) {
                post(() -> listener.onUserInfoModifyFailure(notInitialized()));
                return;
            }
            call.run(manager, new IdProHostedCoreResultListener<UpdatedUserInformation>() {
                @Override
                public void onSuccess(UpdatedUserInformation result) {
                    SdkIdProSecurityPersonalProfile profile = toProfile(result.getUserInformation());
                    post(() -> listener.onUserInfoModified(type, profile));
                }

                @Override
                public void onFailure(IdProHostedCoreError error) {
                    post(() -> listener.onUserInfoModifyFailure(UserInformationErrorParser.toException(error)));
                }
            });
        });
    }

    /**
     * @return null when the service took the request, else why it failed
     * @throws IllegalStateException when the module is not initialized
     */
    private static SdkIdProSecurityAccountException accountRequest(HttpMethod method, JsonObject body) {
        LookoutRestClientFactory factory = restClientFactory;
        if (factory == null) {
            throw new IllegalStateException("not initialized");
        }
        Object result = send(factory, method, ACCOUNT_PATH, body, reply -> reply);
        if (!(result instanceof SdkIdProException)) {
            return null;
        }
        SdkIdProException.ErrorType type = ((SdkIdProException) result).getErrorType();
        switch (type) {
            case NETWORK_UNAVAILABLE:
            case SERVICE_NOT_REACHABLE:
            case SERVICE_THROTTLED:
            case INVALID_FIELD_FORMAT:
            case ACCOUNT_NOT_AUTHENTICATED:
                return new SdkIdProSecurityAccountException(SdkIdProSecurityAccountException.ErrorType.valueOf(type.name()));
            default:
                return new SdkIdProSecurityAccountException(SdkIdProSecurityAccountException.ErrorType.UNEXPECTED_ERROR);
        }
    }

    /**
     * @return what parse makes of the service's answer, or the SdkIdProException it failed with
     */
    private static Object breachRequest(HttpMethod method, String path, Function<JsonObject, Object> parse) {
        LookoutRestClientFactory factory = restClientFactory;
        if (factory == null) {
            return notInitialized();
        }
        return send(factory, method, path, null, parse);
    }

    private static Object send(LookoutRestClientFactory factory, HttpMethod method, String path, JsonObject body,
            Function<JsonObject, Object> parse) {
        if (!new NetworkChecker(application).isNetworkAvailable()) {
            return ErrorMapper.toException(new IdProHostedCoreError(IdProHostedCoreFailureReason.NO_NETWORK, null, null));
        }
        LookoutRestRequest.Builder builder = new LookoutRestRequest.Builder(SERVICE_NAME, method, ContentType.JSON).path(path);
        if (body != null) {
            builder.body(body.toString().getBytes(LookoutCharsets.UTF_8));
        }
        LookoutRestResponse response;
        try {
            response = factory.getRestClient().dispatchRequest(builder.build());
        } catch (LookoutRestException e) {
            logger.warn("ID Pro request failed: {}", e.getMessage());
            return ErrorMapper.toException(new IdProHostedCoreError(IdProHostedCoreFailureReason.SERVER_ERROR, null, null));
        }
        String text = new String(response.getBody(), LookoutCharsets.UTF_8);
        int status = response.getHttpStatusCode();
        if (status < 200 || status > 299) {
            IdProHostedCoreErrorResponse errorResponse = null;
            try {
                errorResponse = new com.google.gson.Gson().fromJson(text, IdProHostedCoreErrorResponse.class);
            } catch (RuntimeException e) {
                // no error body
            }
            return ErrorMapper.toException(new IdProHostedCoreError(
                    status == 429 ? IdProHostedCoreFailureReason.RATE_LIMITED : null, status, errorResponse));
        }
        try {
            JsonObject reply = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            return parse.apply(reply);
        } catch (RuntimeException e) {
            logger.warn("Unreadable ID Pro answer: {}", e.getMessage());
            return ErrorMapper.toException(new IdProHostedCoreError(IdProHostedCoreFailureReason.FORMAT_ERROR, status, null));
        }
    }

    private static SdkIdProException notInitialized() {
        return new SdkIdProException(SdkIdProException.ErrorType.UNEXPECTED_ERROR);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static SdkIdProSecurityUserInformationType toSdkType(String type) {
        if (type == null) {
            return SdkIdProSecurityUserInformationType.UNKNOWN;
        }
        switch (type) {
            case "EMAIL":
                return SdkIdProSecurityUserInformationType.EMAIL;
            case "PHONE":
                return SdkIdProSecurityUserInformationType.PHONE;
            case "MEDICAL_ID":
                return SdkIdProSecurityUserInformationType.MEDICAL_ID;
            case "NATIONAL_ID":
                return SdkIdProSecurityUserInformationType.NATIONAL_IDENTITY_NUMBER;
            case "DRIVERS_LICENSE":
                return SdkIdProSecurityUserInformationType.DRIVERS_LICENSE;
            case "BANK_ACCOUNT":
                return SdkIdProSecurityUserInformationType.BANK_ACCOUNT;
            case "CREDIT_CARD":
                return SdkIdProSecurityUserInformationType.CREDIT_OR_DEBIT_CARD;
            case "USER_ACCOUNT":
                return SdkIdProSecurityUserInformationType.USER_ACCOUNT;
            case "PASSPORT":
                return SdkIdProSecurityUserInformationType.PASSPORT;
            case "SOCIAL_MEDIA":
                return SdkIdProSecurityUserInformationType.SOCIAL_MEDIA_ACCOUNT;
            default:
                return SdkIdProSecurityUserInformationType.UNKNOWN;
        }
    }

    static SdkIdProSecurityPersonalProfile toProfile(UserInformation info) {
        List<SdkIdProSecurityPhoneInformation> phones = new ArrayList<>();
        for (UserInformationData d : info.getPhoneNumbers()) {
            phones.add(SdkIdProSecurityPhoneInformation.builder().setPhoneNumber(d.getValue())
                    .setCountryCode(orEmpty(d.getCountryCode())).setUserInformationGUID(d.getGuid())
                    .setLabel(d.getLabel()).build());
        }
        List<SdkIdProSecurityMedicalInformation> medicalIds = new ArrayList<>();
        for (UserInformationData d : info.getMedicalIds()) {
            medicalIds.add(SdkIdProSecurityMedicalInformation.builder().setMedicalId(d.getValue())
                    .setHealthProvider(d.getHealthProvider()).setUserInformationGUID(d.getGuid())
                    .setLabel(d.getLabel()).build());
        }
        List<SdkIdProSecurityNationalInformation> nationalIds = new ArrayList<>();
        for (UserInformationData d : info.getNationalIds()) {
            nationalIds.add(SdkIdProSecurityNationalInformation.builder().setIdentityNumber(d.getValue())
                    .setCountryCode(orEmpty(d.getCountryCode())).setUserInformationGUID(d.getGuid())
                    .setLabel(d.getLabel()).build());
        }
        List<SdkIdProSecurityBankInformation> bankAccounts = new ArrayList<>();
        for (UserInformationData d : info.getBankAccounts()) {
            bankAccounts.add(SdkIdProSecurityBankInformation.builder().setAccountNumber(d.getValue())
                    .setRoutingInfo(d.getRoutingInfo()).setUserInformationGUID(d.getGuid())
                    .setLabel(d.getLabel()).build());
        }
        List<SdkIdProSecurityPassportInformation> passports = new ArrayList<>();
        for (UserInformationData d : info.getPassportAccounts()) {
            passports.add(SdkIdProSecurityPassportInformation.builder().setPassportNumber(d.getValue())
                    .setCountryCode(orEmpty(d.getCountryCode())).setUserInformationGUID(d.getGuid())
                    .setLabel(d.getLabel()).build());
        }
        List<SdkIdProSecuritySocialMediaInformation> socialMedia = new ArrayList<>();
        for (UserInformationData d : info.getSocialMediaAccounts()) {
            SocialMediaService service = d.getSocialMediaService() == null ? SocialMediaService.UNKNOWN : d.getSocialMediaService();
            socialMedia.add(SdkIdProSecuritySocialMediaInformation.builder().setSocialMediaAccount(d.getValue())
                    .setMediaService(SdkIdProSecuritySocialMediaService.valueOf(service.name()))
                    .setUserInformationGUID(d.getGuid()).setLabel(d.getLabel()).build());
        }
        return SdkIdProSecurityPersonalProfile.builder()
                .setEmailAddresses(plain(info.getEmailAddresses()))
                .setPhoneNumbers(phones)
                .setMedicalIds(medicalIds)
                .setNationalIds(nationalIds)
                .setCreditCards(plain(info.getCreditCards()))
                .setDriversLicenses(plain(info.getDriversLicenses()))
                .setBankAccounts(bankAccounts)
                .setPassports(passports)
                .setUserAccounts(plain(info.getUserAccounts()))
                .setSocialMediaAccounts(socialMedia)
                .build();
    }

    private static List<SdkIdProSecurityUserInformation> plain(List<UserInformationData> items) {
        List<SdkIdProSecurityUserInformation> list = new ArrayList<>();
        for (UserInformationData d : items) {
            list.add(SdkIdProSecurityUserInformation.builder().setMaskedValue(d.getValue())
                    .setUserInformationGUID(d.getGuid()).setLabel(d.getLabel()).build());
        }
        return list;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    static SdkIdProSecurityBreachDetail toBreachDetail(JsonObject reply) {
        EnumSet<SdkIdProSecurityBreachAsset> assets = EnumSet.noneOf(SdkIdProSecurityBreachAsset.class);
        Map<SdkIdProSecurityBreachAsset, Long> counts = new EnumMap<>(SdkIdProSecurityBreachAsset.class);
        if (reply.has("assetCounts")) {
            for (Map.Entry<String, JsonElement> count : reply.getAsJsonObject("assetCounts").entrySet()) {
                SdkIdProSecurityBreachAsset asset = BreachAssetTypeParser.parseAssetType(count.getKey());
                assets.add(asset);
                counts.put(asset, count.getValue().getAsLong());
            }
        }
        JsonObject data = reply.has("breachedProfileData") ? reply.getAsJsonObject("breachedProfileData") : new JsonObject();
        SdkIdProSecurityBreachedPersonalProfile profile = SdkIdProSecurityBreachedPersonalProfile.builder()
                .setEmailAddresses(userBreaches(data, "emailAddresses"))
                .setPhoneNumbers(items(data, "phoneNumbers", o -> SdkIdProSecurityPhoneUserBreachInformation.builder()
                        .setPhoneNumber(text(o, "value")).setCountryCode(orEmpty(text(o, "countryCode")))
                        .setMatchConfidence(confidence(o)).setLabel(text(o, "label")).build()))
                .setMedicalIds(items(data, "medicalIds", o -> SdkIdProSecurityMedicalUserBreachInformation.builder()
                        .setMedicalId(text(o, "value")).setHealthProvider(text(o, "healthProvider"))
                        .setMatchConfidence(confidence(o)).setLabel(text(o, "label")).build()))
                .setNationalIds(items(data, "nationalIds", o -> SdkIdProSecurityNationalUserBreachInformation.builder()
                        .setIdentityNumber(text(o, "value")).setCountryCode(orEmpty(text(o, "countryCode")))
                        .setMatchConfidence(confidence(o)).setLabel(text(o, "label")).build()))
                .setCreditCards(userBreaches(data, "creditCards"))
                .setDriversLicenses(userBreaches(data, "driversLicenses"))
                .setBankAccounts(items(data, "bankAccounts", o -> SdkIdProSecurityBankUserBreachInformation.builder()
                        .setAccountNumber(text(o, "value")).setRoutingInfo(text(o, "routingInfo"))
                        .setMatchConfidence(confidence(o)).setLabel(text(o, "label")).build()))
                .setPassports(items(data, "passports", o -> SdkIdProSecurityPassportUserBreachInformation.builder()
                        .setPassportNumber(text(o, "value")).setCountryCode(orEmpty(text(o, "countryCode")))
                        .setMatchConfidence(confidence(o)).setLabel(text(o, "label")).build()))
                .setUserAccounts(userBreaches(data, "userAccounts"))
                .setSocialMediaAccounts(items(data, "socialMediaAccounts", o -> SdkIdProSecuritySocialMediaUserBreachInformation.builder()
                        .setUserAccount(text(o, "value"))
                        .setMediaService(socialMediaService(text(o, "socialMediaService")))
                        .setMatchConfidence(confidence(o)).setLabel(text(o, "label")).build()))
                .build();
        return SdkIdProSecurityBreachDetail.builder()
                .setBreachGuid(text(reply, "breachGuid"))
                .setTitle(orEmpty(text(reply, "title")))
                .setDescription(orEmpty(text(reply, "description")))
                .setAcquisitionDate(orEmpty(text(reply, "acquisitionDate")))
                .setSite(orEmpty(text(reply, "site")))
                .setSiteDescription(orEmpty(text(reply, "siteDescription")))
                .setBreachType("PRIVATE".equals(text(reply, "breachType"))
                        ? SdkIdProSecurityBreachType.PRIVATE : SdkIdProSecurityBreachType.PUBLIC)
                .setStatus("READ".equals(text(reply, "status"))
                        ? SdkIdProSecurityAlertStatus.READ : SdkIdProSecurityAlertStatus.NEW)
                .setRecordCount(reply.has("recordCount") ? reply.get("recordCount").getAsLong() : 0L)
                .setAlertDate(orEmpty(text(reply, "alertDate")))
                .setBreachDate(orEmpty(text(reply, "breachDate")))
                .setSeverity(reply.has("severity") ? reply.get("severity").getAsInt() : 0)
                .setBreachUserAssets(assets)
                .setBreachCountsByAssetType(counts)
                .setBreachedProfileData(profile)
                .build();
    }

    private static SdkIdProSecuritySocialMediaService socialMediaService(String name) {
        for (SdkIdProSecuritySocialMediaService service : SdkIdProSecuritySocialMediaService.values()) {
            if (service.name().equals(name)) {
                return service;
            }
        }
        return SdkIdProSecuritySocialMediaService.UNKNOWN;
    }

    /** A category the breach did not touch stays null. */
    private static <T> List<T> items(JsonObject data, String name, Function<JsonObject, T> item) {
        if (!data.has(name)) {
            return null;
        }
        List<T> list = new ArrayList<>();
        JsonArray array = data.getAsJsonArray(name);
        for (JsonElement element : array) {
            list.add(item.apply(element.getAsJsonObject()));
        }
        return list;
    }

    private static List<SdkIdProSecurityUserBreachInformation> userBreaches(JsonObject data, String name) {
        return items(data, name, o -> SdkIdProSecurityUserBreachInformation.builder()
                .setMaskedValue(text(o, "value")).setMatchConfidence(confidence(o)).setLabel(text(o, "label")).build());
    }

    private static Integer confidence(JsonObject o) {
        return o.has("matchConfidence") ? o.get("matchConfidence").getAsInt() : 0;
    }

    private static String text(JsonObject o, String name) {
        JsonElement element = o.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
