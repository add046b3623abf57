/*
 * Lists installed packages that share this library's package prefix, skipping the host app itself,
 * and turns each into a content provider authority ending in .HaloContentProvider, matching the
 * provider class of that name.
 */
package com.att.astb.lib.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.att.astb.lib.login.LoginSdkSetup;

import java.util.ArrayList;
import java.util.List;

public abstract class HaloProviderScanner {



    private static ArrayList listOtherAttPackages() {
        ArrayList packageList = new ArrayList();
        PackageManager pm = LoginSdkSetup.getAppContext().getPackageManager();

        List<ApplicationInfo> applicationInfoList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        if (applicationInfoList != null) {
            for (int i = 0; i < applicationInfoList.size(); i++) {
                ApplicationInfo info = applicationInfoList.get(i);
                String name = info.packageName;
                if(name.startsWith("com.att.") && !isOwnPackage(name)) {
                    packageList.add(name);
                }
            }
        }

        return packageList;
    }

    /**
     * Returns null, not an empty list, when no other package matches; otherwise package p maps to
     * authority p.HaloContentProvider, in the order the package manager listed them.
     */
    public static ArrayList getProviderAuthorities(){
        ArrayList packageList = listOtherAttPackages();

        if(packageList != null && packageList.size() > 0) {
            int size = packageList.size();
            ArrayList authorityList = new ArrayList();
            for (int i = 0; i < size; i++) {
                String contentProviderUri = String.format("%s%s", (String) packageList.get(i), ".HaloContentProvider");
                authorityList.add(contentProviderUri);
            }
            return authorityList;
        }
        return null;
    }

    /**
     * The match ignores case, and an empty name on either side counts as not own, so such a
     * package would be kept.
     */
    private static boolean isOwnPackage(String packageName) {
        if(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(LoginSdkSetup.getAppContext().getPackageName())) {
            return false;
        }
        return LoginSdkSetup.getAppContext().getPackageName().equalsIgnoreCase(packageName);
    }

}
