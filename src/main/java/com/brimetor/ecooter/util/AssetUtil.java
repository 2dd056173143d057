/*
 * Reads a whole text asset into one string, decoded with the platform default charset.
 */
package com.brimetor.ecooter.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtil {

    public static String readAssetText(Context context, String fileName) {
        final AssetManager assetManager = context.getAssets();
        final StringBuilder builder = new StringBuilder();
        try (final BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = br.readLine()) != null) {
                // Line breaks are dropped, so "a\nb" becomes "ab". If the asset can't be opened or
                // read, whatever was read so far is returned, which is empty when open fails.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
