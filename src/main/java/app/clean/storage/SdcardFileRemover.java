package app.clean.storage;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Deletes a file on a removable card through the storage access framework, given the tree Uri the
 * user granted for that card (its document ids are "VOLUME:relative/path").
 */
public final class SdcardFileRemover {
    public static final SdcardFileRemover INSTANCE = new SdcardFileRemover();

    public final boolean remove(File file, Uri treeUri, Context context) {
        try {
            String treeId = DocumentsContract.getTreeDocumentId(treeUri);
            String volume = treeId.substring(0, treeId.indexOf(':'));
            String path = file.getAbsolutePath();
            int start = path.indexOf(volume);
            if (start < 0) {
                return false;
            }
            String relative = path.substring(start + volume.length()).replaceFirst("^/", "");
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, volume + ":" + relative);
            return DocumentsContract.deleteDocument(context.getContentResolver(), documentUri);
        } catch (Exception e) {
            return false;
        }
    }
}
