/*
 * Saves an HTTP response body to a fixed path and reports start, percentage progress, the saved
 * absolute path or a failure message to a DownloadListener. onSubscribe reports the start, onNext
 * copies the body's byte stream into the file through writeStreamToFile and then closes the body,
 * and onError forwards only the error text. All copying happens synchronously on the thread that
 * delivers onNext, so the listener's progress and finish callbacks run on that thread too.
 */
package com.torvotix.greenjoy.http.observer;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadObserver implements Observer<ResponseBody> {
    private final DownloadListener mListener;
    private final String mPath;

    public DownloadObserver(String mPath, DownloadListener listener) {
        this.mListener = listener;
        this.mPath = mPath;
    }

    /**
     * Parent directories and the file are created only when the parent directory is missing; if
     * that step fails, onFail is called and nothing is written. An existing file is overwritten
     * from the start, because FileOutputStream opens it without append.
     */
    private void writeStreamToFile(File savedFile, InputStream is, long fileSize) {
        if (!savedFile.exists()) {
            try {
                if (savedFile.getParentFile() != null && !savedFile.getParentFile().exists()) {
                    if (!savedFile.getParentFile().mkdirs()) {
                        mListener.onFail("createNewFile IOException");
                        return;
                    }
                    if (!savedFile.createNewFile()) {
                        mListener.onFail("createNewFile IOException");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mListener.onFail("createNewFile IOException");
                return;
            }
        }

        OutputStream os = null;
        byte[] bytes = new byte[BUFFER_SIZE];

        long fileSizeDownloaded = 0;

        try {
            os = new BufferedOutputStream(new FileOutputStream(savedFile));

            int read;
            while ((read = is.read(bytes, 0, BUFFER_SIZE)) != -1) {
                os.write(bytes, 0, read);
                fileSizeDownloaded += read;
                // Without a known size (-1) no progress can be given.
                if (fileSize > 0) {
                    // Example: 4096 of 8192 bytes read gives 4096 * 100 / 8192 = 50; the multiply
                    // is done in long, so large files do not overflow before the division.
                    int rate = (int) (fileSizeDownloaded * 100 / fileSize);
                    mListener.onProgress(rate);
                }
            }

            // Reached only after read returns -1, so an IOException during the copy leads to
            // onFail instead of onFinish.
            mListener.onFinish(savedFile.getAbsolutePath());

        } catch (IOException e) {
            e.printStackTrace();
            mListener.onFail("IOException");
        } finally {
            // Both streams are closed whether the copy succeeded or failed; os stays null when the
            // file could not be opened.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void writeResponseToFile(ResponseBody body) {
        writeStreamToFile(new File(mPath), body.byteStream(), body.contentLength());
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mListener.onStart();
    }

    @Override
    public void onNext(@NonNull ResponseBody responseBody) {
        writeResponseToFile(responseBody);
        // Also releases the connection when writing stopped before the stream was read.
        responseBody.close();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors raised before any body arrives end up here, and only the message text reaches the
        // listener.
        mListener.onFail(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    private static final int BUFFER_SIZE = 8192;
}
