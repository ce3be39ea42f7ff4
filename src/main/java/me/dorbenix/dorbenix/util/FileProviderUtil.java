package me.dorbenix.dorbenix.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Builds a share URI for a file under the app's private files directory.
 */
public class FileProviderUtil {

    public static Uri getFileUri(Context context, String fileProviderFolderName, String fileName) {

        // The root URI also needs to be specified as the directory where the file will be loaded from.
        File fileProviderFolderPath = new File(context.getFilesDir(), fileProviderFolderName); // where mediaFile goes
        File file = new File(fileProviderFolderPath, fileName);

        Uri mediaFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mediaFileUri = FileProvider.getUriForFile(context, "me.dorbenix.dorbenix.fileProvider", file);
        }
        else{
            mediaFileUri = Uri.fromFile(file);
        }
        return mediaFileUri;
    }
}
