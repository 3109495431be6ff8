// Part of the stand-in host (the start and the tests): points the app's URL settings at the backend stand-in.
package host;

import com.lanbefen.userContent.ApiUrls;
import com.lanbefen.userContent.ServerConfig;
import com.solnonia.minkspayaepslibrary.SolnoniaUrls;

import backend.Backend;

/**
 * Points the app's URL settings at the backend stand-in on this machine, before the app's first call (the Retrofit
 * instances are built once, from these settings, when the API interfaces load).
 */
public final class Urls {
    private Urls() {
    }

    public static void pointAt(Backend backend) {
        onPhoneThreads();
        String web = backend.baseUrl() + "webservices/";
        ServerConfig.baseUrl = web;
        ServerConfig.alternateBaseUrl = web;
        ServerConfig.reportBaseUrl = web;
        ServerConfig.fallbackBaseUrl = web;
        ApiUrls.baseUrl = web;
        ApiUrls.dmrUrl = backend.baseUrl() + "AlleDMR/";
        // the AEPS library screens' third-party services (bank list / verify, settlement)
        SolnoniaUrls.mtApiUrl = backend.baseUrl();
        SolnoniaUrls.settlementUrl = backend.baseUrl();
    }

    /**
     * On a phone Retrofit finds its Android platform (the VM says "Dalvik") and delivers callbacks on the main thread,
     * where the app's callbacks touch views. Under Robolectric the VM is HotSpot, so Retrofit's platform is chosen once
     * here, the way the phone's VM would have it; everything else keeps the real VM name.
     */
    static void onPhoneThreads() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Urls.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
