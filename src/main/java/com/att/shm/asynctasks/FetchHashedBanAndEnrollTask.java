/*
 * Checks that the security SDK is enrolled with the account id from the hashed BAN fetched over
 * the network, and enrolls or re-enrolls it when needed. The background thread starts each
 * asynchronous SDK call and then polls every 100 ms until a listener sets enrollmentStatus. Each
 * listener also writes that status to preferences, and the next run compares the stored value with
 * the account id to decide whether to skip enrollment. The task returns the account id when
 * enrollment matches it, and null otherwise.
 */
package com.att.shm.asynctasks;

import com.att.newco.core.pojo.HashedBan;
import com.att.shm.application.App;
import com.att.shm.helpers.AppSingleton;
import com.att.shm.helpers.Utility;
import com.peltara.sdkcoresecurity.SdkCoreSecurityKeyValuePair;
import com.peltara.sdkidprosecurity.SdkIdProSecurity;
import com.peltara.sdkidprosecurity.SdkIdProSecurityAccountException;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountEnrollListener;
import com.peltara.sdkidprosecurity.callbacks.SdkIdProSecurityAccountUnenrollListener;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class FetchHashedBanAndEnrollTask extends AuthAsync<Void, Void, String> {

    /**
     * Serves as both the log tag and the preference key. Under this key the preferences hold the
     * last enrollment outcome, which is either the account id or an SDK error type.
     */
    public static final String LOOKOUT = "LOOKOUT";
    private final String TAG = getClass().getSimpleName();
    /**
     * A one-element list holding the pair "accountid" → accountId, which is passed to
     * enrollAccount.
     */
    private List<SdkCoreSecurityKeyValuePair> identifiers;
    /**
     * Belongs to this task instance; SDK listeners read it on other threads.
     */
    private volatile String accountId;
    /**
     * Null while an SDK call is pending. A listener sets it to accountId on success or to the
     * error type text on failure, and the wait loops end once it is non-null.
     */
    private volatile String enrollmentStatus;

    @Override
    protected String doInBackground(Void... voids) {
        HashedBan hashedBan = null;
        // If the fetch fails, the exception is only logged, hashedBan stays null, and the method
        // returns null at the end.
        try {
            hashedBan = AppSingleton.getInstance().getNetworkService().getHashedBan();
        } catch (Exception ex) {
            Timber.tag(LOOKOUT).d(ex.toString());
        }

        if (hashedBan != null && hashedBan.account() != null) {

            accountId = hashedBan.account();
            Timber.tag(LOOKOUT).d(accountId);
            identifiers = Arrays.asList(
                    SdkCoreSecurityKeyValuePair.builder()
                            .setKey("accountid")
                            .setValue(accountId)
                            .build());

            // Enrollment is skipped only when the SDK is already enrolled and the stored value
            // equals the account id, ignoring case. For example, stored "abc123" with account
            // "ABC123" returns at once. A stored error text never matches, so it leads to
            // re-enrollment.
            if (!(SdkIdProSecurity.isEnrolled())|| !Utility.Companion.getInstance().readPreferences(LOOKOUT, App.getAppContext()).equalsIgnoreCase(accountId)) {
                if ((SdkIdProSecurity.isEnrolled())) {

                    // Clearing the status before the SDK call makes the wait loop below block for
                    // this call's result instead of ending on a value left by an earlier call.
                    enrollmentStatus = null;
                    Timber.tag(LOOKOUT).d("already enrolled, clearing enrollment");

                    // Enrollment starts inside the unenroll success callback, so it begins only
                    // after the old enrollment is cleared. If unenroll fails, the error text
                    // becomes the status and no enrollment is attempted.
                    SdkIdProSecurity.unenrollAccount(new SdkIdProSecurityAccountUnenrollListener() {
                        @Override
                        public void onAccountUnenrolled() {
                            Timber.tag(LOOKOUT).d("unrolled");
                            identifiers = Arrays.asList(
                                    SdkCoreSecurityKeyValuePair.builder()
                                            .setKey("accountid")
                                            .setValue(accountId)
                                            .build());
                            SdkIdProSecurity.enrollAccount(identifiers, new SdkIdProSecurityAccountEnrollListener() {
                                @Override
                                public void onAccountEnrolled() {
                                    Timber.tag(LOOKOUT).d("retry enroll switch ban success");
                                    enrollmentStatus = accountId;
                                    writePrefKey();

                                }

                                @Override
                                public void onAccountEnrollFailure(SdkIdProSecurityAccountException e) {
                                    Timber.tag(LOOKOUT).d("retry enroll ban switch fail " + e.getErrorType());
                                    enrollmentStatus = e.getErrorType().toString();
                                    writePrefKey();
                                }
                            });
                        }

                        @Override
                        public void onAccountUnenrollFailure(SdkIdProSecurityAccountException e) {
                            Timber.tag(LOOKOUT).d("unroll fail " + e.getErrorType());
                            enrollmentStatus = e.getErrorType().toString();
                            writePrefKey();

                        }
                    });
                    try {
                        // Blocks the background thread until a listener sets the status, checking
                        // every 100 ms. An interrupt leaves the loop, and a status that is still
                        // null then compares unequal to accountId below.
                        while (enrollmentStatus == null) {
                            Thread.sleep(100);
                        }
                    } catch (Exception ex) {
                    }

                    // Runs the same unenroll-then-enroll sequence once more when the first attempt
                    // ended with an error text instead of the account id.
                    if (!accountId.equalsIgnoreCase(enrollmentStatus)) {
                        enrollmentStatus = null;
                        SdkIdProSecurity.unenrollAccount(new SdkIdProSecurityAccountUnenrollListener() {
                            @Override
                            public void onAccountUnenrolled() {
                                Timber.tag(LOOKOUT).d("unrolled");
                                identifiers = Arrays.asList(
                                        SdkCoreSecurityKeyValuePair.builder()
                                                .setKey("accountid")
                                                .setValue(accountId)
                                                .build());
                                SdkIdProSecurity.enrollAccount(identifiers, new SdkIdProSecurityAccountEnrollListener() {
                                    @Override
                                    public void onAccountEnrolled() {
                                        Timber.tag(LOOKOUT).d("retry enroll switch ban success");
                                        enrollmentStatus = accountId;
                                        writePrefKey();
                                    }

                                    @Override
                                    public void onAccountEnrollFailure(SdkIdProSecurityAccountException e) {
                                        Timber.tag(LOOKOUT).d("retry enroll ban switch fail " + e.getErrorType());
                                        enrollmentStatus = e.getErrorType().toString();
                                        writePrefKey();
                                    }
                                });
                            }

                            @Override
                            public void onAccountUnenrollFailure(SdkIdProSecurityAccountException e) {
                                Timber.tag(LOOKOUT).d("unroll fail " + e.getErrorType());
                                enrollmentStatus = e.getErrorType().toString();
                                writePrefKey();
                            }
                        });
                        try {
                            while (enrollmentStatus == null) {
                                Thread.sleep(100);
                            }
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    // The SDK is not enrolled, so there is nothing to clear and the task enrolls
                    // directly.
                    enrollmentStatus = null;
                    SdkIdProSecurity.enrollAccount(identifiers, new SdkIdProSecurityAccountEnrollListener() {
                        @Override
                        public void onAccountEnrolled() {
                            Timber.tag(LOOKOUT).d(" enrolled");
                            enrollmentStatus = accountId;
                            writePrefKey();

                        }

                        @Override
                        public void onAccountEnrollFailure(SdkIdProSecurityAccountException e) {
                            Timber.tag(LOOKOUT).d("enroll fail " + e.getErrorType().toString());
                            enrollmentStatus = e.getErrorType().toString();
                            writePrefKey();

                        }
                    });
                    try {
                        while (enrollmentStatus == null) {
                            Thread.sleep(100);
                        }
                    } catch (Exception ex) {
                    }
                }
           }else{
                // The SDK is already enrolled for this account, so the task returns without any
                // SDK call.
                return accountId;
            }
            // The task succeeds only when the final status equals the account id, ignoring case.
            // An error text, or a null status left by an interrupt, yields null.
            if (accountId.equalsIgnoreCase(enrollmentStatus)) {
                return accountId;
            } else {
                return null;
            }
        } else {
            // Returned when there is no hashed BAN or it has no account.
            return null;
        }
    }

    /**
     * Saves the current enrollmentStatus under LOOKOUT. Every listener calls this, so the skip
     * check on the next run reads the latest outcome.
     */
    public void writePrefKey(){
        Utility.Companion.getInstance().writePreferences(LOOKOUT,  enrollmentStatus, App.getAppContext());

    }
}
