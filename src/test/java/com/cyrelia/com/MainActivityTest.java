/*
 * Boots the activity under Robolectric with a faked WebView package, checks that the Capacitor
 * bridge loaded the local origin, then asks the bridge's local server for the root page and checks
 * that the served HTML holds the Home heading.
 */
package com.cyrelia.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import com.getcapacitor.Bridge;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest {

  @Test
  public void startsAndServesTheWebApp() throws Exception {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    webView.versionName = "120.0";
    // Registered before setupActivity, because the activity builds its WebView during setup.
    ShadowWebView.setCurrentWebViewPackage(webView);
    Bridge bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
    assertEquals("https://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
    // The proxy answers getUrl with the root address; every other call gets an empty HashMap,
    // which serves as the request headers.
    Object get = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
        (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : new HashMap<>());
    // Reads the whole response body, decoded with the platform default charset.
    String page = new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) get).getData().readAllBytes());
    assertTrue(page.contains("<h1>Home</h1>"));
  }
}
