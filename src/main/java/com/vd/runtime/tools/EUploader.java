/*
 * Wraps a Vaadin Upload whose receiver and listeners share the filename, MIME type and file
 * fields, which therefore describe the most recent upload. The receiver records name and type,
 * creates the temporary file, calls uploadStarted and gives the upload a stream into that file. A
 * success then calls uploadFinished with the same file and a failure calls uploadFailed. An
 * IOException from uploadFinished becomes an error notification instead of propagating.
 */
package com.vd.runtime.tools;

import com.vaadin.ui.Component;
import com.vaadin.ui.Upload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;

/**
 * An Upload that receives each file into a new temporary file and reports it to the callbacks:
 * uploadStarted when the file is created, then uploadFinished or uploadFailed.
 */
public abstract class EUploader implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Upload upload;
    private String filename;
    private String mimeType;
    private File file;

    public EUploader(String caption) {
        upload = new Upload(null, new Upload.Receiver() {
            private static final long serialVersionUID = 1L;

            @Override
            public OutputStream receiveUpload(String name, String type) {
                filename = name;
                mimeType = type;
                try {
                    // Only the name part of the client's file name is kept as suffix, so
                    // "docs/report.pdf" gives a temporary name ending in "-report.pdf".
                    file = File.createTempFile("upload-", "-" + new File(name).getName());
                    // The file is removed when the JVM exits, so a subclass needing the content
                    // longer has to copy or move it.
                    file.deleteOnExit();
                    uploadStarted(file);
                    return new FileOutputStream(file);
                } catch (IOException e) {
                    // The receiver cannot throw checked exceptions, so a failure creating or
                    // opening the file is rethrown unchecked.
                    throw new UncheckedIOException(e);
                }
            }
        });
        upload.setButtonCaption(caption);
        upload.setImmediate(true);
        upload.addSucceededListener(new Upload.SucceededListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void uploadSucceeded(Upload.SucceededEvent event) {
                try {
                    uploadFinished(file);
                } catch (IOException e) {
                    ENotifications.error(e);
                }
            }
        });
        upload.addFailedListener(new Upload.FailedListener() {
            private static final long serialVersionUID = 1L;

            @Override
            public void uploadFailed(Upload.FailedEvent event) {
                // EUploader.this is needed because the listener's own uploadFailed method shadows
                // the outer one.
                EUploader.this.uploadFailed(file);
            }
        });
    }

    protected abstract void uploadStarted(File file);

    protected abstract void uploadFinished(File file) throws IOException;

    protected abstract void uploadFailed(File file);

    public Component getUploadComponent() {
        return upload;
    }

    public String getFilename() {
        return filename;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * The temporary file of the last upload.
     */
    public File getFile() {
        return file;
    }
}
