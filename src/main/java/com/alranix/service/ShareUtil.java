/*
 * Builds an ACTION_SEND image intent and shows it through the system chooser.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareUtil {

    /**
     * Opens a share chooser for the image at url, a file path or a URI.
     */
    public static void shareImage(Activity activity, String url) {
        // Anything with a scheme separator is parsed as a URI as is, and a bare path such as an
        // absolute file path becomes a file URI.
        Uri uri = url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title lets the chooser show its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
