/*
 * Subclasses FileProvider unchanged, giving a distinct provider class to register.
 */
package com.ralrorix.pw.weather.ad.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
