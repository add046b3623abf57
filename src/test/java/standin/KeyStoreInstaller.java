package standin;

import java.security.Security;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.keystore.AndroidKeyStoreProvider;

/** Installs the stand-in for the phone's Android keystore (stubs/standin/keystore) before the run starts the app. */
public class KeyStoreInstaller extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }
}
