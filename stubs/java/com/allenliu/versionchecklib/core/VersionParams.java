/*
 * Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): what a version check is told: where and how to ask, which service asks and which activity
 * shows the answer. The download settings are kept as set; this stand-in downloads nothing itself.
 */
package com.allenliu.versionchecklib.core;

import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;

import java.io.Serializable;

/**
 * Builder fills one VersionParams, and build returns that same object rather than a copy, so
 * Builder calls made after build still change it. Unless set, the method is GET, the dialog
 * activity is VersionDialogActivity, and the notification and both download dialogs are on. No
 * default service is set, and AllenChecker builds its intent from getService.
 */
public class VersionParams implements Serializable {

    private String requestUrl;
    private HttpRequestMethod requestMethod = HttpRequestMethod.GET;
    private HttpHeaders httpHeaders;
    private HttpParams requestParams;
    private Class<? extends AVersionService> service;
    private Class<?> customDownloadActivityClass = VersionDialogActivity.class;
    private String downloadAPKPath;
    private boolean silentDownload;
    private boolean forceRedownload;
    private boolean onlyDownload;
    private boolean showNotification = true;
    private boolean showDownloadingDialog = true;
    private boolean showDownLoadFailDialog = true;

    public String getRequestUrl() {
        return requestUrl;
    }

    public HttpRequestMethod getRequestMethod() {
        return requestMethod;
    }

    public HttpHeaders getHttpHeaders() {
        return httpHeaders;
    }

    public HttpParams getRequestParams() {
        return requestParams;
    }

    public Class<? extends AVersionService> getService() {
        return service;
    }

    public Class<?> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    public static class Builder {

        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setRequestMethod(HttpRequestMethod requestMethod) {
            params.requestMethod = requestMethod;
            return this;
        }

        public Builder setHttpHeaders(HttpHeaders httpHeaders) {
            params.httpHeaders = httpHeaders;
            return this;
        }

        public Builder setRequestParams(HttpParams requestParams) {
            params.requestParams = requestParams;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<?> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public Builder setDownloadAPKPath(String downloadAPKPath) {
            params.downloadAPKPath = downloadAPKPath;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            params.silentDownload = silentDownload;
            return this;
        }

        public Builder setForceRedownload(boolean forceRedownload) {
            params.forceRedownload = forceRedownload;
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        public Builder setShowDownloadingDialog(boolean showDownloadingDialog) {
            params.showDownloadingDialog = showDownloadingDialog;
            return this;
        }

        public Builder setShowDownLoadFailDialog(boolean showDownLoadFailDialog) {
            params.showDownLoadFailDialog = showDownLoadFailDialog;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
