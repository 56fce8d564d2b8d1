// Stand-in for Tencent COS's COSXMLUploadTask: puts the file with one HTTP PUT to
// <oss_url>/<cosPath> (the address the app then gives out for it) on a worker thread, reporting the
// bytes sent to the progress listener and the outcome to the result listener (also when that
// listener is set after the upload ended).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class COSXMLUploadTask {
    private static final OkHttpClient client = new OkHttpClient();

    interface Source {
        InputStream open() throws IOException;
    }

    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private Consumer<CosXmlResultListener> outcome;
    private volatile Call call;
    private volatile boolean cancelled;

    private COSXMLUploadTask() {
    }

    static COSXMLUploadTask start(CosXmlSimpleService service, String cosPath, Source source) {
        COSXMLUploadTask task = new COSXMLUploadTask();
        Thread worker = new Thread(() -> task.upload(service, cosPath, source), "COSXMLUploadTask");
        worker.setDaemon(true);
        worker.start();
        return task;
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (outcome != null) {
            outcome.accept(listener);
        }
    }

    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void upload(CosXmlSimpleService service, String cosPath, Source source) {
        CosXmlRequest request = new CosXmlRequest();
        // The PUT carries no signature made from the credential's keys, unlike the real SDK, which
        // signs each request it sends to COS.
        String url = service.getCredentialProvider().getCredential().getOss_url() + "/" + cosPath;
        try {
            byte[] bytes;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                bytes = out.toByteArray();
            }
            String type = URLConnection.guessContentTypeFromName(cosPath);
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(type != null ? type : "application/octet-stream");
                }

                @Override
                public long contentLength() {
                    return bytes.length;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    for (int sent = 0; sent < bytes.length; ) {
                        int n = Math.min(8192, bytes.length - sent);
                        sink.write(bytes, sent, n);
                        sent += n;
                        progress(sent, bytes.length);
                    }
                }
            };
            if (cancelled) {
                return;
            }
            // The whole file goes in one PUT whatever its size, whereas the real upload task
            // switches to a multipart upload for large files.
            call = client.newCall(new Request.Builder().url(url).put(body).build());
            try (Response response = call.execute()) {
                if (response.isSuccessful()) {
                    CosXmlResult result = new CosXmlResult(url);
                    finish(listener -> listener.onSuccess(request, result));
                } else {
                    CosXmlServiceException error = new CosXmlServiceException(response.code() + " " + response.message());
                    finish(listener -> listener.onFail(request, null, error));
                }
            }
        } catch (IOException e) {
            if (!cancelled) {
                CosXmlClientException error = new CosXmlClientException(e.getMessage(), e);
                finish(listener -> listener.onFail(request, error, null));
            }
        }
    }

    private synchronized void progress(long complete, long target) {
        if (progressListener != null) {
            progressListener.onProgress(complete, target);
        }
    }

    private synchronized void finish(Consumer<CosXmlResultListener> report) {
        outcome = report;
        if (resultListener != null) {
            report.accept(resultListener);
        }
    }
}
